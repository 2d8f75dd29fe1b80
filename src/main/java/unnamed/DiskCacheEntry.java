/*
 * Tracks one cache key's pair of data files on disk and turns them into a read snapshot. The
 * constructor derives the clean and temporary file names up front. snapshot() opens the clean
 * files, counting each open stream on the entry unless the cache uses relaxed locking. When a
 * clean file is missing it gives up on the entry and removes it from the cache.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Logger;

public final class DiskCacheEntry {
    public final DiskCache cache;
    public CacheEditor currentEditor;
    public final ArrayList cleanFiles;
    public final ArrayList dirtyFiles;
    public final String key;
    public final long[] sizes;
    public long length;
    public int openStreamCount;
    public boolean readable;
    public boolean dirty;

    /**
     * Rejects a null key, because getClass() on null throws NullPointerException. It builds two
     * name pairs by reusing one builder, cut back to "key." after each pass. For key "abc" the
     * clean files are abc.0 and abc.1 and the temporary ones are abc.0.tmp and abc.1.tmp, all in
     * the cache directory.
     */
    public DiskCacheEntry(DiskCache diskCache, String key) {
        key.getClass();
        this.cache = diskCache;
        this.key = key;
        diskCache.getClass();
        this.sizes = new long[2];
        this.cleanFiles = new ArrayList();
        this.dirtyFiles = new ArrayList();
        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        int length = sb.length();
        for (int i = 0; i < 2; i++) {
            sb.append(i);
            this.cleanFiles.add(new File(this.cache.directory, sb.toString()));
            sb.append(".tmp");
            this.dirtyFiles.add(new File(this.cache.directory, sb.toString()));
            sb.setLength(length);
        }
    }

    public final CacheSnapshot snapshot() throws CloneNotSupportedException {
        byte[] emptyBytes = IoUtils.EMPTY_BYTES;
        if (this.readable) {
            DiskCache diskCache = this.cache;
            // Under strict locking, an entry that has an editor attached or is marked dirty yields
            // no snapshot.
            if (!diskCache.relaxedLocking && (this.currentEditor != null || this.dirty)) {
                return null;
            }
            ArrayList sources = new ArrayList();
            // The snapshot gets its own array of sizes, so later writes to this entry's sizes
            // don't show through it.
            long[] sizesCopy = (long[]) this.sizes.clone();
            int i = 0;
            while (i < 2) {
                try {
                    File file = (File) this.cleanFiles.get(i);
                    file.getClass();
                    Logger logger = FileSources.logger;
                    InputStreamSource fileSource = new InputStreamSource(new FileInputStream(file), SourceTimeout.NONE);
                    Object source = fileSource;
                    // Only in strict mode is each opened stream counted in openStreamCount and
                    // wrapped together with the cache and this entry.
                    if (!diskCache.relaxedLocking) {
                        this.openStreamCount++;
                        source = new EntrySource(fileSource, diskCache, this);
                    }
                    sources.add(source);
                    i++;
                } catch (FileNotFoundException e) {
                    for (DataSource openSource : (ArrayList<DataSource>) sources) {
                        IoUtils.closeQuietly(openSource);
                    }
                    try {
                        diskCache.removeEntry(this);
                    } catch (IOException e2) {
                    }
                    return null;
                }
            }
            return new CacheSnapshot(this.cache, this.key, this.length, sources, sizesCopy);
        }
        return null;
    }
}
