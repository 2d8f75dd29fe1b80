/*
 * Immutable Gson model that maps four short JSON keys onto a sequence string, two request counts
 * and a millisecond duration.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class AppStats(
    @SerializedName("seq_num") val sequenceNumber: String,
    @SerializedName("preqs") val priorRequestCount: Int,
    @SerializedName("preqs_in_session") val priorRequestInSessionCount: Int,
    @SerializedName("time_in_session") val timeInSessionMilliseconds: Long
)
