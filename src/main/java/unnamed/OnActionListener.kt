package unnamed

/** Receives the tools tapped in an editor tab. */
interface OnActionListener {
    fun onAction(event: ActionEvent)
}
