package unnamed

/**
 * A value that observers follow: each observer gets the current value when it starts observing
 * and every later change.
 */
interface ObservableFlow<T> {
    fun observe(observer: SpanObserver<T>)

    fun removeObserver(observer: SpanObserver<T>)
}

fun interface SpanObserver<T> {
    fun onChanged(value: T)
}
