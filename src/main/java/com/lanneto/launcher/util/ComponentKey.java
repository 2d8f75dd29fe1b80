/*
 * Keys a launcher activity by component and user, so one app installed for two users gives two
 * distinct keys. Equality and the cached hash both rest on the component name and the user. Two
 * forms carry a key: a string made by deCodeString and read back by enCodeString, and a Parcel.
 * writeToParcel writes the component name before the user, and CREATOR reads them back in that
 * same order.
 */
package com.lanneto.launcher.util;

import android.content.ComponentName;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;

import java.util.Arrays;

/**
 * Identifies an app's activity for one user; usable as a map key. It travels in intents (the app
 * picker's "apps" extra) as a Parcelable.
 */
public class ComponentKey implements Parcelable {
    /**
     * Reads the component name first and then the user, the order writeToParcel writes them;
     * changing one order without the other mixes the two fields up.
     */
    public static final Parcelable.Creator<ComponentKey> CREATOR = new Parcelable.Creator<ComponentKey>() {
        @Override
        public ComponentKey createFromParcel(Parcel source) {
            return new ComponentKey(ComponentName.readFromParcel(source),
                    UserHandle.readFromParcel(source));
        }

        @Override
        public ComponentKey[] newArray(int size) {
            return new ComponentKey[size];
        }
    };

    public final ComponentName componentName;
    public final UserHandle user;
    private final int mHashCode;

    public ComponentKey(ComponentName componentName, UserHandle user) {
        this.componentName = componentName;
        // A null user becomes the calling process's user, so a key built without a user equals one
        // built with Process.myUserHandle().
        this.user = user == null ? Process.myUserHandle() : user;
        // The hash is computed once here; both fields are final, so it cannot go stale.
        mHashCode = Arrays.hashCode(new Object[]{componentName, this.user});
    }

    /**
     * Reads a key from its stored form: the flattened component name, then '#' and the user's
     * serial number when the key is not for the current user.
     */
    public static ComponentKey enCodeString(Context context, String componentKeyStr) {
        int userDelimiterIndex = componentKeyStr.indexOf("#");
        UserHandle user = Process.myUserHandle();
        String componentStr = componentKeyStr;
        if (userDelimiterIndex != -1) {
            componentStr = componentKeyStr.substring(0, userDelimiterIndex);
            // A suffix that is not a number throws NumberFormatException. For example,
            // "pkg/.Main#10" yields the component "pkg/.Main" and serial 10.
            long serial = Long.parseLong(componentKeyStr.substring(userDelimiterIndex + 1));
            UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            UserHandle serialUser = userManager.getUserForSerialNumber(serial);
            // When no user has this serial, the key falls back to the current user.
            if (serialUser != null) {
                user = serialUser;
            }
        }
        return new ComponentKey(ComponentName.unflattenFromString(componentStr), user);
    }

    /** The stored form read by enCodeString. */
    public String deCodeString(Context context) {
        String flattened = componentName.flattenToString();
        // Only keys of other users get a '#' suffix, which enCodeString reads back as the current
        // user when it is absent.
        if (!user.equals(Process.myUserHandle())) {
            UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            flattened += "#" + userManager.getSerialNumberForUser(user);
        }
        return flattened;
    }

    @Override
    public int hashCode() {
        return mHashCode;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ComponentKey)) {
            return false;
        }
        ComponentKey other = (ComponentKey) o;
        // This compares the same two fields that went into mHashCode, which keeps equals
        // consistent with hashCode.
        return other.componentName.equals(componentName) && other.user.equals(user);
    }

    @Override
    public String toString() {
        // This prints the UserHandle itself rather than its serial number, so it is not the stored
        // form; use deCodeString for storage.
        return componentName.flattenToString() + "#" + user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ComponentName.writeToParcel(componentName, dest);
        UserHandle.writeToParcel(user, dest);
    }
}
