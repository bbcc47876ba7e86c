/*
 * Supplies Dagger with ZoneMapper objects: each get() builds a fresh one, and getInstance()
 * returns one factory that its holder class creates on first use.
 */
package no.lorlanor.admin.c.a.mapper;

import dagger.internal.Factory;

public final class ZoneMapperFactory implements Factory<ZoneMapper> {
  @Override
  public ZoneMapper get() {
    return createInstance();
  }

  public static ZoneMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static ZoneMapper createInstance() {
    return new ZoneMapper();
  }

  private static final class SingletonHolder {
    private static final ZoneMapperFactory INSTANCE = new ZoneMapperFactory();
  }
}
