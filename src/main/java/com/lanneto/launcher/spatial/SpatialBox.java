package com.lanneto.launcher.spatial;

import android.graphics.Rect;

import com.lanneto.launcher.BubbleTextView;
import com.lanneto.launcher.ItemInfo;
import com.lanneto.launcher.LauncherAppWidgetHostView;

import java.util.Arrays;

import unnamed.BindingErrors;

/**
 * SpatialBox: precise spatial metadata for a visual element on the Launcher screen.
 * Pure data class (immutable), calculated from View.getLocationOnScreen().
 */
public final class SpatialBox {

    // ---- Data Models ----
    private final String elementId;         // Unique ID (icon: itemId string, widget: "w_" + appWidgetId)
    private final Rect   bounds;            // Full-view physical bounding box (absolute screen coords)
    private final Rect   iconBounds;        // Icon-specific bounding box (null for widgets)
    private final ElementType type;         // Icon or widget
    private final AnchorPoint[] anchors;    // Preset standing anchors
    // Column and row indices (from ItemInfo.cellX/cellY)
    private final int cellX;
    private final int cellY;

    // Package name
    private final String packageName;

    // Version stamp taken from sVersionCounter
    private final long version;

    // Monotonically increasing version counter
    private static long sVersionCounter = 0;

    /**
     * Built only through of(). The Rects and the anchor array are stored by reference, and the
     * getters return them as is.
     */
    private SpatialBox(String elementId, Rect bounds, Rect iconBounds, ElementType type, AnchorPoint[] anchors,
                       int cellX, int cellY, String packageName, long version) {
        this.elementId   = elementId;
        this.bounds      = bounds;
        this.iconBounds  = iconBounds;
        this.type        = type;
        this.anchors     = anchors;
        this.cellX       = cellX;
        this.cellY       = cellY;
        this.packageName = packageName;
        this.version     = version;
    }

    /** Preset anchor points for Icon type */
    private static final AnchorPoint[] ICON_ANCHORS = {
        AnchorPoint.BOX_TOP, AnchorPoint.BOX_BOTTOM
    };

    /** Preset anchor points for Widget type */
    private static final AnchorPoint[] WIDGET_ANCHORS = {
        AnchorPoint.BOX_TOP, AnchorPoint.BOX_BOTTOM
    };

    /**
     * Build a SpatialBox from a BubbleTextView (App Icon).
     */
    public static SpatialBox of(BubbleTextView btv) {
        Object tag = btv.getTag();
        // If fail returns, the result is null, so callers must handle a null box.
        if (!(tag instanceof ItemInfo)) {
            BindingErrors.fail("BubbleTextView tag must be ItemInfo");
            return null;
        }
        ItemInfo info = (ItemInfo) tag;

        // Layout box (absolute screen coordinates)
        int[] loc = new int[2];
        btv.getLocationOnScreen(loc);
        // For a view at (40, 300) sized 120x150, this is Rect(40, 300, 160, 450).
        Rect bounds = new Rect(loc[0], loc[1], loc[0] + btv.getWidth(), loc[1] + btv.getHeight());

        // To calculate iconBounds: use public getIconBounds API to get draw area in layout coordinates, then offset to absolute screen coordinates
        Rect iconBounds = new Rect();
        btv.getIconBounds(iconBounds);  // Fill iconBounds with icon draw area in BubbleTextView local coordinates
        // Local (30, 10, 90, 70) shifted by (40, 300) becomes (70, 310, 130, 370).
        iconBounds.offset(loc[0], loc[1]);  // Offset to absolute screen coordinates

        // With no target component the package is "". All such icons then share the "" key in
        // SpatialRegistry's package index.
        String pkg = (info.getTargetComponent() != null)
                ? info.getTargetComponent().getPackageName() : "";

        return new SpatialBox(String.valueOf(info.id),
            bounds, iconBounds, ElementType.ICON, ICON_ANCHORS,
            info.cellX, info.cellY, pkg, ++sVersionCounter);
    }

    /**
     * Build a SpatialBox from a LauncherAppWidgetHostView.
     */
    public static SpatialBox of(LauncherAppWidgetHostView widget) {
        int[] loc = new int[2];
        widget.getLocationOnScreen(loc);
        Rect bounds = new Rect(loc[0], loc[1], loc[0] + widget.getWidth(), loc[1] + widget.getHeight());

        // Extract cell coordinates from ItemInfo, if tagged
        int cellX = -1, cellY = -1;
        Object tag = widget.getTag();
        if (tag instanceof ItemInfo) {
            ItemInfo info = (ItemInfo) tag;
            cellX = info.cellX;
            cellY = info.cellY;
        }

        String pkg = "";
        if (widget.getAppWidgetInfo() != null && widget.getAppWidgetInfo().provider != null) {
            pkg = widget.getAppWidgetInfo().provider.getPackageName();
        }

        // The prefix keeps widget ids apart from numeric icon ids: widget 7 becomes "w_7", while
        // an icon with id 7 stays "7".
        return new SpatialBox("w_" + widget.getAppWidgetId(),
            bounds, null, ElementType.WIDGET, WIDGET_ANCHORS,
            cellX, cellY, pkg, ++sVersionCounter);
    }

    // ---- Getters ----

    public String getElementId()     { return elementId; }
    public Rect   getBounds()        { return bounds; }
    public Rect   getIconBounds()    { return iconBounds; }
    public ElementType getType()     { return type; }
    public String getPackageName()   { return packageName; }

    @Override
    public String toString() {
        return "SpatialBox{" +
            "elementId='" + elementId + '\'' +
            ", bounds=" + bounds +
            ", iconBounds=" + iconBounds +
            ", type=" + type +
            ", anchors=" + Arrays.toString(anchors) +
            ", cellX=" + cellX +
            ", cellY=" + cellY +
            ", packageName='" + packageName + '\'' +
            ", version=" + version +
            '}';
    }
}
