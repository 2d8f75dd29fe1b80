/*
 * Builds the app slots of a fixed shape template, chosen by the integer type given to the
 * constructor, and says where each slot goes. The constructor loads a slot count and a table of
 * small integer offsets for that type. getPosition scales the offset of slot i by the inherited
 * cellSize into a CellPosition. getItem builds the view for slot i by finding the appList entry
 * whose position is i, then the AppEntry in apps with the same ComponentName, or an add
 * placeholder when no app is assigned. Both read shared inherited state (mode, cellSize, scale,
 * listeners), so setters and activate only affect views and positions produced after them.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midelor.freestyle.util.FreeStyleAppInfo;

import java.util.ArrayList;
import java.util.Iterator;

import newer.galaxya.launcher.R;

/**
 * Every method switches on the final type field. Branches differ only in the constructor (slot
 * count and point table), in getItem's item size source for types 6, 7 and 10 to 14 and in its
 * default branch's view setup, in getPosition's default branch, and in getCellSize. Every other
 * method does the same thing in each branch. A change to shared behavior therefore has to be
 * repeated in each copy of the branch. Type 0 has its own case everywhere except the constructor.
 * Type 15 has its own case only in the constructor and takes the default branch in every other
 * method.
 */
public final class ShapeTemplateAdapter extends ShapeAdapterBase implements ShapeItemSource {
    // Slot offsets per template; the outline template keeps nested point lists
    public Object[] positions;
    /**
     * Set by the constructor and by setSize, and returned unchanged by getItemCount. Type 14 never
     * assigns it, so it stays at the Java default of 0 for that type. In getPosition's default
     * branch it also picks the scale: below 13 the divisors are 20 and 18, and at 13 or more they
     * are 14 and 12.
     */
    public int itemCount;
    /**
     * Fixed at construction and read by every method to pick its branch. Negative values and
     * values above 15 take the same path as type 0 in the constructor. In getItem, getPosition and
     * getCellSize they share the default branch with type 15, not with type 0.
     */
    public final int type;
    /**
     * The constructor sets it to false for every type; type 14 gets false as the Java default.
     * Only setShowTitle turns it on. getItem reads it while building each app view, so views that
     * already exist keep the title state they were built with.
     */
    public boolean showTitle;


    /**
     * Every branch returns the same field, so the result does not depend on type. It equals the
     * constructor's count until setSize replaces it. For example, type 3 reports 13 and type 14
     * reports 0.
     */
    @Override
    public final int getItemCount() {
        switch (this.type) {
            case 0:
                return this.itemCount;
            case 1:
                return this.itemCount;
            case 2:
                return this.itemCount;
            case 3:
                return this.itemCount;
            case 4:
                return this.itemCount;
            case 5:
                return this.itemCount;
            case 6:
                return this.itemCount;
            case 7:
                return this.itemCount;
            case 8:
                return this.itemCount;
            case 9:
                return this.itemCount;
            case 10:
                return this.itemCount;
            case 11:
                return this.itemCount;
            case 12:
                return this.itemCount;
            case 13:
                return this.itemCount;
            case 14:
                return this.itemCount;
            default:
                return this.itemCount;
        }
    }

    /**
     * Calls super(context) first so the inherited context is in place, then stores type and fills
     * the count and table. Each case returns at once, so there is no fall-through. For every type
     * except 14, the count equals the length of the point list; for type 15 it equals the length
     * of each inner list. getPosition can therefore index the table for every slot the count
     * reports, as long as setSize is not used to raise the count.
     */
    public ShapeTemplateAdapter(Context context, int type) {
        super(context);
        this.type = type;
        switch (type) {
            // The plain tables use odd x values from -3 to 3 and even y values from -4 to 4.
            // getPosition multiplies them by cellSize / 8. With a cellSize of 320, an x of 3 lands
            // 120 pixels from the origin and an x of -1 lands at -40.
            case 1:
                this.itemCount = 9;
                this.showTitle = false;
                // Nine slots, so getItem and getPosition serve i from 0 to 8. Two of the points
                // use a y of ±3 instead of an even value. With a cellSize of 320, the first point
                // {3, -3} becomes x = 120 and y = (-3.5 × 320) / 8 = -140.
                this.positions = new int[][]{new int[]{3, -3}, new int[]{1, -4}, new int[]{-1, -4}, new int[]{-3, -2}, new int[]{-3, 0}, new int[]{-3, 2}, new int[]{-1, 4}, new int[]{1, 4}, new int[]{3, 3}};
                return;
            case 2:
                this.itemCount = 12;
                this.showTitle = false;
                // Twelve slots, listed in the order the slots are numbered. Reordering the pairs
                // changes which app, matched by its position field, appears at which spot, because
                // slot i always uses pair i.
                this.positions = new int[][]{new int[]{-3, -4}, new int[]{-3, -2}, new int[]{-3, 0}, new int[]{-3, 2}, new int[]{-3, 4}, new int[]{-1, 4}, new int[]{1, 4}, new int[]{3, 2}, new int[]{3, 0}, new int[]{3, -2}, new int[]{1, -4}, new int[]{-1, -4}};
                return;
            case 3:
                this.itemCount = 13;
                this.showTitle = false;
                // Thirteen slots, the most any table here holds, together with types 8 and 9. An
                // appList entry with a position from 0 to 12 maps to one of these points.
                this.positions = new int[][]{new int[]{3, -4}, new int[]{1, -4}, new int[]{-1, -4}, new int[]{-3, -4}, new int[]{-3, -2}, new int[]{-3, 0}, new int[]{-1, 0}, new int[]{1, 0}, new int[]{-3, 2}, new int[]{-3, 4}, new int[]{-1, 4}, new int[]{1, 4}, new int[]{3, 4}};
                return;
            case 4:
                this.itemCount = 10;
                this.showTitle = false;
                // Ten slots. The first ten pairs repeat those of type 3, so the two types place
                // their first ten slots at the same offsets.
                this.positions = new int[][]{new int[]{3, -4}, new int[]{1, -4}, new int[]{-1, -4}, new int[]{-3, -4}, new int[]{-3, -2}, new int[]{-3, 0}, new int[]{-1, 0}, new int[]{1, 0}, new int[]{-3, 2}, new int[]{-3, 4}};
                return;
            case 5:
                this.itemCount = 12;
                this.showTitle = false;
                // Twelve slots; like type 1, it uses y values of ±3 for two of its points, and one
                // of those is 1.
                this.positions = new int[][]{new int[]{3, -3}, new int[]{1, -4}, new int[]{-1, -4}, new int[]{-3, -2}, new int[]{-3, 0}, new int[]{-3, 2}, new int[]{-3, 4}, new int[]{-1, 4}, new int[]{1, 4}, new int[]{3, 3}, new int[]{3, 1}, new int[]{1, 0}};
                return;
            case 6:
                this.itemCount = 8;
                this.showTitle = false;
                // Eight slots. Unlike the other plain tables, this one uses even and zero x values
                // (-2, 0, 2, -1, -3). getPosition scales them the same way, so x = 0 puts a slot
                // on the origin's column.
                this.positions = new int[][]{new int[]{-2, -4}, new int[]{0, -4}, new int[]{2, -4}, new int[]{0, -2}, new int[]{0, 0}, new int[]{0, 2}, new int[]{-1, 4}, new int[]{-3, 4}};
                return;
            case 7:
                this.itemCount = 8;
                this.showTitle = false;
                // Eight slots, running along x = -3 and then along y = 4.
                this.positions = new int[][]{new int[]{-3, -4}, new int[]{-3, -2}, new int[]{-3, 0}, new int[]{-3, 2}, new int[]{-3, 4}, new int[]{-1, 4}, new int[]{1, 4}, new int[]{3, 4}};
                return;
            case 8:
                this.itemCount = 13;
                this.showTitle = false;
                // Thirteen slots. Two of them sit on x = -1 and x = 1 with y = -2, and one sits at
                // the origin {0, 0}.
                this.positions = new int[][]{new int[]{-3, 4}, new int[]{-3, 2}, new int[]{-3, 0}, new int[]{-3, -2}, new int[]{-3, -4}, new int[]{-1, -2}, new int[]{0, 0}, new int[]{1, -2}, new int[]{3, -4}, new int[]{3, -2}, new int[]{3, 0}, new int[]{3, 2}, new int[]{3, 4}};
                return;
            case 9:
                this.itemCount = 13;
                this.showTitle = false;
                // Thirteen slots. It uses the same two outer columns as type 8 but lists them in a
                // different order, with a different middle run.
                this.positions = new int[][]{new int[]{-3, -4}, new int[]{-3, -2}, new int[]{-3, 0}, new int[]{-3, 2}, new int[]{-3, 4}, new int[]{-1, -2}, new int[]{0, 0}, new int[]{1, 2}, new int[]{3, 4}, new int[]{3, 2}, new int[]{3, 0}, new int[]{3, -2}, new int[]{3, -4}};
                return;
            case 10:
                this.itemCount = 10;
                this.showTitle = false;
                // Ten slots forming a closed loop of pairs. Types 10 and 11 share these first ten
                // points.
                this.positions = new int[][]{new int[]{-1, -4}, new int[]{1, -4}, new int[]{3, -2}, new int[]{3, 0}, new int[]{3, 2}, new int[]{1, 4}, new int[]{-1, 4}, new int[]{-3, 2}, new int[]{-3, 0}, new int[]{-3, -2}};
                return;
            case 11:
                this.itemCount = 12;
                this.showTitle = false;
                // Twelve slots: the ten points of type 10 plus {1, 1} and {4, 4}. The last x of 4
                // is outside the -3 to 3 range of the other tables, so its slot is placed farther
                // out. With a cellSize of 160 it lands at x = 80, y = 70.
                this.positions = new int[][]{new int[]{-1, -4}, new int[]{1, -4}, new int[]{3, -2}, new int[]{3, 0}, new int[]{3, 2}, new int[]{1, 4}, new int[]{-1, 4}, new int[]{-3, 2}, new int[]{-3, 0}, new int[]{-3, -2}, new int[]{1, 1}, new int[]{4, 4}};
                return;
            case 12:
                this.itemCount = 10;
                this.showTitle = false;
                // Ten slots; the y values run from -4 to 4 across the list.
                this.positions = new int[][]{new int[]{3, -4}, new int[]{1, -4}, new int[]{-1, -4}, new int[]{-3, -2}, new int[]{-1, 0}, new int[]{1, 0}, new int[]{3, 2}, new int[]{1, 4}, new int[]{-1, 4}, new int[]{-3, 4}};
                return;
            case 13:
                this.itemCount = 8;
                this.showTitle = false;
                // Eight slots: four along y = -4, then four down x = 0.
                this.positions = new int[][]{new int[]{-3, -4}, new int[]{-1, -4}, new int[]{1, -4}, new int[]{3, -4}, new int[]{0, -2}, new int[]{0, 0}, new int[]{0, 2}, new int[]{0, 4}};
                return;
            case 14:
                // Returns before assigning anything, so itemCount stays 0, positions stays null
                // and showTitle stays false. getItemCount then reports no slots for this type.
                return;
            case 15:
                // Two lists of twelve points with a wider range, x from -9 to 12 and y from -8 to
                // 10. getPosition's default branch reads only the first list, shapes[0], and
                // scales it with its own divisors instead of cellSize / 8.
                this.positions = new int[][][]{new int[][]{new int[]{0, -6}, new int[]{4, -8}, new int[]{8, -6}, new int[]{9, -2}, new int[]{8, 2}, new int[]{4, 6}, new int[]{0, 8}, new int[]{-4, 6}, new int[]{-8, 2}, new int[]{-9, -2}, new int[]{-8, -6}, new int[]{-4, -8}}, new int[][]{new int[]{6, 3}, new int[]{8, 1}, new int[]{11, 2}, new int[]{12, 4}, new int[]{11, 6}, new int[]{9, 8}, new int[]{6, 10}, new int[]{3, 8}, new int[]{1, 6}, new int[]{0, 4}, new int[]{1, 2}, new int[]{4, 1}}};
                // The count is set after the table here. The order does not matter because nothing
                // reads either field before the constructor returns.
                this.itemCount = 12;
                this.showTitle = false;
                return;
            default:
                // Reached by type 0 and by any type not listed (negative or above 15). It gives
                // them a twelve-point int[][], which getPosition reads through its int[][] branch
                // for type 0.
                this.itemCount = 12;
                this.showTitle = false;
                this.positions = new int[][]{new int[]{-3, 4}, new int[]{-3, 2}, new int[]{-3, 0}, new int[]{-3, -2}, new int[]{-1, -4}, new int[]{1, -4}, new int[]{3, -2}, new int[]{3, 0}, new int[]{3, 2}, new int[]{3, 4}, new int[]{-1, 0}, new int[]{1, 0}};
                return;
        }
    }

