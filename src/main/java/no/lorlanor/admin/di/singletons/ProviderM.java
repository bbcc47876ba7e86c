/*
 * Supplies RecordMapper objects through a single ProviderM, created on first getInstance() use via
 * InstanceHolder. get() and newInstance() construct a new RecordMapper on every call.
 */
package no.lorlanor.admin.di.singletons;

import dagger.internal.Factory;

public final class ProviderM implements Factory<RecordMapper> {
    public static ProviderM getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static RecordMapper newInstance() {
        return new RecordMapper();
    }

    @Override
    public RecordMapper get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final ProviderM INSTANCE = new ProviderM();
    }
}
