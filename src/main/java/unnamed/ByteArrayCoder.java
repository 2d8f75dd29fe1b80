/*
 * Serializes byte arrays one element at a time through the encoder and decoder, using the
 * descriptor held by the superclass. Decoding appends each byte to a GrowableByteArray builder.
 * toBuilder seeds such a builder from an existing array so that decoded bytes land after its
 * contents.
 */
package unnamed;

public final class ByteArrayCoder extends Codec {
  public static final ByteArrayCoder INSTANCE = new ByteArrayCoder(ByteCodec.INSTANCE);

  public ByteArrayCoder(ValueCodec elementCodec) {
    super(elementCodec);
  }

  @Override
  public final int getSerializedSize(Object array) {
    return ((byte[])array).length;
  }

  @Override
  public final void readInto(ElementDecoder decoder, int index, Object builderObject) {
    GrowableByteArray builder = (GrowableByteArray)builderObject;
    byte b1 = decoder.readByte(this.descriptor, index);
    ArrayBuilder.ensureRoom(builder);
    // ensureRoom is called before the write so the post-incremented position stays inside the
    // buffer.
    builder.buffer[builder.position++] = b1;
  }

  @Override
  public final Object toBuilder(Object array) {
    byte[] bytes = (byte[])array;
    GrowableByteArray builder = new GrowableByteArray();
    builder.buffer = bytes;
    // Position starts at the array's length, so later readInto calls append after the existing
    // bytes. For example, a 3-byte array gets its next decoded byte at index 3.
    builder.position = bytes.length;
    builder.ensureCapacity(10);
    return builder;
  }

  @Override
  public final Object newEmptyArray() {
    return new byte[0];
  }

  @Override
  public final void writeTo(ElementEncoder encoder, Object array, int size) {
    byte[] bytes = (byte[])array;
    // Only the first size bytes are written, so callers may pass a buffer longer than its used
    // part.
    for (int i = 0; i < size; i++) {
      byte b1 = bytes[i];
      TypeDescriptor descriptor = this.descriptor;
      encoder.beginElement(descriptor, i);
      encoder.writeByte(b1);
    } 
  }
}
