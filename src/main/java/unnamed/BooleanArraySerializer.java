/*
 * Adapts boolean arrays to the element-by-element codec of PrimitiveArrayCodec; the shared
 * INSTANCE is built on BooleanCodec. copy wraps an existing array in a BooleanBuffer, and write
 * appends one element, read from an ElementReader, to such a buffer. writeTo emits the first size
 * elements in index order, and size and empty report the array length and a zero-length array.
 */
package unnamed;

public final class BooleanArraySerializer extends PrimitiveArrayCodec {

   public static final BooleanArraySerializer INSTANCE = new BooleanArraySerializer(BooleanCodec.INSTANCE);

   @Override
   public final int size(Object value) {
      boolean[] data = (boolean[])value;
      return data.length;
   }

   @Override
   public final void write(ElementReader reader, int index, Object builderObject) {
      BooleanBuffer builder = (BooleanBuffer)builderObject;
      boolean element = reader.readBooleanElement(this.descriptor, index);
      GrowableArray.ensureRoom(builder);
      // The element goes at index count, and count then moves past it, so the buffer keeps its
      // elements packed from index 0.
      builder.values[builder.count++] = element;
   }

   @Override
   public final Object copy(Object value) {
      boolean[] data = (boolean[])value;
      BooleanBuffer builder = new BooleanBuffer();
      // The buffer takes the given array itself, not a copy, with count at its full length, so
      // later calls to write append after its last element.
      builder.values = data;
      builder.count = data.length;
      builder.ensureCapacity(10);
      return builder;
   }

   @Override
   public final Object empty() {
      return new boolean[0];
   }

   @Override
   public final void writeTo(ElementWriter writer, Object value, int size) {
      boolean[] data = (boolean[])value;
      int index = 0;

      while(true) {
         if(index >= size) {
            return;
         }

         // Reads data[index] for each index below size, so size must not exceed data.length; each
         // element is marked before its value is written.
         boolean element = data[index];
         ArrayDescriptor descriptor = this.descriptor;
         writer.markElement(descriptor, index);
         writer.writeBoolean(element);
         ++index;
      }
   }

   public BooleanArraySerializer(ElementCodec codec) {
      super(codec);
   }
}
