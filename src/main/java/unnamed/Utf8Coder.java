/*
 * Converts between Java strings and UTF-8 bytes within a given array range. encodeUtf8 copies a
 * leading ASCII run in a tight loop, then encodes each char or surrogate pair with a space check
 * for its byte width. It hands unpaired surrogates to StringCoder.encodeFallback, throws when the
 * buffer is too short, and returns the index after the last byte written. decodeUtf8 checks the
 * range, copies leading ASCII, then decodes 2-, 3- and 4-byte sequences, reporting malformed input
 * through BindingChecks.reportInvalid and returning null.
 */
package unnamed;

public final class Utf8Coder extends StringCoder {

    @Override
    public final int encodeUtf8(final String in, final byte[] out, final int offset, final int length) {
        final int utf16Length = in.length();
        int j = offset;
        final int limit = offset + length;
        int i = 0;
        // ASCII fast path
        for (char c; i < utf16Length && i + j < limit && (c = in.charAt(i)) < 0x80; i++) {
            // Here j still equals offset, so out[j + i] and the i + j < limit test track the write
            // position without a separate counter.
            out[j + i] = (byte) c;
        }
        // Every char was ASCII, so the end index is offset plus the string length; e.g. "abc" at
        // offset 5 returns 8.
        if (i == utf16Length) {
            return j + utf16Length;
        }
        // Otherwise continue from the first non-ASCII char, with j as the write position.
        j += i;
        for (char c; i < utf16Length; i++) {
            c = in.charAt(i);
            if (c < 0x80 && j < limit) {
                out[j++] = (byte) c;
            } else if (c < 0x800 && j <= limit - 2) { // 11 bits, two UTF-8 bytes
                // (0xF << 6) truncates to the 0xC0 lead as a byte; e.g. U+00E9 gives 0xC0 | 3 =
                // 0xC3, then 0x80 | 0x29 = 0xA9.
                out[j++] = (byte) ((0xF << 6) | (c >>> 6));
                out[j++] = (byte) (0x80 | (0x3F & c));
            } else if ((c < Character.MIN_SURROGATE || Character.MAX_SURROGATE < c) && j <= limit - 3) {
                // Maximum single-char code point is 0xFFFF, 16 bits, three UTF-8 bytes
                out[j++] = (byte) ((0xF << 5) | (c >>> 12));
                // (0xF << 5) truncates to the 0xE0 lead; e.g. U+20AC is written as 0xE2, 0x82,
                // 0xAC.
                out[j++] = (byte) (0x80 | (0x3F & (c >>> 6)));
                out[j++] = (byte) (0x80 | (0x3F & c));
            } else if (j <= limit - 4) {
                // Minimum code point represented by a surrogate pair is 0x10000, 17 bits,
                // four UTF-8 bytes
                final char high;
                // A high surrogate at the end or followed by a non-low char, or a lone low
                // surrogate, cannot form a code point, so the whole string goes to the fallback
                // encoder from the original offset.
                if (i + 1 == in.length() || !Character.isSurrogatePair(c, (high = in.charAt(i + 1)))) {
                    return StringCoder.encodeFallback(in, out, offset, length);
                }
                final int codePoint = Character.toCodePoint(c, high);
                // (0xF << 4) truncates to the 0xF0 lead; e.g. U+1F600 becomes 0xF0, 0x9F, 0x98,
                // 0x80.
                out[j++] = (byte) ((0xF << 4) | (codePoint >>> 18));
                out[j++] = (byte) (0x80 | (0x3F & (codePoint >>> 12)));
                out[j++] = (byte) (0x80 | (0x3F & (codePoint >>> 6)));
                out[j++] = (byte) (0x80 | (0x3F & codePoint));
                // Skip the low surrogate consumed together with c.
                i++;
            } else {
                // With no room left, an unpaired surrogate still takes the fallback; only a valid
                // char that will not fit throws.
                if ((Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE) && (i + 1 == in.length() || !Character.isSurrogatePair(c, in.charAt(i + 1)))) {
                    return StringCoder.encodeFallback(in, out, offset, length);
                }
                throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
            }
        }
        return j;
    }

