/*
 * A document inside a Storage Access Framework tree, identified by a Context and a document Uri.
 * Readability, name and directory status are looked up column by column through DocumentQueries.
 * listFiles queries the provider for child document IDs and wraps each one as a new
 * DocumentTreeFile under the same tree. exists checks whether a query on the Uri returns any row.
 * Query failures are caught, so listFiles returns what it gathered before the failure and exists
 * returns false.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import java.util.ArrayList;

public final class DocumentTreeFile extends BaseDocumentFile {
    public final Context context;
    public final Uri uri;

    public DocumentTreeFile(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final boolean canRead() {
        // Mode 1 is FLAG_GRANT_READ_URI_PERMISSION and 0 is PERMISSION_GRANTED. The document must
        // also report a non-empty mime type, so one with no type counts as unreadable even when
        // permission is granted.
        return this.context.checkCallingOrSelfUriPermission(this.uri, 1) == 0 && !TextUtils.isEmpty(DocumentQueries.queryString(this.context, this.uri, "mime_type"));
    }

    @Override
    public final String getName() {
        return DocumentQueries.queryString(this.context, this.uri, "_display_name");
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final boolean isDirectory() {
        // This string is the DocumentsContract directory mime type; any other type, or no type at
        // all, counts as not a directory.
        return "vnd.android.document/directory".equals(DocumentQueries.queryString(this.context, this.uri, "mime_type"));
    }

    @Override
    public final BaseDocumentFile[] listFiles() {
        Context context = this.context;
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = this.uri;
        // The children Uri is built from this Uri's own document ID, so this Uri must be a
        // tree-based document Uri.
        Uri buildChildDocumentsUriUsingTree = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
        ArrayList arrayList = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(buildChildDocumentsUriUsingTree, new String[]{"document_id"}, null, null, null);
            // A null cursor throws NullPointerException here, which the catch below absorbs,
            // giving an empty result.
            while (cursor.moveToNext()) {
                arrayList.add(DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(0)));
            }
        } catch (Exception e) {
            // The exception is dropped, and the list keeps every child added before the failure.
            e.toString();
        } finally {
            // Close quietly: runtime failures propagate, checked ones are ignored
            if (cursor != null) {
                try {
                    Helpers.close(cursor);
                } catch (RuntimeException rethrown) {
                    throw rethrown;
                } catch (Exception ignored) {
                }
            }
        }
        Uri[] uriArr = (Uri[]) arrayList.toArray(new Uri[arrayList.size()]);
        BaseDocumentFile[] documentTreeFileArr = new BaseDocumentFile[uriArr.length];
        for (int i = 0; i < uriArr.length; i++) {
            // Each child shares this object's Context, so it queries the provider the same way.
            documentTreeFileArr[i] = new DocumentTreeFile(context, uriArr[i]);
        }
        return documentTreeFileArr;
    }

    public final boolean exists() {
        Uri uri = this.uri;
        ContentResolver contentResolver = this.context.getContentResolver();
        boolean found = false;
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, new String[]{"document_id"}, null, null, null);
            // Only the row count matters; the document_id column is never read.
            if (cursor.getCount() > 0) {
                found = true;
            }
        } catch (Exception e) {
            e.toString();
        } finally {
            DocumentQueries.closeQuietly(cursor);
        }
        return found;
    }
}
