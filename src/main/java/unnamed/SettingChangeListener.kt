package unnamed

/** Receives a seekbar's new value together with the key of the setting it edits. */
interface SettingChangeListener {
    fun onSettingChanged(key: String, value: Float)
}
