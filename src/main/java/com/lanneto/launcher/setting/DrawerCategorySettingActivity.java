/*
 * Settings screen for drawer categories. onCreate builds the ordered cateInfos list from a
 * semicolon-separated key list, taken from the extra_cate_keys intent extra or otherwise from
 * DrawerCategoryUtil, and loads each key's title, icon name and show state from preferences. The
 * list, edit-mode flag, inflater, icon table and current icon popup live here, and the adapter and
 * listener classes reach them through static accessors. Those classes change the list, call
 * notifyDataSetChanged on the adapter and call saveCateList to keep the order. The create and edit
 * dialogs collect choices in a throwaway CateInfo, and icon picking goes through a bottom sheet
 * tracked in popupWindow.
 */
package com.lanneto.launcher.setting;

import androidx.appcompat.app.ActionBar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.databinding.DataBindingUtil;
import com.google.android.material.shape.MaterialShapeDrawable;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.allapps.DrawerCategoryUtil;
import com.lanneto.launcher.allapps.category.CategoryManager;
import com.lanneto.launcher.databinding.AllAppsCategorySettingBinding;

import java.util.ArrayList;
import java.util.Iterator;

import newer.galaxya.launcher.R;

import unnamed.CancelClickListener;
import unnamed.DrawImage;
import unnamed.PreferenceStore;
import androidx.activity.OnBackPressedCallback;

public class DrawerCategorySettingActivity extends ToolBarActivity {

    /**
     * View type of the header row. CateListAdapter returns it for position 0, and TouchCallback
     * uses it to keep that row fixed.
     */
    public static final int TYPE_TITLE;
    /**
     * Categories in display order; list row n shows element n - 1 because row 0 is the header.
     */
    private final ArrayList<CateInfo> cateInfos;
    private CateListAdapter adapter;
    private boolean editMode;
    AllAppsCategorySettingBinding binding;
    private LayoutInflater inflate;
    /**
     * The open icon selector sheet. It is set by the openIconPicker methods, cleared by both
     * applyIconPreview variants, and dismissed by the back handler and by icon clicks.
     */
    private BottomSheetDialog popupWindow;
    private final OnBackPressedCallback mBackCallback;
    /**
     * Icon choices for the selector. The table is filled on first use and reused afterwards, and
     * IconSelectAdapter positions index into it.
     */
    private final ArrayList<IconBean> icons;


    /**
     * Opens the icon sheet for the create dialog and stores it in popupWindow. The dismiss
     * listener gets the dialog's icon view and placeholder info, with flag 1 where the edit path
     * passes 0.
     */
    public static void openIconPickerForNewCategory(DrawerCategorySettingActivity dlg, AlertDialog editDialog, final CateInfo info, final ImageView iconView) {
        View decorView = editDialog.getWindow().getDecorView();
        dlg.popupWindow = dlg.showBottomIconSelectorPopup(info);
        dlg.popupWindow.setOnDismissListener(new CategoryDismissListener(dlg, iconView, info, 1));
    }

    /**
     * Closes the icon sheet if one is open; the sheet's root view calls this on tap.
     */
    public static void dismissIconPopup(DrawerCategorySettingActivity dlg) {
        if (dlg.popupWindow != null) {
            dlg.popupWindow.dismiss();
        }
    }

    /**
     * Forgets the closed sheet, then shows info's icon in iconView, falling back to the folder
     * icon if setting it throws.
     */
    public static void applyIconPreview(DrawerCategorySettingActivity dlg, ImageView iconView, CateInfo info) {
        dlg.popupWindow = null;
        try {
            iconView.setImageResource(info.iconId);
        } catch (Exception e) {
            iconView.setImageResource(R.drawable.cat_folder);
        }
    }

