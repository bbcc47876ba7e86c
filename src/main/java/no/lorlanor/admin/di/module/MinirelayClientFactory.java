/*
 * Supplies a LocationPermissionManager by calling AppModule.provideMiniRelay with no arguments.
 * The only held state is the module; the static helper rejects a null manager with a
 * NullPointerException.
 */
package no.lorlanor.admin.di.module;

import no.lorlanor.minirelay.location.LocationPermissionManager;

public final class MinirelayClientFactory implements dagger.internal.Factory<LocationPermissionManager> {

  private final AppModule component;

  public MinirelayClientFactory(AppModule component) {
    this.component = component;
  }

  public static MinirelayClientFactory create(AppModule component) {
    return new MinirelayClientFactory(component);
  }

  /**
   * Usable directly with a module instance when no factory object is wanted.
   */
  public static LocationPermissionManager provideMinirelayClient(AppModule instance) {
    LocationPermissionManager manager = instance.provideMiniRelay();
    dagger.internal.Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }

  @Override
  public LocationPermissionManager get() {
    // Every call goes back to the module; nothing is cached between calls.
    return provideMinirelayClient(component);
  }
}
