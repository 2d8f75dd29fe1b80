package unnamed;

import android.os.AsyncTask;
import android.os.Handler;

import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a 3D wallpaper's zip (kind 0) from url and unpacks it into savePath/name; results
 * gets the unpacked files, in name order (the layers, back first). The dialog's message shows the
 * progress; at the end handler gets message 1 with results, or 0 when nothing was unpacked.
 */
public final class WallpaperDownloadTask extends AsyncTask<Void, Integer, ArrayList> {
    public final int kind;
    public ArrayList results;
    public String url;
    public String savePath;
    public String name;
    public Handler handler;
    public ResultDialogHolder dialogHolder;

    public WallpaperDownloadTask(int kind) {
        this.kind = kind;
    }

    @Override
    protected final ArrayList doInBackground(Void... params) {
        File folder = new File(savePath, name);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(FeedUrls.of(url)).openConnection();
            int total = connection.getContentLength();
            int done = 0;
            try (ZipInputStream zip = new ZipInputStream(connection.getInputStream())) {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null && !isCancelled()) {
                    File file = new File(folder, entry.getName());
                    // Entries that would land outside the wallpaper's folder are skipped.
                    if (entry.isDirectory() || !file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                        continue;
                    }
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        done += (int) ByteStreams.copy(zip, out);
                    }
                    results.add(file.getPath());
                    if (total > 0) {
                        publishProgress(Math.min(100, done * 100 / total));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.sort(results);
        return results;
    }

    @Override
    protected final void onProgressUpdate(Integer... values) {
        if (dialogHolder != null && dialogHolder.messageView != null) {
            dialogHolder.messageView.setText("Loading " + values[0] + "%");
        }
    }

    @Override
    protected final void onPostExecute(ArrayList files) {
        handler.obtainMessage(files.isEmpty() ? 0 : 1, files).sendToTarget();
    }
}
