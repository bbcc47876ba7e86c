/*
 * Base for Dagger-injected activities that get a BaseViewModel through the injected factory.
 * Whenever that model's userResult emits a ClientErrorException, the activity shows an
 * "Unauthorized!" toast. The observer is attached in onCreate and removed in onDestroy, before the
 * superclass call.
 */
package no.lorlanor.admin.ui.base

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import no.lorlanor.admin.network.ApiException
import no.lorlanor.admin.network.ClientErrorException
import no.lorlanor.admin.utils.ViewModelFactory

abstract class BaseActivity : DaggerAppCompatActivity() {
    @Inject
    lateinit var factory: ViewModelFactory
    /**
     * Lazy, so the factory is read only after DaggerAppCompatActivity has injected it in onCreate.
     * Reading it earlier would throw on the uninitialized lateinit.
     */
    private val viewModelHolder by lazy {
        ViewModelProvider(this, factory).get(BaseViewModel::class.java)
    }

    private fun showUnauthorizedMessage(error: ApiException) {
        // Other ApiException subtypes produce no message.
        if (error is ClientErrorException) {
            Toast.makeText(this, "Unauthorized!", Toast.LENGTH_SHORT).show()
        }
    }

    private fun getViewModel(): BaseViewModel {
        return viewModelHolder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getViewModel().userResult.observe(this, Observer {
            showUnauthorizedMessage(it)
        })
    }

    override fun onDestroy() {
        getViewModel().userResult.removeObservers(this)
        super.onDestroy()
    }
}
