/*
 * Encodes bytes as two characters each and decodes character pairs back to bytes, using a
 * 16-character Alphabet. A 512-entry table built once in the constructor makes encoding two array
 * lookups per byte.
 */
package unnamed;

import java.io.IOException;

public final class HexEncoding extends BaseEncoding {
    public final char[] hexChars;

    public HexEncoding(final Alphabet alphabet) {
        super(alphabet, null);
        // Indexes 0..255 hold the character for a byte's high four bits, and indexes 256..511
        // (byte | 0x100) hold the character for its low four bits. For byte 0xAB (171),
        // hexChars[171] is alphabet[10] and hexChars[427] is alphabet[11].
        this.hexChars = new char[512];

        final char[] hexAlphabet = alphabet.chars;
        Checks.checkArgument(hexAlphabet.length == 16);
        for (int i = 0; i < 256; ++i) {
            this.hexChars[i] = hexAlphabet[i >>> 4];
            this.hexChars[i | 0x100] = hexAlphabet[i & 0xF];
        }
    }

    @Override
    public final int decode(final byte[] outBytes, final CharSequence inChars) throws InvalidEncodingException {
        // Odd lengths are rejected before anything is written; an empty input writes nothing and
        // returns 0.
        if (inChars.length() % 2 == 1) {
            throw new InvalidEncodingException("Invalid input length " + inChars.length());
        }

        int i = 0;
        int outIndex = 0;
        while (i < inChars.length()) {
            // The first char of each pair gives the high nibble; chars decoding to 10 and 11 give
            // (10<<4)|11 = 171, stored as byte -85. outBytes must hold at least length/2 bytes.
            final int decoded = (this.alphabet.decode(inChars.charAt(i)) << 4) | this.alphabet.decode(inChars.charAt(i + 1));
            outBytes[outIndex] = (byte) decoded;
            i += 2;
            ++outIndex;
        }
        // Returns the number of bytes written, which is always half the input length.
        return outIndex;
    }

    @Override
    public final void encode(final StringBuilder result, final byte[] inBytes, final int inLength) throws IOException {
        Checks.checkPositionIndexes(0, inLength, inBytes.length);
        for (int i = 0; i < inLength; ++i) {
            final int unsignedByte = inBytes[i] & 0xFF; // 控制范围为0-255

            result.append(this.hexChars[unsignedByte]);
            // The high-nibble char is appended first, so each byte adds exactly two characters.
            result.append(this.hexChars[unsignedByte | 0x100]);
        }
    }

    @Override
    public final BaseEncoding newInstance(final Alphabet newAlphabet, final Character paddingChar) {
        // The padding character is ignored; only the new alphabet is carried over.
        return new HexEncoding(newAlphabet);
    }
}
