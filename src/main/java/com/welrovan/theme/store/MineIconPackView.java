/*
 * Lists the installed icon packs in a grid and offers to apply or uninstall each one. onCreate and
 * update rebuild iconPackList through loadIconPacks, which asks the package manager for five kinds
 * of theme intent and merges the results with addThemeInfos. They then append a final placeholder
 * entry whose tap opens a store search. The same list backs the IconPackAdapter, while
 * packIndexMap maps each pack's package name to its position. applyPackage, set through setApply,
 * is read while loading to mark the applied entry, so it takes effect only on the next load.
 */
package com.welrovan.theme.store;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import newer.galaxya.launcher.R;

import unnamed.BaseRenderer;
import unnamed.IconPackAdapter;
import unnamed.IconPackMenuListener;
import unnamed.MenuAdapter;
import unnamed.RoundRectSettings;
import unnamed.ScrollToPositionRunnable;
import unnamed.ThemeInfo;

public class MineIconPackView extends TabView implements AdapterView.OnItemClickListener {
    /**
     * Ordered ThemeInfo entries; after a load the placeholder from addMorePacksEntry is always the
     * last one.
     */
    public ArrayList iconPackList;
    public GridView gridView;
    public IconPackAdapter iconPackAdapter;
    public String applyPackage;
    public ProgressDialog progressDialog;
    /**
     * Package name to the position given by addThemeInfos; the placeholder has no package and is
     * never recorded here.
     */
    public HashMap packIndexMap;
    public Context context;
    /** The "Mine" screen hosting this page, when it is the host. */
    public MineTabActivity activity;

