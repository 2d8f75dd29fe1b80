package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lanneto.kidzone.AppListView;
import com.lanneto.launcher.ChoseAppsActivity;

import newer.galaxya.launcher.R;

/**
 * Password callback of the kid zone's app grid (kind 7): the cell after the last app, once the
 * right password is typed, opens the app chooser with the apps already allowed; the kid zone takes
 * the answer under request code 70.
 */
public final class BackendContext implements UnlockCallback {
    public final int kind;
    public final Object target;

    public BackendContext(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPrimaryAction() {
        AppListView appListView = (AppListView) target;
        Activity activity = (Activity) appListView.context;
        Intent intent = new Intent(activity, ChoseAppsActivity.class);
        intent.putParcelableArrayListExtra("bound_selected_apps", appListView.selectedComponents);
        intent.putExtra("bound_request_code", 70);
        intent.putExtra("bound_activity_title", activity.getString(R.string.tab_app_list));
        activity.startActivityForResult(intent, 70);
    }

    @Override
    public final void showWrongPassword() {
        Context context = ((AppListView) target).context;
        Toast.makeText(context, R.string.input_pwd_wrong, Toast.LENGTH_SHORT).show();
    }
}
