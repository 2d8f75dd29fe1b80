package unnamed

/** A value shared between a method and the listener it creates. */
class ValueHolder(kind: Int) {
    var value: Any? = null
}
