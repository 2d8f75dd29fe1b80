/*
 * Keeps the scroll state of a lazy list. The first visible item and its offset live in a
 * ScrollController, the latest layout result in snapshot state, next to the scroll-direction flags
 * and the prefetch of the item just beyond the viewport. Each measure pass hands its result to
 * applyLayoutResult, which updates these values. Once a lookahead pass has been seen, it holds
 * later non-lookahead results back, and a lookahead shift larger than 1 dp launches a coroutine
 * over a new ScrollAnimationState. prefetchItemsAround schedules or hurries a PrefetchRequest from
 * a scroll delta, and applyLayoutResult cancels that request when the layout no longer puts its
 * index next to the visible items.
 */
package unnamed

import androidx.compose.runtime.ParcelableSnapshotMutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * i and i2 are passed to the ScrollController, and i is passed to the PrefetchCallback as well.
 */
class LazyScrollState(i: Int, i2: Int) : MotionController {
    companion object {
        /**
         * Built once in the companion, so all instances share this value.
         */
        val defaultAnimationSpec: RulerChangeListener = ViewUtils.create(SemanticsMergers.MERGER_9, ScrollStateLambdas.RESTORE)
    }

    val scrollController: ScrollController
    val layoutInfoState: ParcelableSnapshotMutableState<Any?>
    val scrollBehavior: ScrollBehavior
    val scrollLogic: ScrollLogic
    /**
     * Reduced by each layout result's consumedScroll in applyLayoutResult; apart from that, this
     * class only sets it to 0 in init.
     */
    var scrollOffset: Float
    /**
     * Holds a non-lookahead result that arrived while deferLayoutUpdates was true;
     * applyLayoutResult stores it and returns without applying it.
     */
    var deferredLayout: LazyLayoutInfo?
    var deferLayoutUpdates: Boolean
    var pendingFling: PendingFling?
    val prefetchEnabled: Boolean
    /**
     * An index of -1 means no prefetch is pending; scrollingForward and handle describe the
     * current request.
     */
    val prefetchState: PrefetchState
    val scrollDelegate: ScrollDelegate
    val flingAnimator: FlingAnimator
    val lazyLayoutAnimator: androidx.compose.foundation.lazy.layout.c
    val cacheWindow: CacheWindow
    val prefetchScheduler: PrefetchScheduler
    /**
     * prefetchItemsAround reads its target as a LazyScrollState to find the layout and scheduler
     * it uses.
     */
    val overscrollHandler: TypedHolder
    val remeasureScheduler: RemeasureScheduler
    val offsetAnimatable: LiveStateHolder
    val canScrollForward: ParcelableSnapshotMutableState<Any?>
    val canScrollBackward: ParcelableSnapshotMutableState<Any?>
    val velocityAnimatable: LiveStateHolder
    /**
     * Replaced, never changed in place, when a lookahead shift is applied; it starts as a float
     * animation at 0 that is not running, with both time stamps at Long.MIN_VALUE.
     */
    var scrollAnimationState: ScrollAnimationState

    // Waits for the first layout before handing the scroll to the scroll logic.
    override suspend fun compute(priority: DispatcherChoice, block: SuspendFunction2) {
        flingAnimator.await()
        scrollLogic.scroll(priority, block)
    }

    init {
        deferredLayout = null
        deferLayoutUpdates = false
        pendingFling = null
        scrollOffset = 0.0f
        prefetchEnabled = true
        prefetchState = PrefetchState().apply { this.index = -1 }
        scrollController = ScrollController(i, i2, 1)
        // Starts as LazyLayoutDefaults.EMPTY, so layoutInfo() has a value before the first measure
        // pass.
        layoutInfoState = Snapshot.mutableStateOf(LazyLayoutDefaults.EMPTY, MutationPolicies.FOR_LAYOUT)
        scrollBehavior = ScrollBehavior()
        scrollLogic = ScrollLogic(ScrollCallback(14, this))
        scrollDelegate = ScrollDelegate(this)
        flingAnimator = FlingAnimator()
        lazyLayoutAnimator = androidx.compose.foundation.lazy.layout.c()
        cacheWindow = CacheWindow(1)
        prefetchScheduler = PrefetchScheduler(PrefetchCallback(this, i))
        overscrollHandler = TypedHolder(7, this)
        remeasureScheduler = RemeasureScheduler()
        offsetAnimatable = StateHolders.create()
        canScrollForward = Snapshot.mutableStateOf(false, MutationPolicies.FOR_FLAGS)
        canScrollBackward = Snapshot.mutableStateOf(false, MutationPolicies.FOR_FLAGS)
        velocityAnimatable = StateHolders.create()
        scrollAnimationState = ScrollAnimationState(FloatConversions.FLOAT, 0.0f, ScrollAnimValue(0.0f), Long.MIN_VALUE, Long.MIN_VALUE, false)
    }

