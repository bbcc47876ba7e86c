package no.lorlanor.admin.data.room.factory;

import e.a.c_2;
import g.a.a;
import no.lorlanor.admin.utils.PreferencesStore;

public final class ScheduleStoreFactory implements c_2<UserMapper> {
    private final a<PreferencesStore> provider;

    public ScheduleStoreFactory(a<PreferencesStore> provider) {
        this.provider = provider;
    }

    @Override
    public UserMapper get() {
        // Each call asks the provider for the PreferencesStore again and wraps it in a new
        // UserMapper instance.
        return newInstance(provider.get());
    }

    public static ScheduleStoreFactory create(a<PreferencesStore> provider) {
        return new ScheduleStoreFactory(provider);
    }

    public static UserMapper newInstance(PreferencesStore utils) {
        return new UserMapper(utils);
    }
}
