package unnamed

data class AppStats(
    @JsonName("seq_num") val sequenceNumber: String,
    @JsonName("preqs") val priorRequestCount: Int,
    @JsonName("preqs_in_session") val priorRequestInSessionCount: Int,
    @JsonName("time_in_session") val timeInSessionMilliseconds: Long
)
