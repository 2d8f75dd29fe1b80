/*
 * Packs several unrelated callbacks into one class: each interface method casts the three untyped
 * slots to its own types, and a kind tag steers apply. apply with kind 4 writes an event with its
 * context, payload chunks and metadata into SQLite and returns the new row id. Any other kind
 * reads event rows from a cursor into a PersistedEvent list. execute builds such a kind-4
 * callback, runs it through the store's withDb, then schedules the transport. onPrefOnClick saves
 * drawer preferences and closes the dialog, while run_2 and run pass a completed network read to a
 * callback; slots holding other types cause a ClassCastException.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.http.UrlResponseInfo;
import android.util.Base64;
import android.util.Log;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.allapps.DrawerCategoryUtil;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.setting.pref.PrefDialog;
import com.lanneto.launcher.setting.pref.PrefItem;

import java.util.Collections;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import newer.galaxya.launcher.R;

public final class SqliteEventCallback
implements PrefDialog.OnPrefOnclickListener, TransportTask, StyleListener, IoRunnable, Function {
    /**
     * Read only by apply: 4 selects event insertion, and any other value selects reading from a
     * cursor.
     */
    public final int kind;
    public final Object second;
    public final Object first;
    public final Object third;

    public SqliteEventCallback(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind at 6 and stores the dialog, builder and item in slots first, second and third.
     */
    public SqliteEventCallback(PrefDialog prefDialog, PrefDialog.Builder builder, PrefItem prefItem) {
        this.kind = 6;
        this.first = prefDialog;
        this.second = builder;
        this.third = prefItem;
    }

    @Override
    public final Object apply(Object object) {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            default: {
                SqliteEventStore sqliteEventStore = (SqliteEventStore)first;
                ArrayList events = (ArrayList)second;
                TransportContext transportContext = (TransportContext)third;
                Cursor cursor = (Cursor)object;
                // Column layout read here: 0 row id, 1 transport name, 2 event time, 3 uptime, 4
                // payload encoding, 5 inline payload, 6 optional code, 7 inline flag.
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    boolean inline = cursor.getInt(7) != 0;
                    EventBuilder eventBuilder = new EventBuilder();
                    eventBuilder.metadata = new HashMap<>();
                    String transportName = cursor.getString(1);
                    if (transportName == null) {
                        ErrorReporter.report("Null transportName");
                        // A row without a transport name stops the whole loop; events already
                        // added stay in the list, and the rest of the cursor is not read.
                        break;
                    }
                    eventBuilder.transportName = transportName;
                    eventBuilder.eventMillis = cursor.getLong(2);
                    eventBuilder.uptimeMillis = cursor.getLong(3);
                    if (inline) {
                        String encodingName = cursor.getString(4);
                        // A null encoding column falls back to SqliteEventStore.DEFAULT_ENCODING.
                        PayloadEncoding payloadEncoding = encodingName == null ? SqliteEventStore.DEFAULT_ENCODING : new PayloadEncoding(encodingName);
                        byte[] payloadBytes = cursor.getBlob(5);
                        eventBuilder.payload = new EventPayload(payloadEncoding, payloadBytes);
                    } else {
                        String encodingName = cursor.getString(4);
                        PayloadEncoding payloadEncoding = encodingName == null ? SqliteEventStore.DEFAULT_ENCODING : new PayloadEncoding(encodingName);
                        // Non-inline payloads live in event_payloads and are fetched in
                        // sequence_num order, so concatenating them rebuilds the original bytes.
                        Cursor chunkCursor = sqliteEventStore.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                        byte[] payloadBytes;
                        try {
                            ArrayList<byte[]> chunks = new ArrayList<byte[]>();
                            int totalLength = 0;
                            while (chunkCursor.moveToNext()) {
                                byte[] chunk = chunkCursor.getBlob(0);
                                chunks.add(chunk);
                                totalLength += chunk.length;
                            }
                            // Two passes: first the chunk lengths are summed, then each chunk is
                            // copied at a running offset. Chunks of 3, 3 and 1 bytes give a 7-byte
                            // array filled at offsets 0, 3 and 6.
                            payloadBytes = new byte[totalLength];
                            int offset = 0;
                            for (int i = 0; i < chunks.size(); ++i) {
                                byte[] chunk = chunks.get(i);
                                System.arraycopy(chunk, 0, payloadBytes, offset, chunk.length);
                                offset += chunk.length;
                            }
                        }
                        finally {
                            // Closed in finally so a failed read still releases the chunk cursor.
                            chunkCursor.close();
                        }
                        eventBuilder.payload = new EventPayload(payloadEncoding, payloadBytes);
                    }
                    // A NULL code column leaves the builder's code unset instead of reading it as
                    // 0.
                    if (!cursor.isNull(6)) {
                        eventBuilder.code = cursor.getInt(6);
                    }
                    EventRecord eventRecord = eventBuilder.build();
                    events.add(new PersistedEvent(eventId, transportContext, eventRecord));
                }
                // Always returns null; results reach the caller only through the events list
                // passed in the second slot.
                return null;
            }
            case 4: {
                SqliteEventStore sqliteEventStore = (SqliteEventStore)first;
                EventRecord eventRecord = (EventRecord)second;
                EventPayload eventPayload = eventRecord.payload;
                String transportName = eventRecord.transportName;
                TransportContext transportContext = (TransportContext)third;
                SQLiteDatabase database = (SQLiteDatabase)object;
                Integer zero = 0;
                long pageCount = sqliteEventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                // Database size is page count times page size; for example, 1,000 pages of 4,096
                // bytes is 4,096,000 bytes.
                long databaseSize = pageCount * sqliteEventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                StoreConfig storeConfig = sqliteEventStore.config;
                // At or above the configured limit the event is not written: one drop is recorded
                // as CACHE_FULL and -1 is returned in place of a row id.
                if (databaseSize >= storeConfig.maxSizeBytes) {
                    sqliteEventStore.recordDrop(1L, DropReason.CACHE_FULL, transportName);
                    return -1L;
                }
                Long existingContextId = SqliteEventStore.findContextId(database, transportContext);
                long contextId;
                // An existing transport context row is reused. Otherwise one is inserted with
                // next_request_ms 0 and the extras Base64-encoded with default flags; the extras
                // column is omitted when extras are null.
                if (existingContextId != null) {
                    contextId = existingContextId;
                } else {
                    ContentValues contextValues = new ContentValues();
                    contextValues.put("backend_name", transportContext.backendName);
                    contextValues.put("priority", Integer.valueOf(PriorityMapper.toInt(transportContext.priority)));
                    contextValues.put("next_request_ms", zero);
                    byte[] extras = transportContext.extras;
                    if (extras != null) {
                        contextValues.put("extras", Base64.encodeToString(extras, 0));
                    }
                    contextId = database.insert("transport_contexts", null, contextValues);
                }
                int maxInlineBytes = storeConfig.maxBlobBytes;
                byte[] payloadBytes = eventPayload.bytes;
                // A payload no longer than maxBlobBytes is stored in the events row itself; a
                // larger one leaves that column empty and goes to event_payloads.
                boolean inline = payloadBytes.length <= maxInlineBytes;
                ContentValues eventValues = new ContentValues();
                eventValues.put("context_id", Long.valueOf(contextId));
                eventValues.put("transport_name", transportName);
                eventValues.put("timestamp_ms", Long.valueOf(eventRecord.eventMillis));
                eventValues.put("uptime_ms", Long.valueOf(eventRecord.uptimeMillis));
                eventValues.put("payload_encoding", eventPayload.encoding.name);
                eventValues.put("code", eventRecord.code);
                eventValues.put("num_attempts", zero);
                eventValues.put("inline", Boolean.valueOf(inline));
                eventValues.put("payload", inline ? payloadBytes : new byte[]{});
                long eventId = database.insert("events", null, eventValues);
                if (!inline) {
                    // Payloads too large to store inline are split into ordered chunks.
                    int chunkCount = (int)Math.ceil((double)payloadBytes.length / (double)maxInlineBytes);
                    // For 2,500 bytes with a 1,000-byte limit, ceil gives 3 chunks covering bytes
                    // 0-1000, 1000-2000 and 2000-2500, numbered 1 to 3 to match the sequence_num
                    // order used when reading.
                    for (int i = 1; i <= chunkCount; ++i) {
                        byte[] chunk = Arrays.copyOfRange(payloadBytes, (i - 1) * maxInlineBytes, Math.min(i * maxInlineBytes, payloadBytes.length));
                        ContentValues chunkValues = new ContentValues();
                        chunkValues.put("event_id", Long.valueOf(eventId));
                        chunkValues.put("sequence_num", Integer.valueOf(i));
                        chunkValues.put("bytes", chunk);
                        database.insert("event_payloads", null, chunkValues);
                    }
                }
                // Each metadata entry becomes one event_metadata row tied to the new event id.
                for (Object item : Collections.unmodifiableMap(eventRecord.metadata).entrySet()) {
                    Map.Entry entry = (Map.Entry)item;
                    ContentValues metadataValues = new ContentValues();
                    metadataValues.put("event_id", Long.valueOf(eventId));
                    metadataValues.put("name", (String)entry.getKey());
                    metadataValues.put("value", (String)entry.getValue());
                    database.insert("event_metadata", null, metadataValues);
                }
                return eventId;
            }
        }
    }

    @Override
    public final Object execute() {
        EventStoreHolder eventStoreHolder = (EventStoreHolder)this.first;
        TransportContext transportContext = (TransportContext)this.second;
        EventRecord eventRecord = (EventRecord)this.third;
        SqliteEventStore sqliteEventStore = eventStoreHolder.store;
        sqliteEventStore.getClass();
        EventPriority priority = transportContext.priority;
        // Level 3 is Log.DEBUG, checked against the tag from RectangleMapper.tagOf.
        if (Log.isLoggable(RectangleMapper.tagOf("SQLiteEventStore"), 3)) {
            new StringBuilder("Storing event with priority=").append(priority);
        }
        ((Long)sqliteEventStore.withDb(new SqliteEventCallback(sqliteEventStore, eventRecord, transportContext, 4))).getClass();
        // Scheduling runs after every non-null insert result, including the -1 returned when the
        // store is full.
        eventStoreHolder.scheduler.schedule(transportContext, 1, false);
        return null;
    }

    @Override
    public final boolean onPrefOnClick(Object object, String key) {
        Context context = (Context)this.first;
        PrefDialog prefDialog = (PrefDialog)this.second;
        DialogInterface.OnDismissListener dismissListener = (DialogInterface.OnDismissListener)this.third;
        // A null key throws NullPointerException here, before any preference is written.
        key.getClass();
        switch (key) {
            default: {
                break;
            }
            case "ui_drawer_sort_mode": {
                Integer sortMode = (Integer)object;
                LauncherPrefsHelper.putInt(context, sortMode, key);
                // A horizontal drawer style is never changed here. Otherwise a non-zero sort mode
                // forces "vertical", and mode 0 picks "vertical_section" or "vertical" from
                // pref_drawer_vertical_with_section, which defaults to true.
                if (sortMode != 0) {
                    if (LauncherPrefsHelper.getStringCustomDefault(context, "ui_drawer_style", context.getResources().getString(R.string.default_drawer_style_orientation)).equals("horizontal")) break;
                    LauncherPrefsHelper.putString(context, "ui_drawer_style", "vertical");
                    break;
                }
                if (LauncherPrefsHelper.getStringCustomDefault(context, "ui_drawer_style", context.getResources().getString(R.string.default_drawer_style_orientation)).equals("horizontal")) break;
                object = LauncherPrefsHelper.getBooleanCustomDefault(context, "pref_drawer_vertical_with_section", true) ? "vertical_section" : "vertical";
                LauncherPrefsHelper.putString(context, "ui_drawer_style", (String)object);
                break;
            }
            case "ui_drawer_style": {
                object = (String)object;
                // Only when IS_4D_LAUNCHER is set is a "vertical" choice upgraded to
                // "vertical_section", and only if the section preference (default true) is on;
                // other values are stored as given.
                if (Utilities.IS_4D_LAUNCHER && object.equals("vertical") && LauncherPrefsHelper.getBooleanCustomDefault(context, "pref_drawer_vertical_with_section", true)) {
                    object = "vertical_section";
                }
                LauncherPrefsHelper.putString(context, key, (String)object);
                break;
            }
            case "pref_drawer_vertical_with_section": {
                Boolean withSection = (Boolean)object;
                LauncherPrefsHelper.putBoolean(context, "pref_drawer_vertical_with_section", withSection);
                // Keeps ui_drawer_style in step with the new flag unless the style is horizontal:
                // true gives "vertical_section" and false gives "vertical".
                if (LauncherPrefsHelper.getStringCustomDefault(context, "ui_drawer_style", context.getResources().getString(R.string.default_drawer_style_orientation)).equals("horizontal")) break;
                object = withSection != false ? "vertical_section" : "vertical";
                LauncherPrefsHelper.putString(context, "ui_drawer_style", (String)object);
                break;
            }
            case "pref_drawer_show_category": {
                boolean showCategory = (Boolean)object;
                HashMap<String, String> defaultTitle = DrawerCategoryUtil.defaultTitle;
                PreferenceStore.of(context).putBoolean("drawer_cate_pref", "pref_drawer_show_category", showCategory);
                // A Launcher context refreshes its apps view directly; any other context sends the
                // Launcher_Update_Drawer broadcast, restricted by setPackage to the one package
                // named here.
                if (context instanceof Launcher) {
                    ((Launcher)context).getAppsView().resetAllApps();
                    break;
                }
                Intent intent = new Intent("Launcher_Update_Drawer");
                intent.setPackage("newer.galaxya.launcher");
                context.sendBroadcast(intent);
            }
        }
        // Every key, including unrecognised ones that store nothing, ends by dismissing the dialog
        // and calling the optional listener with a null dialog; the method always returns true.
        prefDialog.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss(null);
        }
        return true;
    }

    @Override
    public final Object run_2() {
        try {
            UrlResponseHolder urlResponseHolder = (UrlResponseHolder)this.first;
            UrlResponseInfo urlResponseInfo = (UrlResponseInfo)this.second;
            ByteBuffer byteBuffer = (ByteBuffer)this.third;
            // The platform response info is converted by UrlResponseWrapper.wrap before the
            // request, wrapped info and buffer go to the holder's callback.
            UrlResponseWrapper urlResponseWrapper = UrlResponseWrapper.wrap(urlResponseInfo);
            urlResponseHolder.callback.onReadCompleted(urlResponseHolder.request, urlResponseWrapper, byteBuffer);
            return null;
        }
        catch (Throwable throwable) {
            // Any throwable propagates unchanged; the throw keyword here only meets Java's rule
            // that the method must return or throw.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void run() {
        ReadCallbackHolder readCallbackHolder = (ReadCallbackHolder)this.first;
        org.chromium.net.UrlResponseInfo urlResponseInfo = (org.chromium.net.UrlResponseInfo)this.second;
        ByteBuffer byteBuffer = (ByteBuffer)this.third;
        ReadState readState = readCallbackHolder.state;
        // The status swaps from 5 to 4 atomically, so only the caller that wins the swap delivers
        // the callback, and nothing happens when the status holds any other value.
        if (readState.status.compareAndSet(5, 4)) {
            readCallbackHolder.callback.onReadCompleted(readState, urlResponseInfo, byteBuffer);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
