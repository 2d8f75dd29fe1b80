/*
 * Converts JSON to plain Java values and back for the declared type Object: arrays become
 * ArrayLists, objects become LinkedTreeMaps, and scalars go through readValue. read walks nested
 * containers with an explicit stack instead of recursion, so deep nesting does not deepen the call
 * stack. write hands each non-null value to the adapter Gson gives for its runtime class.
 */
package unnamed;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ObjectTypeAdapter extends TypeAdapter {
    public static final ObjectTypeFactory FACTORY = new ObjectTypeFactory(1);
    public final Gson gson;
    public final int numberPolicy;

    public ObjectTypeAdapter(Gson gson, int i) {
        this.gson = gson;
        this.numberPolicy = i;
    }

    // Reads nested arrays and objects iteratively, keeping open containers on a stack.
    @Override
    public final Object read(JsonReader jsonReader) throws JsonIOException {
        Object arrayList;
        int peek = jsonReader.peek();
        int ordinal = DrawImage.tokenKind(peek);
        // tokenKind 0 opens an array and 2 opens an object; any other kind is a scalar and is read
        // directly.
        if (ordinal == 0) {
            jsonReader.beginArray();
            arrayList = new ArrayList();
        } else if (ordinal != 2) {
            arrayList = null;
        } else {
            jsonReader.beginObject();
            arrayList = new LinkedTreeMap(true);
        }
        if (arrayList == null) {
            return readValue(peek, jsonReader);
        }
        // The deque holds the containers that enclose arrayList, and arrayList is the container
        // being filled.
        ArrayDeque arrayDeque = new ArrayDeque();
        while (true) {
            if (jsonReader.hasNext()) {
                // Inside an object each value follows its name, so the name must be read before
                // peeking at the value.
                String nextName = arrayList instanceof Map ? jsonReader.nextName() : null;
                int peek2 = jsonReader.peek();
                int ordinal2 = DrawImage.tokenKind(peek2);
                Object arrayList2 = null;
                if (ordinal2 == 0) {
                    jsonReader.beginArray();
                    arrayList2 = new ArrayList();
                } else if (ordinal2 == 2) {
                    jsonReader.beginObject();
                    arrayList2 = new LinkedTreeMap(true);
                }
                boolean z = arrayList2 != null;
                Object readValue = arrayList2 == null ? readValue(peek2, jsonReader) : arrayList2;
                if (arrayList instanceof List) {
                    ((List) arrayList).add(readValue);
                } else {
                    ((Map) arrayList).put(nextName, readValue);
                }
                // A new container is added to its parent first and then becomes current, so its
                // children go into it. For [1,[2]], 1 is added to the outer list, the inner list
                // is added and the outer list pushed, 2 goes into the inner list, its end pops
                // back to the outer list, and the outer end returns it.
                if (z) {
                    arrayDeque.addLast(arrayList);
                    arrayList = readValue;
                }
            } else {
                if (arrayList instanceof List) {
                    jsonReader.endArray();
                } else {
                    jsonReader.endObject();
                }
                // An empty stack means the top-level container has just closed.
                if (arrayDeque.isEmpty()) {
                    return arrayList;
                }
                arrayList = arrayDeque.removeLast();
            }
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        TypeAdapter adapter = this.gson.getAdapter(new ListAdapterBase(obj.getClass()));
        // If obj's runtime class also maps to this adapter, delegating would come back here
        // without end, so an empty object is written instead.
        if (adapter instanceof ObjectTypeAdapter) {
            jsonWriter.beginObject();
            jsonWriter.endObject();
        } else {
            adapter.write(jsonWriter, obj);
        }
    }

    public final Serializable readValue(int i, JsonReader jsonReader) throws JsonIOException {
        int ordinal = DrawImage.tokenKind(i);
        // Kinds 5, 6, 7 and 8 read a boolean, a number, a string and a null; numbers are read
        // according to numberPolicy.
        if (ordinal == 5) {
            return Boolean.valueOf(jsonReader.nextBoolean());
        }
        if (ordinal == 6) {
            return ColorComposite.readNumber(this.numberPolicy, jsonReader);
        }
        if (ordinal == 7) {
            return jsonReader.nextString();
        }
        if (ordinal == 8) {
            jsonReader.nextNull();
            return null;
        }
        // Any other kind is reported, and null is returned only if fail returns.
        Assertions.fail("Unexpected token: " + DrawImage.tokenName(i));
        return null;
    }
}
