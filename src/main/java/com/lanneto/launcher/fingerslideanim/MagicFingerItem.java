/*
 * Holds one finger-trail effect: a thumbnail drawable, the drawable frames to play, a display name
 * used as its key, and an integer style.
 */
package com.lanneto.launcher.fingerslideanim;

public class MagicFingerItem {
    private int imageID; // ImageView image
    private int[] resourcesIDs;
    /**
     * Defaults to empty rather than null. Entries made without setName, such as the helper's love
     * resource, compare by "".
     */
    private String name = "";
    private int style;

    public MagicFingerItem() {

    }

    public MagicFingerItem(int imageID, int[] resourcesIDs) {
        this.imageID = imageID;
        this.resourcesIDs = resourcesIDs;
        // The two-argument form fixes the style at 1.
        this.style = 1;
    }

    public MagicFingerItem(int imageID, int[] resourcesIDs, int style) {
        this.imageID = imageID;
        this.resourcesIDs = resourcesIDs;
        this.style = style;
    }


    public int getImageID() {
        return imageID;
    }

    public String getName() {
        return name;
    }

    public int[] getResourcesIDs() {
        return resourcesIDs;
    }

    public int getStyle() {
        return style;
    }

    public void setName(String name) {
        this.name = name;
    }
}