    override fun isScrollInProgress(): Boolean = scrollLogic.isScrollInProgress()

    /**
     * Both flags are written by applyLayoutResult, and until its first result they read false.
     */
    override fun canScrollBack(): Boolean = canScrollBackward.value as Boolean

    override fun canScrollAhead(): Boolean = canScrollForward.value as Boolean

    override fun dispatchRawDelta(f: Float): Float = scrollLogic.dispatchRawDelta(f)

    /**
     * lookahead marks a lookahead measure pass. offsetOnly updates just the scroll offset and
     * skips the key, first-layout and prefetch bookkeeping.
     */
    fun applyLayoutResult(result: LazyLayoutInfo, lookahead: Boolean, offsetOnly: Boolean) {
        val firstItem = result.firstVisibleItem
        // After any lookahead result has arrived, each later non-lookahead result is parked in
        // deferredLayout and nothing else changes; this class never clears the flag.
        if (!lookahead && deferLayoutUpdates) {
            deferredLayout = result
            return
        }
        if (lookahead) {
            deferLayoutUpdates = true
        }
        val visibleItems = result.visibleItems
        // Back scrolling is possible unless the list is at item 0 with offset 0. For example,
        // index 0 with offset 12 still gives true, and a missing first item counts as index 0.
        canScrollBackward.value = ((firstItem?.index ?: 0) != 0 || result.firstVisibleItemScrollOffset != 0)
        canScrollForward.value = result.canScrollForward
        scrollOffset -= result.consumedScroll
        layoutInfoState.value = result
        val controller = scrollController
        if (offsetOnly) {
            val offset = result.firstVisibleItemScrollOffset
            // A negative offset is reported and the method returns early. By then the flags,
            // scrollOffset and layoutInfoState are already updated, but any lookahead animation
            // has not run.
            if (offset < 0.0f) {
                ScrollErrors.negativeOffset(offset)
                return
            }
            controller.scrollOffsetState.setIntValue(offset)
        } else {
            controller.lastKnownKey = firstItem?.key
            // The controller position is updated only once some layout has had items: an empty
            // first layout leaves it alone, while after any non-empty one an empty layout moves it
            // to index 0.
            if (controller.hadFirstLayout || result.totalItemsCount > 0) {
                controller.hadFirstLayout = true
                val offset = result.firstVisibleItemScrollOffset
                if (offset < 0.0f) {
                    ScrollErrors.negativeOffset(offset)
                    return
                }
                val n = firstItem?.index ?: 0
                controller.update(n, offset)
            }
            val prefetch = prefetchState
            // A pending prefetch survives only while its index still borders the visible range in
            // its direction. With visible items 10 to 14 it must be 15 going forward or 9 going
            // backward; otherwise it is cancelled and cleared.
            if (prefetchEnabled && prefetch.index != -1 && visibleItems.isNotEmpty()) {
                val expectedIndex = if (prefetch.scrollingForward) {
                    (visibleItems.last() as LazyItemInfo).index + 1
                } else {
                    (visibleItems.first() as LazyItemInfo).index - 1
                }
                if (prefetch.index != expectedIndex) {
                    prefetch.index = -1
                    (prefetch.handle as PrefetchHandle?)?.cancel()
                    prefetch.handle = null
                }
            }
        }
        if (lookahead) {
            val delta = result.scrollDelta
            val density = result.density
            val scope = result.coroutineScope
            // Written as a negated comparison, so a NaN delta also enters the block; a shift of at
            // most 1 dp in pixels is ignored.
            if (!(delta <= density.toPx(1.0f))) {
                val currentCoroutineContext = SnapshotThreads.currentSnapshot()
                val readObserver = currentCoroutineContext?.readObserver()
                // The reads below run outside snapshot observation, and the previous state is
                // restored on both the normal and the throwing path.
                val threadContextElement = SnapshotThreads.enterNonObservable(currentCoroutineContext)
                try {
                    val shiftedValue = (scrollAnimationState.valueState.value as Number).toFloat() - delta
                    val animation = scrollAnimationState
                    val running = animation.isRunning
                    // A running animation keeps its velocity and time stamps and only has its
                    // value shifted by delta; for example, value 40 and delta 25 give 15.
                    if (running) {
                        val velocity = (animation.velocityVector as ScrollAnimValue).value
                        scrollAnimationState = ScrollAnimationState(
                            animation.converter,
                            shiftedValue,
                            ScrollAnimValue(velocity),
                            animation.lastFrameTimeNanos,
                            animation.finishedTimeNanos,
                            running
                        )
                        scope.launch(block = ScrollAnimCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
                    } else {
                        // Otherwise a fresh animation starts at -delta and is run in a new
                        // coroutine on the result's scope.
                        scrollAnimationState = ScrollAnimationState(FloatConversions.FLOAT, -delta, null, 60)
                        scope.launch(block = CoroutineTask(this, null, 3) as suspend CoroutineScope.() -> Unit)
                    }
                } catch (th: Throwable) {
                    SnapshotThreads.restoreNonObservable(currentCoroutineContext, threadContextElement, readObserver)
                    throw th
                }
                SnapshotThreads.restoreNonObservable(currentCoroutineContext, threadContextElement, readObserver)
            }
        }
    }

    /**
     * The cast assumes layoutInfoState only ever holds LazyLayoutInfo values.
     */
    fun layoutInfo(): LazyLayoutInfo = layoutInfoState.value as LazyLayoutInfo

    /**
     * Does nothing when prefetching is off or no item is visible.
     */
    fun prefetchItemsAround(delta: Float, layout: LazyLayoutInfo) {
        if (!prefetchEnabled || layout.visibleItems.isEmpty()) {
            return
        }
        // A negative delta means scrolling forward, so the target is the item after the last
        // visible one; zero or a positive delta targets the item before the first.
        val forward = delta < 0.0f
        val targetIndex = if (forward) {
            (layout.visibleItems.last() as LazyItemInfo).index + 1
        } else {
            (layout.visibleItems.first() as LazyItemInfo).index - 1
        }
        // Targets outside 0 until totalItemsCount, such as -1 at the top or the count at the end,
        // are skipped entirely, urgency check included.
        if (targetIndex in 0 until layout.totalItemsCount) {
            if (targetIndex != prefetchState.index) {
                // A change of direction cancels the old request; in the same direction the old
                // handle is simply replaced.
                if (prefetchState.scrollingForward != forward) {
                    (prefetchState.handle as PrefetchHandle?)?.cancel()
                }
                prefetchState.scrollingForward = forward
                prefetchState.index = targetIndex
                val device = overscrollHandler.target as LazyScrollState
                val currentCoroutineContext = SnapshotThreads.currentSnapshot()
                val readObserver = currentCoroutineContext?.readObserver()
                val threadContextElement = SnapshotThreads.enterNonObservable(currentCoroutineContext)
                // measureConstraints is read without snapshot observation, and the finally block
                // restores the previous state even if the read throws.
                val visibleItemsCount = try {
                    (device.layoutInfoState.value as LazyLayoutInfo).measureConstraints
                } finally {
                    SnapshotThreads.restoreNonObservable(currentCoroutineContext, threadContextElement, readObserver)
                }
                val scheduler = device.prefetchScheduler
                val host = scheduler.prefetchHost
                // Without a prefetch host the handle becomes NoPrefetch.INSTANCE, yet the index is
                // still recorded, so the same target is not requested again.
                prefetchState.handle = if (host != null) {
                    val handle = PrefetchRequest(host, targetIndex, visibleItemsCount, scheduler.callback)
                    (host.executor as PrefetchExecutor).schedule(handle)
                    handle
                } else {
                    NoPrefetch.INSTANCE
                }
            }
            if (forward) {
                val item = layout.visibleItems.last() as LazyItemInfo
                // Marks the request urgent when the scroll goes past the space left after the last
                // item. For example, offset 900, size 120, spacing 8 and viewport end 1000 leave
                // 28 pixels, so a delta of -30 is enough.
                if (item.offset + item.size + layout.mainAxisItemSpacing - layout.viewportEndOffset < -delta) {
                    (prefetchState.handle as PrefetchHandle?)?.markUrgent()
                }
            } else {
                val item = layout.visibleItems.first() as LazyItemInfo
                // Going backward, the gap is viewportStartOffset minus the first item's offset;
                // start 0 and offset -40 give 40, so a delta above 40 marks the request urgent.
                if (layout.viewportStartOffset - item.offset < delta) {
                    (prefetchState.handle as PrefetchHandle?)?.markUrgent()
                }
            }
        }
    }
}
