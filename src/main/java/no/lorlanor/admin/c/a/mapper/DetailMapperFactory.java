/*
 * Supplies Dagger with DetailMapper objects: get() and createInstance() each build a new one, and
 * getInstance() returns one shared factory made lazily by its holder class.
 */
package no.lorlanor.admin.c.a.mapper;

import dagger.internal.Factory;

public final class DetailMapperFactory implements Factory<DetailMapper> {
  @Override
  public DetailMapper get() {
    return createInstance();
  }

  public static DetailMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static DetailMapper createInstance() {
    return new DetailMapper();
  }

  private static final class SingletonHolder {
    private static final DetailMapperFactory INSTANCE = new DetailMapperFactory();
  }
}
