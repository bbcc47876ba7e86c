/*
 * Builds HistoricalPositionRepository objects for Dagger from three dependencies: a gRPC coroutine
 * stub for the equipment service, a VehicleInfoDao and an Android Geocoder. All three go through
 * the constructor, and no injector step follows, so the object returned by get() is complete once
 * it is built. The constructor and create only store the providers, and get() queries them on each
 * call.
 */
package no.lorlanor.admin.repository;

import Mobile.Api.Contracts.Equipment.V1.EquipmentServiceGrpcKt;

import android.location.Geocoder;

public final class EquipmentDataSourceFactory implements dagger.internal.Factory<HistoricalPositionRepository> {
  private final javax.inject.Provider<EquipmentServiceGrpcKt.EquipmentServiceCoroutineStub> stubProvider;

  private final javax.inject.Provider<no.lorlanor.admin.data.room.dao.VehicleInfoDao> vehicleInfoDaoProvider;

  private final javax.inject.Provider<Geocoder> geocoderProvider;

  public EquipmentDataSourceFactory(
      javax.inject.Provider<EquipmentServiceGrpcKt.EquipmentServiceCoroutineStub> stubProvider,
      javax.inject.Provider<no.lorlanor.admin.data.room.dao.VehicleInfoDao> vehicleInfoDaoProvider,
      javax.inject.Provider<Geocoder> geocoderProvider) {
    this.stubProvider = stubProvider;
    this.vehicleInfoDaoProvider = vehicleInfoDaoProvider;
    this.geocoderProvider = geocoderProvider;
  }

  public static EquipmentDataSourceFactory create(
      javax.inject.Provider<EquipmentServiceGrpcKt.EquipmentServiceCoroutineStub> stubProvider,
      javax.inject.Provider<no.lorlanor.admin.data.room.dao.VehicleInfoDao> vehicleInfoDaoProvider,
      javax.inject.Provider<Geocoder> geocoderProvider) {
    return new EquipmentDataSourceFactory(stubProvider, vehicleInfoDaoProvider, geocoderProvider);
  }

  public static HistoricalPositionRepository newInstance(
      EquipmentServiceGrpcKt.EquipmentServiceCoroutineStub stub,
      no.lorlanor.admin.data.room.dao.VehicleInfoDao dao, Geocoder geocoder) {
    return new HistoricalPositionRepository(stub, dao, geocoder);
  }

  @Override
  public HistoricalPositionRepository get() {
    // Each call builds a new repository and resolves the stub, the DAO and the geocoder in that
    // order.
    return newInstance(stubProvider.get(), vehicleInfoDaoProvider.get(), geocoderProvider.get());
  }
}
