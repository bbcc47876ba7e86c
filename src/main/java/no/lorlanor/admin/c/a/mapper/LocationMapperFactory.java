/*
 * Supplies Dagger with LocationMapper objects: each get() builds a new one through
 * createInstance(), and getInstance() returns one shared factory made lazily by its holder class.
 */
package no.lorlanor.admin.c.a.mapper;

import dagger.internal.Factory;

public final class LocationMapperFactory implements Factory<LocationMapper> {
  @Override
  public LocationMapper get() {
    return createInstance();
  }

  public static LocationMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static LocationMapper createInstance() {
    return new LocationMapper();
  }

  private static final class SingletonHolder {
    private static final LocationMapperFactory INSTANCE = new LocationMapperFactory();
  }
}
