/*
 * Contract for finding the touch target inside a parent view under a scale policy.
 */
package unnamed;

import android.view.View;

/**
 * 解析对应的touch view
 */
public interface ViewTargetResolver {
    TouchTarget resolveTarget(View parent, ScalePolicy policy);

    /**
     * 返回是否可交互
     */
    boolean canInteract();
}
