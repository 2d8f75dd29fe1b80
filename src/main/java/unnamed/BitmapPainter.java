/*
 * Paints a rectangle of an ImageBitmap, anchored at the bitmap's top-left corner and scaled to
 * fill whatever drawing scope it is given. The constructor checks the packed source size against
 * the bitmap's dimensions and keeps it as the intrinsic size. draw passes the source rectangle,
 * the rounded scope size, and the current alpha, color filter and filter quality to
 * DrawImage.drawImage.
 */
package unnamed;

public final class BitmapPainter extends Painter {
    /**
     * Set through setAlpha and read on each draw; it is not part of equals or hashCode.
     */
    public float alpha;
    public ColorFilter2 colorFilter;
    public int filterQuality;
    public final ImageBitmap image;
    public final long intrinsicSize;
    /**
     * Width is in the high 32 bits and height in the low 32 bits, as unpacked in the constructor.
     */
    public final long srcSize;

    public BitmapPainter(ImageBitmap imageBitmap, long j) {
        this.image = imageBitmap;
        this.srcSize = j;
        this.filterQuality = 1;
        int i = (int) (j >> 32);
        int i2 = (int) (j & 4294967295L);
        // Example: a 100x50 source packs as (100L << 32) | 50 and passes both checks against a
        // bitmap at least that large; a negative half fails here.
        if (i < 0 || i2 < 0) {
            BindingErrors.fail("Failed requirement.");
            throw null;
        }
        ImageSource imageSource = (ImageSource) imageBitmap;
        if (i > imageSource.bitmap.getWidth() || i2 > imageSource.bitmap.getHeight()) {
            BindingErrors.fail("Failed requirement.");
            throw null;
        }
        this.intrinsicSize = j;
        this.alpha = 1.0f;
    }

    @Override
    public final void setAlpha(float f) {
        this.alpha = f;
    }

    @Override
    public final void setColorFilter(ColorFilter2 colorFilter) {
        this.colorFilter = colorFilter;
    }

    @Override
    public final long getIntrinsicSize() {
        return CommonApps.toSize(this.intrinsicSize);
    }

    @Override
    public final void draw(DrawingScope scope) {
        long d = CommonApps.intSize(Math.round(SizeMath.getWidth(scope.getSize())), Math.round(SizeMath.getHeight(scope.getSize())));
        float f = this.alpha;
        ColorFilter2 colorFilter2 = this.colorFilter;
        DrawImage.drawImage(scope, this.image, this.srcSize, 0L, d, f, colorFilter2, this.filterQuality, 328);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof BitmapPainter) {
            BitmapPainter bitmapPainter = (BitmapPainter) obj;
            // The source offset is fixed at 0, so that comparison is constant; alpha and color
            // filter are not compared.
            return Equality.areEqual(this.image, bitmapPainter.image) && IntOffset.areEqual(0L, 0L) && IntSize.areEqual(this.srcSize, bitmapPainter.srcSize) && this.filterQuality == bitmapPainter.filterQuality;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.image.hashCode() * 961;
        long j = this.srcSize;
        return ((((int) (j ^ (j >>> 32))) + hashCode) * 31) + this.filterQuality;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BitmapPainter(image=");
        sb.append(this.image);
        sb.append(", srcOffset=");
        sb.append((Object) IntOffset.format(0L));
        sb.append(", srcSize=");
        sb.append((Object) IntSize.format(this.srcSize));
        sb.append(", filterQuality=");
        int i = this.filterQuality;
        sb.append((Object) (i == 0 ? "None" : i == 1 ? "Low" : i == 2 ? "Medium" : i == 3 ? "High" : "Unknown"));
        sb.append(')');
        return sb.toString();
    }
}
