/*
 * Holds one icon decoration choice (a title, a mark bean, a scale, x and y offsets and a list
 * index) and passes it between components as a Parcelable. Every constructor first sets the scale
 * to 1, both offsets to 0 and the index to -1, so a new option starts unscaled, unshifted and
 * unplaced. writeToParcel and the Parcel constructor must handle the fields in the same order. The
 * prime tag is not written, so it reads back as false.
 */
package com.android.customization.model.decorator;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;

import unnamed.CustomizationManager;
import unnamed.JsonSerializer;
import unnamed.ParcelCreator;

@Keep
public class IconDecOption implements Parcelable {
    public static final Creator<IconDecOption> CREATOR = new ParcelCreator(17);
    public int index;
    private boolean primeTag;
    public String decTitle;
    public IconMarkBean iconMarkBean;
    @Deprecated
    public int[] decIds;
    public float decScale;
    public float offsetX;
    public float offsetY;

    public IconDecOption() {
        super();
        this.decScale = 1f;
        this.offsetX = 0f;
        this.offsetY = 0f;
        this.index = -1;
    }

    public IconDecOption(Parcel in) {
        super();
        this.decScale = 1f;
        this.offsetX = 0f;
        this.offsetY = 0f;
        this.index = -1;
        // Reads the fields in exactly the order writeToParcel writes them; a change to one side
        // must be made on the other as well.
        decTitle = in.readString();
        decIds = in.createIntArray();
        decScale = in.readFloat();
        offsetX = in.readFloat();
        offsetY = in.readFloat();
        iconMarkBean = in.readParcelable(IconMarkBean.class.getClassLoader());
        index = in.readInt();
    }

    public IconDecOption(IconDecOption copy) {
        super();
        this.decScale = 1f;
        this.offsetX = 0f;
        this.offsetY = 0f;
        this.index = -1;
        // decIds and the prime tag are not carried over, so the copy has null decIds and a false
        // prime tag; the IconMarkBean reference is shared with the source.
        decTitle = copy.decTitle;
        decScale = copy.decScale;
        offsetX = copy.offsetX;
        offsetY = copy.offsetY;
        index = copy.index;
        iconMarkBean = copy.iconMarkBean;
    }

    public IconDecOption(String title, int[] decIds) {
        super();
        this.decScale = 1f;
        this.offsetX = 0f;
        this.offsetY = 0f;
        this.index = -1;
        decTitle = title;
        this.decIds = decIds;
        // Gives this option a non-null mark bean, which equals dereferences.
        iconMarkBean = new IconMarkBean();
    }

    public IconDecOption(String title, IconMarkBean iconMarkBean) {
        super();
        this.decScale = 1f;
        this.offsetX = 0f;
        this.offsetY = 0f;
        this.index = -1;
        decTitle = title;
        this.iconMarkBean = iconMarkBean;
    }

    public void bindThumbnailTile(View view) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEquals = false;
        if (o instanceof IconDecOption) {
            IconDecOption decOption = (IconDecOption) o;
            // Scale, offsets, decIds and the prime tag are ignored; TextUtils.equals treats two
            // null titles as equal, and a null iconMarkBean on this side throws
            // NullPointerException.
            isEquals = (TextUtils.equals(decTitle, decOption.decTitle) && index == decOption.index && iconMarkBean.equals(decOption.iconMarkBean));
        }
        return isEquals;
    }

    public int getLayoutResId() {
        return 0;
    }

    public String getTitle() {
        return decTitle;
    }

    public boolean isActive(CustomizationManager manager) {
        return true;
    }

    public boolean isPrimeOption() {
        return this.primeTag;
    }

    public void setPrimeTag(boolean isPrimeTag) {
        this.primeTag = isPrimeTag;
    }

    public String toJson() {
        return new JsonSerializer().toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(decTitle);
        dest.writeIntArray(decIds);
        dest.writeFloat(decScale);
        dest.writeFloat(offsetX);
        dest.writeFloat(offsetY);
        dest.writeParcelable(iconMarkBean, 0);
        dest.writeInt(index);
    }
}
