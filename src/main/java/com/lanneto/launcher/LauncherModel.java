/*
 * The model works in a fixed order: startLoader rebuilds the app list, then the desktop, then
 * hands copies of both to the launcher. The desktop load asks the provider whether the database
 * was just created and, if so, first writes the default layout from the app list, so the app list
 * must already be filled. The loaded desktop is kept in the static sBgDataModel, which every
 * writer shares and every load clears. The package receiver reruns part or all of this when apps
 * change, and binding happens only while the launcher passed to initialize is still reachable.
 */
package com.lanneto.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Process;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.lanneto.launcher.LauncherSettings.Favorites;
import com.lanneto.launcher.compat.LauncherActivityInfoCompat;
import com.lanneto.launcher.compat.LauncherAppsCompat;
import com.lanneto.launcher.model.BgDataModel;
import com.lanneto.launcher.model.ModelWriter;
import com.lanneto.launcher.util.ComponentKey;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;

import newer.galaxya.launcher.R;

/**
 * Loads the launchable apps from the package manager and the desktop items from the database,
 * and tells the launcher to bind them. On the first run the desktop is made from the default
 * layout: its dock entries first, then every other app in the next free cell (dock slots the
 * layout left empty, then the desktop pages), and saved so later runs read the same rows.
 */
public class LauncherModel {
    private static final String TAG = "Launcher.Model";
    /**
     * The provider sets this preference key to true when it creates the table, answers it through
     * call, and clears it once the default layout is written.
     */
    static final String PREF_EMPTY_DATABASE_CREATED = "EMPTY_DATABASE_CREATED";

    /** The loaded desktop, shared by every part of the launcher. */
    public static final BgDataModel sBgDataModel = new BgDataModel();

    /**
     * Emptied and refilled by every loadAllApps, then sorted by label; loadDefaultLayout places
     * apps in this order.
     */
    public final AllAppsList mBgAllAppsList = new AllAppsList();

    private final LauncherAppState mApp;
    private final IconCache mIconCache;
    /**
     * Held weakly so the model never keeps the launcher alive; getCallback returns null before
     * initialize or after the launcher is collected, and every bind path checks for that.
     */
    private WeakReference<Callbacks> mCallbacks;

    /** What the launcher does with the loaded items. */
    public interface Callbacks {
        void startBinding();

        void bindScreens(ArrayList<Long> orderedScreenIds);

        void bindItems(ArrayList<ItemInfo> shortcuts, boolean forceAnimateIcons);

        void bindAllApplications(ArrayList<AppInfo> apps);

        void bindAppWidget(LauncherAppWidgetInfo info);

        void finishBindingItems();
    }

