/*
 * Base for Dagger-injected fragments. It supplies a ViewModel factory and an analytics tracker, a
 * shortcut that navigates to the rooted-device warning dialog, and a view cache that is emptied in
 * onDestroyView.
 */
package no.lorlanor.admin.ui.base

import android.os.Bundle
import android.view.View
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import app.asset.state.AssetIssue
import no.lorlanor.admin.R
import no.lorlanor.admin.extensions.navigate
import no.lorlanor.admin.utils.AnalyticsTracker
import no.lorlanor.admin.utils.ViewModelFactory

abstract class BaseFragment : DaggerFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var eventLogger: AnalyticsTracker

    private var viewCache: HashMap<Int, View>? = null

    fun showRootedDeviceWarning() {
        val bundle = Bundle().apply {
            // The issue is sent under the "type" argument key, so the warning destination has to
            // read that same key.
            putSerializable("type", AssetIssue.ROOTED_DEVICE)
        }
        this.navigate(R.id.action_warning_dialog, bundle)
    }

    /**
     * Open so that subclasses can extend the clearing; it does nothing while viewCache is null.
     */
    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
