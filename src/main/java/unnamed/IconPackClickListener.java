package unnamed;

import android.content.Intent;
import android.view.View;

import com.galnerel.edit.studio.MainActivity;
import com.galnerel.edit.studio.bean.IconConfig;
import com.galnerel.edit.studio.preview.IconPreviewFragment;

import kotlin.math.MathKt;

/**
 * A single listener class whose action value picks the behavior.
 */
public final class IconPackClickListener implements android.view.View.OnClickListener {

    private final MainActivity activity;
    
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
                // Each tap zooms by 0.1, capped at 2.0, starting from the current scaleX, which
                // may be mid-animation. The label shows 1.3 as "130%".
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
                DispatchFunction dispatchFunction = new DispatchFunction(7, activity);
                SwitchFunction switchFunction = new SwitchFunction(10, activity);
                IconPreviewFragment fragment = new IconPreviewFragment();
                fragment.primaryCallback = dispatchFunction;
                fragment.secondaryCallback = switchFunction;
                fragment.show(fm, "icon_preview");
                break;
            }
            case 2: {
                int i = MainActivity.DEFAULT_TAB;
                activity.loadIcons(true);
                break;
            }
            default: {
                // While saving, a toast is shown instead of the broadcast.
                if (activity.saving) {
                    CommonUtils.makeToast(activity, 1, "需要先新建IconPack").show();
                } else {
                    Intent intent = new Intent("apply_icon_pack");
                    // Restricting the broadcast to this app's package keeps other apps from
                    // receiving it. The extra is the config title, or null if none is loaded.
                    intent.setPackage(activity.getApplication().getPackageName());
                    IconConfig config = (IconConfig) activity.config.getValue();
                    intent.putExtra("extra_icon_pack", config != null ? config.getTitle() : null);
                    activity.sendBroadcast(intent);
                }
                break;
            }
        }
    }
}