    /**
     * Returns the view for slot i, or null when the slot's app cannot be resolved. The lookup runs
     * in two steps. First the FreeStyleAppInfo in appList whose position equals i, then the
     * AppEntry in apps with the same ComponentName. The edit or show layout is chosen by mode, and
     * the app's icon and, if enabled, its title are applied. A slot with no appList entry gets an
     * add placeholder. i is never checked against itemCount; any i without a matching entry simply
     * yields a placeholder.
     */
    @Override
    public final View getItem(int i) {
        // Cases 0 to 14 share one body. The only difference is where mode 0 takes its item size:
        // cellSize / 8 for types 0 to 5, 8 and 9, and a fixed dimension for types 6, 7 and 10 to
        // 14. The default branch configures the finished view itself instead of through ColorMixer
        // and ColorComposite.
        switch (this.type) {
            case 0: {
                int mode = this.mode;
                // Mode 0 uses an eighth of cellSize, truncated: a cellSize of 390 gives 48. Mode 1
                // uses the app_icon_size dimension in pixels. Any other mode gives 0, and that 0
                // is passed on as the width and height of placeholders.
                int itemSize = mode != 0 ? mode != 1 ? 0 : this.context.getResources().getDimensionPixelSize(R.dimen.app_icon_size) : this.cellSize / 8;
                FreeStyleAppInfo appInfo;
                // A linear scan that stops at the first entry whose position equals i. If two
                // entries share a position, the earlier one wins. An empty list leaves appInfo
                // null, which leads to the add placeholder.
                Iterator appIterator = this.appList.iterator();
                while (true) {
                    // On reaching the end without a match, appInfo is reset to null. Without this
                    // reset, the last entry examined would stay in the variable and be treated as
                    // a match.
                    if (!appIterator.hasNext()) {
                        appInfo = null;
                        break;
                    }
                    appInfo = (FreeStyleAppInfo) appIterator.next();
                    if (appInfo.position == i) {
                        break;
                    }
                }
                // The slot has an assigned app, so it is resolved to a loaded AppEntry by equal
                // ComponentName, taking the first match in apps. An app that is in appList but
                // absent from apps gets no view at all, not a placeholder.
                if (appInfo != null) {
                    ComponentName componentName = appInfo.item.componentName;
                    Iterator entryIterator = this.apps.iterator();
                    AppEntry appEntry;
                    while (true) {
                        if (!entryIterator.hasNext()) {
                            appEntry = null;
                            break;
                        }
                        appEntry = (AppEntry) entryIterator.next();
                        if (appEntry.componentName.equals(componentName)) {
                            break;
                        }
                    }
                    View itemView;
                    if (appEntry == null) {
                        itemView = null;
                    } else {
                        // Mode 0 inflates the edit layout and mode 1 the show layout. Either
                        // layout must contain views with the ids icon and title, because both are
                        // looked up right after inflation.
                        int itemMode = this.mode;
                        if (itemMode != 0) {
                            if (itemMode != 1) {
                                itemView = null;
                            } else {
                                itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                            }
                        } else {
                            itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                        }
                        ImageView iconView = (ImageView) itemView.findViewById(R.id.icon);
                        TextView titleView = (TextView) itemView.findViewById(R.id.title);
                        // The icon comes from the static ShapeAdapterBase.loadIcon applied to the
                        // entry's stored icon, and is set as a bitmap on the icon view.
                        iconView.setImageBitmap(ShapeAdapterBase.loadIcon(appEntry.icon));
                        itemView.setOnTouchListener(this.touchListener);
                        // 8 is View.GONE. With titles off, the title view is removed from layout
                        // and takes no space, unlike hideIcon's INVISIBLE, which keeps the icon's
                        // space.
                        if (this.showTitle) {
                            titleView.setText(appEntry.title);
                        } else {
                            titleView.setVisibility(8);
                        }
                        // The tag holds the app's ComponentName, so code that receives the view,
                        // such as the touch and click listeners, can tell which app it stands for
                        // without a lookup.
                        itemView.setTag(componentName);
                    }
                    // A slot whose app is not available gets no view
                    if (itemView == null) {
                        return null;
                    }
                    // Only the Y scale is set directly. The X scale, the item size and -2
                    // (ViewGroup.LayoutParams.WRAP_CONTENT) are passed to
                    // ColorMixer.prepareItemView along with the click listener.
                    itemView.setScaleY(this.scale);
                    ColorMixer.prepareItemView(itemView, this.scale, itemSize, -2, this.clickListener);
                    // The view id is the slot index. The placeholder gets the same index through
                    // prepareAddView's last argument, so either kind of view maps back to its
                    // slot.
                    itemView.setId(i);
                    return itemView;
                }
                // No appList entry has position i, so an add placeholder is built. Its width and
                // height are both itemSize, passed to ColorComposite.prepareAddView together with
                // the click listener and the slot index. It is then scaled equally on both axes.
                View addView = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
                ColorComposite.prepareAddView(itemSize, itemSize, addView, this.clickListener, i);
                addView.setScaleX(this.scale);
                addView.setScaleY(this.scale);
                return addView;
            }
            // Type 1 has nine slots, so the indices backed by its table are 0 to 8. In mode 0 its
            // item size is cellSize / 8, e.g. 48 for a cellSize of 384.
            case 1: {
                int mode = this.mode;
                int itemSize = mode != 0 ? mode != 1 ? 0 : this.context.getResources().getDimensionPixelSize(R.dimen.app_icon_size) : this.cellSize / 8;
                FreeStyleAppInfo appInfo;
                Iterator appIterator = this.appList.iterator();
                while (true) {
                    if (!appIterator.hasNext()) {
                        appInfo = null;
                        break;
                    }
                    appInfo = (FreeStyleAppInfo) appIterator.next();
                    if (appInfo.position == i) {
                        break;
                    }
                }
                if (appInfo != null) {
                    ComponentName componentName = appInfo.item.componentName;
                    Iterator entryIterator = this.apps.iterator();
                    AppEntry appEntry;
                    while (true) {
                        if (!entryIterator.hasNext()) {
                            appEntry = null;
                            break;
                        }
                        appEntry = (AppEntry) entryIterator.next();
                        if (appEntry.componentName.equals(componentName)) {
                            break;
                        }
                    }
                    View itemView;
                    if (appEntry == null) {
                        itemView = null;
                    } else {
                        int itemMode = this.mode;
                        if (itemMode != 0) {
                            if (itemMode != 1) {
                                itemView = null;
                            } else {
                                itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                            }
                        } else {
                            itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                        }
                        ImageView iconView = (ImageView) itemView.findViewById(R.id.icon);
                        TextView titleView = (TextView) itemView.findViewById(R.id.title);
                        iconView.setImageBitmap(ShapeAdapterBase.loadIcon(appEntry.icon));
                        itemView.setOnTouchListener(this.touchListener);
                        if (this.showTitle) {
                            titleView.setText(appEntry.title);
                        } else {
                            titleView.setVisibility(8);
                        }
                        itemView.setTag(componentName);
                    }
                    if (itemView == null) {
                        return null;
                    }
                    itemView.setScaleY(this.scale);
                    ColorMixer.prepareItemView(itemView, this.scale, itemSize, -2, this.clickListener);
                    itemView.setId(i);
                    return itemView;
                }
                View addView = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
                ColorComposite.prepareAddView(itemSize, itemSize, addView, this.clickListener, i);
                addView.setScaleX(this.scale);
                addView.setScaleY(this.scale);
                return addView;
            }
            // Type 2 has twelve slots (0 to 11) and the same cellSize / 8 sizing in mode 0. A
            // cellSize of 240 gives 30-pixel items.
            case 2: {
                int mode = this.mode;
                int itemSize = mode != 0 ? mode != 1 ? 0 : this.context.getResources().getDimensionPixelSize(R.dimen.app_icon_size) : this.cellSize / 8;
                FreeStyleAppInfo appInfo;
                Iterator appIterator = this.appList.iterator();
                while (true) {
                    if (!appIterator.hasNext()) {
                        appInfo = null;
                        break;
                    }
                    appInfo = (FreeStyleAppInfo) appIterator.next();
                    if (appInfo.position == i) {
                        break;
                    }
                }
                if (appInfo != null) {
                    ComponentName componentName = appInfo.item.componentName;
                    Iterator entryIterator = this.apps.iterator();
                    AppEntry appEntry;
                    while (true) {
                        if (!entryIterator.hasNext()) {
                            appEntry = null;
                            break;
                        }
                        appEntry = (AppEntry) entryIterator.next();
                        if (appEntry.componentName.equals(componentName)) {
                            break;
                        }
                    }
                    View itemView;
                    if (appEntry == null) {
                        itemView = null;
                    } else {
                        int itemMode = this.mode;
                        if (itemMode != 0) {
                            if (itemMode != 1) {
                                itemView = null;
                            } else {
                                itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                            }
                        } else {
                            itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                        }
                        ImageView iconView = (ImageView) itemView.findViewById(R.id.icon);
                        TextView titleView = (TextView) itemView.findViewById(R.id.title);
                        iconView.setImageBitmap(ShapeAdapterBase.loadIcon(appEntry.icon));
                        itemView.setOnTouchListener(this.touchListener);
                        if (this.showTitle) {
                            titleView.setText(appEntry.title);
                        } else {
                            titleView.setVisibility(8);
                        }
                        itemView.setTag(componentName);
                    }
                    if (itemView == null) {
                        return null;
                    }
                    itemView.setScaleY(this.scale);
                    ColorMixer.prepareItemView(itemView, this.scale, itemSize, -2, this.clickListener);
                    itemView.setId(i);
                    return itemView;
                }
                View addView = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
                ColorComposite.prepareAddView(itemSize, itemSize, addView, this.clickListener, i);
                addView.setScaleX(this.scale);
                addView.setScaleY(this.scale);
                return addView;
            }
            // Type 3 has thirteen slots (0 to 12). An appList entry with position 13 or higher is
            // never matched here, because only the host's requested indices are looked up.
            case 3: {
                int mode = this.mode;
                int itemSize = mode != 0 ? mode != 1 ? 0 : this.context.getResources().getDimensionPixelSize(R.dimen.app_icon_size) : this.cellSize / 8;
                FreeStyleAppInfo appInfo;
                Iterator appIterator = this.appList.iterator();
                while (true) {
                    if (!appIterator.hasNext()) {
                        appInfo = null;
                        break;
                    }
                    appInfo = (FreeStyleAppInfo) appIterator.next();
                    if (appInfo.position == i) {
                        break;
                    }
                }
                if (appInfo != null) {
                    ComponentName componentName = appInfo.item.componentName;
                    Iterator entryIterator = this.apps.iterator();
                    AppEntry appEntry;
                    while (true) {
                        if (!entryIterator.hasNext()) {
                            appEntry = null;
                            break;
                        }
                        appEntry = (AppEntry) entryIterator.next();
                        if (appEntry.componentName.equals(componentName)) {
                            break;
                        }
                    }
                    View itemView;
                    if (appEntry == null) {
                        itemView = null;
                    } else {
                        int itemMode = this.mode;
                        if (itemMode != 0) {
                            if (itemMode != 1) {
                                itemView = null;
                            } else {
                                itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                            }
                        } else {
                            itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                        }
                        ImageView iconView = (ImageView) itemView.findViewById(R.id.icon);
                        TextView titleView = (TextView) itemView.findViewById(R.id.title);
                        iconView.setImageBitmap(ShapeAdapterBase.loadIcon(appEntry.icon));
                        itemView.setOnTouchListener(this.touchListener);
                        if (this.showTitle) {
                            titleView.setText(appEntry.title);
                        } else {
                            titleView.setVisibility(8);
                        }
                        itemView.setTag(componentName);
                    }
                    if (itemView == null) {
                        return null;
                    }
                    itemView.setScaleY(this.scale);
                    ColorMixer.prepareItemView(itemView, this.scale, itemSize, -2, this.clickListener);
                    itemView.setId(i);
                    return itemView;
                }
                View addView = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
                ColorComposite.prepareAddView(itemSize, itemSize, addView, this.clickListener, i);
                addView.setScaleX(this.scale);
                addView.setScaleY(this.scale);
                return addView;
            }
            // Type 4 has ten slots and sizes mode 0 items by cellSize / 8, like types 1 to 3.
            case 4: {
                int mode = this.mode;
                int itemSize = mode != 0 ? mode != 1 ? 0 : this.context.getResources().getDimensionPixelSize(R.dimen.app_icon_size) : this.cellSize / 8;
                FreeStyleAppInfo appInfo;
                Iterator appIterator = this.appList.iterator();
                while (true) {
                    if (!appIterator.hasNext()) {
                        appInfo = null;
                        break;
                    }
                    appInfo = (FreeStyleAppInfo) appIterator.next();
                    if (appInfo.position == i) {
                        break;
                    }
                }
                if (appInfo != null) {
                    ComponentName componentName = appInfo.item.componentName;
                    Iterator entryIterator = this.apps.iterator();
                    AppEntry appEntry;
                    while (true) {
                        if (!entryIterator.hasNext()) {
                            appEntry = null;
                            break;
                        }
                        appEntry = (AppEntry) entryIterator.next();
                        if (appEntry.componentName.equals(componentName)) {
                            break;
                        }
                    }
                    View itemView;
                    if (appEntry == null) {
                        itemView = null;
                    } else {
                        int itemMode = this.mode;
                        if (itemMode != 0) {
                            if (itemMode != 1) {
                                itemView = null;
                            } else {
                                itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                            }
                        } else {
                            itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                        }
                        ImageView iconView = (ImageView) itemView.findViewById(R.id.icon);
                        TextView titleView = (TextView) itemView.findViewById(R.id.title);
                        iconView.setImageBitmap(ShapeAdapterBase.loadIcon(appEntry.icon));
                        itemView.setOnTouchListener(this.touchListener);
                        if (this.showTitle) {
                            titleView.setText(appEntry.title);
                        } else {
                            titleView.setVisibility(8);
                        }
                        itemView.setTag(componentName);
                    }
                    if (itemView == null) {
                        return null;
                    }
                    itemView.setScaleY(this.scale);
                    ColorMixer.prepareItemView(itemView, this.scale, itemSize, -2, this.clickListener);
                    itemView.setId(i);
                    return itemView;
                }
                View addView = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
                ColorComposite.prepareAddView(itemSize, itemSize, addView, this.clickListener, i);
                addView.setScaleX(this.scale);
                addView.setScaleY(this.scale);
                return addView;
            }
            // Type 5 has twelve slots, and its mode 0 size is cellSize / 8.
            case 5: {
                int mode = this.mode;
                int itemSize = mode != 0 ? mode != 1 ? 0 : this.context.getResources().getDimensionPixelSize(R.dimen.app_icon_size) : this.cellSize / 8;
                FreeStyleAppInfo appInfo;
                Iterator appIterator = this.appList.iterator();
                while (true) {
                    if (!appIterator.hasNext()) {
                        appInfo = null;
                        break;
                    }
                    appInfo = (FreeStyleAppInfo) appIterator.next();
                    if (appInfo.position == i) {
                        break;
                    }
                }
                if (appInfo != null) {
                    ComponentName componentName = appInfo.item.componentName;
                    Iterator entryIterator = this.apps.iterator();
                    AppEntry appEntry;
                    while (true) {
                        if (!entryIterator.hasNext()) {
                            appEntry = null;
                            break;
                        }
                        appEntry = (AppEntry) entryIterator.next();
                        if (appEntry.componentName.equals(componentName)) {
                            break;
                        }
                    }
                    View itemView;
                    if (appEntry == null) {
                        itemView = null;
                    } else {
                        int itemMode = this.mode;
                        if (itemMode != 0) {
                            if (itemMode != 1) {
                                itemView = null;
                            } else {
                                itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                            }
                        } else {
                            itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                        }
                        ImageView iconView = (ImageView) itemView.findViewById(R.id.icon);
                        TextView titleView = (TextView) itemView.findViewById(R.id.title);
                        iconView.setImageBitmap(ShapeAdapterBase.loadIcon(appEntry.icon));
                        itemView.setOnTouchListener(this.touchListener);
                        if (this.showTitle) {
                            titleView.setText(appEntry.title);
                        } else {
                            titleView.setVisibility(8);
                        }
                        itemView.setTag(componentName);
                    }
                    if (itemView == null) {
                        return null;
                    }
                    itemView.setScaleY(this.scale);
                    ColorMixer.prepareItemView(itemView, this.scale, itemSize, -2, this.clickListener);
                    itemView.setId(i);
                    return itemView;
                }
                View addView = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
                ColorComposite.prepareAddView(itemSize, itemSize, addView, this.clickListener, i);
                addView.setScaleX(this.scale);
                addView.setScaleY(this.scale);
                return addView;
            }
            case 6: {
                int mode = this.mode;
                // From this type on, through 7 and 10 to 14, mode 0 takes the fixed
                // kk_freewidget_add_itrm_size dimension instead of cellSize / 8. The edit-mode
                // item size therefore does not change when cellSize changes.
                int itemSize = mode != 0 ? mode != 1 ? 0 : this.context.getResources().getDimensionPixelSize(R.dimen.app_icon_size) : this.context.getResources().getDimensionPixelSize(R.dimen.kk_freewidget_add_itrm_size);
                FreeStyleAppInfo appInfo;
                Iterator appIterator = this.appList.iterator();
                while (true) {
                    if (!appIterator.hasNext()) {
                        appInfo = null;
                        break;
                    }
                    appInfo = (FreeStyleAppInfo) appIterator.next();
                    if (appInfo.position == i) {
                        break;
                    }
                }
                if (appInfo != null) {
                    ComponentName componentName = appInfo.item.componentName;
                    Iterator entryIterator = this.apps.iterator();
                    AppEntry appEntry;
                    while (true) {
                        if (!entryIterator.hasNext()) {
                            appEntry = null;
                            break;
                        }
                        appEntry = (AppEntry) entryIterator.next();
                        if (appEntry.componentName.equals(componentName)) {
                            break;
                        }
                    }
                    View itemView;
                    if (appEntry == null) {
                        itemView = null;
                    } else {
                        int itemMode = this.mode;
                        if (itemMode != 0) {
                            if (itemMode != 1) {
                                itemView = null;
                            } else {
                                itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                            }
                        } else {
                            itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                        }
                        ImageView iconView = (ImageView) itemView.findViewById(R.id.icon);
                        TextView titleView = (TextView) itemView.findViewById(R.id.title);
                        iconView.setImageBitmap(ShapeAdapterBase.loadIcon(appEntry.icon));
                        itemView.setOnTouchListener(this.touchListener);
                        if (this.showTitle) {
                            titleView.setText(appEntry.title);
                        } else {
                            titleView.setVisibility(8);
                        }
                        itemView.setTag(componentName);
                    }
                    if (itemView == null) {
                        return null;
                    }
                    itemView.setScaleY(this.scale);
                    ColorMixer.prepareItemView(itemView, this.scale, itemSize, -2, this.clickListener);
                    itemView.setId(i);
                    return itemView;
                }
                View addView = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
                ColorComposite.prepareAddView(itemSize, itemSize, addView, this.clickListener, i);
                addView.setScaleX(this.scale);
                addView.setScaleY(this.scale);
                return addView;
            }
            // Type 7 has eight slots and uses the fixed edit-mode dimension, like type 6.
            case 7: {
                int mode = this.mode;
                int itemSize = mode != 0 ? mode != 1 ? 0 : this.context.getResources().getDimensionPixelSize(R.dimen.app_icon_size) : this.context.getResources().getDimensionPixelSize(R.dimen.kk_freewidget_add_itrm_size);
                FreeStyleAppInfo appInfo;
                Iterator appIterator = this.appList.iterator();
                while (true) {
                    if (!appIterator.hasNext()) {
                        appInfo = null;
                        break;
                    }
                    appInfo = (FreeStyleAppInfo) appIterator.next();
                    if (appInfo.position == i) {
                        break;
                    }
                }
                if (appInfo != null) {
                    ComponentName componentName = appInfo.item.componentName;
                    Iterator entryIterator = this.apps.iterator();
                    AppEntry appEntry;
                    while (true) {
                        if (!entryIterator.hasNext()) {
                            appEntry = null;
                            break;
                        }
                        appEntry = (AppEntry) entryIterator.next();
                        if (appEntry.componentName.equals(componentName)) {
                            break;
                        }
                    }
                    View itemView;
                    if (appEntry == null) {
                        itemView = null;
                    } else {
                        int itemMode = this.mode;
                        if (itemMode != 0) {
                            if (itemMode != 1) {
                                itemView = null;
                            } else {
                                itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                            }
                        } else {
                            itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                        }
                        ImageView iconView = (ImageView) itemView.findViewById(R.id.icon);
                        TextView titleView = (TextView) itemView.findViewById(R.id.title);
                        iconView.setImageBitmap(ShapeAdapterBase.loadIcon(appEntry.icon));
                        itemView.setOnTouchListener(this.touchListener);
                        if (this.showTitle) {
                            titleView.setText(appEntry.title);
                        } else {
                            titleView.setVisibility(8);
                        }
                        itemView.setTag(componentName);
                    }
                    if (itemView == null) {
                        return null;
                    }
                    itemView.setScaleY(this.scale);
                    ColorMixer.prepareItemView(itemView, this.scale, itemSize, -2, this.clickListener);
                    itemView.setId(i);
                    return itemView;
                }
                View addView = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
                ColorComposite.prepareAddView(itemSize, itemSize, addView, this.clickListener, i);
                addView.setScaleX(this.scale);
                addView.setScaleY(this.scale);
                return addView;
            }
            // Type 8 returns to cellSize / 8 for mode 0. With a cellSize of 416, items are 52
            // pixels.
            case 8: {
                int mode = this.mode;
                int itemSize = mode != 0 ? mode != 1 ? 0 : this.context.getResources().getDimensionPixelSize(R.dimen.app_icon_size) : this.cellSize / 8;
                FreeStyleAppInfo appInfo;
                Iterator appIterator = this.appList.iterator();
                while (true) {
                    if (!appIterator.hasNext()) {
                        appInfo = null;
                        break;
                    }
                    appInfo = (FreeStyleAppInfo) appIterator.next();
                    if (appInfo.position == i) {
                        break;
                    }
                }
                if (appInfo != null) {
                    ComponentName componentName = appInfo.item.componentName;
                    Iterator entryIterator = this.apps.iterator();
                    AppEntry appEntry;
                    while (true) {
                        if (!entryIterator.hasNext()) {
                            appEntry = null;
                            break;
                        }
                        appEntry = (AppEntry) entryIterator.next();
                        if (appEntry.componentName.equals(componentName)) {
                            break;
                        }
                    }
                    View itemView;
                    if (appEntry == null) {
                        itemView = null;
                    } else {
                        int itemMode = this.mode;
                        if (itemMode != 0) {
                            if (itemMode != 1) {
                                itemView = null;
                            } else {
                                itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                            }
                        } else {
                            itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                        }
                        ImageView iconView = (ImageView) itemView.findViewById(R.id.icon);
                        TextView titleView = (TextView) itemView.findViewById(R.id.title);
                        iconView.setImageBitmap(ShapeAdapterBase.loadIcon(appEntry.icon));
                        itemView.setOnTouchListener(this.touchListener);
                        if (this.showTitle) {
                            titleView.setText(appEntry.title);
                        } else {
                            titleView.setVisibility(8);
                        }
                        itemView.setTag(componentName);
                    }
                    if (itemView == null) {
                        return null;
                    }
                    itemView.setScaleY(this.scale);
                    ColorMixer.prepareItemView(itemView, this.scale, itemSize, -2, this.clickListener);
                    itemView.setId(i);
                    return itemView;
                }
                View addView = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
                ColorComposite.prepareAddView(itemSize, itemSize, addView, this.clickListener, i);
                addView.setScaleX(this.scale);
                addView.setScaleY(this.scale);
                return addView;
            }
            // Type 9 has thirteen slots and also sizes by cellSize / 8 in mode 0.
            case 9: {
                int mode = this.mode;
                int itemSize = mode != 0 ? mode != 1 ? 0 : this.context.getResources().getDimensionPixelSize(R.dimen.app_icon_size) : this.cellSize / 8;
                FreeStyleAppInfo appInfo;
                Iterator appIterator = this.appList.iterator();
                while (true) {
                    if (!appIterator.hasNext()) {
                        appInfo = null;
                        break;
                    }
                    appInfo = (FreeStyleAppInfo) appIterator.next();
                    if (appInfo.position == i) {
                        break;
                    }
                }
                if (appInfo != null) {
                    ComponentName componentName = appInfo.item.componentName;
                    Iterator entryIterator = this.apps.iterator();
                    AppEntry appEntry;
                    while (true) {
                        if (!entryIterator.hasNext()) {
                            appEntry = null;
                            break;
                        }
                        appEntry = (AppEntry) entryIterator.next();
                        if (appEntry.componentName.equals(componentName)) {
                            break;
                        }
                    }
                    View itemView;
                    if (appEntry == null) {
                        itemView = null;
                    } else {
                        int itemMode = this.mode;
                        if (itemMode != 0) {
                            if (itemMode != 1) {
                                itemView = null;
                            } else {
                                itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                            }
                        } else {
                            itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                        }
                        ImageView iconView = (ImageView) itemView.findViewById(R.id.icon);
                        TextView titleView = (TextView) itemView.findViewById(R.id.title);
                        iconView.setImageBitmap(ShapeAdapterBase.loadIcon(appEntry.icon));
                        itemView.setOnTouchListener(this.touchListener);
                        if (this.showTitle) {
                            titleView.setText(appEntry.title);
                        } else {
                            titleView.setVisibility(8);
                        }
                        itemView.setTag(componentName);
                    }
                    if (itemView == null) {
                        return null;
                    }
                    itemView.setScaleY(this.scale);
                    ColorMixer.prepareItemView(itemView, this.scale, itemSize, -2, this.clickListener);
                    itemView.setId(i);
                    return itemView;
                }
                View addView = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
                ColorComposite.prepareAddView(itemSize, itemSize, addView, this.clickListener, i);
                addView.setScaleX(this.scale);
                addView.setScaleY(this.scale);
                return addView;
            }
            // Type 10 has ten slots and uses the fixed edit-mode dimension.
            case 10: {
                int mode = this.mode;
                int itemSize = mode != 0 ? mode != 1 ? 0 : this.context.getResources().getDimensionPixelSize(R.dimen.app_icon_size) : this.context.getResources().getDimensionPixelSize(R.dimen.kk_freewidget_add_itrm_size);
                FreeStyleAppInfo appInfo;
                Iterator appIterator = this.appList.iterator();
                while (true) {
                    if (!appIterator.hasNext()) {
                        appInfo = null;
                        break;
                    }
                    appInfo = (FreeStyleAppInfo) appIterator.next();
                    if (appInfo.position == i) {
                        break;
                    }
                }
                if (appInfo != null) {
                    ComponentName componentName = appInfo.item.componentName;
                    Iterator entryIterator = this.apps.iterator();
                    AppEntry appEntry;
                    while (true) {
                        if (!entryIterator.hasNext()) {
                            appEntry = null;
                            break;
                        }
                        appEntry = (AppEntry) entryIterator.next();
                        if (appEntry.componentName.equals(componentName)) {
                            break;
                        }
                    }
                    View itemView;
                    if (appEntry == null) {
                        itemView = null;
                    } else {
                        int itemMode = this.mode;
                        if (itemMode != 0) {
                            if (itemMode != 1) {
                                itemView = null;
                            } else {
                                itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                            }
                        } else {
                            itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                        }
                        ImageView iconView = (ImageView) itemView.findViewById(R.id.icon);
                        TextView titleView = (TextView) itemView.findViewById(R.id.title);
                        iconView.setImageBitmap(ShapeAdapterBase.loadIcon(appEntry.icon));
                        itemView.setOnTouchListener(this.touchListener);
                        if (this.showTitle) {
                            titleView.setText(appEntry.title);
                        } else {
                            titleView.setVisibility(8);
                        }
                        itemView.setTag(componentName);
                    }
                    if (itemView == null) {
                        return null;
                    }
                    itemView.setScaleY(this.scale);
                    ColorMixer.prepareItemView(itemView, this.scale, itemSize, -2, this.clickListener);
                    itemView.setId(i);
                    return itemView;
                }
                View addView = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
                ColorComposite.prepareAddView(itemSize, itemSize, addView, this.clickListener, i);
                addView.setScaleX(this.scale);
                addView.setScaleY(this.scale);
                return addView;
            }
            // Type 11 has twelve slots and uses the fixed edit-mode dimension.
            case 11: {
                int mode = this.mode;
                int itemSize = mode != 0 ? mode != 1 ? 0 : this.context.getResources().getDimensionPixelSize(R.dimen.app_icon_size) : this.context.getResources().getDimensionPixelSize(R.dimen.kk_freewidget_add_itrm_size);
                FreeStyleAppInfo appInfo;
                Iterator appIterator = this.appList.iterator();
                while (true) {
                    if (!appIterator.hasNext()) {
                        appInfo = null;
                        break;
                    }
                    appInfo = (FreeStyleAppInfo) appIterator.next();
                    if (appInfo.position == i) {
                        break;
                    }
                }
                if (appInfo != null) {
                    ComponentName componentName = appInfo.item.componentName;
                    Iterator entryIterator = this.apps.iterator();
                    AppEntry appEntry;
                    while (true) {
                        if (!entryIterator.hasNext()) {
                            appEntry = null;
                            break;
                        }
                        appEntry = (AppEntry) entryIterator.next();
                        if (appEntry.componentName.equals(componentName)) {
                            break;
                        }
                    }
                    View itemView;
                    if (appEntry == null) {
                        itemView = null;
                    } else {
                        int itemMode = this.mode;
                        if (itemMode != 0) {
                            if (itemMode != 1) {
                                itemView = null;
                            } else {
                                itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                            }
                        } else {
                            itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                        }
                        ImageView iconView = (ImageView) itemView.findViewById(R.id.icon);
                        TextView titleView = (TextView) itemView.findViewById(R.id.title);
                        iconView.setImageBitmap(ShapeAdapterBase.loadIcon(appEntry.icon));
                        itemView.setOnTouchListener(this.touchListener);
                        if (this.showTitle) {
                            titleView.setText(appEntry.title);
                        } else {
                            titleView.setVisibility(8);
                        }
                        itemView.setTag(componentName);
                    }
                    if (itemView == null) {
                        return null;
                    }
                    itemView.setScaleY(this.scale);
                    ColorMixer.prepareItemView(itemView, this.scale, itemSize, -2, this.clickListener);
                    itemView.setId(i);
                    return itemView;
                }
                View addView = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
                ColorComposite.prepareAddView(itemSize, itemSize, addView, this.clickListener, i);
                addView.setScaleX(this.scale);
                addView.setScaleY(this.scale);
                return addView;
            }
            // Type 12 has ten slots and uses the fixed edit-mode dimension.
            case 12: {
                int mode = this.mode;
                int itemSize = mode != 0 ? mode != 1 ? 0 : this.context.getResources().getDimensionPixelSize(R.dimen.app_icon_size) : this.context.getResources().getDimensionPixelSize(R.dimen.kk_freewidget_add_itrm_size);
                FreeStyleAppInfo appInfo;
                Iterator appIterator = this.appList.iterator();
                while (true) {
                    if (!appIterator.hasNext()) {
                        appInfo = null;
                        break;
                    }
                    appInfo = (FreeStyleAppInfo) appIterator.next();
                    if (appInfo.position == i) {
                        break;
                    }
                }
                if (appInfo != null) {
                    ComponentName componentName = appInfo.item.componentName;
                    Iterator entryIterator = this.apps.iterator();
                    AppEntry appEntry;
                    while (true) {
                        if (!entryIterator.hasNext()) {
                            appEntry = null;
                            break;
                        }
                        appEntry = (AppEntry) entryIterator.next();
                        if (appEntry.componentName.equals(componentName)) {
                            break;
                        }
                    }
                    View itemView;
                    if (appEntry == null) {
                        itemView = null;
                    } else {
                        int itemMode = this.mode;
                        if (itemMode != 0) {
                            if (itemMode != 1) {
                                itemView = null;
                            } else {
                                itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                            }
                        } else {
                            itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                        }
                        ImageView iconView = (ImageView) itemView.findViewById(R.id.icon);
                        TextView titleView = (TextView) itemView.findViewById(R.id.title);
                        iconView.setImageBitmap(ShapeAdapterBase.loadIcon(appEntry.icon));
                        itemView.setOnTouchListener(this.touchListener);
                        if (this.showTitle) {
                            titleView.setText(appEntry.title);
                        } else {
                            titleView.setVisibility(8);
                        }
                        itemView.setTag(componentName);
                    }
                    if (itemView == null) {
                        return null;
                    }
                    itemView.setScaleY(this.scale);
                    ColorMixer.prepareItemView(itemView, this.scale, itemSize, -2, this.clickListener);
                    itemView.setId(i);
                    return itemView;
                }
                View addView = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
                ColorComposite.prepareAddView(itemSize, itemSize, addView, this.clickListener, i);
                addView.setScaleX(this.scale);
                addView.setScaleY(this.scale);
                return addView;
            }
            // Type 13 has eight slots and uses the fixed edit-mode dimension.
            case 13: {
                int mode = this.mode;
                int itemSize = mode != 0 ? mode != 1 ? 0 : this.context.getResources().getDimensionPixelSize(R.dimen.app_icon_size) : this.context.getResources().getDimensionPixelSize(R.dimen.kk_freewidget_add_itrm_size);
                FreeStyleAppInfo appInfo;
                Iterator appIterator = this.appList.iterator();
                while (true) {
                    if (!appIterator.hasNext()) {
                        appInfo = null;
                        break;
                    }
                    appInfo = (FreeStyleAppInfo) appIterator.next();
                    if (appInfo.position == i) {
                        break;
                    }
                }
                if (appInfo != null) {
                    ComponentName componentName = appInfo.item.componentName;
                    Iterator entryIterator = this.apps.iterator();
                    AppEntry appEntry;
                    while (true) {
                        if (!entryIterator.hasNext()) {
                            appEntry = null;
                            break;
                        }
                        appEntry = (AppEntry) entryIterator.next();
                        if (appEntry.componentName.equals(componentName)) {
                            break;
                        }
                    }
                    View itemView;
                    if (appEntry == null) {
                        itemView = null;
                    } else {
                        int itemMode = this.mode;
                        if (itemMode != 0) {
                            if (itemMode != 1) {
                                itemView = null;
                            } else {
                                itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                            }
                        } else {
                            itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                        }
                        ImageView iconView = (ImageView) itemView.findViewById(R.id.icon);
                        TextView titleView = (TextView) itemView.findViewById(R.id.title);
                        iconView.setImageBitmap(ShapeAdapterBase.loadIcon(appEntry.icon));
                        itemView.setOnTouchListener(this.touchListener);
                        if (this.showTitle) {
                            titleView.setText(appEntry.title);
                        } else {
                            titleView.setVisibility(8);
                        }
                        itemView.setTag(componentName);
                    }
                    if (itemView == null) {
                        return null;
                    }
                    itemView.setScaleY(this.scale);
                    ColorMixer.prepareItemView(itemView, this.scale, itemSize, -2, this.clickListener);
                    itemView.setId(i);
                    return itemView;
                }
                View addView = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
                ColorComposite.prepareAddView(itemSize, itemSize, addView, this.clickListener, i);
                addView.setScaleX(this.scale);
                addView.setScaleY(this.scale);
                return addView;
            }
            // Type 14 reports zero slots from getItemCount, but a direct call still builds a view.
            // The slot is resolved through appList like the other types, with the fixed edit-mode
            // dimension.
            case 14: {
                int mode = this.mode;
                int itemSize = mode != 0 ? mode != 1 ? 0 : this.context.getResources().getDimensionPixelSize(R.dimen.app_icon_size) : this.context.getResources().getDimensionPixelSize(R.dimen.kk_freewidget_add_itrm_size);
                FreeStyleAppInfo appInfo;
                Iterator appIterator = this.appList.iterator();
                while (true) {
                    if (!appIterator.hasNext()) {
                        appInfo = null;
                        break;
                    }
                    appInfo = (FreeStyleAppInfo) appIterator.next();
                    if (appInfo.position == i) {
                        break;
                    }
                }
                if (appInfo != null) {
                    ComponentName componentName = appInfo.item.componentName;
                    Iterator entryIterator = this.apps.iterator();
                    AppEntry appEntry;
                    while (true) {
                        if (!entryIterator.hasNext()) {
                            appEntry = null;
                            break;
                        }
                        appEntry = (AppEntry) entryIterator.next();
                        if (appEntry.componentName.equals(componentName)) {
                            break;
                        }
                    }
                    View itemView;
                    if (appEntry == null) {
                        itemView = null;
                    } else {
                        int itemMode = this.mode;
                        if (itemMode != 0) {
                            if (itemMode != 1) {
                                itemView = null;
                            } else {
                                itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                            }
                        } else {
                            itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                        }
                        ImageView iconView = (ImageView) itemView.findViewById(R.id.icon);
                        TextView titleView = (TextView) itemView.findViewById(R.id.title);
                        iconView.setImageBitmap(ShapeAdapterBase.loadIcon(appEntry.icon));
                        itemView.setOnTouchListener(this.touchListener);
                        if (this.showTitle) {
                            titleView.setText(appEntry.title);
                        } else {
                            titleView.setVisibility(8);
                        }
                        itemView.setTag(componentName);
                    }
                    if (itemView == null) {
                        return null;
                    }
                    itemView.setScaleY(this.scale);
                    ColorMixer.prepareItemView(itemView, this.scale, itemSize, -2, this.clickListener);
                    itemView.setId(i);
                    return itemView;
                }
                View addView = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
                ColorComposite.prepareAddView(itemSize, itemSize, addView, this.clickListener, i);
                addView.setScaleX(this.scale);
                addView.setScaleY(this.scale);
                return addView;
            }
            // Serves type 15 and every type outside 0 to 14, with cellSize / 8 as the mode 0 size.
            // The item and placeholder views get their scale, click listener, id and layout params
            // set here directly.
            default: {
                int mode = this.mode;
                int itemSize = mode != 0 ? mode != 1 ? 0 : this.context.getResources().getDimensionPixelSize(R.dimen.app_icon_size) : this.cellSize / 8;
                FreeStyleAppInfo appInfo;
                Iterator appIterator = this.appList.iterator();
                while (true) {
                    if (!appIterator.hasNext()) {
                        appInfo = null;
                        break;
                    }
                    appInfo = (FreeStyleAppInfo) appIterator.next();
                    if (appInfo.position == i) {
                        break;
                    }
                }
                if (appInfo != null) {
                    ComponentName componentName = appInfo.item.componentName;
                    Iterator entryIterator = this.apps.iterator();
                    AppEntry appEntry;
                    while (true) {
                        if (!entryIterator.hasNext()) {
                            appEntry = null;
                            break;
                        }
                        appEntry = (AppEntry) entryIterator.next();
                        if (appEntry.componentName.equals(componentName)) {
                            break;
                        }
                    }
                    View itemView;
                    if (appEntry == null) {
                        itemView = null;
                    } else {
                        int itemMode = this.mode;
                        if (itemMode != 0) {
                            if (itemMode != 1) {
                                itemView = null;
                            } else {
                                itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                            }
                        } else {
                            itemView = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                        }
                        ImageView iconView = (ImageView) itemView.findViewById(R.id.icon);
                        TextView titleView = (TextView) itemView.findViewById(R.id.title);
                        Bitmap loadIcon = ShapeAdapterBase.loadIcon(appEntry.icon);
                        loadIcon.getWidth();
                        iconView.setImageBitmap(loadIcon);
                        itemView.setOnTouchListener(this.touchListener);
                        if (this.showTitle) {
                            titleView.setText(appEntry.title);
                        } else {
                            titleView.setVisibility(8);
                        }
                        itemView.setTag(componentName);
                    }
                    if (itemView == null) {
                        return null;
                    }
                    // Both axes get the scale. The click listener and id are set on the view, and
                    // the layout params are itemSize wide and -2 (WRAP_CONTENT) tall, so the
                    // height follows the icon and any title.
                    itemView.setScaleY(this.scale);
                    itemView.setScaleX(this.scale);
                    itemView.setOnClickListener(this.clickListener);
                    itemView.setId(i);
                    itemView.setLayoutParams(new ViewGroup.LayoutParams(itemSize, -2));
                    return itemView;
                }
                // The placeholder is built in place. Its inner iv_add_item view is stretched to
                // fill it.
                View addView = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
                ImageView addIcon = (ImageView) addView.findViewById(R.id.iv_add_item);
                // The plus icon gets -1, the MATCH_PARENT value, on both axes in LinearLayout
                // params, so it fills the outer placeholder, which below is given itemSize square.
                addIcon.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                addView.setOnClickListener(this.clickListener);
                addView.setId(i);
                addView.setScaleX(this.scale);
                addView.setScaleY(this.scale);
                // The outer placeholder is itemSize square. In mode 0 with a cellSize of 256, that
                // is 32 × 32 before scaling.
                addView.setLayoutParams(new ViewGroup.LayoutParams(itemSize, itemSize));
                return addView;
            }
        }
    }

