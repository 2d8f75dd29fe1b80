/*
 * Runs one of two background jobs chosen by mode: extracting a zip archive into a directory while
 * reporting byte-count progress, or fetching the 3D wallpaper config JSON, parsing it into
 * WallpaperBean objects and saving the raw text. The caller must fill target, source and result
 * before execute, because doInBackground and onPostExecute cast them by mode and throw
 * ClassCastException on a mismatch. Zip extraction streams each entry through copyStream into a
 * ZipEntryOutputStream bound to this task, and onPostExecute then tidies the output directory
 * name. The config path reports its outcome to the handler as message code 1 or 2.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evmeria.store.wallpaper3dStoreMain;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mode 0 unzips source into the result directory and reports progress. Any other mode parses the
 * wallpaper config into a list and returns 1 on success, 0 otherwise. The fields change type by
 * mode. In mode 0, target is a log tag String, source the zip File and result the output
 * directory. Otherwise target is the store's MainHandler, source a WeakReference<Context> and result the
 * wallpaper list.
 */
public final class BackgroundLoadTask extends AsyncTask {
    /**
     * Value of mode that selects zip extraction; every other value selects config loading.
     */
    public static final int TYPE_ZIP = 0x0;
    /**
     * Set from config_version while loading and sent as arg1 of message 1; it stays 0 in zip mode.
     */
    public int configVersion;
    public Object target;
    public Object source;
    public Serializable result;
    public final int mode;

    public BackgroundLoadTask(int mode) {
        super();
        this.mode = mode;
    }

    /**
     * Static bridge to the protected publishProgress, so collaborators holding the task can report
     * progress through it.
     */
    public static void postProgress(BackgroundLoadTask task, Object[] values) {
        task.publishProgress(values);
    }

