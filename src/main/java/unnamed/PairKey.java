/*
 * A key made of two non-empty strings and a flag. equals and hashCode compare first, second and
 * flag; the fixed null and 4225 entries in the hash array are the same for every instance, so they
 * never tell two keys apart. toString returns first only.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;

public final class PairKey {
    public final boolean flag;
    public final String first;
    public final String second;

    public PairKey(String str, String str2, boolean z) {
        // Null and empty strings are both rejected through BindingErrors, and throw null ends the
        // constructor if that call returns.
        if (TextUtils.isEmpty(str)) {
            BindingErrors.illegalArgument("Given String is empty or null");
            throw null;
        }
        this.first = str;
        if (TextUtils.isEmpty(str2)) {
            BindingErrors.illegalArgument("Given String is empty or null");
            throw null;
        }
        this.second = str2;
        this.flag = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PairKey)) {
            return false;
        }
        PairKey pairKey = (PairKey) obj;
        return KotlinUtils.areEqual(this.first, pairKey.first) && KotlinUtils.areEqual(this.second, pairKey.second) && KotlinUtils.areEqual(null, null) && this.flag == pairKey.flag;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.first, this.second, null, 4225, Boolean.valueOf(this.flag)});
    }

    public final String toString() {
        String str = this.first;
        if (str == null) {
            ToastUtils2.throwUninitialized(null);
            throw null;
        }
        return str;
    }
}
