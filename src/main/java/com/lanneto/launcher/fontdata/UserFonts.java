/*
 * Scans installed apps' packages for bundled font files and resolves the user's picked label font
 * to a Typeface. ScanAvailablePkg runs one background thread per call. That thread copies each
 * font into app storage, records it in UserFontsTable and reports progress through the caller's
 * Handler. StopScaning and later scans share the mScanning flag and the mScanGeneration counter
 * with that thread. The static getters parse the font preference string and map its fields to a
 * system family or a font file.
 */
package com.lanneto.launcher.fontdata;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The font the user picked for icon labels. The preference "pref_theme_select_font" holds
 * "name;style;package;packagePath;fontPath;": package "system" names a system family (DEFAULT,
 * SANS_SERIF, SERIF, MONOSPACE), otherwise fontPath is a font file.
 */
public class UserFonts {
    /**
     * Key of the shared-preference string that readSelectedFont parses.
     */
    static final String PREF_SELECT_FONT = "pref_theme_select_font";
    /**
     * Fallback value: split on ';' it gives exactly the five fields readSelectedFont needs, with
     * the literal text "null" as packagePath and fontPath.
     */
    static final String DEFAULT_FONT = "DEFAULT;NORMAL;system;null;null;";

    /**
     * Created on the first GetInstance call, under the class lock.
     */
    private static UserFonts sInstance;
    /**
     * Volatile so the scan thread sees a stop requested from another thread before it starts the
     * next package.
     */
    private volatile boolean mScanning;
    /**
     * Raised under this object's lock by each scan; a finishing scan clears mScanning only if no
     * newer scan has started since.
     */
    private int mScanGeneration;

    public static synchronized UserFonts GetInstance() {
        if (sInstance == null) {
            sInstance = new UserFonts();
        }
        return sInstance;
    }

    /** Asks a running scan to stop after the package it is reading. */
    public void StopScaning() {
        mScanning = false;
    }

