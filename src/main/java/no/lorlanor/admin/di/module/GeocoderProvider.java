/*
 * Yields an android.location.Geocoder made by AppModule from a Context. get() takes the Context
 * from its provider on every call and passes it through the static provideGeocoder, which throws
 * NullPointerException if the module returns null.
 */
package no.lorlanor.admin.di.module;

import android.content.Context;
import android.location.Geocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GeocoderProvider implements Factory<Geocoder> {
    private final AppModule module;
    private final Provider<Context> context;

    public GeocoderProvider(AppModule appModule, Provider<Context> contextProvider) {
        this.module = appModule;
        this.context = contextProvider;
    }

    @Override
    public Geocoder get() {
        return provideGeocoder(module, context.get());
    }

    public static GeocoderProvider create(AppModule appModule, Provider<Context> contextProvider) {
        return new GeocoderProvider(appModule, contextProvider);
    }

    /**
     * Also callable directly with an existing module and Context; the Context is not null-checked
     * here, only the Geocoder that comes back.
     */
    public static Geocoder provideGeocoder(AppModule appModule, Context context) {
        Geocoder provideGeocoder = appModule.provideGeocoder(context);
        Preconditions.checkNotNull(provideGeocoder, "Cannot return null from a non-@Nullable @Provides method");
        return provideGeocoder;
    }
}
