/*
 * Tracks how often and how recently launcher-style intents are started, keeping counts in a
 * FrequencyMultiset and last launch times in a HashMap, and saves both to "stats.log". The
 * constructor starts a background load that fills both from the file and then sets a flag under
 * the shared lock. saveStats, getMostUseApps, getRecentUseApps and insertClick each wait on that
 * flag through checkStatus before touching the data. insertClick records a launch and schedules
 * saveStats, while the two getters return keys ordered by count or by recency.
 */
package com.lanneto.launcher.allapps;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.UserHandle;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.compat.UserManagerCompat;
import com.lanneto.launcher.util.ComponentKey;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

import unnamed.CollectionUtils3;
import unnamed.CountedEntry;
import unnamed.FrequencyMultiset;
import unnamed.IterableSet;

public final class PredictAppHelper {

  /**
   * Orders entries by descending timestamp, so getRecentUseApps lists the latest launch first.
   */
  private static final Comparator comparator = new Comparator<Entry<ComponentKey, Long>>() {
    public final int compare(Entry<ComponentKey, Long> first, Entry<ComponentKey, Long> second) {
      return second.getValue().compareTo(first.getValue());
    }
  };
  /**
   * Launch count per ComponentKey; it is created in initPredict before the file is opened, so a
   * missing file still leaves an empty multiset.
   */
  private FrequencyMultiset itemHashMultiset;
  private final Object lock = new Object();
  /**
   * Last launch time in milliseconds per key; null until initPredict runs on the background
   * thread.
   */
  private HashMap<ComponentKey, Long> itemsHashMap;
  private boolean hasReadFromStats = false;
  private final Launcher launcher;

  public PredictAppHelper(Launcher launcher) {
    this.launcher = launcher;
    // Loading runs on the shared thread pool, and the flag stays false until it ends.
    Utilities.THREAD_POOL_EXECUTOR.execute(() -> initPredictInBackground(this));
  }

  public static void initPredictInBackground(PredictAppHelper instance) {
    try {
      instance.initPredict();
    } catch (Exception e) {
      e.printStackTrace();
      // Waiters in checkStatus are woken, or a first run without "stats.log" would block them.
      synchronized (instance.lock) {
        instance.hasReadFromStats = true;
        instance.lock.notifyAll();
      }
    }
  }

  /**
   * Waits, releasing the lock, until loading has ended either way; an interrupt is ignored and the
   * loop keeps waiting.
   */
  private void checkStatus() {
    synchronized (lock) {
      while (!hasReadFromStats) {
        try {
          lock.wait();
        } catch (InterruptedException ignored) {
        }
      }
    }
  }

  private void initPredict() throws Exception  {
    synchronized (lock) {
      itemHashMultiset = FrequencyMultiset.create();
      itemsHashMap = new HashMap(100);
      DataInputStream dis;
      try {
        dis = new DataInputStream(launcher.openFileInput("stats.log"));
      } catch (Exception e) {
        throw e;
      }

      try {
        int k = 2;
        if (dis.readInt() == k) {
          int size = dis.readInt();
          long currentTimeStamp = System.currentTimeMillis();

          for (k = 0; k < size; ++k) {
            String encodedKey = dis.readUTF();
            int count = dis.readInt();
            // A saved time later than now is clamped to now, so it cannot keep an entry inside the
            // window below.
            long time = Math.min(dis.readLong(), currentTimeStamp);
            ComponentKey item = ComponentKey.enCodeString(launcher, encodedKey);
            // The count and time for an undecodable key were already read, so skipping it keeps
            // the stream aligned.
            if (item == null) continue;
            // keep only entries used within the last seven days
            if (7 * 86400000L + time >= currentTimeStamp) {
              // The window is 7 * 86400000 = 604800000 ms, so an entry last used eight days ago
              // fails the check and is left out of both collections.
              itemHashMultiset.add(count, item);
              itemsHashMap.put(item, time);
            }

          }
        }
        dis.close();
      } catch (Exception e) {
        // A failed read keeps what was parsed so far and still sets the flag below.
        dis.close();
      }
      hasReadFromStats = true;
      lock.notifyAll();
    }
  }

  public final HashMap<ComponentKey, Long> getItemsHashMap() {
    // Returns the live map itself, without taking the lock.
    return this.itemsHashMap;
  }


