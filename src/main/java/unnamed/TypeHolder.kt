package unnamed

import java.lang.reflect.Type

/** A Gson element type carried as a value. */
class TypeHolder(@JvmField val type: Type)
