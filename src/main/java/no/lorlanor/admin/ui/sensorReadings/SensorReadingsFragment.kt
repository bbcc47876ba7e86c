/*
 * Shows the sensor readings for one vehicle passed in the "asset" argument. The view model comes
 * from the host activity's provider, so it is shared with that activity. onCreateView binds the
 * layout and starts observing readings. onViewCreated sets the title, fetches readings for the
 * vehicle's itemId and observes errors; every observer is tied to the view lifecycle.
 */
package no.lorlanor.admin.ui.sensorReadings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import no.lorlanor.admin.R
import no.lorlanor.admin.extensions.findNavController
import no.lorlanor.admin.extensions.firstNonEmpty
import no.lorlanor.admin.extensions.observeNonNull
import no.lorlanor.admin.extensions.observeNonNullForever
import no.lorlanor.admin.extensions.showSnackbar
import no.lorlanor.admin.databinding.SensorDataBinding
import no.lorlanor.admin.ui.base.BaseFragment
import app.asset.Vehicle

class SensorReadingsFragment : BaseFragment() {
    private lateinit var binding: SensorDataBinding

    /**
     * lazy keeps the first result, so if activity is null on first access, viewModel stays null
     * and every call on it is skipped.
     */
    private val viewModel: SensorReadingsViewModel? by lazy {
        activity?.let {
            ViewModelProvider(it, viewModelFactory).get(SensorReadingsViewModel::class.java)
        }
    }
    private val adapter = SensorReadingsAdapter()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sensor_readings_details, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        observeReadings()
        return binding.root
    }

    private fun observeReadings() {
        viewModel?.readings?.observeNonNull(viewLifecycleOwner) {
            binding.sensorList.apply {
                // Each emission resubmits the list to the same adapter, which sorts and diffs it.
                this@SensorReadingsFragment.adapter.submitList(it)
                layoutManager = LinearLayoutManager(context)
                adapter = this@SensorReadingsFragment.adapter
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument, or one that is not a Vehicle, skips the title, the equipment id
        // binding and the fetch.
        val asset = arguments?.get("asset") as? Vehicle
        asset?.let {
            bindAssetTitle(asset)

            binding.setEquipmentId(asset.itemId)
            viewModel?.fetchReadings(asset.itemId)
        }

        binding.btnBack.setOnClickListener {
            findNavController().navigateUp()
        }

        viewModel
            ?.error
            ?.observeNonNull(viewLifecycleOwner) { showError(it) }
        viewModel?.trackScreenView()
    }

    private fun bindAssetTitle(asset: Vehicle) {
        // The title falls back from ownerName to unit.id and then to an ellipsis.
        val name = asset.ownerName.firstNonEmpty(asset.unit.id).firstNonEmpty("…")
        binding.btnBack.text = name
    }

    private fun showError(e: Throwable?) {
        // A null error shows nothing, and any non-null error shows the same generic message.
        e?.let {
            showSnackbar(
                R.string.error_other,
                R.color.alert,
                -1
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
