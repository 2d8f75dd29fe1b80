/*
 * Gson-serialized video options; by default video starts muted, without click-to-expand or custom
 * controls.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class VideoOptionsSignal(
  @field:SerializedName("startMuted") var startMuted: Boolean = true,
  @field:SerializedName("clickToExpandRequested") var clickToExpandRequested: Boolean = false,
  @field:SerializedName("customControlsRequested") var customControlsRequested: Boolean = false,
)
