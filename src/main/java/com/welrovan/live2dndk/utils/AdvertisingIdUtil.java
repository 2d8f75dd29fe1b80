/*
 * Gets the device's Google advertising ID by binding to the Play services identifier service and
 * querying it through raw Binder transactions, then caches it in a static field. getAdvertisingId
 * is the non-blocking entry point: it starts a worker thread that calls getAdvertisingIdInfo. That
 * method binds an AdvertisingConnection, blocks in getBinder until onServiceConnected hands over
 * the binder, queries it through AdvertisingInterface and wraps the answer in AdInfo.
 * translateGAID separately reshapes an ID string using the current date, time and a random offset.
 */
package com.welrovan.live2dndk.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;

import unnamed.Assertions;
import unnamed.ErrorReporter;
import unnamed.Logger2;

public class AdvertisingIdUtil {
    private static String sAdvertisingId = "";

    public static void setAdvertisingId(final String id) {
        sAdvertisingId = id;
    }

    public static String getAdvertisingId(final Context context) {
        String id = sAdvertisingId;
        // With an empty cache, returns "" when the Play Store package is missing. Otherwise it
        // starts a background fetch and returns the literal string "null" at once, and each call
        // made before the fetch finishes starts another thread.
        if (TextUtils.isEmpty(id)) {
            try {
                context.getPackageManager().getPackageInfo("com.android.vending", 0);
            } catch (final Exception ignore) {
                return "";
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Any failure, including a null AdInfo making extractAdvertisingId throw,
                        // is printed and leaves the cache empty, so the next call tries again.
                        setAdvertisingId(AdInfo.extractAdvertisingId(getAdvertisingIdInfo(context)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            return "null";
        } else {
            return sAdvertisingId;
        }
    }

    public static AdInfo getAdvertisingIdInfo(Context context) throws Exception {
        // getBinder blocks until onServiceConnected runs, and Android delivers that callback on
        // the main thread, so waiting here would never return.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Assertions.fail("Cannot be called from the main thread");
            return null;
        }
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
        } catch (Exception e) {
            throw e;
        }
        AdvertisingConnection connection = new AdvertisingConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // Only a successful bind yields an AdInfo; otherwise the failure is logged and null is
        // returned.
        boolean bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (bound) {
            try {
                AdvertisingInterface ai = new AdvertisingInterface(connection.getBinder());
                return new AdInfo(ai.getId(), ai.isLimitAdTrackingEnabled(true));
            } catch (Exception e) {
                throw e;
            } finally {
                // Unbinds even when a transaction throws, so each bind is paired with one unbind.
                context.unbindService(connection);
            }
        } else {
            Logger2.log("Google Play connection failed");
        }
        return null;
    }

    /**
     * Needs a five-group dashed ID and returns other input unchanged. For example, group0
     * "38400000" on day 7 at 09:05 with offset 5 starts the output "38400830-0905-". Each hex
     * digit of groups 2 to 4 becomes (digit + offset) % 15 in hex, so 'c' becomes 2 and 'f' never
     * appears. Group 1 is dropped; group 0 needs at least four characters.
     */
    public static String translateGAID(final String sAndroidId) {
        String translatedID;
        String[] groups = sAndroidId.split("-");
        if (groups.length != 5) {
            translatedID = sAndroidId;
        } else {
            Calendar aCal = Calendar.getInstance();
            final StringBuilder aStringBuilder = new StringBuilder();
            int firstGroupIndex = 0;
            aStringBuilder.append(groups[firstGroupIndex].substring(0, 4));
            // Calendar field 5 is DAY_OF_MONTH; adding one turns the 31st into 32, still two
            // digits.
            int dayOfMonthPlusOne = aCal.get(5) + 1;
            if (dayOfMonthPlusOne < 10) {
                aStringBuilder.append("0");
                aStringBuilder.append(dayOfMonthPlusOne);
            } else {
                aStringBuilder.append(dayOfMonthPlusOne);
            }
            aStringBuilder.append("30-");
            // Fields 12 and 11 are MINUTE and HOUR_OF_DAY, each zero-padded to give an hhmm group
            // such as 0905.
            int min = aCal.get(12);
            int hour = aCal.get(11);
            if (hour < 10) {
                aStringBuilder.append("0");
                aStringBuilder.append(hour);
            } else {
                aStringBuilder.append(hour);
            }
            if (min < 10) {
                aStringBuilder.append("0");
                aStringBuilder.append(min);
            } else {
                aStringBuilder.append(min);
            }
            aStringBuilder.append("-");
            Random aRandom = new Random();
            int digitOffset = aRandom.nextInt(10);
            for (int i = 0; i < groups[2].length(); ++i) {
                aStringBuilder.append(Integer.toHexString((Integer.parseInt(groups[2].substring(i, i + 1), 16) + digitOffset) % 15));
            }
            aStringBuilder.append("-");
            for (int i = 0; i < groups[3].length(); ++i) {
                aStringBuilder.append(Integer.toHexString((Integer.parseInt(groups[3].substring(i, i + 1), 16) + digitOffset) % 15));
            }
            aStringBuilder.append("-");
            for (int i = 0; i < groups[4].length(); ++i) {
                aStringBuilder.append(Integer.toHexString((Integer.parseInt(groups[4].substring(i, i + 1), 16) + digitOffset) % 15));
            }
            translatedID = new String(aStringBuilder);
        }
        return translatedID;
    }

    public static final class AdInfo {
        private final String advertisingId;
        private final boolean limitAdTrackingEnabled;

        public AdInfo(String advertisingId, boolean limitAdTrackingEnabled) {
            this.advertisingId = advertisingId;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        /**
         * Throws NullPointerException for a null AdInfo, which getAdvertisingIdInfo can return.
         */
        public static String extractAdvertisingId(AdInfo adInfo) {
            return adInfo.getId();
        }

        public String getId() {
            return this.advertisingId;
        }

        public boolean isLimitAdTrackingEnabled() {
            return this.limitAdTrackingEnabled;
        }
    }

    /**
     * Passes the binder from the main-thread callback to the blocked worker through a one-slot
     * queue. It can only be built inside this class.
     */
    public static final class AdvertisingConnection implements ServiceConnection {
        boolean retrieved;
        private final LinkedBlockingQueue<IBinder> queue;

        private AdvertisingConnection() {
            this.retrieved = false;
            this.queue = new LinkedBlockingQueue<IBinder>(1);
        }

        /**
         * Single use: the first call blocks until a binder arrives, and later calls report an
         * error and return null without waiting.
         */
        public IBinder getBinder() throws InterruptedException {
            if (this.retrieved) {
                ErrorReporter.report();
                return null;
            }
            this.retrieved = true;
            return this.queue.take();
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                this.queue.put(service);
            } catch (InterruptedException ignore) {
            }
        }

        public void onServiceDisconnected(ComponentName name) {
        }
    }

    /**
     * Client for the identifier service. Each call writes the interface token, transacts, and then
     * uses readException to rethrow any remote failure before reading the result.
     */
    public static final class AdvertisingInterface implements IInterface {
        private IBinder binder;

        public AdvertisingInterface(IBinder pBinder) {
            this.binder = pBinder;
        }

        public IBinder asBinder() {
            return this.binder;
        }

        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                id = reply.readString();
            } finally {
                // Both parcels return to the pool even if transact or a read throws.
                reply.recycle();
                data.recycle();
            }

            return id;
        }

        public boolean isLimitAdTrackingEnabled(boolean defaultHint) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean limitAdTracking;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // The hint goes out as 1 or 0, and a nonzero reply int means tracking is limited.
                data.writeInt(defaultHint ? 1 : 0);
                binder.transact(2, data, reply, 0);
                reply.readException();
                limitAdTracking = reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
            return limitAdTracking;
        }
    }
}
