/*
 * Despite its name, this builds NetworkMonitor objects: get fetches a Context from the stored
 * provider and passes it to newInstance, which constructs a new monitor on every call.
 */
package no.lorlanor.admin.utils;

import android.content.Context;

public final class ContextFactory implements dagger.internal.Factory<NetworkMonitor> {
    private final javax.inject.Provider<Context> contextProvider;

    public ContextFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Only stores the provider, and no Context is requested until get runs.
     */
    public static ContextFactory create(javax.inject.Provider<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static NetworkMonitor newInstance(Context context) {
        return new NetworkMonitor(context);
    }

    @Override
    public NetworkMonitor get() {
        return newInstance(contextProvider.get());
    }
}