    /**
     * Scans the installed apps on a background thread for font files (.ttf, .otf) packed in their
     * APKs. Each font found is copied to the app's files folder "fonts/<package>/" and recorded in
     * UserFontsTable. The handler gets messages with arg1 1 (the package being scanned, PkgName),
     * 2 (packages with fonts so far, PkgCount) and 3 (the scan ended; isSave tells whether any
     * font was recorded), each with a UserFonts$WorkerArgs as obj.
     */
    public void ScanAvailablePkg(final Context context, final Handler handler) {
        // The thread holds the application context rather than the caller's context, which may be
        // an activity.
        final Context appContext = context.getApplicationContext();
        final int generation;
        synchronized (this) {
            generation = ++mScanGeneration;
            mScanning = true;
        }
        new Thread(() -> {
            PackageManager pm = appContext.getPackageManager();
            List<ApplicationInfo> apps = pm.getInstalledApplications(0);
            int count = 0;
            boolean saved = false;
            FontDBHelper helper = new FontDBHelper(appContext);
            try {
                SQLiteDatabase db = helper.getWritableDatabase();
                for (ApplicationInfo app : apps) {
                    if (!mScanning) {
                        break;
                    }
                    // The launcher's own package is skipped, as are apps with no APK path to open.
                    if (app.packageName.equals(appContext.getPackageName()) || app.sourceDir == null) {
                        continue;
                    }
                    // Sent before the APK is opened, so PkgCount here is the total from earlier
                    // packages only.
                    send(handler, 1, app.packageName, count, false);
                    String appName = String.valueOf(app.loadLabel(pm));
                    boolean found = false;
                    try (ZipFile zip = new ZipFile(app.sourceDir)) {
                        Enumeration<? extends ZipEntry> entries = zip.entries();
                        while (entries.hasMoreElements()) {
                            ZipEntry entry = entries.nextElement();
                            String name = entry.getName();
                            String lower = name.toLowerCase(Locale.ROOT);
                            // Lower-casing with Locale.ROOT makes "FONT.TTF" match without
                            // locale-specific case rules.
                            if (entry.isDirectory() || !(lower.endsWith(".ttf") || lower.endsWith(".otf"))) {
                                continue;
                            }
                            // Keeps only the part after the last '/': "assets/fonts/Roboto.ttf"
                            // gives "Roboto.ttf"; a name with no '/' gives index -1 + 1 = 0, the
                            // whole name.
                            String fileName = name.substring(name.lastIndexOf('/') + 1);
                            File dir = new File(appContext.getFilesDir(), "fonts/" + app.packageName);
                            dir.mkdirs();
                            File out = new File(dir, fileName);
                            try (InputStream in = zip.getInputStream(entry);
                                 OutputStream os = new FileOutputStream(out)) {
                                ByteStreams.copy(in, os);
                            }
                            // Removes any earlier row for this package and font before inserting,
                            // so a rescan leaves one row per font; "Roboto.ttf" gives FontName
                            // "Roboto", and the '.' always exists because the name ends in .ttf or
                            // .otf.
                            db.delete("UserFontsTable", "pkgName=? AND FontName=?",
                                    new String[]{app.packageName, fileName.substring(0, fileName.lastIndexOf('.'))});
                            ContentValues values = new ContentValues();
                            values.put("pkgName", app.packageName);
                            values.put("appName", appName);
                            values.put("FontName", fileName.substring(0, fileName.lastIndexOf('.')));
                            values.put("path", out.getPath());
                            db.insert("UserFontsTable", null, values);
                            found = true;
                        }
                    } catch (Exception e) {
                        // An APK that cannot be read is skipped.
                    }
                    // Counted once per package, however many fonts it held; a package that failed
                    // partway still counts if a font was recorded before the failure.
                    if (found) {
                        count++;
                        saved = true;
                        send(handler, 2, app.packageName, count, false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                helper.close();
                // Guarded by the same lock as the generation increment, so a new scan cannot start
                // between this check and the write.
                synchronized (UserFonts.this) {
                    if (generation == mScanGeneration) {
                        mScanning = false;
                    }
                }
            }
            // Sent after the finally block, so the handler gets the end message whether the scan
            // finished, was stopped or failed.
            send(handler, 3, null, count, saved);
        }).start();
    }

    /**
     * A fresh args object per message, so a message the handler reads later does not see values
     * from a later send.
     */
    private static void send(Handler handler, int kind, String packageName, int count, boolean saved) {
        UserFonts$WorkerArgs args = new UserFonts$WorkerArgs();
        args.PkgName = packageName;
        args.PkgCount = count;
        args.isSave = saved;
        Message message = handler.obtainMessage();
        message.arg1 = kind;
        message.obj = args;
        handler.sendMessage(message);
    }

    /**
     * split drops trailing empty strings, so "a;b;c;;" gives three parts and falls back to the
     * default, while "a;b;c;d;e;" gives five.
     */
    private static String[] readSelectedFont(Context context) {
        String value = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREF_SELECT_FONT, DEFAULT_FONT);
        String[] parts = value.split(";");
        return parts.length >= 5 ? parts : DEFAULT_FONT.split(";");
    }

    /** The picked typeface, or null to keep the view's own. */
    public static Typeface getTypefaceFromPref(Context context) {
        String[] font = readSelectedFont(context);
        // Fields in stored order: name, style, package, package path, font path.
        return getTypefaceFromSelect(context, font[0], font[1], font[2], font[3], font[4], null);
    }

    public static int getTypefaceStyleFromPref(Context context) {
        return getFontStyleInte(readSelectedFont(context)[1]);
    }

    public static Typeface getTypefaceFromSelect(Context context, String fontName, String style,
            String packageName, String packagePath, String fontPath, Object unused) {
        // Any system family other than the three listed, such as DEFAULT, gives null, so the view
        // keeps its own typeface.
        if ("system".equals(packageName)) {
            if ("SANS_SERIF".equals(fontName)) {
                return Typeface.SANS_SERIF;
            } else if ("SERIF".equals(fontName)) {
                return Typeface.SERIF;
            } else if ("MONOSPACE".equals(fontName)) {
                return Typeface.MONOSPACE;
            }
            return null;
        }
        // The literal "null" check matches the placeholder that DEFAULT_FONT stores for fontPath.
        if (!TextUtils.isEmpty(fontPath) && !"null".equals(fontPath) && new File(fontPath).exists()) {
            try {
                return Typeface.createFromFile(fontPath);
            } catch (RuntimeException e) {
                // createFromFile throws for a file it cannot parse as a font; that case is treated
                // like a missing font.
                return null;
            }
        }
        return null;
    }

    /** The Typeface style constant of a style name; NORMAL for unknown names. */
    public static int getFontStyleInte(String style) {
        // The string literal is the receiver of equals, so a null style also reaches NORMAL.
        if ("BOLD".equals(style)) {
            return Typeface.BOLD;
        } else if ("ITALIC".equals(style)) {
            return Typeface.ITALIC;
        } else if ("BOLD_ITALIC".equals(style)) {
            return Typeface.BOLD_ITALIC;
        }
        return Typeface.NORMAL;
    }
}
