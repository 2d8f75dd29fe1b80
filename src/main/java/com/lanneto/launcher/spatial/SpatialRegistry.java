package com.lanneto.launcher.spatial;

import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.Assertions;

/**
 * SpatialRegistry: stores visual element spatial information by page.
 *
 * Data structure: ConcurrentHashMap<Long (page ID), ConcurrentHashMap<String (elementId), SpatialBox>>
 *
 * Thread-safety: concurrent maps (Main Thread is the only writer).
 *
 * Read aggregation: merges all pages to support global searching.
 */
public final class SpatialRegistry {
	
    /** Page Storage: pageId -> elementId -> SpatialBox (ConcurrentHashMap guarantees per-bucket CAS/synchronized) */
    private final ConcurrentHashMap<Long, ConcurrentHashMap<String, SpatialBox>> mPageMap;

    /** Package name index: packageName -> last registered SpatialBox */
    private final ConcurrentHashMap<String, SpatialBox> mPackageIndex;

    /** Global version number (incremented atomically on mutations) */
    private final AtomicLong mVersion;

    /** Cached full snapshot and its version (immutable snapshot of all pages) */
    private volatile java.util.List<SpatialBox> mCachedAllSnapshot;
    /**
     * Versions start at 0 and only rise, so -1 forces the first getSnapshot to rebuild.
     */
    private volatile long mSnapshotVersion;

    public SpatialRegistry() {
        mPageMap = new ConcurrentHashMap<>();
        mPackageIndex = new ConcurrentHashMap<>();
        mVersion = new AtomicLong(0);
        mSnapshotVersion = -1;
        mCachedAllSnapshot = java.util.Collections.emptyList();
    }

    /**
    * SpatialRegistry mutations must run on the Main Thread.
    */
    private static void assertMainThread(String methodName) {
        // A thread without a Looper gets null here, which also fails the check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Assertions.fail("SpatialRegistry." + methodName + " must be called on the Main Thread");
        }
    }
    
    /** Write: Main Thread register new SpatialBox */
    public void register(SpatialBox box) {
        assertMainThread("register");
        doRegister(box);
    }

    /** Write: remove an element (ConcurrentHashMap.remove does not take external locks) */
    public void unregister(String elementId) {
        assertMainThread("unregister");
        boolean removed = false;
        // The id is removed from every page that holds it. The version rises once per call, and
        // only if something was removed.
        for (ConcurrentHashMap<String, SpatialBox> pageMap : mPageMap.values()) {
            SpatialBox box = pageMap.remove(elementId);
            if (box != null) {
                removed = true;
                String pkg = box.getPackageName();
                SpatialBox cached = mPackageIndex.get(pkg);
                // The entry is cleared only if it still points at this element. It is not refilled
                // from the remaining boxes of that package.
                if (cached != null && cached.getElementId().equals(elementId)) {
                    mPackageIndex.remove(box.getPackageName());
                }
            }
        }
        if (removed) {
            mVersion.incrementAndGet();
        }
    }

    /** Write: replace an existing element, or register it if absent */
    public void update(SpatialBox box) {
        assertMainThread("update");
        // Scan all pages; if the element is found, replace it there
        String elementId = box.getElementId();
        for (ConcurrentHashMap<String, SpatialBox> pageMap : mPageMap.values()) {
            // The box is replaced on the first page holding the id. If the package changed, the
            // old package's entry still points at the old box.
            if (pageMap.containsKey(elementId)) {
                pageMap.put(elementId, box);
                mPackageIndex.put(box.getPackageName(), box);
                mVersion.incrementAndGet();
                return;
            }
        }
        // Not found: fall back to register
        doRegister(box);
    }

    /**
     * Read-aside cache: returns immutable snapshot of all visual elements (applications + widgets).
     * If version has not changed, returns the cached snapshot (O(1));
     * otherwise rebuilds merged snapshot of all pages.
     */
    public synchronized java.util.List<SpatialBox> getSnapshot() {
        long currentVer = mVersion.get();
        // The version is read before the pages. A write during the rebuild leaves it stale, so the
        // next call rebuilds again.
        if (currentVer == mSnapshotVersion) {
            return mCachedAllSnapshot;
        }
        // 重建：合并所有分页的快照
        ArrayList<SpatialBox> all = new ArrayList<>();
        for (ConcurrentHashMap<String, SpatialBox> pageMap : mPageMap.values()) {
            all.addAll(pageMap.values());
        }
        // The list cannot be modified, but it holds the live registered boxes.
        mCachedAllSnapshot = java.util.Collections.unmodifiableList(all);
        mSnapshotVersion = currentVer;
        return mCachedAllSnapshot;
    }
    
    private void doRegister(SpatialBox box) {
        // Every box goes to page 0. Other page keys are only ever iterated.
        final long pageIndex = 0;
        ConcurrentHashMap<String, SpatialBox> pageMap = mPageMap.get(pageIndex);
        if (pageMap == null) {
            ConcurrentHashMap<String, SpatialBox> newMap = new ConcurrentHashMap<>();
            // putIfAbsent keeps whichever map got in first, so there is never more than one page-0
            // map.
            pageMap = mPageMap.putIfAbsent(pageIndex, newMap);
            if (pageMap == null) {
                pageMap = newMap;
            }
        }

        pageMap.put(box.getElementId(), box);
        // The last registration takes the package slot. With two icons of one package, the second
        // stays indexed.
        mPackageIndex.put(box.getPackageName(), box);
        mVersion.incrementAndGet();
    }
}
