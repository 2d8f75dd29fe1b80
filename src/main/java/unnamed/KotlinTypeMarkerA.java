package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A callback without arguments that makes a value, callable from Kotlin as a function () -> Any?.
 */
public interface KotlinTypeMarkerA extends Function0<Object> {
}
