/*
 * Returns DefaultSerializerHolder.INSTANCE as the ValueSerializer on every call.
 */
package unnamed;

public final class SerializerAccess {
    public final ValueSerializer serializer() {
        return DefaultSerializerHolder.INSTANCE;
    }
}
