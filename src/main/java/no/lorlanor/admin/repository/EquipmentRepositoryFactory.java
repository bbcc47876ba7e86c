/*
 * Builds EquipmentStateRepository objects for Dagger from the equipment service's gRPC coroutine
 * stub and an OperatingStateMapper, and passes both to the constructor. create and the constructor
 * only keep the providers, and get() resolves them and hands them to newInstance. newInstance is
 * the only place in this class that calls the repository's constructor, so a change to that
 * constructor's parameters must be mirrored there and in the provider fields.
 */
package no.lorlanor.admin.repository;

import Mobile.Api.Contracts.Equipment.V1.EquipmentServiceGrpcKt;

public final class EquipmentRepositoryFactory implements dagger.internal.Factory<EquipmentStateRepository> {
  private final javax.inject.Provider<EquipmentServiceGrpcKt.EquipmentServiceCoroutineStub> stubProvider;

  private final javax.inject.Provider<no.lorlanor.admin.di.singletons.OperatingStateMapper> operatingStateMapperProvider;

  public EquipmentRepositoryFactory(
      javax.inject.Provider<EquipmentServiceGrpcKt.EquipmentServiceCoroutineStub> stubProvider,
      javax.inject.Provider<no.lorlanor.admin.di.singletons.OperatingStateMapper> operatingStateMapperProvider) {
    this.stubProvider = stubProvider;
    this.operatingStateMapperProvider = operatingStateMapperProvider;
  }

  public static EquipmentRepositoryFactory create(
      javax.inject.Provider<EquipmentServiceGrpcKt.EquipmentServiceCoroutineStub> stubProvider,
      javax.inject.Provider<no.lorlanor.admin.di.singletons.OperatingStateMapper> operatingStateMapperProvider) {
    return new EquipmentRepositoryFactory(stubProvider, operatingStateMapperProvider);
  }

  public static EquipmentStateRepository newInstance(
      EquipmentServiceGrpcKt.EquipmentServiceCoroutineStub stub,
      no.lorlanor.admin.di.singletons.OperatingStateMapper operatingStateMapper) {
    return new EquipmentStateRepository(stub, operatingStateMapper);
  }

  @Override
  public EquipmentStateRepository get() {
    // No setter runs afterwards, and the repository is returned as constructed.
    return newInstance(stubProvider.get(), operatingStateMapperProvider.get());
  }
}
