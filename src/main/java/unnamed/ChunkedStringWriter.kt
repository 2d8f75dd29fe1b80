package unnamed

/** Yields the element of every occupied slot of the backing set. */
fun ElementSetView.elementSequence(): Sequence<Any?> = sequence {
    val slots = set
    val elements = slots.elements
    val metadata = slots.metadata
    val lastIndex = metadata.size - 2
    if (lastIndex >= 0) {
        for (i in 0..lastIndex) {
            var slot = metadata[i]
            // Skip groups whose control bytes are all empty or deleted
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // The last group is scanned one byte shorter
                val bitCount = 8 - (i - lastIndex).inv().ushr(31)
                for (j in 0 until bitCount) {
                    // A control byte below 0x80 marks a full slot
                    if ((slot and 0xFFL) < 0x80L) {
                        // Group i covers slots i*8 to i*8+7; group 2, byte 3 is slot 19.
                        yield(elements[(i shl 3) + j])
                    }
                    // Shift the next control byte into the low position.
                    slot = slot shr 8
                }
                // Only the last group scans fewer than 8 bytes, so it ends the walk.
                if (bitCount != 8) return@sequence
            }
        }
    }
}
