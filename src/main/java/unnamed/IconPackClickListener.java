/*
 * Handles clicks for several editor buttons, and the action code passed to the constructor picks
 * the branch. The branches zoom the preview, pick an app to edit, reload the icons, or broadcast a
 * request to apply the current icon pack. Picking an app opens a preview dialog with two
 * callbacks: one only previews the entry, the other calls selectApp. selectApp resolves the app's
 * key, finds or creates its sub-config in iconPacksFlow, switches configFlow to that app's config
 * and shows the content panel. All the state it reads or changes lives on the MainActivity it is
 * given.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galnerel.edit.studio.MainActivity;
import com.galnerel.edit.studio.bean.IconConfig;
import com.galnerel.edit.studio.bean.SubConfigs;
import com.galnerel.edit.studio.preview.IconPreviewFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class IconPackClickListener implements android.view.View.OnClickListener {

    private final MainActivity activity;
    
    /**
     * Selects the branch in onClick: 0 zooms in, 1 opens the app picker, 2 reloads icons, and any
     * other value applies the pack.
     */
    private final int action;

    public IconPackClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity activity = this.activity;
        switch (action) {
            case 0: {
                int i = MainActivity.DEFAULT_TAB;
                // Each click adds 0.1 to the current scale, capped at 2.0. For example, 1.95
                // becomes 2.05, is capped to 2.0, and the label reads 200%.
                float currentScale = activity.getBinding().previewContainer.getScaleX() + 0.1f;
                if (currentScale > 2.0f) {
                    currentScale = 2.0f;
                }
                activity.getBinding().scaleText.setText(MathKt.roundToInt(currentScale * 100.0f) + "%");
                activity.getBinding().previewContainer.animate().scaleX(currentScale).scaleY(currentScale).setDuration(200).start();
                break;
            }
            case 1: {
                int i = MainActivity.DEFAULT_TAB;
                var fm = activity.getSupportFragmentManager();
                IconPreviewFragment fragment = new IconPreviewFragment();
                // Choosing an entry here makes it the app whose look is edited, while the second
                // callback below only changes the preview.
                fragment.primaryCallback = entry -> {
                    selectApp(activity, (AppEntry) entry);
                    return Unit.INSTANCE;
                };
                fragment.secondaryCallback = entry -> {
                    activity.previewFlow.setValue((AppEntry) entry);
                    return Unit.INSTANCE;
                };
                fragment.show(fm, "icon_preview");
                break;
            }
            case 2: {
                int i = MainActivity.DEFAULT_TAB;
                activity.loadIcons(true);
                break;
            }
            default: {
                // While saving is set, a long toast is shown and nothing is broadcast.
                if (activity.saving) {
                    Toast.makeText(activity, "需要先新建IconPack", Toast.LENGTH_LONG).show();
                } else {
                    // The broadcast is limited to this app's package and carries the current
                    // config's title, or null when no config is loaded.
                    Intent intent = new Intent("apply_icon_pack");
                    intent.setPackage(activity.getApplication().getPackageName());
                    IconConfig config = (IconConfig) activity.config.getValue();
                    intent.putExtra("extra_icon_pack", config != null ? config.getTitle() : null);
                    activity.sendBroadcast(intent);
                }
                break;
            }
        }
    }

    /**
     * Makes the app the one whose own look is edited: its sub-config is found (or added) in the
     * pack's list, its config is loaded, and the editor's panel is shown.
     */
    private static void selectApp(MainActivity mainActivity, AppEntry appEntry) {
        MutableStateFlow iconPacksFlow = mainActivity.iconPacksFlow;
        MutableStateFlow configFlow = mainActivity.configFlow;
        HashMap map = mainActivity.getMapState().getValue().getMap();
        ComponentName componentName = appEntry.componentName;
        // The first key stored for this component in the map wins. With no list, or an empty first
        // key, the key is built from the package name, "_" and the class name.
        List keys = (List) map.get(componentName.toString());
        String key;
        if (keys != null) {
            key = (String) CollectionsKt.firstOrNull(keys);
        } else {
            key = null;
        }
        if (key == null || key.length() == 0) {
            key = CommonUtils.concatTriple(componentName.getPackageName(), "_", componentName.getClassName());
        }
        // Linear search for the sub-config whose key equals the resolved key; subConfigs ends as
        // null when none match.
        Iterator iterator = ((Iterable) iconPacksFlow.getValue()).iterator();
        Object subConfigs;
        do {
            if (!iterator.hasNext()) {
                subConfigs = null;
                break;
            }
            subConfigs = iterator.next();
        } while (!ObjectUtils.equals(((SubConfigs) subConfigs).getKey(), key));
        IconConfig value = (IconConfig) configFlow.getValue();
        // A deep copy of the current config is kept on the activity before configFlow is changed
        // below.
        mainActivity.iconConfig = value != null ? value.deepCopy() : null;
        if (subConfigs == null) {
            // A new sub-config is stored under sub_configs_<key>.json. A new list is built and
            // set, rather than the old one changed, because a state flow ignores a value equal to
            // the current one.
            subConfigs = new SubConfigs(key, "sub_configs_" + key + ".json");
            ArrayList configsList = new ArrayList();
            configsList.addAll((Collection) iconPacksFlow.getValue());
            configsList.add(subConfigs);
            iconPacksFlow.setValue(configsList);
            Object current = configFlow.getValue();
            configFlow.setValue(current);
        } else {
            // An existing sub-config loads its saved config from the pack; if that yields null, a
            // deep copy of the current config is used instead.
            IconConfig loadConfig = ZipEntryGuard.loadConfig(mainActivity, mainActivity.configName, ((SubConfigs) subConfigs).getName());
            if (loadConfig == null) {
                loadConfig = value != null ? value.deepCopy() : null;
            }
            configFlow.setValue(loadConfig);
        }
        mainActivity.selectedIconFlow.setValue(subConfigs);
        mainActivity.previewFlow.setValue(appEntry);
        // The content is shown and the placeholder hidden.
        mainActivity.getBinding().contentPanel.setVisibility(View.VISIBLE);
        mainActivity.getBinding().optionsLayout.setVisibility(View.GONE);
    }
}
