/*
 * Supplies Dagger with StatusMapper objects: each get() builds a fresh one through
 * createInstance(), and getInstance() returns one factory held by a holder class.
 */
package no.lorlanor.admin.c.a.mapper;

import dagger.internal.Factory;

public final class StatusMapperFactory implements Factory<StatusMapper> {
  @Override
  public StatusMapper get() {
    return createInstance();
  }

  public static StatusMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static StatusMapper createInstance() {
    return new StatusMapper();
  }

  private static final class SingletonHolder {
    private static final StatusMapperFactory INSTANCE = new StatusMapperFactory();
  }
}
