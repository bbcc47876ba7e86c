/*
 * Supplies Dagger with SettingsMapper objects: each get() builds a new one through
 * createInstance(), and getInstance() returns one shared factory made lazily by its holder class.
 */
package no.lorlanor.admin.c.a.mapper;

import dagger.internal.Factory;

public final class SettingsMapperFactory implements Factory<SettingsMapper> {
  @Override
  public SettingsMapper get() {
    return createInstance();
  }

  public static SettingsMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static SettingsMapper createInstance() {
    return new SettingsMapper();
  }

  private static final class SingletonHolder {
    private static final SettingsMapperFactory INSTANCE = new SettingsMapperFactory();
  }
}
