/*
 * Declares offset-based object stores, a volatile store and a list lookup, and exposes two shared
 * implementations: an ObjectListAccessor and a ProtoListAccessor.
 */
package unnamed;

import java.util.List;

abstract public class UnsafeAccessor {
    public static final ObjectListAccessor objectAccess = new ObjectListAccessor();
    public static final ProtoListAccessor protoAccess = new ProtoListAccessor();
    public abstract void putObject(long offset, Object message);

    public abstract void putObjectVolatile(long offset, Object target, Object source);

    public abstract List getList(long offset, Object message);
}
