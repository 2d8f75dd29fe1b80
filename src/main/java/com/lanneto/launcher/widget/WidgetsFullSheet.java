/*
 * show inflates the sheet into the launcher's drag layer, or returns one already there, so at most
 * one copy is reachable through getOpen. loadWidgets turns each class in WIDGETS into a
 * CustomAppWidget through CustomAppWidgetLoader and fills two index-aligned lists, mProviders and
 * mWidgets. The adapter builds one row per loaded widget. A tap passes the row's position to
 * addWidget. addWidget looks for free cells on the workspace pages, saves and binds the new item,
 * snaps to its page and closes the sheet.
 */
package com.lanneto.launcher.widget;

import android.content.ComponentName;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.CellLayout;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherAppWidgetInfo;
import com.lanneto.launcher.LauncherSettings;
import com.lanneto.launcher.Workspace;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

/**
 * The widget list: a sheet over the desktop listing the launcher's own widgets with their
 * preview, name and default size. Tapping one puts it on the desktop, on the page shown when
 * it has room, else on the first page that has, and closes the sheet; Back closes it too.
 */
public class WidgetsFullSheet extends LinearLayout {

    /** The launcher widgets the list offers, in the order shown. */
    private static final Class<?>[] WIDGETS = {
            SearchWidget.class,
            WeatherWidget.class,
            WeatherWidget2.class,
            WeatherWidget3.class,
            WeatherWidget4.class,
            WeatherWidget5.class,
            WeatherWidget6.class,
            WeatherWidgetWhiteCat.class,
            WeatherWidgetCorgiDog.class,
            SamsungWeatherWidget.class,
            SamsungAWeatherWidget.class,
            SamsungAClockWidget2x1.class,
            SamsungACalenderWidget2x1.class,
            BoostWidget.class,
            WallpaperChangeAppWidget.class,
            PhotoFrameWidget.class,
            ParallaxWallpaperDisplayWidget.class,
            ComposeWidget.class,
    };

    /**
     * Set only by show, before the sheet is added; addWidget relies on it.
     */
    private Launcher mLauncher;
    /**
     * Index-aligned with mWidgets: entry i of both lists is the same row, so addWidget can save
     * the component for the widget it places.
     */
    private final ArrayList<ComponentName> mProviders = new ArrayList<>();
    private final ArrayList<CustomAppWidget> mWidgets = new ArrayList<>();

    public WidgetsFullSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the list over the launcher's desktop, fading in when animated. */
    public static WidgetsFullSheet show(Launcher launcher, boolean animated) {
        // Returning the open sheet keeps a second call from stacking another copy on the drag
        // layer.
        WidgetsFullSheet open = getOpen(launcher);
        if (open != null) {
            return open;
        }
        // Inflated with attachToRoot false, so it takes the drag layer's layout params but is only
        // added after its lists are filled.
        WidgetsFullSheet sheet = (WidgetsFullSheet) LayoutInflater.from(launcher)
                .inflate(R.layout.widgets_full_sheet, launcher.getDragLayer(), false);
        sheet.mLauncher = launcher;
        sheet.loadWidgets();
        launcher.getDragLayer().addView(sheet);
        if (animated) {
            sheet.setAlpha(0f);
            // Fades from fully transparent to opaque over 200 ms.
            sheet.animate().alpha(1f).setDuration(200).start();
        }
        // Focus is needed for dispatchKeyEvent to receive the Back key.
        sheet.setFocusableInTouchMode(true);
        sheet.requestFocus();
        return sheet;
    }

    /** The list now open over the launcher, or null. */
    public static WidgetsFullSheet getOpen(Launcher launcher) {
        ViewGroup dragLayer = launcher.getDragLayer();
        // Searches from the top-most child down, so with several sheets the last one added is
        // returned.
        for (int i = dragLayer.getChildCount() - 1; i >= 0; i--) {
            if (dragLayer.getChildAt(i) instanceof WidgetsFullSheet) {
                return (WidgetsFullSheet) dragLayer.getChildAt(i);
            }
        }
        return null;
    }

