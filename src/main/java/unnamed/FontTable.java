/*
 * Reads one entry from a table list stored in a ByteBuffer, locating fields by offsets relative to
 * a table position. getTableView positions a per-thread reusable view on the entry chosen by
 * offset. codepointAt reads one element of the integer vector in slot 16, and toString prints the
 * slot-4 id and every codepoint in hex.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class FontTable {
  public volatile int cachedValue = 0;

  public final eg6 buffer;
  public final int offset;

  public FontTable(eg6 buffer, int offset) {
    this.buffer = buffer;
    this.offset = offset;
  }

  public final int codepointAt(int index) {
      na5 table = this.getTableView();
      int fieldOffset = table.a(16);
      // A zero slot offset means the vector is absent, and 0 is returned for any index.
      if (fieldOffset != 0) {
          ByteBuffer data = table.b;
          int vectorField = fieldOffset + table.a;
          // Elements start at the field position plus the relative int stored there plus 4 for the
          // length word, 4 bytes each: a field at 100 holding 20 puts elements at 124, so index 2
          // reads at 132.
          return data.getInt(index * 4 + (data.getInt(vectorField) + vectorField + 4));
      }

      return 0;
  }


  public final ta3 getTableView() {
    // Each call on a thread repositions and returns the same object, so a view returned earlier on
    // that thread moves too.
    ThreadLocal<ta3> threadLocalView = reusableTable;
    ta3 reuse = threadLocalView.get();
    if (reuse == null) {
      reuse = new ta3();
      threadLocalView.set(reuse);
    }

    // Position the reusable view on this entry's table inside the list
    na5 list = (ua3) this.buffer.a;
    int listOffset = list.a(6);
    // Without a list vector in slot 6 the view is returned in its previous state.
    if (listOffset != 0) {
      int vectorField = listOffset + list.a;
      int vectorStart = list.b.getInt(vectorField) + vectorField + 4;
      // Each entry is a 4-byte relative offset; the table starts at the entry position plus the
      // int stored there.
      int entry = this.offset * 4 + vectorStart;
      int tablePosition = list.b.getInt(entry) + entry;
      ByteBuffer data = list.b;
      reuse.b = data;
      if (data != null) {
        reuse.a = tablePosition;
        // The vtable lies at the table position minus the signed int stored there, and its first
        // short goes into d.
        int vtable = reuse.c = tablePosition - data.getInt(tablePosition);
        reuse.d = reuse.b.getShort(vtable);
        return reuse;
      }
      // A null buffer leaves the view zeroed.
      reuse.a = 0;
      reuse.c = 0;
      reuse.d = 0;
    }
    return reuse;
  }

  @Override
  public String toString() {
    StringBuilder debugString = new StringBuilder();
    debugString.append(super.toString());
    debugString.append(", id:");
    na5 idTable = getTableView();
    int idOffset = idTable.a(4);
    debugString.append(Integer.toHexString(idOffset != 0 ? idTable.b.getInt(idOffset + idTable.a) : 0));

    debugString.append(", codepoints:");
    final var table = getTableView();
    int codepointsOffset = table.a(16);
    int codepointsLength;
    if (codepointsOffset != 0) {
      int vectorField = codepointsOffset + table.a;
      // Unlike in codepointAt, this start omits the +4, so it reads the length word itself.
      int vectorStart = table.b.getInt(vectorField) + vectorField;
      codepointsLength = table.b.getInt(vectorStart);
    } else {
      codepointsLength = 0;
    }
    for (int i = 0; i < codepointsLength; i++) {
      debugString.append(Integer.toHexString(codepointAt(i))).append(" ");
    }
    return debugString.toString();
  }

  /**
   * Reusable ta3 view, one instance per thread.
   */
  public static final ThreadLocal<ta3> reusableTable = new ThreadLocal<>();
}
