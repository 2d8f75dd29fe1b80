/*
 * Fetches one image over HTTP on the AsyncTask background thread and streams it straight to disk;
 * the result is always null.
 */
package unnamed;

import android.os.AsyncTask;
import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a wallpaper's thumbnail from url to folder/fileName, making the folder first. A failed
 * download is only logged and leaves no file behind.
 */
public final class ThumbnailDownloadTask extends AsyncTask<Void, Void, Void> {
    private final String mUrl;
    private final String mFolder;
    private final String mFileName;

    public ThumbnailDownloadTask(String url, String folder, String fileName) {
        mUrl = url;
        mFolder = folder;
        mFileName = fileName;
    }

    @Override
    protected Void doInBackground(Void... params) {
        File file = new File(mFolder, mFileName);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(FeedUrls.of(mUrl)).openConnection();
            // mkdirs returns false when the folder already exists, and that result is ignored; a
            // folder that cannot be made shows up as the FileOutputStream failing.
            new File(mFolder).mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                ByteStreams.copy(in, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Deletes a file the copy may have half written; delete simply returns false when none
            // was made.
            file.delete();
        }
        return null;
    }
}
