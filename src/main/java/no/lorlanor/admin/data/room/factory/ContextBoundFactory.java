/*
 * Builds a DiagnosticMapper around a Context. Each get() asks the stored Context provider again
 * and constructs a new mapper, while the static newInstance serves callers that already hold a
 * Context and need no factory object.
 */
package no.lorlanor.admin.data.room.factory;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextBoundFactory implements Factory<DiagnosticMapper> {
    private final Provider<Context> provider;

    public ContextBoundFactory(Provider<Context> provider) {
        this.provider = provider;
    }

    @Override
    public DiagnosticMapper get() {
        return newInstance(provider.get());
    }

    public static ContextBoundFactory create(Provider<Context> provider) {
        return new ContextBoundFactory(provider);
    }

    public static DiagnosticMapper newInstance(Context context) {
        return new DiagnosticMapper(context);
    }
}
