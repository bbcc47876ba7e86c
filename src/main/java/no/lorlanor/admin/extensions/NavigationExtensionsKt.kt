package no.lorlanor.admin.extensions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment

fun Fragment.findNavController(): NavController {
  return NavHostFragment.findNavController(this)
}


fun Activity.goToModule(
  finishCurrent: Boolean,
  moduleActivityName: String,
  init: Intent.() -> Unit    // Initialize intent
) {
  // finish() only marks this activity to end, so the module below is still started.
  if (finishCurrent) {
    finish()
  }
  // The package is fixed, so moduleActivityName must be a full class name inside no.lorlanor.admin.
  val intent = Intent().setClassName("no.lorlanor.admin", moduleActivityName)
  // init runs before startActivity so the extras and flags it sets take effect.
  init(intent)
  startActivity(intent)
}


/**
 * Navigates to the destination with the given [destinationId]
 *
 * @param destinationId the destination id to navigate to
 * @param args        arguments to pass to the destination
 * @param navOptions  special options for this navigation operation
 * @param navigatorExtras extras to pass to the Navigator
 */
fun Fragment.navigate(
  destinationId: Int,
  args: Bundle? = null,
  navOptions: NavOptions? = null,
  navigatorExtras: FragmentNavigator.Extras? = null,
) {
  findNavController().navigate(destinationId, args, navOptions, navigatorExtras)
}
