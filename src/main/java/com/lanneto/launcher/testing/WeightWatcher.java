/*
 * Overlay panel that shows the launcher process's total PSS, refreshed every five seconds while
 * attached to a window. It binds to MemoryTracker from its constructor, rebinds on attach if not
 * bound, and on detach unbinds and drops the service. Attach and detach are routed as handler
 * messages, which start the self-rescheduling refresh loop and cancel its pending message.
 */
package com.lanneto.launcher.testing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WeightWatcher extends LinearLayout {
    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ON_ATTACHED:
                    mHandler.sendEmptyMessage(MSG_REFRESH);
                    break;
                case MSG_ON_DETACHED:
                    // Removing queued refreshes stops the loop, since a refresh only queues the
                    // next one when it runs.
                    mHandler.removeMessages(MSG_REFRESH);
                    break;
                // Shows the current memory of the launcher process and queues the next refresh.
                case MSG_REFRESH:
                    // Until the service connects mMemoryService is null, so the text is left
                    // unchanged but the next refresh is still queued; a PSS of 51200 reads "PSS
                    // 51200 KB", and no memory info reads "PSS 0 KB".
                    if (mMemoryService != null) {
                        mMemoryText.setText("PSS " + mMemoryService.getTotalPss() + " KB");
                    }
                    mHandler.sendEmptyMessageDelayed(MSG_REFRESH, UPDATE_RATE);
                    break;
            }
        }
    };

    private static final int MSG_ON_ATTACHED = 1;
    private static final int MSG_ON_DETACHED = 2;
    private static final int MSG_REFRESH = 3;
    /**
     * Delay between refreshes in milliseconds, 5000 ms being five seconds.
     */
    private static final long UPDATE_RATE = 5000;

    private MemoryTracker mMemoryService;
    private final TextView mMemoryText;
    private ServiceConnection mConnection;
    /**
     * True while a bindService call has succeeded and has not yet been undone by unbindService.
     */
    private boolean mBound;

    public WeightWatcher(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        ServiceConnection conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                MemoryTracker.MemoryTrackerInterface mt = (MemoryTracker.MemoryTrackerInterface) service;
                mMemoryService = mt.getService();
            }

            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent(context, MemoryTracker.class);
        mBound = context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        mConnection = conn;

        setOrientation(VERTICAL);
        // Alpha 0xC0 makes the black background about 75% opaque (192/255).
        setBackgroundColor(0xC0000000);

        mMemoryText = new TextView(context);
        mMemoryText.setTextColor(0xFFFFFFFF);
        addView(mMemoryText);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mBound) {
            mBound = getContext().bindService(new Intent(getContext(), MemoryTracker.class),
                    mConnection, Context.BIND_AUTO_CREATE);
        }
        mHandler.sendEmptyMessage(MSG_ON_ATTACHED);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mBound) {
            getContext().unbindService(mConnection);
            mBound = false;
            // Clearing the service makes later refreshes skip the text update until a new
            // connection arrives.
            mMemoryService = null;
        }
        mHandler.sendEmptyMessage(MSG_ON_DETACHED);
    }
}
