package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument callback, callable from Kotlin as a function (Any?) -> Any?.
 */
public interface CallbackHandler extends Function1<Object, Object> {
}
