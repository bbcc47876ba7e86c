/*
 * Supplies a new DateUtils2 on every get or create call, while only the factory itself is one
 * shared instance.
 */
package no.lorlanor.admin.utils;

public final class SingletonFactory implements dagger.internal.Factory<DateUtils2> {

    // Holds the shared factory, created on first access.
    private static final class SingletonHolder {
        /**
         * Class initialization rules make this creation happen once, even when several threads
         * call getInstance at the same time.
         */
        private static final SingletonFactory INSTANCE = new SingletonFactory();
    }

    public static SingletonFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static DateUtils2 create() {
        return new DateUtils2();
    }

    @Override
    public DateUtils2 get() {
        return create();
    }
}
