package com.lanneto.launcher.util;

import android.os.UserHandle;

import com.lanneto.launcher.ItemInfo;
import com.lanneto.launcher.ShortcutInfo;

import java.util.Arrays;

/**
 * A package of one user; badges are kept by this key. One key can be reused for lookups by
 * updating it from an item.
 */
public class PackageUserKey {
    public String mPackageName;
    public UserHandle mUser;
    private int mHashCode;

    public PackageUserKey(String packageName, UserHandle user) {
        update(packageName, user);
    }

    public static PackageUserKey fromItemInfo(ItemInfo info) {
        return new PackageUserKey(info.getTargetComponent().getPackageName(), info.user);
    }

    private void update(String packageName, UserHandle user) {
        mPackageName = packageName;
        mUser = user;
        mHashCode = Arrays.hashCode(new Object[]{packageName, user});
    }

    /**
     * Takes the package and user of a shortcut that targets a component; returns false, leaving
     * the key as it was, for other items.
     */
    public boolean updateFromItemInfo(ItemInfo info) {
        if (info instanceof ShortcutInfo && info.getTargetComponent() != null) {
            update(info.getTargetComponent().getPackageName(), info.user);
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return mHashCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PackageUserKey)) {
            return false;
        }
        PackageUserKey other = (PackageUserKey) obj;
        return (mPackageName == null ? other.mPackageName == null : mPackageName.equals(other.mPackageName))
                && (mUser == null ? other.mUser == null : mUser.equals(other.mUser));
    }
}