    /**
     * Edit-dialog counterpart of openIconPickerForNewCategory, passing flag 0 to the dismiss
     * listener.
     */
    public static void openIconPickerForEditCategory(DrawerCategorySettingActivity dlg, AlertDialog editDialog, final CateInfo info, final ImageView iconView) {
        View decorView = editDialog.getWindow().getDecorView();
        dlg.popupWindow = dlg.showBottomIconSelectorPopup(info);
        dlg.popupWindow.setOnDismissListener(new CategoryDismissListener(dlg, iconView, info, 0));
    }

    /**
     * Same as applyIconPreview, but on failure it also writes the folder icon into info, so the id
     * copied on confirm matches the one shown.
     */
    public static void applyIconPreviewWithFallback(DrawerCategorySettingActivity dlg, ImageView iconView, CateInfo info) {
        dlg.popupWindow = null;
        try {
            iconView.setImageResource(info.iconId);
        } catch (Exception e) {
            info.iconId = R.drawable.cat_folder;
            iconView.setImageResource(R.drawable.cat_folder);
        }
    }

    static {
        TYPE_TITLE = 0;
    }


    public static CateListAdapter getAdapter(DrawerCategorySettingActivity dlg) {
        return dlg.adapter;
    }

    /**
     * Returns the raw ArrayList of CateInfo itself, so callers add, remove and swap entries in
     * place.
     */
    public static ArrayList getCateInfos(DrawerCategorySettingActivity dlg) {
        return dlg.cateInfos;
    }

    public static boolean isEditMode(DrawerCategorySettingActivity dlg) {
        return dlg.editMode;
    }

    public static ArrayList getIcons(DrawerCategorySettingActivity dlg) {
        return dlg.icons;
    }

    public static LayoutInflater getInflater(DrawerCategorySettingActivity dlg) {
        return dlg.inflate;
    }

    public static BottomSheetDialog getPopupWindow(DrawerCategorySettingActivity dlg) {
        return dlg.popupWindow;
    }

    public static void setEditMode(DrawerCategorySettingActivity dlg, boolean editMode) {
        dlg.editMode = editMode;
    }

