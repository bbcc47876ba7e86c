/*
 * Dagger factory that builds a FilterManager around a StateFilterDao. Each get() call asks the
 * injected Provider for a DAO and hands it to createManager, so every call returns a new
 * FilterManager.
 */
package no.lorlanor.admin.assets.filter;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.lorlanor.admin.data.room.dao.StateFilterDao;

public final class SummaryProvider implements Factory<FilterManager> {
    private final Provider<StateFilterDao> provider;

    public SummaryProvider(Provider<StateFilterDao> provider) {
        this.provider = provider;
    }

    public static SummaryProvider create(Provider<StateFilterDao> provider) {
        return new SummaryProvider(provider);
    }

    /**
     * Static route that builds the manager straight from a DAO with no Provider; get() delegates
     * here.
     */
    public static FilterManager createManager(StateFilterDao stateFilterDao) {
        return new FilterManager(stateFilterDao);
    }

    @Override // javax.inject.Provider
    public FilterManager get() {
        return createManager(this.provider.get());
    }
}
