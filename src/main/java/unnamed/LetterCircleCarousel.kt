/*
 * A runnable posted on the host's view moves every entry that has words one index forward and
 * shows it, then posts itself again while running is set. start shows the current words at once,
 * before scheduling, so the circles appear immediately; stop clears the flag and drops any pending
 * step.
 */
package unnamed

/**
 * Cycles each registered letter circle through its words, one step every three seconds while
 * running.
 */
class LetterCircleCarousel(val host: WidgetHost) {
    val entries = ArrayList<LetterCircleEntry>()
    private var running = false

    private val stepRunnable: Runnable = object : Runnable {
        override fun run() {
            for (i in entries.indices) {
                val entry = entries[i]
                if (entry.words.isEmpty()) continue
                // Wraps around: with three words, index 2 goes back to 0.
                val next = (entry.index + 1) % entry.words.size
                entries[i] = LetterCircleEntry(entry.view, entry.words, entry.letterColor, entry.circleColor, entry.typeface, next)
                show(entries[i])
            }
            if (running) host.hostView.postDelayed(this, 3000L)
        }
    }

    private fun show(entry: LetterCircleEntry) {
        if (entry.words.isEmpty()) return
        entry.view.show(entry.words[entry.index % entry.words.size], entry.letterColor, entry.circleColor, entry.typeface)
    }

    fun start() {
        entries.forEach { show(it) }
        if (running || entries.isEmpty()) return
        running = true
        host.hostView.postDelayed(stepRunnable, 3000L)
    }

    fun stop() {
        running = false
        host.hostView.removeCallbacks(stepRunnable)
    }
}
