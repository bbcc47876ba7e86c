package no.lorlanor.admin.utils;

import android.content.Context;

/**
 * Creates a new NetworkMonitor on every get(), using whatever Context the provider returns at that
 * moment.
 */
public final class ContextFactory implements e.a.c_2<NetworkMonitor> {
    private final g.a.a<Context> contextProvider;

    public ContextFactory(g.a.a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextFactory create(g.a.a<Context> contextProvider) {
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
