/*
 * A deferred, zero-argument computation that captures a SelectionLayoutState, an offset index, a
 * pageAfter offset, direction info and a holder whose value serves as a line number. When invoked,
 * it unpacks the range that layout.rangeAt gives for the index and pulls both ends onto that line.
 * It then passes one of the two ends to state.resultAt. The end is chosen by whether either end
 * equals pageAfter and, failing that, by the direction flags and where the index sits.
 */
package unnamed;

public final class ClosestPageResolver extends LambdaBase implements NoArgFunction {
    public final BeyondBoundsInfo $beyondBoundsInfo;
    public final int $index;
    public final int $pageAfter;
    public final ValueHolder $pagesCount;
    public final SelectionLayoutState this$0;

    public ClosestPageResolver(SelectionLayoutState state, int index, int pageAfter, BeyondBoundsInfo beyondBoundsInfo, ValueHolder pagesCount) {
        this.this$0 = state;
        this.$index = index;
        this.$pageAfter = pageAfter;
        this.$beyondBoundsInfo = beyondBoundsInfo;
        this.$pagesCount = pagesCount;
        super(0);
    }

    @Override
    public final Object invoke() {
        SelectionLayoutState state = this.this$0;
        TextLayoutSnapshot layout = (TextLayoutSnapshot) state.layoutResult;
        // The holder's value is used as a line index: it is compared with lineForOffset results
        // and passed to lineStart and lineEnd.
        int pagesCount = ((Number) this.$pagesCount.getValue()).intValue();
        BeyondBoundsInfo info = this.$beyondBoundsInfo;
        boolean reversed = info.reversed;
        boolean directionFlag = info.direction() == 1;
        int index = this.$index;
        long range = layout.rangeAt(index);
        int rangeMarker = PackedRange.initial;
        // Start and end offsets are packed into the high and low 32 bits
        int start = (int) (range >> 32);
        int startLine = layout.lineForOffset(start);
        int lineCount = layout.paragraphs.lineCount;
        if (startLine != pagesCount) {
            if (pagesCount >= lineCount) {
                start = layout.lineStart(lineCount - 1);
            } else {
                start = layout.lineStart(pagesCount);
            }
        }
        // The mask keeps only the low 32 bits, so a packed value of (3L << 32) | 8 yields start 3
        // and end 8.
        int end = (int) (range & 0xffffffffL);
        // end is clamped the same way, using lineEnd with false as its second argument.
        if (layout.lineForOffset(end) != pagesCount) {
            if (pagesCount >= lineCount) {
                end = layout.lineEnd(lineCount - 1, false);
            } else {
                end = layout.lineEnd(pagesCount, false);
            }
        }
        int pageAfter = this.$pageAfter;
        // If either clamped end coincides with pageAfter, the opposite end is returned.
        if (start == pageAfter) {
            return state.resultAt(end);
        }
        if (end == pageAfter) {
            return state.resultAt(start);
        }
        // Otherwise the xor of reversed and direction() == 1 picks the test: with start 3, end 8
        // and index 5, false picks end (5 >= 3) and true picks start (5 > 8 fails).
        return state.resultAt((reversed ^ directionFlag ? index > end : index >= start) ? end : start);
    }
}
