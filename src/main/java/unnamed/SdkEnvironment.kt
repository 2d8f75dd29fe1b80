/*
 * Holds two process flags, the first of which may be unknown (null), with value equality, hashing
 * and a readable string.
 */
package unnamed

class SdkEnvironment {
    @bv4("instant_app")
    var isInstantApp: Boolean? = null

    @bv4("is_privileged_process")
    var isPrivilegedProcess: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SdkEnvironment) return false

        if (isInstantApp != other.isInstantApp) {
            return false
        }
        if (isPrivilegedProcess != other.isPrivilegedProcess) {
            return false
        }

        return true
    }

    /**
     * Kotlin's nullable hashCode gives 0 for null, so null with privileged true hashes to 1, while
     * true with false hashes to 31 * 1231.
     */
    override fun hashCode(): Int {
        return 31 * isInstantApp.hashCode() + (if (isPrivilegedProcess) 1 else 0)
    }

    override fun toString(): String {
        return "SdkEnvironment(isInstantApp=$isInstantApp, isPrivilegedProcess=$isPrivilegedProcess)"
    }
}
