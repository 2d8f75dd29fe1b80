/*
 * Holds a charging flag and a battery level, which Gson maps from "is_charging" and
 * "battery_level", and compares them by value over both fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class BatterySignals {
    @SerializedName("is_charging")
    var isCharging: Boolean = false

    @SerializedName("battery_level")
    var batteryLevel: Double = 0.0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BatterySignals) return false
        if (isCharging != other.isCharging) return false
        // Double.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0.
        return batteryLevel.compareTo(other.batteryLevel) == 0
    }

    override fun hashCode(): Int {
        val chargingHash = if (isCharging) 1 else 0
        return chargingHash * 31 + batteryLevel.hashCode()
    }

    override fun toString(): String =
        "BatterySignals(isCharging=$isCharging, batteryLevel=$batteryLevel)"
}
