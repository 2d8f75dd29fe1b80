package unnamed

import androidx.lifecycle.Observer

/** Observer that hands each new value to function. */
class ValueObserver(kind: Int, private val function: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
