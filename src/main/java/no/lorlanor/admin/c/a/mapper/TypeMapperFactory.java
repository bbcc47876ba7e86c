/*
 * Supplies Dagger with TypeMapper objects: each get() builds a new one, and getInstance() returns
 * one shared factory that its holder class creates on first use.
 */
package no.lorlanor.admin.c.a.mapper;

import dagger.internal.Factory;

public final class TypeMapperFactory implements Factory<TypeMapper> {
  @Override
  public TypeMapper get() {
    return createInstance();
  }

  public static TypeMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static TypeMapper createInstance() {
    return new TypeMapper();
  }

  private static final class SingletonHolder {
    private static final TypeMapperFactory INSTANCE = new TypeMapperFactory();
  }
}
