/*
 * Tracks one press after a down of type 3 or 4 and decides whether to swallow it. The loop follows
 * that pointer's unconsumed pressed changes. If the pointer lifts or is consumed elsewhere, the
 * function ends quietly, and it does the same when the press is held past the long-press timeout.
 * If the press moves beyond touch slop and owner.shouldConsume agrees, the pointer's changes are
 * consumed until it lifts.
 */
package unnamed

internal suspend fun PointerAwaitScope.runFlingSnap(owner: PressConsumer) {
    val main = EventPass.Main
    var w = this
    val s = DownDetector.awaitDown(w, true, EventPass.Initial)
    val currentType = s.type
    val pressPosition = s.position
    if (currentType != 3 && currentType != 4) {
        return
    }

    // boundsSize packs width in its high 32 bits and height in its low 32, so a press at x 10 is
    // in range only if the width exceeds 10.
    val isInBounds = OffsetMath.x(pressPosition) >= 0f &&
            OffsetMath.x(pressPosition) < (w.host.boundsSize shr 32).toInt() &&
            OffsetMath.y(pressPosition) >= 0f &&
            OffsetMath.y(pressPosition) < (w.host.boundsSize and 0xFFFFFFFFL).toInt()
    // Presses outside the bounds are read on the Main pass when allowOutside is off; every other
    // press is read on Initial.
    val finalParent = if (!owner.allowOutside && !isInBounds) {
        main
    } else {
        EventPass.Initial
    }

    var releaseCandidate: UpdatedEntry? = null
    var eventChanges = w.awaitEvent(finalParent)
    while (true) {
        releaseCandidate = eventChanges.changes.firstOrNull {
            !it.isConsumed() &&
                    PointerIds.same(it.id, s.id) &&
                    it.pressed
        }
        val inputState = releaseCandidate
        if (inputState == null) {
            break
        }
        val currentPress = inputState.uptime
        val press = s.uptime
        if (currentPress - press >= w.config().longPressTimeoutMillis()) {
            releaseCandidate = null
            break
        }
        val transform = inputState.position
        val press2 = s.position
        val distanceSq =
            OffsetMath.distance(OffsetMath.minus(transform, press2))
        val maxTravel = w.config().touchSlop()
        // Beyond slop the candidate stays set, and this is the only exit that reaches consumption.
        if (distanceSq > maxTravel) {
            break
        } else {
            eventChanges = w.awaitEvent(finalParent)
        }
    }

    val releaseEvent = releaseCandidate
    if (releaseEvent == null) {
        return
    } else if (!(owner.shouldConsume.invoke() as Boolean)) {
        return
    } else {
        releaseEvent.consume()
        var nextEvent = w.awaitEvent(EventPass.Initial)
        while (true) {
            val pending = nextEvent.changes.firstOrNull {
                !it.isConsumed() &&
                        PointerIds.same(it.id, s.id) &&
                        it.pressed
            } ?: break
            pending.consume()
            nextEvent = w.awaitEvent(EventPass.Initial)
        }
        return
    }
}