    /**
     * Copies in to out through 8 KiB buffers and returns the number of bytes copied. On an
     * IOException it returns the count copied so far. Both buffered wrappers are closed in
     * finally, which also closes in and out.
     */
    public static int copyStream(InputStream in, ZipEntryOutputStream out) {
        byte[] buffer = new byte[0x2000];
        BufferedInputStream inputStream = new BufferedInputStream(in, 0x2000);
        BufferedOutputStream outputStream = new BufferedOutputStream(out, 0x2000);
        int total = 0;
        try {
            try {
                while (true) {
                    int read = inputStream.read(buffer, 0, 0x2000);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                    total += read;
                }
                // Flushing here lets a write failure reach the catch below rather than only
                // surfacing during close.
                outputStream.flush();
                return total;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return total;
    }

    /**
     * Sums the uncompressed sizes of all entries and skips those whose size is unknown (-1); for
     * example, sizes 100, -1 and 50 give 150.
     */
    public static long totalSize(ZipFile zipFile) {
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        long total = 0;
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            if (entry.getSize() >= 0L) {
                total += entry.getSize();
            }
        }

        return total;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0: {
                // In zip mode result holds the output directory, not a result value; the local
                // result counts bytes written.
                File target = (File) this.result;
                ZipFile zipFile = null;
                long result = 0;
                try {
                    zipFile = new ZipFile((File) this.source);
                    long totalSize = totalSize(zipFile);
                    // The first progress report carries 0 and the total. The long is cast to int,
                    // so totals above Integer.MAX_VALUE wrap.
                    publishProgress(new Integer[] {0, (int) totalSize});
                    Enumeration<? extends ZipEntry> entryIterator = zipFile.entries();
                    while (entryIterator.hasMoreElements()) {
                        ZipEntry entry = entryIterator.nextElement();
                        File fileToUnzip = new File(target, entry.getName());
                        try {
                            // Canonical paths resolve ".." and links. An entry resolving outside
                            // the target, such as "../x", is skipped by throwing and catching
                            // SecurityException. So is one resolving to the target itself, because
                            // a separator is appended.
                            String canonicalPath = fileToUnzip.getCanonicalPath();
                            if (!canonicalPath.startsWith(target.getCanonicalPath() + File.separator)) {
                                throw new SecurityException("Found Zip Path Traversal Vulnerability with " + canonicalPath);
                            }
                        } catch (SecurityException ex) {
                            continue;
                        }

                        // Directory entries write nothing; folders are created by mkdirs on the
                        // parents of file entries below.
                        if (entry.isDirectory()) {
                            continue;
                        }

                        fileToUnzip = new File(target, entry.getName());
                        if (!fileToUnzip.getParentFile().exists()) {
                            Log.e((String) this.target, "make=" + fileToUnzip.getParentFile().getAbsolutePath());
                            fileToUnzip.getParentFile().mkdirs();
                        }

                        ZipEntryOutputStream written = new ZipEntryOutputStream(this, fileToUnzip);
                        // Adds the bytes copied for this entry; copyStream has already closed the
                        // output through its wrapper.
                        result += (long) BackgroundLoadTask.copyStream(zipFile.getInputStream(entry), written);
                        written.close();
                    }
                } catch (ZipException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } finally {
                    if (zipFile != null) {
                        try {
                            zipFile.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The returned total becomes the param of onPostExecute, which zip mode does not
                // read.
                return result;
            }
            default: {
                Integer loaded = 0x0;
                // A task cancelled before it starts returns 0 without touching result.
                if (!isCancelled()) {
                    this.result = new ArrayList<WallpaperBean>();
                    try {
                        Bundle bundle = new Bundle();
                        // Required keys are read with getX and throw JSONException when missing.
                        // That leaves loaded at 0, while result keeps the beans parsed so far.
                        String configJson = Wallpaper3dConfigLoader.loadConfig(bundle);
                        JSONObject jsonObj = new JSONObject(configJson);
                        JSONArray walls = jsonObj.getJSONArray("wallpaper_3d");
                        this.configVersion = jsonObj.getInt("config_version");
                        for (int i = 0x0; i < walls.length(); i += 0x1) {
                            WallpaperBean wall = new WallpaperBean();
                            JSONObject obj = walls.getJSONObject(i);
                            wall.name = obj.getString("wallpaper_name");
                            // Uri.encode leaves the listed characters as they are and
                            // percent-encodes the rest; for example, a space becomes %20.
                            wall.url = Uri.encode(obj.optString("wallpaper_url"), "-![.:/,%?&=]");
                            // prime is true only for a positive prime_tag; a missing tag defaults
                            // to 0.
                            wall.prime = (obj.optInt("prime_tag", 0x0) > 0x0);
                            JSONArray tabs = obj.optJSONArray("tab");
                            if (tabs != null) {
                                for (int j = 0x0; j < tabs.length(); j += 0x1) {
                                    String tab = tabs.optString(j);
                                    wall.tabs.add(tab);
                                }
                            }

                            wall.previewUrl = Uri.encode(obj.optString("wallpaper_preview"), "-![.:/,%?&=]");
                            wall.id = obj.getInt("wallpaper_3d_id");
                            ((ArrayList) this.result).add(wall);
                        }

                        // The context is held weakly. If it has been collected, the parsed list is
                        // still kept but the config text is not saved.
                        WeakReference<Context> weakContext = (WeakReference<Context>) this.source;
                        Context context = weakContext.get();
                        if (context != null) {
                            wallpaper3dStoreMain.writeConfigFile(context, configJson);
                        }

                        // Success is marked only after every entry is parsed and the save step has
                        // run.
                        loaded = 0x1;
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
                return loaded;
            }
        }
    }

    @Override
    public final void onPostExecute(Object param) {
        switch (this.mode) {
            case 0: {
                File fileName = (File) this.result;
                // Renames the output directory when its name contains %20, so "my%20wall" becomes
                // "my wall"; the rename result is ignored.
                if (fileName.getName().contains("%20")) {
                    fileName.renameTo(new File(fileName.getParent(), fileName.getName().replace("%20", " ")));
                }

                this.isCancelled();
                return;
            }
            default: {
                Integer status = (Integer) param;
                Handler target = (MainHandler) this.target;
                super.onPostExecute(status);
                // Status 1 with a non-empty list sends message 1 with configVersion in arg1.
                // Status 1 with an empty list sends message 2. Status 0 sends nothing.
                if (status.intValue() == 1) {
                    ArrayList results = (ArrayList) this.result;
                    if ((results != null) && (results.size() > 0x0)) {
                        Message message = target.obtainMessage();
                        message.what = 0x1;
                        message.arg1 = this.configVersion;
                        target.sendMessage(message);
                    } else {
                        target.sendEmptyMessage(0x2);
                    }
                }
                return;
            }
        }
    }
}