    /**
     * Sets mode to 1 for every type; it changes only the field. Views already built stay as they
     * are. Later getItem calls inflate the show layout and size items by app_icon_size instead of
     * the mode 0 sizes.
     */
    @Override
    public final void activate() {
        switch (this.type) {
            case 0:
                this.mode = 1;
                return;
            case 1:
                this.mode = 1;
                return;
            case 2:
                this.mode = 1;
                return;
            case 3:
                this.mode = 1;
                return;
            case 4:
                this.mode = 1;
                return;
            case 5:
                this.mode = 1;
                return;
            case 6:
                this.mode = 1;
                return;
            case 7:
                this.mode = 1;
                return;
            case 8:
                this.mode = 1;
                return;
            case 9:
                this.mode = 1;
                return;
            case 10:
                this.mode = 1;
                return;
            case 11:
                this.mode = 1;
                return;
            case 12:
                this.mode = 1;
                return;
            case 13:
                this.mode = 1;
                return;
            case 14:
                this.mode = 1;
                return;
            default:
                this.mode = 1;
                return;
        }
    }

    /**
     * Maps slot i to pixel offsets by scaling the type's point i with cellSize. Types 0 to 14
     * share one formula based on eighths of cellSize. The default branch, reached by type 15 and
     * unlisted types, reads the first nested list and uses other divisors depending on itemCount.
     * For the int[][] branch, i must be a valid index into the table; an index past its end throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public final CellPosition getPosition(int i) {
        int size;
        int[] offset;
        int x;
        int y;
        switch (this.type) {
            case 0:
                size = this.cellSize;
                offset = ((int[][]) this.positions)[i];
                // The integer division happens before the multiply, so any remainder of cellSize /
                // 8 is dropped. A cellSize of 404 gives 50 per unit, so x = 3 becomes 150, not
                // 151.5.
                x = offset[0] * (size / 8);
                // Half a unit is subtracted before scaling, which shifts every row up by cellSize
                // / 16. The float result is cast, truncating toward zero. For example, with a size
                // of 400, y = 4 gives 3.5 × 400 / 8 = 175 and y = -4 gives -225. With a size of
                // 100, y = 0 gives -6.25, which becomes -6.
                y = (int) (((((float) offset[1]) - 0.5f) * ((float) size)) / 8.0f);
                return new CellPosition(x, y);
            // For type 1 with a cellSize of 320, point 0 {3, -3} becomes (120, -140).
            case 1:
                size = this.cellSize;
                offset = ((int[][]) this.positions)[i];
                x = offset[0] * (size / 8);
                y = (int) (((((float) offset[1]) - 0.5f) * ((float) size)) / 8.0f);
                return new CellPosition(x, y);
            // For type 2 with a cellSize of 240, point 0 {-3, -4} becomes x = -3 × 30 = -90 and y
            // = -4.5 × 240 / 8 = -135.
            case 2:
                size = this.cellSize;
                offset = ((int[][]) this.positions)[i];
                x = offset[0] * (size / 8);
                y = (int) (((((float) offset[1]) - 0.5f) * ((float) size)) / 8.0f);
                return new CellPosition(x, y);
            case 3:
                size = this.cellSize;
                offset = ((int[][]) this.positions)[i];
                x = offset[0] * (size / 8);
                y = (int) (((((float) offset[1]) - 0.5f) * ((float) size)) / 8.0f);
                return new CellPosition(x, y);
            case 4:
                size = this.cellSize;
                offset = ((int[][]) this.positions)[i];
                x = offset[0] * (size / 8);
                y = (int) (((((float) offset[1]) - 0.5f) * ((float) size)) / 8.0f);
                return new CellPosition(x, y);
            case 5:
                size = this.cellSize;
                offset = ((int[][]) this.positions)[i];
                x = offset[0] * (size / 8);
                y = (int) (((((float) offset[1]) - 0.5f) * ((float) size)) / 8.0f);
                return new CellPosition(x, y);
            // For type 6 with a cellSize of 200, point 4 {0, 0} becomes x = 0 and y = -12.5
            // truncated to -12. The half-unit shift means the center slot does not sit at y = 0.
            case 6:
                size = this.cellSize;
                offset = ((int[][]) this.positions)[i];
                x = offset[0] * (size / 8);
                y = (int) (((((float) offset[1]) - 0.5f) * ((float) size)) / 8.0f);
                return new CellPosition(x, y);
            case 7:
                size = this.cellSize;
                offset = ((int[][]) this.positions)[i];
                x = offset[0] * (size / 8);
                y = (int) (((((float) offset[1]) - 0.5f) * ((float) size)) / 8.0f);
                return new CellPosition(x, y);
            case 8:
                size = this.cellSize;
                offset = ((int[][]) this.positions)[i];
                x = offset[0] * (size / 8);
                y = (int) (((((float) offset[1]) - 0.5f) * ((float) size)) / 8.0f);
                return new CellPosition(x, y);
            case 9:
                size = this.cellSize;
                offset = ((int[][]) this.positions)[i];
                x = offset[0] * (size / 8);
                y = (int) (((((float) offset[1]) - 0.5f) * ((float) size)) / 8.0f);
                return new CellPosition(x, y);
            case 10:
                size = this.cellSize;
                offset = ((int[][]) this.positions)[i];
                x = offset[0] * (size / 8);
                y = (int) (((((float) offset[1]) - 0.5f) * ((float) size)) / 8.0f);
                return new CellPosition(x, y);
            // For type 11 with a cellSize of 160, the last point {4, 4} becomes (80, 70).
            case 11:
                size = this.cellSize;
                offset = ((int[][]) this.positions)[i];
                x = offset[0] * (size / 8);
                y = (int) (((((float) offset[1]) - 0.5f) * ((float) size)) / 8.0f);
                return new CellPosition(x, y);
            case 12:
                size = this.cellSize;
                offset = ((int[][]) this.positions)[i];
                x = offset[0] * (size / 8);
                y = (int) (((((float) offset[1]) - 0.5f) * ((float) size)) / 8.0f);
                return new CellPosition(x, y);
            // For type 13 with a cellSize of 333, point 7 {0, 4} becomes x = 0 and y = 3.5 × 333 /
            // 8 = 145.69, truncated to 145.
            case 13:
                size = this.cellSize;
                offset = ((int[][]) this.positions)[i];
                x = offset[0] * (size / 8);
                y = (int) (((((float) offset[1]) - 0.5f) * ((float) size)) / 8.0f);
                return new CellPosition(x, y);
            // Type 14 uses the same int[][] formula as types 0 to 13.
            case 14:
                size = this.cellSize;
                offset = ((int[][]) this.positions)[i];
                x = offset[0] * (size / 8);
                y = (int) (((((float) offset[1]) - 0.5f) * ((float) size)) / 8.0f);
                return new CellPosition(x, y);
            // Reads the nested table as int[][][] and takes points from its first list. x starts
            // at 0, and y is assigned on every path, so an index past a guard yields (0, 0).
            default:
                size = this.cellSize;
                int[][][] shapes = (int[][][]) this.positions;
                x = 0;
                // When itemCount is below 13, the point is scaled by cellSize / 20 horizontally
                // and cellSize / 18 vertically. The multiply happens first, so precision is kept
                // until the final integer division. For example, with a size of 360, point {4, -8}
                // gives x = 1440 / 20 = 72 and y = -2880 / 18 = -160. With a size of 100, point
                // {-9, -2} gives x = -45 and y = -200 / 18, truncated to -11.
                if (this.itemCount < 13) {
                    if (i < 13) {
                        offset = shapes[0][i];
                        x = offset[0] * size / 20;
                        y = offset[1] * size / 18;
                    } else {
                        y = 0;
                    }
                } else if (i < 14) {
                    offset = shapes[0][i];
                    x = (offset[0] + 1) * size / 14;
                    y = (offset[1] + 1) * size / 12;
                } else {
                    y = 0;
                }
                return new CellPosition(x, y);
        }
    }

    /**
     * Stores the list reference as given. getItem scans this list on every call, so entries added
     * or moved in it later show up in views built afterward, and its position fields decide which
     * slots hold apps.
     */
    @Override
    public final void setAppList(ArrayList arrayList) {
        switch (this.type) {
            case 0:
                this.appList = arrayList;
                return;
            case 1:
                this.appList = arrayList;
                return;
            case 2:
                this.appList = arrayList;
                return;
            case 3:
                this.appList = arrayList;
                return;
            case 4:
                this.appList = arrayList;
                return;
            case 5:
                this.appList = arrayList;
                return;
            case 6:
                this.appList = arrayList;
                return;
            case 7:
                this.appList = arrayList;
                return;
            case 8:
                this.appList = arrayList;
                return;
            case 9:
                this.appList = arrayList;
                return;
            case 10:
                this.appList = arrayList;
                return;
            case 11:
                this.appList = arrayList;
                return;
            case 12:
                this.appList = arrayList;
                return;
            case 13:
                this.appList = arrayList;
                return;
            case 14:
                this.appList = arrayList;
                return;
            default:
                this.appList = arrayList;
                return;
        }
    }

