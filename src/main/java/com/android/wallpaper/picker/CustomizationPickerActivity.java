/*
 * Hosts the customization picker fragment in one container and creates it only when none was
 * restored. Pins the font scale at 1.0 when its context is attached. One CustomizationController
 * is made for the activity's lifetime, started in each onStart and stopped in each onStop. Results
 * with the picker's request code go to the picker fragment; any other result closes the activity
 * and, once setup is complete, relaunches the home screen in a fresh task.
 */
package com.android.wallpaper.picker;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import newer.galaxya.launcher.R;

import unnamed.AppbarHost;
import unnamed.BottomBarHost;
import unnamed.CustomizationController;
import unnamed.DebugFlags;

public class CustomizationPickerActivity extends AppCompatActivity implements AppbarHost, BottomBarHost {
    public CustomizationController controller;
    /**
     * Results with this request code belong to the picker fragment; any other code ends the
     * activity in onActivityResult.
     */
    private static final int customizationRequestCode = 1001;
    /**
     * Result sent when setup is not complete; 0 equals Activity.RESULT_CANCELED.
     */
    public static final int defaultResultCode = 0;

    @Override
    public final void attachBaseContext(Context context) {
        // Font scale is pinned to 1.0 on the base context's resources before super runs, so the
        // activity's layouts ignore the user's font size setting.
        Configuration configuration = context.getResources().getConfiguration();
        if (configuration != null) {
            if (DebugFlags.forceFontWeight) {
                // Zero removes any font weight adjustment, such as bold text, but only when
                // DebugFlags.forceFontWeight is set.
                configuration.fontWeightAdjustment = 0;
            }

            configuration.fontScale = 1.0f;
        }

        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        super.attachBaseContext(context);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == customizationRequestCode) {
            // Only a CustomizationPickerFragment in the container receives the result; otherwise
            // it is dropped, and the activity stays open in both cases.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof CustomizationPickerFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
            return;
        }
        // The default of 1 means a missing setting counts as setup complete.
        int completed = Settings.Secure.getInt(getContentResolver(), "user_setup_complete", 1);
        if (completed == 0) {
            // Setup is not complete, so the activity closes with a fade and result 0 without
            // launching home.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            setResult(defaultResultCode);
            finish();
            return;
        }
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setResult(RESULT_OK);
        finish();
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK with CLEAR_TASK clears the home activity's task and starts it fresh.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homeIntent);
    }

    @Override
    public final void onBackPressed() {
        // The current fragment sees back first. Default handling runs only if both
        // popBackStackImmediate() and moveTaskToBack(false) return false.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // handleBackPress returns nothing, so it cannot stop the back stack pop that follows.
        if (fragment instanceof BottomActionBarFragment) {
            ((BottomActionBarFragment) fragment).handleBackPress();
        }
        if (!getSupportFragmentManager().popBackStackImmediate() && !moveTaskToBack(false)) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customization_picker);
        // After a restore the fragment manager has already put the picker page back.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            // commitNow adds the fragment synchronously, so findFragmentById can see it as soon as
            // onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new CustomizationPickerFragment())
                    .commitNow();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The controller is built only once and kept across stop and start cycles; only start and
        // stop repeat.
        if (controller == null) {
            controller = new CustomizationController(this);
        }
        controller.start();
    }

    @Override
    public final void onStop() {
        if (controller != null) {
            // The controller is stopped before super.onStop, the reverse of the order used in
            // onStart.
            controller.stop();
        }
        super.onStop();
    }
}
