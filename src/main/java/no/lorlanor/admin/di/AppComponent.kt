/*
 * Root Dagger component injecting AdminApplication, combining Android support injection with the
 * app and database provider modules.
 */
package no.lorlanor.admin.di

import android.app.Application

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import no.lorlanor.admin.AdminApplication
import no.lorlanor.admin.di.module.AppModule
import no.lorlanor.admin.di.module.DatabaseModule

@Component(
  modules = [
    AndroidSupportInjectionModule::class,
    AppModule::class,
    DatabaseModule::class
  ]
)
interface AppComponent : AndroidInjector<AdminApplication> {

  @Component.Builder
  interface Builder {

    /**
     * This Application is what AppModule exposes as Context and DatabaseModule uses to open the
     * database; set it before build().
     */
    @BindsInstance
    fun application(application: Application): Builder

    fun build(): AppComponent
  }
}
