/*
 * Pairs an atomic slot for a job reference, starting empty, with a Compose float state for
 * progress starting at 0.
 */
package unnamed;

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;

import java.util.concurrent.atomic.AtomicReference;

public final class LoadState {
    public final AtomicReference jobRef = new AtomicReference<>(null);
    public final ParcelableSnapshotMutableFloatState progress = ComposeStates.mutableFloatStateOf(0f);
}
