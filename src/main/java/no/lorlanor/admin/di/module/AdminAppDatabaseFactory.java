/*
 * Supplies an AdminAppDatabase by passing a Context from its provider to
 * DatabaseModule.provideAdminDatabase. get() resolves the context and hands both to the static
 * helper, which refuses a null result.
 */
package no.lorlanor.admin.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.data.room.AdminAppDatabase;

public final class AdminAppDatabaseFactory implements Factory<AdminAppDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public AdminAppDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AdminAppDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new AdminAppDatabaseFactory(module, contextProvider);
  }

  /**
   * Usable directly with a module and context; if the module returns null, checkNotNull throws a
   * NullPointerException carrying the message below.
   */
  public static AdminAppDatabase provideAdminAppDatabase(DatabaseModule instance, Context context) {
    AdminAppDatabase database = instance.provideAdminDatabase(context);
    Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method");
    return database;
  }

  @Override
  public AdminAppDatabase get() {
    // No caching here: each call fetches the Context again and calls the module again.
    return provideAdminAppDatabase(module, contextProvider.get());
  }
}
