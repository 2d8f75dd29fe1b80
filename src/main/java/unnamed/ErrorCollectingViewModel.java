/*
 * After the base cleanup, a view model with queued errors fails the clear by throwing the first
 * one, converted through PathUtils.toThrowable. With an empty queue it only resets the buffer size
 * to 0.
 */
package unnamed;

public class ErrorCollectingViewModel extends BaseViewModel {
    public static final BufferFactory defaultBuffer = new BufferFactory(2);
    public final ItemBuffer pendingErrors = new ItemBuffer(0);

    @Override // unnamed.BaseViewModel
    public final void onCleared() {
        super.onCleared();
        ItemBuffer itemBuffer = this.pendingErrors;
        int i = itemBuffer.size;
        Object[] objArr = itemBuffer.items;
        if (i > 0) {
            throw PathUtils.toThrowable(objArr[0]);
        }
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = null;
        }
        itemBuffer.size = 0;
    }
}
