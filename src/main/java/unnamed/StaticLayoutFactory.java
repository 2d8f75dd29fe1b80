/*
 * Single-method factory that turns a StaticLayoutParams into a platform StaticLayout.
 */
package unnamed;

import android.text.StaticLayout;

public interface StaticLayoutFactory
{
    StaticLayout create(StaticLayoutParams textd);
}
