/*
 * Supplies a Play Core SplitInstallManager by passing a Context from its provider to
 * AppModule.provideSplitInstallManager. get() resolves the Context lazily and hands it with the
 * module to the static helper, which throws a NullPointerException on a null result.
 */
package no.lorlanor.admin.di.module;

import android.content.Context;

import com.google.android.play.core.splitinstall.SplitInstallManager;

public final class SplitInstallManagerFactory implements dagger.internal.Factory<SplitInstallManager> {
  private final AppModule component;

  private final javax.inject.Provider<Context> contextProvider;

  public SplitInstallManagerFactory(AppModule component, javax.inject.Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  public static SplitInstallManagerFactory create(AppModule component,
      javax.inject.Provider<Context> contextProvider) {
    return new SplitInstallManagerFactory(component, contextProvider);
  }

  /**
   * Shares its name with the module method it calls, but takes the module explicitly, so it can
   * run without a factory instance.
   */
  public static SplitInstallManager provideSplitInstallManager(
      AppModule instance, Context context) {
    SplitInstallManager manager = instance.provideSplitInstallManager(context);
    dagger.internal.Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }

  @Override
  public SplitInstallManager get() {
    // No caching: each call re-resolves the Context and calls the module again.
    return provideSplitInstallManager(
        component, contextProvider.get());
  }
}