    /**
     * Overrides the constructor's false for every type. It affects only views built later, where
     * it decides whether the title text is set or the title view is set to GONE.
     */
    @Override
    public final void setShowTitle(boolean showTitle) {
        switch (this.type) {
            case 0:
                this.showTitle = showTitle;
                return;
            case 1:
                this.showTitle = showTitle;
                return;
            case 2:
                this.showTitle = showTitle;
                return;
            case 3:
                this.showTitle = showTitle;
                return;
            case 4:
                this.showTitle = showTitle;
                return;
            case 5:
                this.showTitle = showTitle;
                return;
            case 6:
                this.showTitle = showTitle;
                return;
            case 7:
                this.showTitle = showTitle;
                return;
            case 8:
                this.showTitle = showTitle;
                return;
            case 9:
                this.showTitle = showTitle;
                return;
            case 10:
                this.showTitle = showTitle;
                return;
            case 11:
                this.showTitle = showTitle;
                return;
            case 12:
                this.showTitle = showTitle;
                return;
            case 13:
                this.showTitle = showTitle;
                return;
            case 14:
                this.showTitle = showTitle;
                return;
            default:
                this.showTitle = showTitle;
                return;
        }
    }

    /**
     * Replaces the slot count for every type without touching the point table. getPosition still
     * indexes that table, so the count should stay within its length. For type 15, raising the
     * count to 13 or more switches getPosition to the 14 and 12 divisors.
     */
    @Override
    public final void setSize(int size) {
        switch (this.type) {
            case 0:
                this.itemCount = size;
                return;
            case 1:
                this.itemCount = size;
                return;
            case 2:
                this.itemCount = size;
                return;
            case 3:
                this.itemCount = size;
                return;
            case 4:
                this.itemCount = size;
                return;
            case 5:
                this.itemCount = size;
                return;
            case 6:
                this.itemCount = size;
                return;
            case 7:
                this.itemCount = size;
                return;
            case 8:
                this.itemCount = size;
                return;
            case 9:
                this.itemCount = size;
                return;
            case 10:
                this.itemCount = size;
                return;
            case 11:
                this.itemCount = size;
                return;
            case 12:
                this.itemCount = size;
                return;
            case 13:
                this.itemCount = size;
                return;
            case 14:
                this.itemCount = size;
                return;
            default:
                this.itemCount = size;
                return;
        }
    }

