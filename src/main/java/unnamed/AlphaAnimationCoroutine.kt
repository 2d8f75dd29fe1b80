package unnamed

/** Moves the position to [index] at offset 0, stopping item animations when the position changes. */
fun ListScrollState.scrollToIndex(index: Int) {
    val layout = deferredLayout
    // Animations keep running if the position is already index at offset 0.
    if (layout.index.current() != index || layout.offset.current() != 0) {
        lazyLayoutAnimator.cancel()
    }
    layout.update(index, 0)
    layout.pendingKey = null
    scrollOffset?.reset()
}

/** Animates [ListScrollState.velocityAnimatable] back to 0. */
suspend fun ListScrollState.animateToRest() {
    animateValue(velocityAnimatable, 0.0f, animationSpecOf(1, 0.5f))
}
