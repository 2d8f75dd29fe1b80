package unnamed

/**
 * Video playback options; playback starts muted unless set otherwise.
 */
data class VideoOptionsSignal(
  @field:JsonName("startMuted") var startMuted: Boolean = true,
  @field:JsonName("clickToExpandRequested") var clickToExpandRequested: Boolean = false,
  @field:JsonName("customControlsRequested") var customControlsRequested: Boolean = false,
)
