/*
 * Supplies Dagger with SummaryMapper objects: each get() builds a new one through
 * createInstance(), and getInstance() returns one shared factory made lazily by its holder class.
 */
package no.lorlanor.admin.c.a.mapper;

import dagger.internal.Factory;

public final class SummaryMapperFactory implements Factory<SummaryMapper> {
  @Override
  public SummaryMapper get() {
    return createInstance();
  }

  public static SummaryMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static SummaryMapper createInstance() {
    return new SummaryMapper();
  }

  private static final class SingletonHolder {
    private static final SummaryMapperFactory INSTANCE = new SummaryMapperFactory();
  }
}
