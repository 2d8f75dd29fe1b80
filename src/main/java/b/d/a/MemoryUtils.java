package b.d.a;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

/**
 * Memory figures of the device and the boost that frees memory by ending background apps.
 */
public class MemoryUtils {

    /**
     * Total RAM in bytes, from the MemTotal line of /proc/meminfo (given there in kB); 0 when the
     * file cannot be read.
     */
    public static long getTotalMemorytoLong() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    String[] parts = line.split("\\s+");
                    return Long.parseLong(parts[1]) * 1024;
                }
            }
        } catch (IOException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /** Memory in bytes the system can still hand out, as ActivityManager reports it. */
    public static long getAvailMemorytoLong(Context context) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    /**
     * Ends the background processes of every running app except this one. Apps in the foreground
     * and services the system protects are left alone by the system.
     */
    public static void killAllProcess(Context context) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes =
                activityManager.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        String ownPackage = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pkgList == null) {
                continue;
            }
            for (String packageName : process.pkgList) {
                if (!ownPackage.equals(packageName)) {
                    activityManager.killBackgroundProcesses(packageName);
                }
            }
        }
    }
}
