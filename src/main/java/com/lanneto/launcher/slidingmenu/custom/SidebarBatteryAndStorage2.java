/*
 * Shows battery, storage, RAM and download speed in the sidebar card. updateData reads storage and
 * RAM in the constructor, a receiver registered while the view is attached refreshes the battery
 * text, and a runnable that reposts itself every second on the handler refreshes the speed text.
 * isStart gates that loop: onSlidMenuOpened sets it and starts the runnable, while
 * onSlidMenuClosed and detaching clear it. onPause and onResume stop and restart the loop without
 * changing the flag. Tapping the battery or storage area opens the matching system settings screen
 * as a new task.
 */
package com.lanneto.launcher.slidingmenu.custom;

import androidx.core.content.ContextCompat;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.net.TrafficStats;
import android.os.BaseBundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanneto.launcher.Utilities;
import com.midelor.view.SmoothCornerDrawable;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;

import newer.galaxya.launcher.R;

import unnamed.ColorMixer;
import unnamed.CommonUtils;
import unnamed.DebugFlags;

public final class SidebarBatteryAndStorage2 extends ConstraintLayout {
    private final View batteryContainer;
    private final TextView battery;
    private final TextView batteryStatusTextView;
    private final View storageContainer;
    private final TextView storageTotal;
    private final TextView storage;
    private final TextView ram;
    private final TextView ramTotal;
    private final TextView netWorkSpeed;

    /**
     * True while the menu is open; the runnable reposts itself only while this holds.
     */
    private boolean isStart;

    /**
     * Shared spans: medium styles the leading figure of each line and small styles the trailing
     * label.
     */
    final TextAppearanceSpan medium;
    final TextAppearanceSpan small;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Byte count and time of the previous speed sample; zero means there is no sample yet, so the
     * first tick only records a baseline.
     */
    private long lastTotalRx = 0L;
    private long lastTime;
    private long freeStorage;

    private final DecimalFormat showFloatFormat;

    private final Handler handler;
    private final Runnable updateSpeedRunnable;

