/*
 * Supplies Dagger with LegendMapper objects: each get() builds a fresh one through
 * createInstance(), and getInstance() returns one factory held by a holder class.
 */
package no.lorlanor.admin.c.a.mapper;

import dagger.internal.Factory;

public final class LegendMapperFactory implements Factory<LegendMapper> {
  @Override
  public LegendMapper get() {
    return createInstance();
  }

  public static LegendMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static LegendMapper createInstance() {
    return new LegendMapper();
  }

  private static final class SingletonHolder {
    private static final LegendMapperFactory INSTANCE = new LegendMapperFactory();
  }
}
