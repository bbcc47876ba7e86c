/*
 * Supplies Dagger with StopMapper objects: each get() builds a new one, and getInstance() returns
 * one shared factory that its holder class creates on first use.
 */
package no.lorlanor.admin.c.a.mapper;

import dagger.internal.Factory;

public final class StopMapperFactory implements Factory<StopMapper> {
  @Override
  public StopMapper get() {
    return createInstance();
  }

  public static StopMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static StopMapper createInstance() {
    return new StopMapper();
  }

  private static final class SingletonHolder {
    private static final StopMapperFactory INSTANCE = new StopMapperFactory();
  }
}
