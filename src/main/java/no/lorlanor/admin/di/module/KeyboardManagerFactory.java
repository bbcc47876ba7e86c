/*
 * Supplies a KeyboardManager from AppModule.provideKeyboardManager, which takes no arguments.
 * get() forwards to the static helper, and a null manager from the module raises a
 * NullPointerException with the message shown.
 */
package no.lorlanor.admin.di.module;

import no.lorlanor.admin.utils.KeyboardManager;

public final class KeyboardManagerFactory implements dagger.internal.Factory<KeyboardManager> {
  private final AppModule component;

  public KeyboardManagerFactory(AppModule component) {
    this.component = component;
  }

  public static KeyboardManagerFactory create(AppModule component) {
    return new KeyboardManagerFactory(component);
  }

  public static KeyboardManager provideKeyboardManager(AppModule instance) {
    KeyboardManager keyboardManager = instance.provideKeyboardManager();
    dagger.internal.Preconditions.checkNotNull(keyboardManager, "Cannot return null from a non-@Nullable @Provides method");
    return keyboardManager;
  }

  @Override
  public KeyboardManager get() {
    // Delegates on each call without storing the result, so instance reuse is up to the module.
    return provideKeyboardManager(component);
  }
}