    /**
     * Returns an entry of SizeTable.sizes picked per type, or the literal 128 for type 15 and
     * unlisted types. The indices are not consecutive: type 0 reads index 0, type 1 index 2, type
     * 6 index 9 and type 14 index 25. This value is separate from the inherited cellSize field
     * that getPosition and getItem use.
     */
    @Override
    public final int getCellSize() {
        switch (this.type) {
            case 0:
                return SizeTable.sizes[0];
            case 1:
                return SizeTable.sizes[2];
            case 2:
                return SizeTable.sizes[3];
            case 3:
                return SizeTable.sizes[4];
            case 4:
                return SizeTable.sizes[5];
            case 5:
                return SizeTable.sizes[6];
            case 6:
                return SizeTable.sizes[9];
            case 7:
                return SizeTable.sizes[11];
            case 8:
                return SizeTable.sizes[12];
            case 9:
                return SizeTable.sizes[13];
            case 10:
                return SizeTable.sizes[14];
            case 11:
                return SizeTable.sizes[16];
            case 12:
                return SizeTable.sizes[18];
            case 13:
                return SizeTable.sizes[19];
            case 14:
                return SizeTable.sizes[25];
            default:
                return 128;
        }
    }

    /**
     * Every branch returns the inherited spacing field, so spacing does not depend on type.
     */
    @Override
    public final int getSpacing() {
        switch (this.type) {
            case 0:
                return this.spacing;
            case 1:
                return this.spacing;
            case 2:
                return this.spacing;
            case 3:
                return this.spacing;
            case 4:
                return this.spacing;
            case 5:
                return this.spacing;
            case 6:
                return this.spacing;
            case 7:
                return this.spacing;
            case 8:
                return this.spacing;
            case 9:
                return this.spacing;
            case 10:
                return this.spacing;
            case 11:
                return this.spacing;
            case 12:
                return this.spacing;
            case 13:
                return this.spacing;
            case 14:
                return this.spacing;
            default:
                return this.spacing;
        }
    }

    /**
     * 4 is View.INVISIBLE. The icon stops drawing but keeps its layout space, so the views around
     * it do not shift. Titles turned off in getItem use GONE instead, which removes their space.
     */
    @Override
    public final void hideIcon(ImageView imageView) {
        switch (this.type) {
            case 0:
                imageView.setVisibility(4);
                return;
            case 1:
                imageView.setVisibility(4);
                return;
            case 2:
                imageView.setVisibility(4);
                return;
            case 3:
                imageView.setVisibility(4);
                return;
            case 4:
                imageView.setVisibility(4);
                return;
            case 5:
                imageView.setVisibility(4);
                return;
            case 6:
                imageView.setVisibility(4);
                return;
            case 7:
                imageView.setVisibility(4);
                return;
            case 8:
                imageView.setVisibility(4);
                return;
            case 9:
                imageView.setVisibility(4);
                return;
            case 10:
                imageView.setVisibility(4);
                return;
            case 11:
                imageView.setVisibility(4);
                return;
            case 12:
                imageView.setVisibility(4);
                return;
            case 13:
                imageView.setVisibility(4);
                return;
            case 14:
                imageView.setVisibility(4);
                return;
            default:
                imageView.setVisibility(4);
                return;
        }
    }
}
