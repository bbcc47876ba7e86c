/*
 * Creates a UserMapper tied to a PreferencesStore. get() pulls the store from the provider given
 * at construction and passes it to newInstance, which constructs a new mapper on every call.
 */
package no.lorlanor.admin.data.room.factory;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.lorlanor.admin.utils.PreferencesStore;

public final class ScheduleStoreFactory implements Factory<UserMapper> {
    /**
     * Asked on every get(); whether the same PreferencesStore comes back each time is decided by
     * this provider, not by this class.
     */
    private final Provider<PreferencesStore> provider;

    public ScheduleStoreFactory(Provider<PreferencesStore> provider) {
        this.provider = provider;
    }

    @Override
    public UserMapper get() {
        return newInstance(provider.get());
    }

    public static ScheduleStoreFactory create(Provider<PreferencesStore> provider) {
        return new ScheduleStoreFactory(provider);
    }

    public static UserMapper newInstance(PreferencesStore utils) {
        return new UserMapper(utils);
    }
}
