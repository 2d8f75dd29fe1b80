/*
 * Composition scope tied to a parent state holder. Node composition, invalidation and registration
 * are forwarded to the holder's parentContext. startComposing and endComposing raise and lower the
 * holder's shared composingCount. The scope also remembers registered holders in pendingRemovals
 * and the sets passed to recordTable. Unregistering a holder, or calling clearPendingRemovals,
 * removes holder stateKeys from every recorded set. The locals map lives in a snapshot state that
 * starts as LocalsMap.EMPTY.
 */
package unnamed;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ComposeStateScope extends ComposeScopeBase {
    public final int depth;
    public final boolean skippable;
    public final boolean paused;
    /**
     * Holders registered through registerHolder, kept in insertion order until unregistered or
     * cleared by clearPendingRemovals.
     */
    public final LinkedHashSet pendingRemovals;
    /**
     * Sets handed to recordTable. The field is null until the first call, and it is pruned of
     * holder keys on unregister and on clear.
     */
    public HashSet derivedStateOwners;
    public final ParcelableSnapshotMutableState stateValue;
    public final ComposeStateHolder parentState;

    public ComposeStateScope(ComposeStateHolder composeStateHolder, int depth, boolean skippable, boolean paused, AppPackageHelper appCategory) {
        this.parentState = composeStateHolder;
        this.depth = depth;
        this.skippable = skippable;
        this.paused = paused;
        this.pendingRemovals = new LinkedHashSet();
        // getLocalsScope reads this state, so it returns LocalsMap.EMPTY until another value is
        // stored.
        this.stateValue = ZipEntryGuard.createState(LocalsMap.EMPTY, StatePolicies.DEFAULT);
    }

    @Override
    public final void compose(ComposeNode node, FunctionMarker functionMarker) {
        this.parentState.parentContext.compose(node, functionMarker);
    }

    @Override
    public final void endComposing() {
        // Must pair with startComposing. Each call changes the same counter on parentState by one.
        this.parentState.composingCount--;
    }

    @Override
    public final boolean collectsCallInfo() {
        return this.parentState.parentContext.collectsCallInfo();
    }

    @Override
    public final boolean isSkippable() {
        return this.skippable;
    }

    @Override
    public final boolean isPaused() {
        return this.paused;
    }

    @Override
    public final LocalsMap getLocalsScope() {
        return (LocalsMap) this.stateValue.getValue();
    }

    @Override
    public final int getDepth() {
        return this.depth;
    }

    @Override
    public final EffectContext getEffectContext() {
        return this.parentState.parentContext.getEffectContext();
    }

    @Override
    public final void invalidate(ComposeNode node) {
        // The parent composition is invalidated first, then the given node, both through the same
        // parent context.
        this.parentState.parentContext.invalidate(this.parentState.composition);
        ComposeScopeBase parentContext = this.parentState.parentContext;
        parentContext.invalidate(node);
    }

    @Override
    public final void recordTable(Set set) {
        // Created on first use so that scopes which never record a set allocate nothing.
        HashSet owners = this.derivedStateOwners;
        if (owners == null) {
            owners = new HashSet();
            this.derivedStateOwners = owners;
        }
        // The same set added twice is kept once, because owners is a HashSet.
        owners.add(set);
    }

    @Override
    public final void registerHolder(ComposeStateHolder composeStateHolder) {
        this.pendingRemovals.add(composeStateHolder);
    }

    @Override
    public final void registerNode(ComposeNode node) {
        this.parentState.parentContext.registerNode(node);
    }

    @Override
    public final void startComposing() {
        this.parentState.composingCount++;
    }

    /**
     * Removes the holder's stateKey from every recorded set, then drops the holder from
     * pendingRemovals. The argument must be a ComposeStateHolder, or the cast throws
     * ClassCastException.
     */
    @Override
    public final void unregisterHolder(Recordable recordable) {
        HashSet owners = this.derivedStateOwners;
        if (owners != null) {
            Iterator it = owners.iterator();
            while (it.hasNext()) {
                Set set = (Set) it.next();
                // Throws NullPointerException for a null holder. This only runs when recorded sets
                // exist.
                recordable.getClass();
                set.remove(((ComposeStateHolder) recordable).stateKey);
            }
        }
        LinkedHashSet pending = this.pendingRemovals;
        CollectionUtils.checkMutable(pending);
        pending.remove(recordable);
    }

    @Override
    public final void unregisterNode(ComposeNode node) {
        this.parentState.parentContext.unregisterNode(node);
    }

    /**
     * Removes the stateKey of every pending holder from every recorded set, then empties the
     * pending set. For pending {h1,h2} and recorded {S}, S loses h1's and h2's keys. With no
     * recorded sets, the pending set is still cleared.
     */
    public final void clearPendingRemovals() {
        LinkedHashSet pending = this.pendingRemovals;
        if (!pending.isEmpty()) {
            HashSet owners = this.derivedStateOwners;
            if (owners != null) {
                Iterator it = pending.iterator();
                while (it.hasNext()) {
                    ComposeStateHolder holder = (ComposeStateHolder) it.next();
                    Iterator it2 = owners.iterator();
                    while (it2.hasNext()) {
                        ((Set) it2.next()).remove(holder.stateKey);
                    }
                }
            }
            pending.clear();
        }
    }
}
