/*
 * Single-argument callback: casts its argument to vt4, calls c with qt4.a and a new pt4 holding
 * l02.Cursor and the stored time, then returns bp5.a.
 */
package unnamed;

public final class TimestampInvoker extends am2 implements ht1 {
    public final long timeMillis;

    public TimestampInvoker(long timeMillis) {
        super(1);
        this.timeMillis = timeMillis;
    }

    @Override
    public final Object invoke(Object obj) {
        ((vt4) obj).c(qt4.a, new pt4(l02.Cursor, this.timeMillis, 2, true));
        return bp5.a;
    }
}