    /**
     * Stores order only, as each key followed by ';': keys a and b give "a;b;". On load,
     * split(";") drops the trailing empty piece, so this reads back as a and b. Titles, icons and
     * show flags are stored per key through other calls.
     */
    public static void saveCateList(DrawerCategorySettingActivity dlg) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<CateInfo> it = dlg.cateInfos.iterator();
        while (it.hasNext()) {
            stringBuilder.append(((CateInfo) it.next()).key);
            stringBuilder.append(";");
        }
        PreferenceStore.from(dlg).putString("drawer_cate_pref", "pref_cate_list", new String(stringBuilder));
    }

    public DrawerCategorySettingActivity() {
        this.cateInfos = new ArrayList();
        this.editMode = false;
        // The back handler needs this instance, so it is built here and registered in onCreate.
        this.mBackCallback = new BackPressCallback(this);
        this.icons = new ArrayList();
    }

    /**
     * Create dialog. The name field and icon view feed a placeholder CateInfo that starts with the
     * folder icon, and CreateConfirmListener reads it on confirm.
     */
    public static void showCreateCategoryDialog(DrawerCategorySettingActivity dlg) {
        // The theme lookup, which defaults to true, chooses between theme id 0 (the builder's
        // default) and the library dialog style.
        boolean useMd3 = DrawImage.resolveBoolean(dlg.getTheme(), R.attr.materialAlertDialogTheme, true);
        MaterialAlertDialogBuilder builder;
        if (useMd3) {
            builder = new MaterialAlertDialogBuilder(dlg, 0);
        } else {
            builder = new MaterialAlertDialogBuilder(dlg, R.style.LibTheme_MD_Dialog);
        }

        final View dialogView = dlg.inflate.inflate(R.layout.cate_create_edittext, dlg.binding.categoryResetContainer, false);
        final EditText nameEdit = (EditText) dialogView.findViewById(android.R.id.edit);
        nameEdit.setHint("New category name");
        final ImageView iconView = (ImageView) dialogView.findViewById(R.id.icon_edit);
        iconView.setImageResource(R.drawable.cat_folder);
        // Holds only the icon choice and show flag; its key and title are never used, because the
        // confirm handler builds a new CateInfo with a generated key.
        final CateInfo newCateInfo = new CateInfo("fake", "fake", R.drawable.cat_folder, "Other", true);
        builder.setTitle(R.string.cate_create);
        MaterialAlertDialogBuilder viewBuilder = builder.setView(dialogView);
        viewBuilder.setCancelable(true);
        viewBuilder.setPositiveButton(R.string.confirm, new CreateConfirmListener(dlg, nameEdit, newCateInfo))
                .setNegativeButton(R.string.cancel, new CancelClickListener(1));

        // Rounds the dialog corners when the builder has a background.
        MaterialShapeDrawable background = (MaterialShapeDrawable) builder.getBackground();
        if (background != null) {
            background.setCornerSize(dlg.getResources().getDimension(R.dimen.theme_card_round_corner));
        }

        AlertDialog dlgTmp = builder.show();
        dlgTmp.setCanceledOnTouchOutside(false); // Prevent closing dialog when clicking outside

        // The icon click listener is attached after show() because it needs the shown dialog
        // instance.
        iconView.setOnClickListener(new CategoryActionClickListener(dlg, dlgTmp, newCateInfo, iconView, 1));
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 19 is the app picker started by CreateConfirmListener, and the key extra
        // names the category that receives the apps.
        if (resultCode == RESULT_OK && requestCode == 19) {
            ArrayList appObjectList = data.getParcelableArrayListExtra("apps");
            String primaryCategory = data.getStringExtra("drawer_cate_key_extra");
            if (appObjectList != null) {
                CategoryManager.notifyAdd(primaryCategory, appObjectList);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the back handler tied to this activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, this.mBackCallback);
        this.inflate = LayoutInflater.from(this);
        binding = (AllAppsCategorySettingBinding) DataBindingUtil.inflate(this.inflate, R.layout.all_apps_category_setting, null, false);
        setContentView(binding.getRoot());
        
        int color = getResources().getColor(R.color.theme_color_primary);
        boolean atLeastP = Utilities.ATLEAST_P;
        // The window flag changes and status bar coloring are wrapped so that a failure, including
        // a missing method, keeps the default bars.
        try {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } catch (Exception | NoSuchMethodError e) {
        }
        
        final ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme_color_primary)));
        }

        binding.enableGroupCheckBox.setChecked(DrawerCategoryUtil.isShowDrawerCategory(this));
        binding.enableGroupCheckBox.setOnCheckedChangeListener(new GroupCheckChangeListener(this));

        // The intent extra takes priority; the stored list is used only when the extra is null or
        // empty.
        String initialCategoryKeys = getIntent().getStringExtra("extra_cate_keys");
        if (TextUtils.isEmpty(initialCategoryKeys)) {
            initialCategoryKeys = DrawerCategoryUtil.getDrawerCateList(this);
        }
        if (!TextUtils.isEmpty(initialCategoryKeys)) {
            // Each key's icon name, defaulting to Other, maps to a drawable through
            // DrawerCategoryUtil.defaultIcon, and unknown names get the folder icon. A key with no
            // stored state is shown.
            for (String categoryKey : initialCategoryKeys.split(";")) {
                String title = DrawerCategoryUtil.getDrawerCateTitle(this, categoryKey);
                String iconName = PreferenceStore.from(this).getString("drawer_cate_pref", categoryKey + "_icon", "Other");
                int iconResId = DrawerCategoryUtil.defaultIcon.containsKey(iconName) ? DrawerCategoryUtil.defaultIcon.get(iconName) : R.drawable.cat_folder;
                String savedIconName = PreferenceStore.from(this).getString("drawer_cate_pref", categoryKey + "_icon", "Other");
                boolean show = PreferenceStore.from(this).getBoolean("drawer_cate_pref", categoryKey + "_state", true);
                cateInfos.add(new CateInfo(categoryKey, title, iconResId, savedIconName, show));
            }
        }
        this.inflate = LayoutInflater.from(this);
        this.adapter = new CateListAdapter(this);
        binding.cateList.setLayoutManager(new LinearLayoutManager(this));
        binding.cateList.setAdapter(adapter);
        // Enables drag reordering: TouchCallback swaps list entries and saves the order when the
        // drag ends.
        final ItemTouchHelper temp = new ItemTouchHelper(new TouchCallback(this));
        temp.attachToRecyclerView(binding.cateList);
        
        // Matches the visibility GroupCheckChangeListener sets on change, so the list starts
        // hidden when categories are disabled.
        if (!binding.enableGroupCheckBox.isChecked()) {
            binding.cateList.setVisibility(View.GONE);
            binding.categoryResetContainer.setVisibility(View.GONE);
        }
        // The reset button is always hidden on this screen.
        binding.categoryReset.setVisibility(View.GONE);
    }

    /**
     * Edit dialog for an existing category. The name field starts with its title and icon picks go
     * into tmpInfo, so cateInfo changes only when EditConfirmListener runs on confirm; cancelling
     * leaves it unchanged.
     */
    public final void showEditDialog(final CateInfo cateInfo) {
        boolean useMd3 = DrawImage.resolveBoolean(this.getTheme(), R.attr.materialAlertDialogTheme, true);
        MaterialAlertDialogBuilder builder;
        if (useMd3) {
            builder = new MaterialAlertDialogBuilder(this, 0);
        } else {
            builder = new MaterialAlertDialogBuilder(this, R.style.LibTheme_MD_Dialog);
        }

        final View dialogView = this.inflate.inflate(R.layout.cate_rename_edittext, this.binding.categoryResetContainer, false);
        final EditText nameEdit = (EditText) dialogView.findViewById(android.R.id.edit);
        nameEdit.setText(cateInfo.title);
        final ImageView iconView = (ImageView) dialogView.findViewById(R.id.icon_edit);
        try {
            iconView.setImageResource(cateInfo.iconId);
        } catch (Exception e) {
            iconView.setImageResource(R.drawable.cat_folder);
        }
        final CateInfo tmpInfo = new CateInfo("fake", "fake", cateInfo.iconId, "Other", true);
        builder.setTitle(R.string.cate_edit);
        MaterialAlertDialogBuilder viewBuilder = builder.setView(dialogView);
        viewBuilder.setCancelable(true);
        viewBuilder.setPositiveButton(R.string.confirm, new EditConfirmListener(this, nameEdit, cateInfo, tmpInfo))
                .setNegativeButton(R.string.cancel, new CancelClickListener(0));

        MaterialShapeDrawable background = (MaterialShapeDrawable) builder.getBackground();
        if (background != null) {
            background.setCornerSize(getResources().getDimension(R.dimen.theme_card_round_corner));
        }

        AlertDialog dlg = builder.show();

        // Attached after show() since the listener needs the dialog; flag 0 marks the edit path,
        // where the create dialog passes 1.
        iconView.setOnClickListener(new CategoryActionClickListener(this, dlg, tmpInfo, iconView, 0));
    }

    /**
     * Builds and shows the icon sheet and returns it, and callers store the result in popupWindow.
     * Any sheet still open is closed first, so only one is tracked.
     */
    private BottomSheetDialog showBottomIconSelectorPopup(CateInfo cateInfo) {
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
            this.popupWindow = null;
        }

        // The table is filled only while empty, so later openings keep a single copy.
        // IconClickListener copies both the name and the drawable id of the chosen entry.
        if (this.icons.size() == 0) {
            this.icons.add(new IconBean("Other", R.drawable.cat_folder));
            this.icons.add(new IconBean("Business", R.drawable.cat_business));
            this.icons.add(new IconBean("Photography", R.drawable.cat_camera));
            this.icons.add(new IconBean("Education", R.drawable.cat_education));
            this.icons.add(new IconBean("Entertainment", R.drawable.cat_entertain));
            this.icons.add(new IconBean("favorite", R.drawable.cat_favorite));
            this.icons.add(new IconBean("Finance", R.drawable.cat_finance));
            this.icons.add(new IconBean("Health & Fitness", R.drawable.cat_fitness));
            this.icons.add(new IconBean("Game", R.drawable.cat_games));
            this.icons.add(new IconBean("internet", R.drawable.cat_internet));
            this.icons.add(new IconBean("Life", R.drawable.cat_lifestyle));
            this.icons.add(new IconBean("Music & Video", R.drawable.cat_media));
            this.icons.add(new IconBean("Medical", R.drawable.cat_medical));
            this.icons.add(new IconBean("Music & Audio", R.drawable.cat_music));
            this.icons.add(new IconBean("Maps & Navigation", R.drawable.cat_navigation));
            this.icons.add(new IconBean("Communication", R.drawable.cat_phone));
            this.icons.add(new IconBean("Productivity", R.drawable.cat_productivity));
            this.icons.add(new IconBean("Books & News", R.drawable.cat_reading));
            this.icons.add(new IconBean("System", R.drawable.cat_settings));
            this.icons.add(new IconBean("Shopping", R.drawable.cat_shopping));
            this.icons.add(new IconBean("Social", R.drawable.cat_social));
            this.icons.add(new IconBean("Sports", R.drawable.cat_sport));
            this.icons.add(new IconBean("Personalization", R.drawable.cat_theming));
            this.icons.add(new IconBean("Travel & Local", R.drawable.cat_travel));
            this.icons.add(new IconBean("Tools", R.drawable.cat_utility));
            this.icons.add(new IconBean("cat_wearable", R.drawable.cat_wearable));
            this.icons.add(new IconBean("Weather", R.drawable.cat_weather));
        }

        final View view = this.inflate.inflate(R.layout.cate_edit_icon_layout, this.binding.categoryResetContainer, false);
        final RecyclerView iconList = (RecyclerView) view.findViewById(R.id.rv);
        // Six icons per row, matching the 6 columns used in the startX formula.
        iconList.setLayoutManager(new GridLayoutManager(this, 6));
        iconList.setAdapter(new IconSelectAdapter(this, cateInfo));

        DisplayMetrics mDisplayMetrics = this.getResources().getDisplayMetrics();
        int spacing = Utilities.pxFromDp(12.0F, mDisplayMetrics);
        // free width left by 6 icon columns, shared among the 7 gaps
        int startX = (mDisplayMetrics.widthPixels - spacing * 2 - Utilities.pxFromDp(36.0F, mDisplayMetrics) * 6
                - 5 * spacing) / 7;
        float fullRows = (float) (this.icons.size() / 6);
        float rowCount = fullRows + (this.icons.size() % 6 == 0 ? 0.0f : 1.0f);
        Math.round(TypedValue.applyDimension(2, 36.0F, mDisplayMetrics));
        // Each cell gets startX as its left inset. Example: if pxFromDp returned 36 for 12 dp and
        // 108 for 36 dp on a 1080 px wide screen, then startX = (1080 - 72 - 648 - 180) / 7 = 25
        // after integer division.
        iconList.addItemDecoration(new StartOffsetDecoration(startX));

        // Tapping the sheet's content root closes it.
        view.setOnClickListener(v -> dismissIconPopup(this));

        final BottomSheetDialog dlg = new BottomSheetDialog(this, 0);
        dlg.setContentView(view);
        dlg.show();

        return dlg;
    }

}
