/*
 * Value pair of a keyframe's vector value and its easing curve, with equality and hash over both
 * fields.
 */
package unnamed;

public final class VectorKeyframeInfo {
    public final VectorValue vectorValue;
    public final EasingCurve easing;

    public VectorKeyframeInfo(VectorValue vectorValue, EasingCurve easing) {
        this.vectorValue = vectorValue;
        this.easing = easing;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VectorKeyframeInfo)) return false;
        VectorKeyframeInfo info = (VectorKeyframeInfo) obj;
        return ObjectUtils.areEqual(this.vectorValue, info.vectorValue) && ObjectUtils.areEqual(this.easing, info.easing);
    }

    @Override
    public final int hashCode() {
        // The vector hash is multiplied by 31, the easing hash is added, and the sum is multiplied
        // by 31 once more.
        int result = this.vectorValue.hashCode() * 31;
        return ((this.easing.hashCode() + result) * 31);
    }

    @Override
    public final String toString() {
        // The arcMode part is fixed text, not a stored field, so it never affects equality.
        return "VectorizedKeyframeSpecElementInfo(vectorValue=" + this.vectorValue + ", easing=" + this.easing + ", arcMode=ArcMode(value=0))";
    }
}
