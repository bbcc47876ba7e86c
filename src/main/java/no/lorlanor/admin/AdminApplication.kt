package no.lorlanor.admin

import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import no.lorlanor.admin.di.component.DaggerAdminAppComponent

/**
 * The application: dagger-android injects it, and every activity and fragment after it, through
 * the hand-held component in di/component.
 */
class AdminApplication : DaggerApplication() {

  override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
    DaggerAdminAppComponent.builder().application(this).build()
}
