/*
 * Key provider whose key is always KeyConstants.CONSTANT. All instances are equal to each other
 * and share that constant's hash code.
 */
package unnamed;

public final class ConstantKey implements KeyProvider {
    @Override
    public final KeyValue getKey() {
        return KeyConstants.CONSTANT;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ConstantKey) {
            return KeyConstants.CONSTANT.equals(((KeyProvider) obj).getKey());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return KeyConstants.CONSTANT.hashCode();
    }
}
