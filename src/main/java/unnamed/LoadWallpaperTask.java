package unnamed;

import android.os.AsyncTask;
import android.os.Handler;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the 3D wallpapers already downloaded: each folder under targetFile is one, named after
 * the wallpaper. The names go to listener as message 3 (an empty list when targetFile is unset
 * or missing).
 */
public final class LoadWallpaperTask extends AsyncTask<Void, Void, ArrayList<String>> {
    public Handler listener;
    public File targetFile;

    @Override
    protected ArrayList<String> doInBackground(Void... params) {
        ArrayList<String> names = new ArrayList<>();
        File[] folders = targetFile == null ? null : targetFile.listFiles();
        if (folders != null) {
            for (File folder : folders) {
                if (folder.isDirectory()) {
                    names.add(folder.getName());
                }
            }
        }
        return names;
    }

    @Override
    protected void onPostExecute(ArrayList<String> names) {
        if (listener != null) {
            listener.obtainMessage(3, names).sendToTarget();
        }
    }
}