    public void close() {
        // Stops a fade-in that is still running when the sheet is closed quickly.
        animate().cancel();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public boolean dispatchKeyEvent(android.view.KeyEvent event) {
        // Back is consumed on both press and release so nothing below handles it; only the release
        // closes, so one press closes once.
        if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == android.view.KeyEvent.ACTION_UP) {
                close();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void loadWidgets() {
        // Classes that load rejects are skipped, so row positions count only the widgets actually
        // loaded.
        for (Class<?> widgetClass : WIDGETS) {
            // A component of this package and the class name is the form
            // CustomAppWidgetLoader.load accepts and resolves back to the class.
            ComponentName provider = new ComponentName(getContext(), widgetClass);
            CustomAppWidget widget = CustomAppWidgetLoader.load(getContext(), provider);
            if (widget != null) {
                mProviders.add(provider);
                mWidgets.add(widget);
            }
        }
        RecyclerView list = findViewById(R.id.widgets_list_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new WidgetsAdapter());
    }

    /**
     * Puts the widget of the row on the desktop at the first cells free for its default size
     * and saves it; without room anywhere the user is told and nothing is added.
     */
    void addWidget(int position) {
        CustomAppWidget widget = mWidgets.get(position);
        Workspace workspace = mLauncher.getWorkspace();
        int spanX = widget.getSpanX();
        int spanY = widget.getSpanY();
        ArrayList<CellLayout> pages = new ArrayList<>();
        // The page from getNextPage is tried first; the screen-order pass below adds the rest,
        // with contains keeping that page from being tried twice.
        if (workspace.getPageAt(workspace.getNextPage()) instanceof CellLayout) {
            pages.add((CellLayout) workspace.getPageAt(workspace.getNextPage()));
        }
        for (long screenId : workspace.getScreenOrder()) {
            CellLayout page = workspace.getScreenWithId(screenId);
            if (page != null && !pages.contains(page)) {
                pages.add(page);
            }
        }
        for (CellLayout page : pages) {
            long screenId = workspace.getIdForScreen(page);
            int[] cell = findVacantCell(page, spanX, spanY);
            // A page with no screen id, or without a free block, is passed over. For example, a
            // 4x1 widget on a full shown page goes to the first page in screen order that has four
            // free cells in a row.
            if (screenId < 0 || cell == null) {
                continue;
            }
            LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(
                    LauncherAppWidgetInfo.NO_ID, mProviders.get(position));
            info.spanX = spanX;
            info.spanY = spanY;
            mLauncher.getModelWriter().addItemToDatabase(info,
                    LauncherSettings.Favorites.CONTAINER_DESKTOP, screenId, cell[0], cell[1]);
            // The item is written first and then bound. The workspace snaps to its page so it is
            // visible, and return ends the search at the first page that fits.
            mLauncher.bindAppWidget(info);
            workspace.snapToPage(workspace.indexOfChild(page));
            close();
            return;
        }
        // Reached only when every candidate page was skipped.
        Toast.makeText(getContext(), R.string.widgets_out_of_space, Toast.LENGTH_SHORT).show();
    }

    /** The top left of the first spanX by spanY block of free cells, row by row, or null. */
    private static int[] findVacantCell(CellLayout page, int spanX, int spanY) {
        // The loop bounds keep the block inside the grid: with 5 rows and spanY 2, y runs 0 to 3.
        // Scanning row by row returns the top-most and then left-most fit.
        for (int y = 0; y + spanY <= page.getCountY(); y++) {
            for (int x = 0; x + spanX <= page.getCountX(); x++) {
                if (isVacant(page, x, y, spanX, spanY)) {
                    return new int[] {x, y};
                }
            }
        }
        return null;
    }

    private static boolean isVacant(CellLayout page, int cellX, int cellY, int spanX, int spanY) {
        for (int x = cellX; x < cellX + spanX; x++) {
            for (int y = cellY; y < cellY + spanY; y++) {
                // Any occupied cell rules out the whole block.
                if (page.getChildAt(x, y) != null) {
                    return false;
                }
            }
        }
        return true;
    }

    private static final class WidgetHolder extends RecyclerView.ViewHolder {
        final ImageView preview;
        final TextView name;
        final TextView dims;

        WidgetHolder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.widget_preview);
            name = itemView.findViewById(R.id.widget_name);
            dims = itemView.findViewById(R.id.widget_dims);
        }
    }

    private final class WidgetsAdapter extends RecyclerView.Adapter<WidgetHolder> {
        @Override
        public WidgetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WidgetHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.widgets_list_row, parent, false));
        }

        @Override
        public void onBindViewHolder(WidgetHolder holder, int position) {
            CustomAppWidget widget = mWidgets.get(position);
            holder.preview.setImageResource(widget.getPreviewImage());
            holder.name.setText(widget.getLabel());
            // For a 4x1 widget the format is filled with 4 and 1.
            holder.dims.setText(getContext().getString(R.string.widget_dims_format,
                    widget.getSpanX(), widget.getSpanY()));
            // The position is read at click time, not bind time, so a recycled holder reports the
            // row it shows now.
            holder.itemView.setOnClickListener(v -> addWidget(holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return mWidgets.size();
        }
    }
}
