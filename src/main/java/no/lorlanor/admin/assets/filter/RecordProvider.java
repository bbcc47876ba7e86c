/*
 * Dagger factory that builds an AssetFilter around a StateFilterDao. Each get() call pulls a DAO
 * from the injected Provider and passes it to createFilter, so every call returns a new
 * AssetFilter.
 */
package no.lorlanor.admin.assets.filter;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.lorlanor.admin.data.room.dao.StateFilterDao;

public final class RecordProvider implements Factory<AssetFilter> {
    private final Provider<StateFilterDao> provider;

    public RecordProvider(Provider<StateFilterDao> provider) {
        this.provider = provider;
    }

    public static RecordProvider create(Provider<StateFilterDao> provider) {
        return new RecordProvider(provider);
    }

    /**
     * Static route that builds the filter straight from a DAO with no Provider involved; get()
     * goes through it too.
     */
    public static AssetFilter createFilter(StateFilterDao stateFilterDao) {
        return new AssetFilter(stateFilterDao);
    }

    @Override // javax.inject.Provider
    public AssetFilter get() {
        return createFilter(this.provider.get());
    }
}