    /**
     * Field initializers run before the constructor body, so mPackageReceiver already exists when
     * it is registered here even though it is declared below. The "package" data scheme is
     * required, because package broadcasts carry a package: URI and a filter without a scheme
     * would not match them.
     */
    LauncherModel(LauncherAppState app, IconCache iconCache) {
        mApp = app;
        mIconCache = iconCache;
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        ContextCompat.registerReceiver(app.getContext(), mPackageReceiver, filter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Follows apps installed, changed and removed: the app's icon and title are loaded again and
     * the launcher binds the apps anew; a removed app's desktop, dock, folder and widget rows are
     * deleted and the desktop is bound again without them, as it is for a changed app.
     */
    private final BroadcastReceiver mPackageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // For a package: URI the scheme-specific part is the bare package name.
            String packageName = intent.getData().getSchemeSpecificPart();
            boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                // A removal that is part of an update keeps the package's rows, because the app
                // comes back under the same package.
                if (replacing) {
                    return;
                }
                // Deletes rows whose intent URI contains "component=<pkg>/" or whose widget
                // provider begins with "<pkg>/". The trailing slash keeps package com.x from
                // matching com.xy. For example, "#Intent;component=com.x/.Main;end" and
                // "com.x/com.x.Clock" both match for com.x.
                context.getContentResolver().delete(Favorites.CONTENT_URI, "instr(" + Favorites.INTENT
                        + ", ?) > 0 OR instr(" + Favorites.APPWIDGET_PROVIDER + ", ?) = 1",
                        new String[] {"component=" + packageName + "/", packageName + "/"});
            }
            // The cached entry is dropped so that the next load reads this package's icon and
            // label afresh.
            mIconCache.remove(packageName, Process.myUserHandle());
            Callbacks callbacks = getCallback();
            // A fresh install changes only the drawer, so only the apps are reloaded and bound.
            // Removals, changes and the add that ends an update reload everything, desktop
            // included, through startLoader.
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && !replacing && callbacks != null) {
                loadAllApps();
                callbacks.bindAllApplications(new ArrayList<>(mBgAllAppsList.data));
            } else {
                startLoader();
            }
        }
    };

    /**
     * Must be called before startLoader for anything to be bound; until then the model loads but
     * bindAll returns early.
     */
    public void initialize(Callbacks callbacks) {
        mCallbacks = new WeakReference<>(callbacks);
    }

    public Callbacks getCallback() {
        return mCallbacks == null ? null : mCallbacks.get();
    }

    /**
     * A new writer on each call, always over the one shared sBgDataModel.
     */
    public ModelWriter getWriter() {
        return new ModelWriter(mApp.getContext(), sBgDataModel);
    }

    /** Sorts by label as the current locale orders words, ignoring case. */
    public static Comparator<ItemInfo> getAppNameComparator() {
        // The collator is taken once for the default locale when the comparator is made. Titles
        // are trimmed, a null title compares as an empty string and so sorts first, and "apple"
        // comes before "Banana" although 'B' precedes 'a' in character codes.
        final Collator collator = Collator.getInstance();
        return (a, b) -> collator.compare(a.title == null ? "" : a.title.toString().trim(),
                b.title == null ? "" : b.title.toString().trim());
    }

    /** Only items that the model knows under their id may be tagged on a view. */
    public static void checkItemInfo(ItemInfo item) {
        // Only logs, and only when another instance of the same class is stored under the same
        // real id; AppInfo items are exempt because drawer entries are separate objects from the
        // desktop rows.
        ItemInfo modelItem = sBgDataModel.itemsIdMap.get(item.id);
        if (modelItem != null && modelItem != item && item.id != ItemInfo.NO_ID
                && modelItem.getClass() == item.getClass() && !(item instanceof AppInfo)) {
            Log.w(TAG, "item info " + item + " differs from the model's " + modelItem);
        }
    }

    public static void updateItemInDatabase(Context context, ItemInfo item) {
        LauncherAppState.getInstance(context).getModel().getWriter().updateItemInDatabase(item);
    }

    public static void deleteItemFromDatabase(Context context, ItemInfo item) {
        LauncherAppState.getInstance(context).getModel().getWriter().deleteItemFromDatabase(item);
    }

    /** Loads apps and desktop items and binds them to the launcher. */
    public void startLoader() {
        // This order is required: the default layout in loadWorkspace places apps from the list
        // loadAllApps just filled, and bindAll reads both results.
        loadAllApps();
        loadWorkspace();
        bindAll();
    }

    /**
     * Each list is copied, so the launcher receives snapshots that a later reload cannot change
     * while they are being bound. The calls always go startBinding, screens, items, widgets, apps,
     * finishBindingItems.
     */
    private void bindAll() {
        Callbacks callbacks = getCallback();
        if (callbacks == null) {
            return;
        }
        callbacks.startBinding();
        callbacks.bindScreens(new ArrayList<>(sBgDataModel.workspaceScreens));
        callbacks.bindItems(new ArrayList<>(sBgDataModel.workspaceItems), false);
        for (LauncherAppWidgetInfo widget : new ArrayList<>(sBgDataModel.appWidgets)) {
            callbacks.bindAppWidget(widget);
        }
        callbacks.bindAllApplications(new ArrayList<>(mBgAllAppsList.data));
        callbacks.finishBindingItems();
    }

    void loadAllApps() {
        mBgAllAppsList.clear();
        // Only activities of the current user's profile are listed.
        UserHandle user = Process.myUserHandle();
        for (LauncherActivityInfoCompat info : LauncherAppsCompat.getInstance(mApp.getContext())
                .getActivityList(null, user)) {
            // The launcher itself is not listed among the apps it launches.
            if (info.getComponentName().getPackageName().equals(mApp.getContext().getPackageName())) {
                continue;
            }
            // An app counts as a system app when its application info has FLAG_SYSTEM set; missing
            // application info counts as not a system app.
            AppInfo app = new AppInfo(info.getComponentName(), info.getLabel(), user,
                    info.getApplicationInfo() != null && (info.getApplicationInfo().flags
                            & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0);
            app.firstInstallTime = info.getFirstInstallTime();
            mIconCache.getTitleAndIcon(app, info, false);
            mBgAllAppsList.add(app);
        }
        Collections.sort(mBgAllAppsList.data, getAppNameComparator());
    }

    void loadWorkspace() {
        Context context = mApp.getContext();
        // The shared model is emptied before the rows are read, so items left over from an earlier
        // load never remain.
        sBgDataModel.clear();
        ContentResolver resolver = context.getContentResolver();
        // The provider creates the database if it does not exist yet, so on the very first start
        // this call already sees the mark that table creation set.
        Bundle emptyDb = resolver.call(LauncherSettings.Settings.CONTENT_URI,
                LauncherSettings.Settings.METHOD_WAS_EMPTY_DB_CREATED, null, null);
        if (emptyDb != null && emptyDb.getBoolean(LauncherSettings.Settings.EXTRA_VALUE)) {
            loadDefaultLayout(context);
            // The mark is cleared only after the layout has been written, so every later load
            // reads the stored rows instead.
            resolver.call(LauncherSettings.Settings.CONTENT_URI,
                    LauncherSettings.Settings.METHOD_CLEAR_EMPTY_DB_FLAG, null, null);
        }

        HashSet<Long> screens = new HashSet<>();
        // Sorted by container, so dock rows (-101) come first, then desktop rows (-100), then
        // folder contents (folder ids, 0 and up); within a page the order is row by row, then
        // column.
        Cursor c = resolver.query(Favorites.CONTENT_URI, null, null, null,
                Favorites.CONTAINER + ", " + Favorites.SCREEN + ", " + Favorites.CELLY + ", "
                        + Favorites.CELLX);
        if (c == null) {
            // With no cursor the method returns before page 0 is added, so workspaceScreens stays
            // empty.
            return;
        }
        try {
            ArrayList<ShortcutInfo> folderItems = new ArrayList<>();
            while (c.moveToNext()) {
                ItemInfo item = readItem(context, c);
                if (item == null) {
                    continue;
                }
                sBgDataModel.addItem(item);
                // Folder contents are attached only after every row has been read, so a folder is
                // found whatever the row order. Contents whose folder id has no folder row stay in
                // the model but are added to no folder's contents.
                if (item.container >= 0 && item instanceof ShortcutInfo) {
                    folderItems.add((ShortcutInfo) item);
                }
                // Only desktop items add pages; for dock items the screen column holds the dock
                // position instead.
                if (item.container == Favorites.CONTAINER_DESKTOP) {
                    screens.add(item.screenId);
                }
            }
            for (ShortcutInfo item : folderItems) {
                FolderInfo folder = sBgDataModel.folders.get(item.container);
                if (folder != null) {
                    folder.contents.add(item);
                }
            }
        } finally {
            c.close();
        }
        if (screens.isEmpty()) {
            // A desktop with no items still gets page 0.
            screens.add(0L);
        }
        // Pages are bound in ascending id order; for example, the ids {5, 0, 2} are bound as [0,
        // 2, 5].
        ArrayList<Long> ordered = new ArrayList<>(screens);
        Collections.sort(ordered);
        sBgDataModel.workspaceScreens.addAll(ordered);
    }

    private ItemInfo readItem(Context context, Cursor c) {
        // A row with an unknown item type yields null and is skipped. A missing column throws,
        // because getColumnIndexOrThrow is used.
        int itemType = c.getInt(c.getColumnIndexOrThrow(Favorites.ITEM_TYPE));
        ItemInfo item;
        switch (itemType) {
            case Favorites.ITEM_TYPE_APPLICATION:
            case Favorites.ITEM_TYPE_SHORTCUT: {
                String uri = c.getString(c.getColumnIndexOrThrow(Favorites.INTENT));
                Intent intent;
                try {
                    intent = Intent.parseUri(uri, 0);
                } catch (URISyntaxException | NullPointerException e) {
                    Log.w(TAG, "skipping item with a bad intent: " + uri);
                    return null;
                }
                ShortcutInfo info = new ShortcutInfo();
                info.intent = intent;
                info.itemType = itemType;
                info.title = c.getString(c.getColumnIndexOrThrow(Favorites.TITLE));
                if (itemType == Favorites.ITEM_TYPE_APPLICATION || intent.getComponent() == null) {
                    // Apps take the current label and icon of the installed activity; a shortcut
                    // to an intent (the toolbox's) the icon of the activity that answers it.
                    mIconCache.getTitleAndIcon(info, false);
                } else {
                    // A shortcut that names an explicit component keeps its stored title and gets
                    // the generic default activity icon, not the target's icon.
                    info.iconBitmap = Utilities.createIconBitmap(
                            mIconCache.getFullResDefaultActivityIcon(), context);
                }
                // Set after the icon cache has run, so an app's description follows its current
                // label rather than the stored title.
                info.contentDescription = info.title;
                item = info;
                break;
            }
            case Favorites.ITEM_TYPE_FOLDER: {
                FolderInfo folder = new FolderInfo();
                folder.title = c.getString(c.getColumnIndexOrThrow(Favorites.TITLE));
                item = folder;
                break;
            }
            case Favorites.ITEM_TYPE_APPWIDGET: {
                String provider = c.getString(c.getColumnIndexOrThrow(Favorites.APPWIDGET_PROVIDER));
                // ComponentName.unflattenFromString returns null for a string without a '/', so a
                // malformed provider gives a widget with no provider.
                item = new LauncherAppWidgetInfo(
                        c.getInt(c.getColumnIndexOrThrow(Favorites.APPWIDGET_ID)),
                        provider == null ? null : ComponentName.unflattenFromString(provider));
                break;
            }
            default:
                return null;
        }
        // The shared columns are filled after the type-specific ones for every type; this also
        // replaces the -1 spans that LauncherAppWidgetInfo starts with.
        item.id = c.getLong(c.getColumnIndexOrThrow(Favorites._ID));
        item.container = c.getLong(c.getColumnIndexOrThrow(Favorites.CONTAINER));
        item.screenId = c.getLong(c.getColumnIndexOrThrow(Favorites.SCREEN));
        item.cellX = c.getInt(c.getColumnIndexOrThrow(Favorites.CELLX));
        item.cellY = c.getInt(c.getColumnIndexOrThrow(Favorites.CELLY));
        item.spanX = c.getInt(c.getColumnIndexOrThrow(Favorites.SPANX));
        item.spanY = c.getInt(c.getColumnIndexOrThrow(Favorites.SPANY));
        item.rank = c.getInt(c.getColumnIndexOrThrow(Favorites.RANK));
        return item;
    }

    /**
     * Fills an empty desktop: the default layout's entries whose app is installed, then every
     * other app, in label order, in the next free cell.
     */
    private void loadDefaultLayout(Context context) {
        InvariantDeviceProfile idp = mApp.getInvariantDeviceProfile();
        ModelWriter writer = getWriter();
        // Occupancy is tracked locally, one flag per dock slot and one array of rows times columns
        // per desktop page; pages are added as entries or apps need them. The placed set keeps an
        // app from appearing twice.
        boolean[] dock = new boolean[idp.numHotseatIcons];
        HashSet<ComponentKey> placed = new HashSet<>();
        HashMap<ComponentName, AppInfo> apps = new HashMap<>();
        for (AppInfo app : mBgAllAppsList.data) {
            apps.put(app.componentName, app);
        }

        int pageCells = idp.numRows * idp.numColumns;
        ArrayList<boolean[]> pages = new ArrayList<>();
        // The parser is closed by try-with-resources. Any exception ends the reading of the
        // remaining entries, but the loop below still places every app that is not yet placed.
        try (XmlResourceParser parser = context.getResources().getXml(R.xml.default_workspace)) {
            int type;
            while ((type = parser.next()) != XmlResourceParser.END_DOCUMENT) {
                if (type != XmlResourceParser.START_TAG || !"favorite".equals(parser.getName())) {
                    continue;
                }
                ComponentName target = resolveEntry(context, parser);
                AppInfo app = apps.get(target);
                ItemInfo item;
                // loadAllApps leaves out the launcher's own package, so apps.get gives null for
                // these entries. They become shortcuts built from the entry's own URI, and they
                // are never added to placed.
                if (target != null && target.getPackageName().equals(context.getPackageName())) {
                    item = makeOwnShortcut(context, parser, target);
                } else if (app == null || placed.contains(app.toComponentKey())) {
                    continue;
                } else {
                    item = app.makeShortcut();
                }
                boolean inDock = "hotseat".equals(parser.getAttributeValue(null, "container"));
                int x = parser.getAttributeIntValue(null, "x", 0);
                int y = parser.getAttributeIntValue(null, "y", 0);
                int screen = parser.getAttributeIntValue(null, "screen", 0);
                if (inDock) {
                    // For example, with 5 dock icons an entry at x=5, or at a slot already taken,
                    // is skipped.
                    if (x >= dock.length || dock[x]) {
                        continue;
                    }
                    dock[x] = true;
                    // A dock item's screen and cellX are both its slot and its cellY is 0, which
                    // matches the SCREEN column's meaning for the dock.
                    writer.addItemToDatabase(item, Favorites.CONTAINER_HOTSEAT, x, x, 0);
                } else {
                    while (pages.size() <= screen) {
                        pages.add(new boolean[pageCells]);
                    }
                    // Cells are numbered row by row: with 4 columns, x=1 and y=2 give cell 9.
                    int cell = y * idp.numColumns + x;
                    if (cell >= pageCells || pages.get(screen)[cell]) {
                        continue;
                    }
                    pages.get(screen)[cell] = true;
                    writer.addItemToDatabase(item, Favorites.CONTAINER_DESKTOP, screen, x, y);
                }
                if (app != null) {
                    placed.add(app.toComponentKey());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "default layout could not be read", e);
        }

        // Each app still unplaced, in label order, takes the lowest free dock slot while any
        // remain, and after that the first free cell on the lowest page that has one.
        for (AppInfo app : mBgAllAppsList.data) {
            if (placed.contains(app.toComponentKey())) {
                continue;
            }
            int dockSlot = firstFree(dock);
            if (dockSlot >= 0) {
                dock[dockSlot] = true;
                writer.addItemToDatabase(app.makeShortcut(), Favorites.CONTAINER_HOTSEAT,
                        dockSlot, dockSlot, 0);
                continue;
            }
            int screen = 0;
            int cell;
            while (true) {
                if (pages.size() <= screen) {
                    pages.add(new boolean[pageCells]);
                }
                cell = firstFree(pages.get(screen));
                if (cell >= 0) {
                    break;
                }
                screen++;
            }
            pages.get(screen)[cell] = true;
            // The cell index is turned back into a position: with 4 columns, cell 13 becomes cellX
            // 13 % 4 = 1 and cellY 13 / 4 = 3.
            writer.addItemToDatabase(app.makeShortcut(), Favorites.CONTAINER_DESKTOP, screen,
                    cell % idp.numColumns, cell / idp.numColumns);
        }
        // Empties the shared model again, whatever these writes left in it, so the load that
        // follows builds it only from the rows now stored.
        sBgDataModel.clear();
    }

    /** A shortcut to one of the launcher's own screens (the toolbox), with that screen's label. */
    private static ShortcutInfo makeOwnShortcut(Context context, XmlResourceParser parser,
            ComponentName target) throws Exception {
        ShortcutInfo info = new ShortcutInfo();
        info.itemType = Favorites.ITEM_TYPE_SHORTCUT;
        // If the entry's activity cannot be found, getActivityInfo throws, and loadDefaultLayout's
        // catch then ends the reading of the layout.
        info.intent = Intent.parseUri(parser.getAttributeValue(null, "uri"), Intent.URI_INTENT_SCHEME);
        info.title = context.getPackageManager().getActivityInfo(target, 0)
                .loadLabel(context.getPackageManager());
        return info;
    }

    /**
     * Returns the lowest index still false, or -1 once every slot is taken.
     */
    private static int firstFree(boolean[] cells) {
        for (int i = 0; i < cells.length; i++) {
            if (!cells[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The launchable activity a layout entry names: by packageName and className, or by an
     * intent URI (such as a category like APP_EMAIL) that the package manager resolves.
     */
    private static ComponentName resolveEntry(Context context, XmlResourceParser parser) {
        String packageName = parser.getAttributeValue(null, "packageName");
        String className = parser.getAttributeValue(null, "className");
        // Explicit names win and are not checked here; a component that is not installed finds no
        // AppInfo and the entry is skipped. A missing URI, a malformed URI or one that no activity
        // answers all give null.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
            return new ComponentName(packageName, className);
        }
        String uri = parser.getAttributeValue(null, "uri");
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        try {
            Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            ResolveInfo resolved = context.getPackageManager().resolveActivity(intent, 0);
            if (resolved == null || resolved.activityInfo == null) {
                return null;
            }
            return new ComponentName(resolved.activityInfo.packageName, resolved.activityInfo.name);
        } catch (URISyntaxException e) {
            return null;
        }
    }
}
