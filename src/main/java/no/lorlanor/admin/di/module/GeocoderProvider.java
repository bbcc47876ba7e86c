package no.lorlanor.admin.di.module;

import android.content.Context;
import android.location.Geocoder;

import e.a.c_2;
import e.a.e_2;
import g.a.a;

public final class GeocoderProvider implements c_2<Geocoder> {
    private final AppModule module;
    private final a<Context> context;

    public GeocoderProvider(AppModule appModule, a<Context> contextProvider) {
        this.module = appModule;
        this.context = contextProvider;
    }

    @Override
    public Geocoder get() {
        // The Context is read from its provider per call and passed to the module.
        return provideGeocoder(module, context.get());
    }

    public static GeocoderProvider create(AppModule appModule, a<Context> contextProvider) {
        return new GeocoderProvider(appModule, contextProvider);
    }

    /**
     * Static entry for callers already holding both inputs; the module's Geocoder is checked, then
     * returned unchanged.
     */
    public static Geocoder provideGeocoder(AppModule appModule, Context context) {
        Geocoder provideGeocoder = appModule.provideGeocoder(context);
        e_2.c(provideGeocoder, "Cannot return null from a non-@Nullable @Provides method");
        return provideGeocoder;
    }
}
