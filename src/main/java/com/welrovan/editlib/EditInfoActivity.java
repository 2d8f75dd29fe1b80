package com.welrovan.editlib;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.lanneto.launcher.LauncherApplication;

import java.io.InputStream;

import newer.galaxya.launcher.R;

/**
 * Edits the icon and the name the launcher shows for one app. The app comes in
 * {@link #EXTRA_COMPONENT}, its current name in {@link #EXTRA_TITLE}. A picture picked from the
 * gallery becomes the icon: Save writes it as a PNG named "package_class" in the ".changeicon"
 * folder, stores the name under the same key in the "change_icon" preferences and sends
 * {@link #ACTION_UPDATE_ICONS} so the launcher shows both.
 */
public class EditInfoActivity extends AppCompatActivity {
    public static final String EXTRA_COMPONENT = "extra_component";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String ACTION_UPDATE_ICONS = "UPDATE_ICONS";
    /** Picked pictures are scaled to fit this many pixels a side. */
    private static final int ICON_SIZE = 192;

    private ComponentName mComponent;
    private ImageView mIconView;
    private EditText mNameView;
    private Bitmap mPickedIcon;
    private final ActivityResultLauncher<String> mPickImage = registerForActivityResult(
            new ActivityResultContracts.GetContent(), uri -> onImagePicked(this, uri));

    /** The folder that holds the ".changeicon" folder: the app's private files folder. */
    public static String getChangeIconPath() {
        return LauncherApplication.getContext().getFilesDir().getPath();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mComponent = getIntent().getParcelableExtra(EXTRA_COMPONENT);
        if (mComponent == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_edit_info);
        mIconView = findViewById(R.id.edit_info_icon);
        mNameView = findViewById(R.id.edit_info_name);

        String packageName = mComponent.getPackageName();
        String className = mComponent.getClassName();
        Bitmap changed = ChangeIconPreference.getBitmap(packageName, className);
        if (changed != null) {
            mIconView.setImageBitmap(changed);
        } else {
            try {
                mIconView.setImageDrawable(getPackageManager().getActivityIcon(mComponent));
            } catch (PackageManager.NameNotFoundException e) {
                mIconView.setImageDrawable(getPackageManager().getDefaultActivityIcon());
            }
        }
        String name = ChangeIconPreference.getInstance(this).getValue(packageName, className);
        mNameView.setText(TextUtils.isEmpty(name) ? getIntent().getStringExtra(EXTRA_TITLE) : name);

        findViewById(R.id.edit_info_pick).setOnClickListener(v -> mPickImage.launch("image/*"));
        findViewById(R.id.edit_info_save).setOnClickListener(v -> save());
    }

    /** Shows the picked picture as the new icon; a cancelled pick (null) keeps the current one. */
    public static void onImagePicked(EditInfoActivity activity, Uri uri) {
        if (uri == null) {
            return;
        }
        Bitmap picked = null;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            picked = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
        }
        if (picked == null) {
            return;
        }
        if (picked.getWidth() > ICON_SIZE || picked.getHeight() > ICON_SIZE) {
            float scale = Math.min((float) ICON_SIZE / picked.getWidth(),
                    (float) ICON_SIZE / picked.getHeight());
            picked = Bitmap.createScaledBitmap(picked, Math.max(1, Math.round(picked.getWidth() * scale)),
                    Math.max(1, Math.round(picked.getHeight() * scale)), true);
        }
        activity.mPickedIcon = picked;
        activity.mIconView.setImageBitmap(picked);
    }

    /** Writes the picked icon (when one was picked) and the name, tells the launcher, and closes. */
    private void save() {
        String packageName = mComponent.getPackageName();
        String className = mComponent.getClassName();
        if (mPickedIcon != null) {
            ChangeIconPreference.saveBmp(mPickedIcon, packageName, className);
        }
        ChangeIconPreference.getInstance(this).setValue(this, packageName, className,
                mNameView.getText().toString());
        sendBroadcast(new Intent(ACTION_UPDATE_ICONS).setPackage(getPackageName())
                .putExtra(EXTRA_COMPONENT, mComponent));
        setResult(RESULT_OK);
        finish();
    }
}
