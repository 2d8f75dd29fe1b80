package com.lanneto.launcher.compat;

import android.content.Context;
import android.os.UserHandle;
import android.os.UserManager;

/**
 * Maps device users to the serial numbers stored with saved items, and back.
 */
public class UserManagerCompat {
    private final UserManager mUserManager;

    private UserManagerCompat(Context context) {
        mUserManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
    }

    /** A mapper over the user manager of the context's application. */
    public static UserManagerCompat getInstance(Context context) {
        return new UserManagerCompat(context.getApplicationContext());
    }

    /** The serial number of the user, or -1 when the user is unknown. */
    public long getSerialNumberForUser(UserHandle user) {
        return mUserManager.getSerialNumberForUser(user);
    }

    /** The user with this serial number, or null when there is none. */
    public UserHandle getUserForSerialNumber(long serialNumber) {
        return mUserManager.getUserForSerialNumber(serialNumber);
    }
}
