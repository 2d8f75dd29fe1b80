package com.lanneto.launcher.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

/**
 * What the device offers for unlocking with a fingerprint: whether it has a fingerprint sensor
 * and whether the user has enrolled any fingerprint.
 */
public class FingerprintCore {
    private final FingerprintManager mFingerprintManager;

    public FingerprintCore(Context context) {
        FingerprintManager manager = null;
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        }
        mFingerprintManager = manager;
    }

    /** True when the device has fingerprint hardware that is present and usable. */
    public boolean isSupport() {
        try {
            return mFingerprintManager != null && mFingerprintManager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }

    /** True when at least one fingerprint is enrolled. */
    public boolean isHasEnrolledFingerprints() {
        try {
            return mFingerprintManager != null && mFingerprintManager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }
}
