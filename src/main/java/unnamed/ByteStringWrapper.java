package unnamed;

import java.util.Arrays;

public final class ByteStringWrapper extends ByteSequence {
  public final byte[] bytes;

  // The superclass only gets the first 25 bytes; the full array is kept here.
  public ByteStringWrapper(byte[] bytes) {
    // A shorter array is zero-padded to 25 bytes here; null throws.
    super(Arrays.copyOfRange(bytes, 0, 25));
    this.bytes = bytes;
  }

  @Override
  public final byte[] getBytes() {
    return bytes;
  }
}
