/*
 * Supplies Dagger with ReportMapper objects: each get() builds a fresh one, and getInstance()
 * returns one factory that its holder class creates on first use.
 */
package no.lorlanor.admin.c.a.mapper;

import dagger.internal.Factory;

public final class ReportMapperFactory implements Factory<ReportMapper> {
  @Override
  public ReportMapper get() {
    return createInstance();
  }

  public static ReportMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static ReportMapper createInstance() {
    return new ReportMapper();
  }

  private static final class SingletonHolder {
    private static final ReportMapperFactory INSTANCE = new ReportMapperFactory();
  }
}
