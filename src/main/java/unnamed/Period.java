/*
 * Enumerates two period lengths, MONTH and YEAR. Each carries a KeyConverter for the start of an
 * interval and another for its end, built from BindingErrors and Assertions instances with integer
 * codes.
 */
package unnamed;

public enum Period {
    MONTH(new BindingErrors(19), new Assertions(16)),
    YEAR(new BindingErrors(20), new Assertions(17));

    public final KeyConverter intervalStart;
    public final KeyConverter intervalEnd;

    Period(KeyConverter intervalStart, KeyConverter intervalEnd) {
        this.intervalStart = intervalStart;
        this.intervalEnd = intervalEnd;
    }
}
