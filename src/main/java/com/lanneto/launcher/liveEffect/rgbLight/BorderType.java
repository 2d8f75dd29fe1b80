package com.lanneto.launcher.liveEffect.rgbLight;

/**
 * One line pattern of the marquee border: its picture and the type value stored in
 * "pref_marquee_border_type".
 */
public class BorderType {
    private final int mImageID;
    private final int mType;

    public BorderType(int imageID, int type) {
        mImageID = imageID;
        mType = type;
    }

    public int getImageID() {
        return mImageID;
    }

    public int getType() {
        return mType;
    }
}