  public static void saveStats(PredictAppHelper instance) {

    synchronized (instance.lock) {
      try {
        instance.checkStatus();
      } catch (Throwable ignored) {
      }

      DataOutputStream dos;
      try {
        // Writes go to "stats.log.tmp" and are renamed only after a full write, so a failure
        // returns before "stats.log" is touched.
        dos = new DataOutputStream(instance.launcher.openFileOutput("stats.log.tmp", Context.MODE_PRIVATE));
      } catch (Exception e) {
        return;
      } catch (Throwable ignored) {
        return;
      }

      try {
        dos.writeInt(2);
        // This count must equal the number of records written below, because initPredict reads
        // exactly that many.
        dos.writeInt(CollectionUtils3.sizeOf(instance.itemHashMultiset.counts));
        Iterator iterator = ((IterableSet) instance.itemHashMultiset.entrySet())
                .iterator();

        while (iterator.hasNext()) {
          CountedEntry entry = (CountedEntry) iterator.next();
          dos.writeUTF(((ComponentKey) entry.item).deCodeString(instance.launcher));
          dos.writeInt(entry.getCount());
          Long lastLaunchTime = instance.itemsHashMap.get(entry.item);
          // A missing or future time is written as now, which matches the clamp applied on
          // reading.
          if (lastLaunchTime == null || lastLaunchTime > System.currentTimeMillis()) {
            dos.writeLong(System.currentTimeMillis());
          } else {
            dos.writeLong(lastLaunchTime);
          }
        }
        dos.close();
      } catch (Throwable ignored) {

        try {
          dos.close();
        } catch (IOException ignores) {

        }
        return;
      }

      try {
        dos.close();
      } catch (IOException ignored) {

      }

      try {
        instance.launcher.getFileStreamPath("stats.log.tmp")
                .renameTo(instance.launcher.getFileStreamPath("stats.log"));
      } catch (Throwable ignored) {

      }

    }

  }


  public final ArrayList getMostUseApps() {

    ArrayList<ComponentKey> list = new ArrayList<>();
    synchronized (lock) {
      try {
        checkStatus();
        Set set = itemHashMultiset.entrySet();
        CountedEntry[] sortedArray = (CountedEntry[]) set.toArray(new CountedEntry[0]);
        Arrays.sort(sortedArray, new Comparator<CountedEntry>() {
          public final int compare(CountedEntry first, CountedEntry second) {
            // Highest count first; ties keep the set's iteration order, since sorting an object
            // array is stable.
            return second.getCount() - first.getCount();
          }
        });

        for (CountedEntry mAppCountBean : sortedArray) {
          list.add((ComponentKey) mAppCountBean.item);
        }
      } catch (Throwable tr) {
        // Any failure returns the keys gathered so far, possibly none.
        tr.printStackTrace();
      }

      return list;
    }

  }


  public final ArrayList getRecentUseApps() {

    ArrayList<ComponentKey> list = new ArrayList<>();
    synchronized (lock) {
      try {
        checkStatus();
        ArrayList<Entry<ComponentKey, Long>> entryList = new ArrayList<>(itemsHashMap.entrySet());
        Collections.sort(entryList, comparator);
        for (Entry<ComponentKey, Long> mAppCountBean : entryList) {
          list.add(mAppCountBean.getKey());
        }
      } catch (Throwable tr) {
        tr.printStackTrace();
      }

      return list;
    }

  }


  public final void insertClick(final Intent intent) {


    // Only intents that name a component are considered; others are neither counted nor saved.
    if (intent != null && intent.getComponent() != null) {
      // Works on a copy so the caller's intent stays unchanged.
      final Intent intentClone = new Intent(intent);
      intentClone.setSourceBounds(null);
      boolean isLainchIntent = true;
      if (intentClone.getComponent() == null || !"android.intent.action.MAIN".equals(intentClone.getAction())) {
        isLainchIntent = false;
      }
      Set<String> categories = intentClone.getCategories();
      // There must be exactly one category, and it must be CATEGORY_LAUNCHER.
      if (categories == null || categories.size() != 1 || !intentClone.getCategories().contains(Intent.CATEGORY_LAUNCHER)) {
        isLainchIntent = false;
      }

      BaseBundle extras = intentClone.getExtras();

      // Extras must be absent, empty, or hold only "profile".
      if (!(extras == null || extras.isEmpty() || intentClone.getExtras().size() == 1 && intentClone.getExtras().containsKey("profile"))) {
        isLainchIntent = false;
      }

      if (isLainchIntent) {
        // A missing "profile" gives serial 0, and a serial with no matching user means the launch
        // is not counted.
        long id = intentClone.getLongExtra("profile", 0);
        UserHandle handle = UserManagerCompat.getInstance(launcher).getUserForSerialNumber(id);
        if (handle == null) {
          isLainchIntent = false;
        }
        if (isLainchIntent) {
          final ComponentKey mCnKey = new ComponentKey(intentClone.getComponent(), handle);
          synchronized (lock) {
            try {
              checkStatus();
              // Each qualifying launch adds one to its count and stamps the current time.
              itemHashMultiset.add(1, mCnKey);
              itemsHashMap.put(mCnKey, System.currentTimeMillis());
            } catch (Exception e) {
            }
          }
        }
      }
      // Saving is scheduled for every intent that names a component, counted or not, and runs on
      // the pool so file writing stays off the caller's thread.
      Utilities.THREAD_POOL_EXECUTOR.execute(() -> saveStats(this));
    }
  }
}
