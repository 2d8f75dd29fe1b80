/*
 * Groups unrelated helpers in one class. Static methods list the app's base and split APK paths.
 * findLibraryEntry and listNativeAbis open those paths as zip files to search for native library
 * entries. Other static methods filter header names, close streams quietly and rebuild a response
 * without its g field. Instance methods implement many interfaces at once: the type chosen in the
 * constructor picks the branch in a, d, m and toString, while most other overrides return fixed
 * values or throw.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.view.View;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import newer.galaxya.launcher.R;

public class AppPackageHelper implements oq, qq, Resolver, ew, fj1, sz5, z40, y40, yv4, hq0, lg3, o04, wl3 {
    public static AppPackageHelper INSTANCE;
    /**
     * Fixed at construction and read by the switch-based overrides, e.g. 14 selects copyOfRange in
     * a, 2 and 3 pick arrangements in d and m, and 19 gives the Empty label.
     */
    public final int type;

    public AppPackageHelper(int i) {
        this.type = i;
    }

    /**
     * Returns the input unchanged when it is null or its g field is already null; otherwise
     * returns a new object built through its builder with g set to null.
     */
    public static final df4 stripAttachment(df4 response) {
        cf4 builder;
        if ((response != null ? response.g : null) != null) {
            builder = response.F();
            builder.g = null;
        } else {
            builder = null;
        }
        if (builder != null) {
            return builder.a();
        }
        return response;
    }

    /**
     * Ignores a null argument and swallows any IOException from close, so cleanup paths need no
     * handler of their own.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Searches each APK from getApkPaths in order and returns the first entry found under
     * lib/<abi>/<libraryName>, trying ABIs in the order given, so earlier ABIs win. The returned
     * AnimationState holds the still-open ZipFile, which the caller must close; null means no APK
     * matched, and an APK that fails to open five times is skipped.
     */
    public static AnimationState findLibraryEntry(Context context, String[] abis, String libraryName) {
        for (String apkPath : getApkPaths(context)) {
            ZipFile zipFile = null;
            // Up to five attempts to open the APK
            int attempt = 0;
            while (attempt < 5) {
                attempt++;
                try {
                    // Mode 1 is ZipFile.OPEN_READ; the break ends the retries on the first
                    // successful open.
                    zipFile = new ZipFile(new File(apkPath), 1);
                    break;
                } catch (IOException e) {
                }
            }
            if (zipFile != null) {
                for (int round = 0; round < 5; round++) {
                    for (String abi : abis) {
                        String entryName = "lib" + File.separatorChar + abi + File.separatorChar + libraryName;
                        ListConfig.J("Looking for %s in APK %s...", entryName, apkPath);
                        ZipEntry entry = zipFile.getEntry(entryName);
                        if (entry != null) {
                            AnimationState animationState = new AnimationState();
                            animationState.a = zipFile;
                            animationState.b = entry;
                            return animationState;
                        }
                    }
                }
                // Reached only when no ABI matched, so the archive is closed before the next APK
                // is tried.
                try {
                    zipFile.close();
                } catch (IOException e2) {
                }
            }
        }
        return null;
    }

    /**
     * Collects into a set, so a value found in several APKs is returned once; APKs that fail to
     * open are skipped, and the array order follows the HashSet.
     */
    public static String[] listNativeAbis(Context context, String libraryName) {
        Pattern patternCompile = Pattern.compile("lib" + File.separatorChar + "" + File.separatorChar + "]*)" + File.separatorChar + libraryName);
        HashSet hashSet = new HashSet();
        for (String apkPath : getApkPaths(context)) {
            try {
                Enumeration<? extends ZipEntry> enumerationEntries = new ZipFile(new File(apkPath), 1).entries();
                while (enumerationEntries.hasMoreElements()) {
                    Matcher matcher = patternCompile.matcher(enumerationEntries.nextElement().getName());
                    if (matcher.matches()) {
                        hashSet.add(matcher.group(1));
                    }
                }
            } catch (IOException e) {
            }
        }
        return (String[]) hashSet.toArray(new String[hashSet.size()]);
    }

    // False for hop-by-hop connection headers
    public static boolean isForwardableHeader(String name) {
        return !"Connection".equalsIgnoreCase(name) && !"Keep-Alive".equalsIgnoreCase(name)
                && !"Proxy-Authenticate".equalsIgnoreCase(name) && !"Proxy-Authorization".equalsIgnoreCase(name)
                && !"".equalsIgnoreCase(name) && !"Trailers".equalsIgnoreCase(name)
                && !"Transfer-Encoding".equalsIgnoreCase(name) && !"Upgrade".equalsIgnoreCase(name);
    }

    /**
     * Base sourceDir comes first, then the splits in their given order: two splits give length
     * three (base, split 0, split 1), and no splits give just the base path.
     */
    public static String[] getApkPaths(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String[] splitSourceDirs = applicationInfo.splitSourceDirs;
        if (splitSourceDirs == null || splitSourceDirs.length == 0) {
            return new String[]{applicationInfo.sourceDir};
        }
        String[] paths = new String[splitSourceDirs.length + 1];
        paths[0] = applicationInfo.sourceDir;
        System.arraycopy(splitSourceDirs, 0, paths, 1, splitSourceDirs.length);
        return paths;
    }

    @Override
    public byte[] a(byte[] bytes, int offset, int length) {
        // Both branches return a new array copied from bytes starting at offset; for example
        // offset 2 and length 3 copy indices 2, 3 and 4.
        switch (this.type) {
            case 14:
                return Arrays.copyOfRange(bytes, offset, length + offset);
            default:
                byte[] copy = new byte[length];
                System.arraycopy(bytes, offset, copy, 0, length);
                return copy;
        }
    }

    @Override
    public float getSpacing() {
        switch (this.type) {
            case 2:
                return 0.0f;
            case 3:
                return 0.0f;
            case 4:
                return 0.0f;
            default:
                return 0.0f;
        }
    }

    @Override
    public long c(long j, long j4) {
        // Takes the smaller of the two component ratios of j4 to j and packs it into both slots,
        // so both components scale by one factor; ratios 2.0 and 0.5 give 0.5 for both.
        float scale = Math.min(Size.d(j4) / Size.d(j), Size.b(j4) / Size.b(j));
        return MathUtils2.b(scale, scale);
    }

    @Override
    public void d(ScalePolicy childrenAlignment, int i, int[] sizes, LayoutKey layoutDirection, int[] positions) {
        int index = 0;
        // Writes running offsets for sizes into positions within the space i; childrenAlignment is
        // not read. Type 2 packs items from 0 in array order.
        switch (this.type) {
            case 2:
                int length = sizes.length;
                int slot = 0;
                int position = 0;
                while (index < length) {
                    int size = sizes[index];
                    positions[slot] = position;
                    position += size;
                    index++;
                    slot++;
                }
                break;
            default:
                // Left-to-right packs items against the far end: i = 100 with sizes [10, 20] gives
                // total 30 and positions [70, 80]. A total larger than i gives negative offsets.
                if (layoutDirection == LayoutKey.Ltr) {
                    int total = 0;
                    for (int size : sizes) {
                        total += size;
                    }
                    int length2 = sizes.length;
                    int position2 = i - total;
                    int slot2 = 0;
                    while (index < length2) {
                        int size = sizes[index];
                        positions[slot2] = position2;
                        position2 += size;
                        index++;
                        slot2++;
                    }
                } else {
                    // Other directions walk the array backwards from 0, so the last item sits at
                    // 0; sizes [10, 20] give positions [20, 0].
                    for (int last = sizes.length - 1; -1 < last; last--) {
                        int size = sizes[last];
                        positions[last] = index;
                        index += size;
                    }
                }
                break;
        }
    }

    @Override
    public wp3 e(long j, LayoutKey layout, ScalePolicy density) {
        vb3 defaultValue = yd0.a;
        float extent = density.T(30.0f);
        return new up3(new y84(-extent, 0.0f, Size.d(j) + extent, Size.b(j)));
    }

    @Override
    public boolean f(float f) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public WindowInsetsCompat g(View view, WindowInsetsCompat insets, eu0 relativePadding) {
        // Adds the insets into relativePadding in place, so passing the same object again adds
        // them twice. Bottom goes to e. In right-to-left layout (direction 1), the right inset
        // goes to the start side b and the left inset to the end side d; left-to-right does the
        // reverse.
        relativePadding.e += insets.getBottom();
        WeakHashMap weakHashMap = ViewTagStore.a;
        boolean z2 = view.getLayoutDirection() == 1;
        int left2 = insets.getLeft();
        int right = insets.getRight();
        relativePadding.b += z2 ? right : left2;
        relativePadding.d += z2 ? left2 : right;
        view.setPaddingRelative(relativePadding.b, relativePadding.c, relativePadding.d, relativePadding.e);
        return insets;
    }

    @Override
    public Keyframe h() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public CharSequence i(Preference preference) {
        EditTextPreference editTextPreference = (EditTextPreference) preference;
        if (TextUtils.isEmpty(editTextPreference.a)) {
            return editTextPreference.getContext().getString(R.string.not_set);
        }
        return editTextPreference.a;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean j(float f) {
        return false;
    }

    @Override
    public float k() {
        return 1.0f;
    }

    @Override
    public float l() {
        return 0.0f;
    }

    @Override
    public void m(int i, TaskFactory verticalArrangement, int[] sizes, int[] positions) {
        int index = 0;
        switch (this.type) {
            case 3:
                int total = 0;
                for (int size : sizes) {
                    total += size;
                }
                int position = i - total;
                int length = sizes.length;
                int slot = 0;
                while (index < length) {
                    int size = sizes[index];
                    positions[slot] = position;
                    position += size;
                    index++;
                    slot++;
                }
                return;
            default:
                int length2 = sizes.length;
                int slot2 = 0;
                int position2 = 0;
                while (index < length2) {
                    int size = sizes[index];
                    positions[slot2] = position2;
                    position2 += size;
                    index++;
                    slot2++;
                }
                return;
        }
    }

    public Signature[] getSignatures(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
        // Flag 64 is PackageManager.GET_SIGNATURES; an unknown package raises
        // NameNotFoundException to the caller.
        return pm.getPackageInfo(packageName, 64).signatures;
    }

    @Override
    public String toString() {
        // Types 2 to 5 give an empty string, 19 gives Empty, and the rest fall back to
        // Object.toString.
        switch (this.type) {
            case 2:
                return "";
            case 3:
                return "";
            case 4:
                return "";
            case 5:
                return "";
            case 19:
                return "Empty";
            default:
                return super.toString();
        }
    }

    @Override
    public Object u(RequestArgs predictiveBackEvent) {
        // Invokes the argument's a field and returns whatever it yields.
        return predictiveBackEvent.a.invoke();
    }
}
