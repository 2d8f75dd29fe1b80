/*
 * A Callable that does one of two jobs, chosen by kind. Kind 0 deletes any zip archive named after
 * a background directory, loads the regular files of that directory into a widget's background
 * list, applies a random background to an ImageView, logs before and after, and returns Unit. Any
 * other kind passes arg1, arg2 and arg3 to a method on arg0 and returns that result.
 */
package unnamed;

import kotlin.Unit;
import android.widget.ImageView;

import com.welrovan.cmnwidgetsdk.ComposeWidgetView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class WidgetBackgroundTask implements Callable {
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public WidgetBackgroundTask(Object arg0, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                File parentDir = (File) this.arg0;
                File bgDir = (File) this.arg1;
                ComposeWidgetView composeWidgetView = (ComposeWidgetView) this.arg2;
                ImageView imageView = (ImageView) this.arg3;
                // The archive sits in parentDir and takes bgDir's name; for example, bgDir "bg"
                // gives parentDir/bg.zip.
                File zipFile = new File(parentDir, CommonUtils.concatPair(bgDir.getName(), ".zip"));
                LauncherLog logger3 = LauncherLog.INSTANCE;
                String simpleName = composeWidgetView.TAG;
                logger3.w(simpleName);
                zipFile.toString();
                TaggedWrapper.logError();
                boolean isFile = zipFile.isFile();
                if (isFile) {
                    String tag = FileHelper.TAG;
                    // A failed delete, whether reported or thrown, is ignored, and the task
                    // carries on.
                    try {
                        zipFile.delete();
                    } catch (Throwable ignored) {
                    }
                }
                File[] listFiles = bgDir.listFiles();
                // listFiles returns null when bgDir is not a directory or cannot be read, and then
                // no backgrounds are added or applied.
                if (listFiles != null) {
                    ArrayList arrayList = new ArrayList();
                    for (File child : listFiles) {
                        // Subdirectories and other non-file entries are skipped.
                        if (child.isFile()) {
                            arrayList.add(child);
                        }
                    }
                    // The files are appended to the widget's list, which is not cleared here.
                    composeWidgetView.getChangeBgs().addAll(arrayList);
                    // The random pick happens after the append, so the files just found are among
                    // the choices.
                    composeWidgetView.applyRandomBg(imageView);
                }
                String simpleName2 = composeWidgetView.TAG;
                logger3.w(simpleName2);
                zipFile.toString();
                TaggedWrapper.logError();
                return Unit.INSTANCE;
            default:
                return ((ads_mobile_sdk.c73) this.arg0).b((ads_mobile_sdk.ci2) this.arg1, (byte[]) this.arg2, (byte[]) this.arg3);
        }
    }
}
