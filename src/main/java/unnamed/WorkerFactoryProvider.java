/*
 * Builds a new HolderState on every get() from four providers, asking them in argument order:
 * executor, event store, config, then the second event store. Nothing is cached here, so any
 * sharing depends on the providers. A provider that returns the wrong type fails with a
 * ClassCastException at its cast.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class WorkerFactoryProvider implements InstanceFactory {
    public final InstanceProvider executorProvider;
    public final InstanceProvider eventStoreProvider;
    public final ValueSource configProvider;
    public final InstanceProvider secondEventStoreProvider;

    public WorkerFactoryProvider(
            InstanceProvider executor,
            InstanceProvider eventStore,
            ValueSource config,
            InstanceProvider secondEventStore
    ) {
        executorProvider = executor;
        eventStoreProvider = eventStore;
        configProvider = config;
        secondEventStoreProvider = secondEventStore;
    }

    @Override
    public final Object get() {
        return new HolderState(
                (Executor) executorProvider.get(),
                (SqliteEventStore) eventStoreProvider.get(),
                (ListConfig) configProvider.get(),
                (SqliteEventStore) secondEventStoreProvider.get()
        );
    }
}
