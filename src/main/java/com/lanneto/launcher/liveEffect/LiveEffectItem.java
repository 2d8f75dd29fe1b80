package com.lanneto.launcher.liveEffect;

/**
 * One entry of the live effect lists: the thumbnail and label shown in the pickers, and the name
 * that is stored in the preferences and matched when an effect is looked up. The frame is the
 * number of frames per second the effect is drawn with.
 */
public class LiveEffectItem {
    private final int mImageID;
    private final int mTextID;
    private final String mName;
    private int mFrame = 30;

    public LiveEffectItem(int imageID, int textID, String name) {
        mImageID = imageID;
        mTextID = textID;
        mName = name;
    }

    public int getImageID() {
        return mImageID;
    }

    public int getTextID() {
        return mTextID;
    }

    public String getName() {
        return mName;
    }

    public int getFrame() {
        return mFrame;
    }

    public void setFrame(int frame) {
        mFrame = frame;
    }
}