    @Override
    public final String decodeUtf8(final byte[] bytes, int offset, final int utf8Length) {
        // One sign test catches a negative offset, a negative length or a range past the array
        // end, since OR-ing keeps any sign bit.
        if ((offset | utf8Length | (bytes.length - offset - utf8Length)) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", bytes.length, offset, utf8Length));
        }
        int offset2 = offset;
        final int limit = offset2 + utf8Length;
        // utf8Length chars suffice because one to three bytes yield one char and four bytes yield
        // two.
        final char[] resultArr = new char[utf8Length];
        int resultPos = 0;
        // Copy the leading ASCII run directly
        while (offset2 < limit) {
            byte b;
            // Bytes are signed, so any byte of 0x80 or above is negative and ends the ASCII run.
            if ((b = bytes[offset2]) < 0) {
                break;
            } else {
                offset2++;
                resultArr[resultPos++] = (char) b;
            }
        }
        while (offset2 < limit) {
            byte byte1 = bytes[offset2++];
            if (byte1 >= 0) {
                resultArr[resultPos++] = (char) byte1;
            } else if (byte1 < (byte) 0xE0) { // Two bytes
                // Signed comparison sends leads 0x80–0xDF here; stray continuation bytes 0x80–0xBF
                // land here too and fail the 0xC2 check.
                if (offset2 < limit) {
                    final byte byte2 = bytes[offset2++];
                    // Simultaneously checks for illegal trailing-byte in leading position
                    // (<= '11000000') and overlong 2-byte, '11000001'.
                    if ((byte1 < (byte) 0xC2) || Utf8Checks.isNotContinuation(byte2)) {
                        BindingChecks.reportInvalid("Protocol message had invalid UTF-8.");
                        return null;
                    }
                    // e.g. 0xC3 0xA9 gives (3 << 6) | 0x29 = 0xE9.
                    resultArr[resultPos++] = (char) (((byte1 & 0x1F) << 6) | (byte2 & 0x3F));
                } else {
                    BindingChecks.reportInvalid("Protocol message had invalid UTF-8.");
                    return null;
                }
            } else if (byte1 < (byte) 0xF0) { // Three bytes
                // Both trailing bytes must lie before limit; a truncated sequence is reported as
                // invalid.
                if (offset2 < limit - 1) {
                    final byte byte2 = bytes[offset2];
                    final byte byte3 = bytes[offset2 + 1];
                    offset2 += 2;
                    // Rejects bad trailing bytes, overlong 3-byte forms and surrogates.
                    if (Utf8Checks.isNotContinuation(byte2)
                            || (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0)
                            || (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0)
                            || Utf8Checks.isNotContinuation(byte3)) {
                        BindingChecks.reportInvalid("Protocol message had invalid UTF-8.");
                        return null;
                    }
                    // e.g. 0xE2 0x82 0xAC gives (2 << 12) | (2 << 6) | 0x2C = 0x20AC.
                    resultArr[resultPos++] = (char) (((byte1 & 0xF) << 12) |
                            ((byte2 & 0x3F) << 6) |
                            (byte3 & 0x3F)
                    );
                } else {
                    BindingChecks.reportInvalid("Protocol message had invalid UTF-8.");
                    return null;
                }
            } else { // Four bytes
                // All three trailing bytes must lie before limit, otherwise the input counts as
                // truncated.
                if (offset2 < limit - 2) {
                    final byte byte2 = bytes[offset2];
                    final byte byte3 = bytes[offset2 + 1];
                    final byte byte4 = bytes[offset2 + 2];
                    offset2 += 3;
                    // Rejects bad trailing bytes, overlong 4-byte forms and code points above U+10FFFF.
                    if (Utf8Checks.isNotContinuation(byte2) || (((byte1 << 28) + (byte2 + (byte) 0x70)) >> 30) != 0 || Utf8Checks.isNotContinuation(byte3) || Utf8Checks.isNotContinuation(byte4)) {
                        BindingChecks.reportInvalid("Protocol message had invalid UTF-8.");
                        return null;
                    }
                    final int codePoint = ((byte1 & 0x07) << 18)
                            | ((byte2 & 0x3F) << 12)
                            | ((byte3 & 0x3F) << 6)
                            | (byte4 & 0x3F);
                    // Split into a surrogate pair; e.g. U+1F600 gives high 0x7D + 0xD7C0 = 0xD83D
                    // and low 0x200 + 0xDC00 = 0xDE00.
                    resultArr[resultPos++] = (char) ((codePoint >>> 10) +
                            (Character.MIN_HIGH_SURROGATE - (Character.MIN_SUPPLEMENTARY_CODE_POINT >>> 10))
                    );
                    resultArr[resultPos++] = (char) ((codePoint & 0x3FF) + Character.MIN_LOW_SURROGATE);
                } else {
                    BindingChecks.reportInvalid("Protocol message had invalid UTF-8.");
                    return null;
                }
            }
        }
        // resultPos falls short of utf8Length whenever multi-byte sequences were read, so only the
        // filled prefix becomes the string.
        return new String(resultArr, 0, resultPos);
    }
}
