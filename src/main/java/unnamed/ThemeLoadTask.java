package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welrovan.theme.ThemeUtils;
import com.welrovan.theme.store.MineThemeView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the downloaded themes for the user's theme page, off the main thread: each folder under
 * ThemeUtils.themePath is a theme of that name; its preview is the folder's first
 * "preview*" image. The list, by name, replaces the downloaded part of the page on the main
 * thread (mode 0).
 */
public final class ThemeLoadTask implements Runnable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final MineThemeView mView;
    private final int mMode;

    public ThemeLoadTask(MineThemeView view, int mode) {
        mView = view;
        mMode = mode;
    }

    @Override
    public void run() {
        final ArrayList<ThemeInfo> themes = new ArrayList<>();
        File[] folders = new File(ThemeUtils.themePath).listFiles(File::isDirectory);
        if (folders != null) {
            Arrays.sort(folders, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            String packagePrefix = mView.getContext().getPackageName() + ".theme.";
            for (File folder : folders) {
                if (folder.getName().startsWith(".") || "wallpaper".equals(folder.getName())) {
                    continue;
                }
                ThemeInfo theme = new ThemeInfo();
                theme.name = folder.getName();
                theme.title = theme.name;
                theme.packageName = packagePrefix + theme.name;
                theme.dirPath = ThemeUtils.themePath;
                theme.type = 1;
                theme.path = findPreview(folder);
                theme.applied = TextUtils.equals(theme.packageName, mView.mApplyThemePkg);
                themes.add(theme);
            }
        }
        if (mMode == 0) {
            MAIN.post(() -> MineThemeView.refreshThemeList(mView, themes));
        }
    }

    private static String findPreview(File folder) {
        File[] images = folder.listFiles((dir, name) -> name.startsWith("preview")
                && (name.endsWith(".jpg") || name.endsWith(".png")));
        if (images == null || images.length == 0) {
            return new File(folder, "preview.jpg").getPath();
        }
        Arrays.sort(images);
        return images[0].getPath();
    }
}