    public MineIconPackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.theme_list_view, this, true);
    }

    public MineIconPackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.theme_list_view, this, true);
    }

    /**
     * Each entry's position is the list size before this batch plus its index in the batch, so
     * with 3 entries already listed the second resolve info gets position 4.
     */
    public final void addThemeInfos(PackageManager packageManager, List resolveInfos) {
        int i = this.iconPackList.size();
        for (int j = 0; j < resolveInfos.size(); j++) {
            ResolveInfo resolveInfo = (ResolveInfo) resolveInfos.get(j);
            ThemeInfo themeInfo = new ThemeInfo();
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            themeInfo.packageName = activityInfo.packageName;
            themeInfo.name = activityInfo.loadLabel(packageManager).toString();
            themeInfo.applied = TextUtils.equals(themeInfo.packageName, this.applyPackage);
            themeInfo.position = (j + i);
            // packages already listed are skipped
            boolean isNew = true;
            // The scan also covers entries added earlier in this same batch, so a package matched
            // by several of the five queries keeps only its first label and position.
            Iterator iterator = this.iconPackList.iterator();
            while (iterator.hasNext()) {
                if (TextUtils.equals(((ThemeInfo) iterator.next()).packageName, themeInfo.packageName)) {
                    isNew = false;
                    break;
                }
            }
            if (isNew) {
                this.iconPackList.add(themeInfo);
                this.packIndexMap.put(themeInfo.packageName, themeInfo.position);
            }
        }
    }

    /**
     * Does nothing for the entry already marked applied; otherwise it shows a progress dialog,
     * keeps it in progressDialog, and runs ScrollToPositionRunnable 100 ms later.
     */
    public final void applyThemeAt(int position) {
        if (((ThemeInfo) this.iconPackList.get(position)).applied)
            return;
        this.progressDialog = new ProgressDialog(this.context);
        this.progressDialog.setMessage(this.context.getString(R.string.applying_theme));
        this.progressDialog.show();
        postDelayed(new ScrollToPositionRunnable(this, position, 2), 100L);
    }

    /**
     * Clears the existing collections instead of replacing them, so an adapter that holds
     * iconPackList sees the new contents after it is notified.
     */
    public final void loadIconPacks() {
        if (this.iconPackList != null) {
            this.iconPackList.clear();
        } else {
            this.iconPackList = new ArrayList();
        }
        if (this.packIndexMap == null) {
            this.packIndexMap = new HashMap();
        } else {
            this.packIndexMap.clear();
        }
        try {
            PackageManager packageManager = this.context.getPackageManager();
            // Queries run in a fixed order, and because duplicates are skipped, the earliest query
            // that returns a package decides its label.
            List goThemes = packageManager.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0);
            addThemeInfos(packageManager, goThemes);
            List adwThemes = packageManager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0);
            addThemeInfos(packageManager, adwThemes);
            List oplusThemes = packageManager.queryIntentActivities(new Intent("com.oplus.launcher.themes"), 0);
            addThemeInfos(packageManager, oplusThemes);
            // The last two sources match on the MAIN action plus a category instead of on a custom
            // action.
            Intent fedeIntent = new Intent("android.intent.action.MAIN");
            fedeIntent.addCategory("com.fede.launcher.THEME_ICONPACK");
            List fedeThemes = packageManager.queryIntentActivities(fedeIntent, 0);
            addThemeInfos(packageManager, fedeThemes);
            Intent anddoesIntent = new Intent("android.intent.action.MAIN");
            anddoesIntent.addCategory("com.anddoes.launcher.THEME");
            addThemeInfos(packageManager, packageManager.queryIntentActivities(anddoesIntent, 0));
            return;
        } catch (Exception e) {
            return;
        } catch (OutOfMemoryError error) {
            return;
        }
    }

    /**
     * Resets the index map, recycles the items of any earlier adapter, reloads, appends the
     * placeholder, and then builds a new adapter over iconPackList.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        this.gridView = ( GridView ) findViewById(R.id.grid_view);
        this.gridView.setOnItemClickListener(this);
        this.packIndexMap = new HashMap();
        if (this.iconPackAdapter != null) {
            // The old adapter's inflater and context are cleared before its items are recycled and
            // its list is emptied.
            this.iconPackAdapter.layoutInflater = null;
            this.iconPackAdapter.context = null;
            List themeList = this.iconPackAdapter.themeList;
            for (ThemeInfo themeInfo : (List<ThemeInfo>) themeList) {
                themeInfo.recycle();
            }
            themeList.clear();
        }
        loadIconPacks();
        addMorePacksEntry();
        this.iconPackAdapter = new IconPackAdapter(this.context, this.iconPackList);
        this.gridView.setAdapter(this.iconPackAdapter);
    }

    /**
     * Clears the old adapter's references, recycles its items, and empties both the list and the
     * index map.
     */
    @Override
    public final void onDestroy() {
        if (this.iconPackAdapter != null) {
            this.iconPackAdapter.layoutInflater = null;
            this.iconPackAdapter.context = null;
            List themeList = this.iconPackAdapter.themeList;
            for (ThemeInfo themeInfo : (List<ThemeInfo>) themeList) {
                themeInfo.recycle();
            }
            themeList.clear();
        }
        this.iconPackList.clear();
        this.packIndexMap.clear();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Context ctx = this.context;
        if ((position < this.iconPackList.size()) && (TextUtils.equals(((ThemeInfo) this.iconPackList.get(position)).name, this.getResources().getString(R.string.theme_page_empty)))) {
            // search for icon packs in Google Play, falling back to the web store
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://search?q=icon pack&c=apps"));
            intent.setPackage("com.android.vending");
            // The Play Store app is tried first; if it can't be started, the same search opens as
            // a web URL with no target package, and a toast appears only when both attempts fail.
            if (!RoundRectSettings.startActivitySafely(ctx, intent)) {
                intent.setData(Uri.parse("https://play.google.com/store/search?q=icon pack&c=apps"));
                intent.setPackage(null);
                if (!RoundRectSettings.startActivitySafely(ctx, intent)) {
                    Toast.makeText(ctx, ctx.getString(R.string.no_google_play_toast), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } else {
            AlertDialog.Builder alertDialogBuilder = new MaterialAlertDialogBuilder(ctx, BaseRenderer.getDialogTheme(ctx));
            String packageName = ((ThemeInfo) this.iconPackList.get(position)).packageName;
            ListView listView = new ListView(ctx);
            ArrayList menuList = new ArrayList();
            menuList.add(ctx.getString(R.string.theme_apply));
            menuList.add(ctx.getString(R.string.theme_uninstall));
            MenuAdapter menuAdapter = new MenuAdapter();
            menuAdapter.items = menuList;
            menuAdapter.context = ctx;
            listView.setAdapter(menuAdapter);
            // Item order matters to the listener: index 0 is apply and index 1 is uninstall.
            CharSequence[] menuItems = (CharSequence[]) menuList.toArray(new String[0]);
            IconPackMenuListener menuListener = new IconPackMenuListener(this, position, packageName);
            alertDialogBuilder.setItems(menuItems, menuListener);

            alertDialogBuilder.show();
            if (this.iconPackAdapter != null) {
                this.iconPackAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setApply(String applyPackage) {
        this.applyPackage = applyPackage;
        if (applyPackage == null)
            this.applyPackage = this.context.getPackageName();
        super.setApply(applyPackage);
    }

    /**
     * Must run after loadIconPacks so that the placeholder stays last. It has a name but no
     * package, and onItemClick recognises it by that name.
     */
    private void addMorePacksEntry() {
        ThemeInfo themeInfo = new ThemeInfo();
        themeInfo.name = getResources().getString(R.string.theme_page_empty);
        this.iconPackList.add(themeInfo);
    }

    @Override
    public final void update() {
        loadIconPacks();
        addMorePacksEntry();
        if (this.iconPackAdapter != null) {
            this.iconPackAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike the other two constructors, this one inflates no layout.
     */
    public MineIconPackView(Context context) {
        super(context);
        this.context = context;
    }

}
