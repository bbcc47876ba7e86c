/*
 * Creates an ItemListMapper with no arguments on each get(), never reusing one; instance() exposes
 * one shared factory that is constructed lazily.
 */
package no.lorlanor.admin.data.room.factory;

import dagger.internal.Factory;

public final class TokenStoreFactory implements Factory<ItemListMapper> {
    @Override
    public ItemListMapper get() {
        return newInstance();
    }

    public static TokenStoreFactory instance() {
        return InstanceHolder.INSTANCE;
    }

    public static ItemListMapper newInstance() {
        return new ItemListMapper();
    }

    /**
     * The JVM initializes this holder once, on first use, so INSTANCE is never built twice.
     */
    private static final class InstanceHolder {
        private static final TokenStoreFactory INSTANCE = new TokenStoreFactory();
    }
}
