/*
 * Flow that collects its upstream through a MappingCollector(3, …) wrapped around the downstream
 * collector. It returns the suspension marker when collection suspends and UnitValue.INSTANCE once
 * collection finishes.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final Flow upstream;

    public MappedFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector collector, Continuation2 completion) {
        MappingCollector mappingCollector = new MappingCollector(3, collector);
        Object collect = this.upstream.collect(mappingCollector, completion);
        return collect == CoroutineState.COROUTINE_SUSPENDED ? collect : UnitValue.INSTANCE;
    }
}
