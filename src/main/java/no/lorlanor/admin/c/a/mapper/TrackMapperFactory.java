/*
 * Supplies Dagger with TrackMapper objects: each get() builds a fresh one through
 * createInstance(), and getInstance() returns one factory held by a holder class.
 */
package no.lorlanor.admin.c.a.mapper;

import dagger.internal.Factory;

public final class TrackMapperFactory implements Factory<TrackMapper> {
  @Override
  public TrackMapper get() {
    return createInstance();
  }

  public static TrackMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static TrackMapper createInstance() {
    return new TrackMapper();
  }

  private static final class SingletonHolder {
    private static final TrackMapperFactory INSTANCE = new TrackMapperFactory();
  }
}
