package no.lorlanor.admin.data.room.factory;

import android.content.Context;

import e.a.c_2;
import g.a.a;

public final class ContextBoundFactory implements c_2<DiagnosticMapper> {
    private final a<Context> provider;

    public ContextBoundFactory(a<Context> provider) {
        this.provider = provider;
    }

    @Override
    public DiagnosticMapper get() {
        // The context is read from the provider on every call, and each call builds a separate
        // DiagnosticMapper.
        return newInstance(provider.get());
    }

    public static ContextBoundFactory create(a<Context> provider) {
        return new ContextBoundFactory(provider);
    }

    public static DiagnosticMapper newInstance(Context context) {
        return new DiagnosticMapper(context);
    }
}