    public SidebarBatteryAndStorage2(Context context) {
        super(context);
        this.showFloatFormat = new DecimalFormat("0.0");

        // The handler is bound to the looper of the thread that builds the view, so the runnable
        // and its text updates run on that thread.
        this.handler = new Handler();
        this.updateSpeedRunnable = new Runnable() {
            @Override
            public final void run() {
                SidebarBatteryAndStorage2.this.updateSpeed();
                // Because the flag is checked after each update, clearing isStart ends the loop at
                // its next run, even without removeCallbacks.
                if (isStarted(SidebarBatteryAndStorage2.this)) {
                    getUpdateHandler(SidebarBatteryAndStorage2.this).postDelayed(getUpdateSpeedRunnable(SidebarBatteryAndStorage2.this), 1000);
                }
            }
        };

        this.medium = new TextAppearanceSpan(null, 0, (int) getContext().getResources().getDimension(R.dimen.side_bar_text_size_medium), ColorStateList.valueOf(-13421773), null);
        this.small = new TextAppearanceSpan(null, 0, (int) getContext().getResources().getDimension(R.dimen.side_bar_text_size_small), ColorStateList.valueOf(-10066330), null);

        // Attaching to this view makes it the parent of the inflated layout, so the findViewById
        // calls below search those children.
        LayoutInflater.from(getContext()).inflate(R.layout.sidebar_battery_and_storage2, this, true);
        this.batteryContainer = findViewById(R.id.battery_container);
        this.battery = (TextView) findViewById(R.id.battery);
        this.batteryStatusTextView = (TextView) findViewById(R.id.battery_status);
        this.storageContainer = findViewById(R.id.storage_container);
        this.storageTotal = (TextView) findViewById(R.id.storage_total);
        this.storage = (TextView) findViewById(R.id.storage);
        this.ram = (TextView) findViewById(R.id.ram);
        this.ramTotal = (TextView) findViewById(R.id.ram_total);
        this.netWorkSpeed = (TextView) findViewById(R.id.network_speed);
        setBackground(new SmoothCornerDrawable(-1, getResources().getDimension(R.dimen.round_shape_large)));

        this.batteryContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Context context = getContext();
                boolean atLeastP = Utilities.ATLEAST_P;
                Intent intent = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The battery usage summary screen is started as a new task through the shared
                // launch helper.
                DebugFlags.launchIntent(context, intent);
            }
        });
        // Tapping the storage and RAM lines opens the system storage settings.
        this.storageContainer.setOnClickListener(view -> DebugFlags.launchIntent(getContext(),
                new Intent(android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        // Storage and RAM figures are first computed here at construction; updateData is public,
        // so callers can refresh them.
        updateData();
    }

    /**
     * Static accessors let the receiver and the runnable reach private fields.
     */
    public static TextView getBatteryView(SidebarBatteryAndStorage2 sidebarBatteryAndStorage2) {
        return sidebarBatteryAndStorage2.battery;
    }

    public static Handler getUpdateHandler(SidebarBatteryAndStorage2 sidebarBatteryAndStorage2) {
        return sidebarBatteryAndStorage2.handler;
    }

    public static boolean isStarted(SidebarBatteryAndStorage2 sidebarBatteryAndStorage2) {
        return sidebarBatteryAndStorage2.isStart;
    }

    public static Runnable getUpdateSpeedRunnable(SidebarBatteryAndStorage2 sidebarBatteryAndStorage2) {
        return sidebarBatteryAndStorage2.updateSpeedRunnable;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any failure while registering is swallowed, leaving the battery text as inflated.
        try {
            // The receiver is built on each attach and kept in a field so that
            // onDetachedFromWindow unregisters the same instance.
            this.broadcastReceiver = new BroadcastReceiver() {
                @Override
                public final void onReceive(Context context, Intent intent) {
                    if (TextUtils.equals(intent.getAction(), "android.intent.action.BATTERY_CHANGED")) {
                        BaseBundle extras = intent.getExtras();
                        if (extras != null) {
                            int level = extras.getInt("level");
                            int scale = extras.getInt("scale");
                            intent.getIntExtra("temperature", 0);
                            // Whole percent by integer division, e.g. level 73 of scale 100 gives
                            // 73.
                            int percent = level * 100 / scale;
                            String statusText = "Unknown";
                            // A missing status defaults to 1, which keeps "Unknown"; 2 maps to
                            // charging, 3 and 4 to discharging, 5 to full, and any other value
                            // also keeps "Unknown".
                            switch (extras.getInt("status", 1)) {
                                case 1:
                                    break;
                                case 2:
                                    statusText = context.getResources().getString(R.string.charging);
                                    break;
                                case 3:
                                    statusText = context.getResources().getString(R.string.discharging);
                                    break;
                                case 4:
                                    statusText = context.getResources().getString(R.string.discharging);
                                    break;
                                case 5:
                                    statusText = context.getResources().getString(R.string.battery_full);
                                    break;
                            }
                            final SidebarBatteryAndStorage2 sidebarBatteryAndStorage2 = SidebarBatteryAndStorage2.this;
                            // The two trailing spaces separate the percentage from the status and
                            // fall inside the medium span.
                            String infoText = sidebarBatteryAndStorage2.getContext().getResources().getString(R.string.battery_info, ColorMixer.withSuffix(percent, "%")) + "  ";
                            SpannableString spannableString = new SpannableString(CommonUtils.concatPair(infoText, statusText));
                            spannableString.setSpan(sidebarBatteryAndStorage2.medium, 0, infoText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            spannableString.setSpan(sidebarBatteryAndStorage2.small, infoText.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            getBatteryView(sidebarBatteryAndStorage2).setText(spannableString);
                        }
                    }
                }
            };
            // Battery-changed is a sticky broadcast, so registering delivers the current state at
            // once and fills in the text without waiting for a change.
            ContextCompat.registerReceiver(getContext(), this.broadcastReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"), 4);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        try {
            getContext().unregisterReceiver(this.broadcastReceiver);
            // Clearing the flag and removing pending callbacks stops the speed loop while the view
            // is detached.
            this.isStart = false;
            this.handler.removeCallbacks(this.updateSpeedRunnable);
        } catch (Exception e) {
        }
        super.onDetachedFromWindow();
    }

    public final void onPause() {
        // Stops the ticks without clearing isStart, so onResume can tell that the menu was open
        // and restart the loop.
        this.handler.removeCallbacks(this.updateSpeedRunnable);
    }

    public final void onResume() {
        if (this.isStart) {
            // Removing before posting keeps a single runnable queued, so repeated resumes never
            // run two loops.
            this.handler.removeCallbacks(this.updateSpeedRunnable);
            this.handler.post(this.updateSpeedRunnable);
        }
    }

    public final void onSlidMenuClosed() {
        this.isStart = false;
        this.handler.removeCallbacks(this.updateSpeedRunnable);
    }

    public final void onSlidMenuOpened() {
        // The guard ignores repeated open events. On the first open, the first tick only records a
        // baseline; after a close the old sample is kept, so the first tick on reopening shows the
        // average rate since that sample.
        if (!this.isStart) {
            this.isStart = true;
            this.handler.removeCallbacks(this.updateSpeedRunnable);
            this.handler.post(this.updateSpeedRunnable);
        }
    }

    public final void updateData() {

        String headText;

        TextView textView = this.storage;
        TextAppearanceSpan smallSpan = this.small;
        TextAppearanceSpan mediumSpan = this.medium;
        // Storage is measured on the primary external storage path; an exception from StatFs there
        // goes to the catch.
        String path = Environment.getExternalStorageDirectory().getPath();
        try {
            StatFs statFs = new StatFs(path);
            long availableBlocks = statFs.getAvailableBlocks();
            long blockCount = statFs.getBlockCountLong();
            long blockSize = statFs.getBlockSizeLong();
            // Free space counts only the available blocks times the block size and is kept in
            // freeStorage.
            this.freeStorage = availableBlocks * blockSize;
            // Decimal gigabytes (1000^3, not 1024^3): 1,000,000 blocks of 4096 bytes make
            // 4,096,000,000 bytes, shown as "4GB"; the free size keeps one decimal, e.g. "1.5GB".
            String totalSize = String.format("%.0fGB", Float.valueOf(((float) (blockCount * blockSize)) / ((float) 1000) / ((float) 1000) / ((float) 1000)));
            String freeSize = String.format("%.1fGB", Float.valueOf(((float) this.freeStorage) / ((float) 1000) / ((float) 1000) / ((float) 1000)));
            headText = getContext().getResources().getString(R.string.storage_free, freeSize) + "  ";
            String totalLabel = getContext().getResources().getString(R.string.storage_total, totalSize);
            // On success the whole line, free and total, goes into the storage view, and
            // storageTotal is left unchanged.
            SpannableString spannableString = new SpannableString(headText + totalLabel);
            spannableString.setSpan(mediumSpan, 0, headText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(smallSpan, headText.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(spannableString);
        } catch (Exception e) {
            // On failure both views show their labels filled with "error"; path is reused only to
            // hold the total label.
            textView.setText(getContext().getResources().getString(R.string.storage_free, "error"));
            path = getContext().getResources().getString(R.string.storage_total, "error");
            this.storageTotal.setText(path);
        }

        ActivityManager activityManager = (ActivityManager) this.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        try {
            // If the query throws, the stack trace is printed and memoryInfo keeps its zero
            // default for availMem.
            activityManager.getMemoryInfo(memoryInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long availMem = memoryInfo.availMem;
        long totalMem = 0L;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            // The first line of /proc/meminfo holds the total memory in kB
            String[] split = bufferedReader.readLine().split("\\s+");
            for (String part : split) {
            }
            // Splitting "MemTotal:   3906888 kB" on whitespace gives [MemTotal:, 3906888, kB];
            // 3906888 kB times 1024 is 4,000,653,312 bytes.
            totalMem = 1024L * Integer.valueOf(split[1]).intValue();

            bufferedReader.close();
        } catch (IOException iOException) {
        }
        long usedMem = totalMem - availMem;

        // Same decimal gigabyte scaling: a total of 4,000,653,312 and avail of 1,500,000,000 leave
        // 2,500,653,312 used, shown as "2.5GB" of "4.0GB".
        String totalText = String.format("%.1fGB", Float.valueOf(((float) totalMem) / ((float) 1000) / ((float) 1000) / ((float) 1000)));
        // The used figure is totalMem minus availMem, so it depends on totalMem being read.
        String ramValue = String.format("%.1fGB", Float.valueOf(((float) usedMem) / ((float) 1000) / ((float) 1000) / ((float) 1000)));

        headText = getContext().getResources().getString(R.string.ram_used, ramValue) + "  ";
        // The storage_total string also labels the RAM total, and the combined line goes into the
        // single ram view rather than ramTotal.
        totalText = getContext().getResources().getString(R.string.storage_total, totalText);

        SpannableString ramString = new SpannableString(CommonUtils.concatPair(headText, totalText));
        ramString.setSpan(mediumSpan, 0, headText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ramString.setSpan(smallSpan, headText.length(), ramString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        this.ram.setText(ramString);
    }

    public final void updateSpeed() {
        long totalRxBytes = TrafficStats.getTotalRxBytes();
        long currentTimeMillis = System.currentTimeMillis();
        if (this.lastTotalRx != 0 && this.lastTime != 0) {
            long elapsed = currentTimeMillis - this.lastTime;
            // A non-positive interval, e.g. from a clock set backwards, skips the display, but the
            // baseline below is still refreshed.
            if (elapsed > 0) {
                String format;
                // Bytes per second from the delta: 2,097,152 bytes over 1000 ms is at or above
                // 1048576, so it shows "2.0M/s"; 51,200 bytes over 1000 ms shows "50.0K/s".
                double bytesPerSecond = (totalRxBytes - this.lastTotalRx) * 1000.0d / elapsed;
                if (bytesPerSecond >= 1048576.0d) {
                    format = this.showFloatFormat.format(bytesPerSecond / 1048576.0d) + "M/s";
                } else {
                    format = this.showFloatFormat.format(bytesPerSecond / 1024.0d) + "K/s";
                }
                this.netWorkSpeed.setText(format);
            }
        }
        // Stored on every call, the first included, so each tick measures only the interval since
        // the one before it.
        this.lastTotalRx = totalRxBytes;
        this.lastTime = currentTimeMillis;
    }
}
