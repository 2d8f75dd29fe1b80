/*
 * Holds the pinned apps of the all-apps view and saves them to the private file "pin.log". The
 * constructor starts a background load that fills cnKeys and then sets a flag under the shared
 * lock. savePins waits on that flag before writing, so a save never replaces the file with a list
 * that has not yet been read. addPinApp, removePinApp and containerApp change or query cnKeys
 * under the same lock. The end of loading, addPinApp and, when asked, removePinApp have the apps
 * view refresh through onPinChange.
 */
package com.lanneto.launcher.allapps;

import android.content.Context;

import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.util.ComponentKey;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.HttpRequestExecutor;

public final class PinAppHelper {
  /**
   * Monitor guarding cnKeys and hasReadFromStats, and the object that checkStatus waits on.
   */
  private final Object lock;
  private final Launcher mLauncher;

  /**
   * Pinned keys in insertion order; addPinApp does not reject duplicates, and removePinApp drops
   * only the first match.
   */
  final ArrayList<ComponentKey> cnKeys = new ArrayList<>();
  private boolean hasReadFromStats;

  public PinAppHelper(Launcher launcher) {
    this.lock = new Object();
    mLauncher = launcher;
    // Loading runs off the calling thread; any savePins call made before it finishes blocks in
    // checkStatus.
    HttpRequestExecutor.execute(() -> loadPinsInBackground(this));
  }

  public static void savePins(PinAppHelper instance) {
    synchronized(instance.lock) {
      try {
        // Blocks until loading has finished or failed; wait releases the lock so the loader can
        // take it.
        instance.checkStatus();
      } catch(Throwable ignored) {
      }

      DataOutputStream dos;
      try {
        // Writes go to a temporary file and are renamed onto "pin.log" only after a full write, so
        // a failed write returns early and leaves the existing file in place.
        dos = new DataOutputStream(instance.mLauncher.openFileOutput("pin.log.tmp", Context.MODE_PRIVATE));
      } catch(Throwable ignored) {
        return;
      }

      try {
        // Format version 2, then the count, then one encoded string per key, the layout initPin
        // reads back.
        int flag = 2;
        dos.writeInt(flag);
        dos.writeInt(instance.cnKeys.size());
        for(int x = 0; x < instance.cnKeys.size(); ++x) {
          dos.writeUTF(instance.cnKeys.get(x).deCodeString(instance.mLauncher));
        }
      } catch(Throwable ignored) {
        try {
          dos.close();
        } catch(IOException ignored2) {
        }
        return;
      }

      try {
        dos.close();
      } catch(IOException ignored) {
      }

      try {
        instance.mLauncher.getFileStreamPath("pin.log.tmp")
                .renameTo(instance.mLauncher.getFileStreamPath("pin.log"));
      } catch(Throwable ignored) {
      }
    }
  }

  public static void notifyPinChange(PinAppHelper instance) {
    instance.mLauncher.getAppsView().onPinChange();
  }

  public static void loadPinsInBackground(PinAppHelper instance) {
    try {
      instance.initPin();
    } catch(Exception ignored) {
      // Waiters in checkStatus are woken, or a first run without "pin.log" would block them.
      synchronized(instance.lock) {
        instance.hasReadFromStats = true;
        instance.lock.notifyAll();
      }
    }

    // Runs whether loading succeeded or not, so the view refreshes on the UI thread once the list
    // is settled.
    instance.mLauncher.runOnUiThread(() -> notifyPinChange(instance));
  }

  private void checkStatus() {
    synchronized(lock) {
      // Loops to cover wakeups that come before the flag is set; an interrupt is swallowed and the
      // wait starts again.
      while(!hasReadFromStats) {
        try {
          lock.wait();
        } catch(InterruptedException ignored) {
        }
      }
    }
  }

  private void initPin() throws Exception {
    synchronized(this.lock) {
      DataInputStream dis;
      try {
        dis = new DataInputStream(mLauncher.openFileInput("pin.log"));
      } catch(Exception e) {
        // A missing or unreadable "pin.log" propagates, and loadPinsInBackground then sets the
        // flag instead.
        throw e;
      }

      try {
        int k = 2;
        // A file with any other version is treated as holding no pins.
        if(dis.readInt() == k) {
          int size = dis.readInt();

          for(k = 0; k < size; ++k) {
            String keyString = dis.readUTF();
            ComponentKey cnKey = ComponentKey.enCodeString(this.mLauncher, keyString);
            // Keys whose decoded component name is null are dropped, so they are gone from the
            // file after the next save.
            if (cnKey.componentName != null) this.cnKeys.add(cnKey);
          }
        }
      } catch(Exception e) {
        // A read error keeps the keys decoded so far; the flag is still set below.
        e.printStackTrace();
      } finally {
        try {
          dis.close();
        } catch(Exception ignored) {
        }

      }
      hasReadFromStats = true;
      lock.notifyAll();
    }
  }

  public final void addPinApp(AppInfo item) {
    ComponentKey cnKey = item.toComponentKey();
    synchronized(lock) {
      this.cnKeys.add(cnKey);
    }
    // The refresh is requested after the lock is released.
    this.mLauncher.getAppsView().onPinChange();
  }

  public final boolean containerApp(AppInfo item) {
    ComponentKey cnKey = item.toComponentKey();
    synchronized(lock) {
      return this.cnKeys.contains(cnKey);
    }
  }

  public final void removePinApp(AppInfo item, boolean notify) {
    ComponentKey cnKey = item.toComponentKey();
    synchronized(lock) {
      this.cnKeys.remove(cnKey);
    }
    if (notify) this.mLauncher.getAppsView().onPinChange();
  }
}
