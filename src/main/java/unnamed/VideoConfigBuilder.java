/*
 * Setters for a bb2 message. Each calls b() first, then stores its value and sets one bit in the
 * field read by bb2.o and written by bb2.p.
 */
package unnamed;

public final class VideoConfigBuilder extends ads_mobile_sdk.xs0 {
    public final void setEnabled(boolean enabled) {
        // b() runs before this.b is read and cast to bb2.
        b();
        ads_mobile_sdk.bb2 message = (ads_mobile_sdk.bb2) this.b;
        // OR keeps any bits already set: setEnabled adds 1, setLimit 8 and setFormat 4.
        ads_mobile_sdk.bb2.p(message, ads_mobile_sdk.bb2.o(message) | 1);
        ads_mobile_sdk.bb2.q(message, enabled);
    }

    public final void setLimit(int limit) {
        b();
        ads_mobile_sdk.bb2 message = (ads_mobile_sdk.bb2) this.b;
        ads_mobile_sdk.bb2.p(message, ads_mobile_sdk.bb2.o(message) | 8);
        ads_mobile_sdk.bb2.u(message, limit);
    }

    public final void setFormat(ads_mobile_sdk.ab2 format) {
        b();
        ads_mobile_sdk.bb2 message = (ads_mobile_sdk.bb2) this.b;
        // The enum's numeric value is stored; unlike the other setters, the bit is set after the
        // value.
        ads_mobile_sdk.bb2.r(message, format.getNumber());
        ads_mobile_sdk.bb2.p(message, ads_mobile_sdk.bb2.o(message) | 4);
    }

    public VideoConfigBuilder(ads_mobile_sdk.zs0 defaultInstance) {
        super(defaultInstance);
    }
}
