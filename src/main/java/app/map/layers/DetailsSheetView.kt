/*
 * Base for a bottom sheet showing details of one selected fleet item; subclasses supply the
 * styling, content binding, BottomSheetBehavior and collapse hook. Construction inflates
 * layoutRes, creates the behavior and attaches a state callback. bindCallback then supplies the
 * MapListener and creates the behavior again with its own callback; it must run before any sheet
 * event because callback is lateinit. bind stores the item and live state, refreshes the content
 * and reopens the sheet to the remembered state. A collapse reaches onMapLoaded through a 100 ms
 * debounce, an expansion calls onMapCleared and sliding calls onZoomChanged.
 */
package app.map.layers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.asset.FleetItem
import app.asset.VehicleAsset
import equipment.status.EquipmentLiveState
import app.ui.ext.isTablet
import app.ui.callbacks.MapListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

abstract class DetailsSheetView<T: FleetItem>(
    context: Context, attributeSet: AttributeSet?, @LayoutRes protected val layoutRes: Int
) : CoordinatorLayout(
    context, attributeSet
) {
    private lateinit var _selectedAsset: FleetItem

    protected var equipmentLiveState: EquipmentLiveState? = null
        private set

    /**
     * The cast is unchecked and bind accepts any FleetItem, so a mismatched item fails only where
     * a subclass uses it as T. Reading this before bind throws, because the backing field is
     * lateinit.
     */
    @Suppress("UNCHECKED_CAST")
    protected val selectedAsset: T
        get() = _selectedAsset as T

    /**
     * Collapse events less than 100 ms apart produce a single onMapLoaded call on the main thread.
     */
    private val closeSubject = PublishSubject
        .create<Unit>()
        .also {
            it.debounce(
                100, TimeUnit.MILLISECONDS
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    callback.onMapLoaded()
                }
        }

    protected lateinit var callback: MapListener

    protected var detailsBehavior: BottomSheetBehavior<ConstraintLayout>

    // default to expanded on tablet
    protected var lastExpandedState = if (isTablet) {
      BottomSheetBehavior.STATE_EXPANDED
    } else {
      BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    /**
     * These run from the base constructor, so subclass overrides of setViewStyle and
     * createDetailsBehavior execute before the subclass's own property initializers.
     */
    init {
        inflateContent()
        detailsBehavior = createDetailsBehavior()
        attachSheetCallbacks()
    }

    fun setState(state: Int) {
        detailsBehavior.state = state
    }

    fun getState(): Int {
        return detailsBehavior.state
    }

    private fun inflateContent() {
        val root =
            LayoutInflater.from(context).inflate(layoutRes, this, false)
        setViewStyle(root)

        addView(root)
    }

    open fun bind(asset: FleetItem, equipmentState: EquipmentLiveState?, animated: Boolean) {
        detailsBehavior.isFitToContents = true
        _selectedAsset = asset
        equipmentLiveState = equipmentState
        updateContent()
        // handler is null while the view is detached, and then the state change is skipped. When
        // attached, setState runs in a later message, after updateContent's changes.
        handler?.post {
            // Deactivated vehicles and items without a location always open fully expanded, and
            // that also becomes the remembered state for later binds.
            if ((asset as? VehicleAsset)?.isDeactivated == true || asset.location == null) {
                lastExpandedState = BottomSheetBehavior.STATE_EXPANDED
            }
            setState(lastExpandedState)
        }
    }

    protected abstract fun setViewStyle(root: View)

    protected abstract fun updateContent()

    protected abstract fun createDetailsBehavior(): BottomSheetBehavior<ConstraintLayout>

    protected abstract fun onCollapsed()

    fun attachSheetCallbacks() {
        detailsBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(sheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        closeSubject.onNext(Unit)
                    }
                    BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        // Remembering the last open state lets bind reopen the sheet the way the
                        // user left it.
                        lastExpandedState = newState
                        callback.onMapCleared()
                    }
                    else -> {}
                }
            }

            override fun onSlide(sheet: View, slideOffset: Float) {
                detailsBehavior.isFitToContents = true
                callback.onZoomChanged(sheet.measuredHeight, slideOffset)
            }
        })
    }

    fun bindCallback(detailsBottomSheetCallback: MapListener) {
        this.callback = detailsBottomSheetCallback
        detailsBehavior = createDetailsBehavior()
        detailsBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(sheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> {
                        onCollapsed()
                        closeSubject.onNext(Unit)
                    }
                    BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        lastExpandedState = newState
                        callback.onMapCleared()
                    }
                    else -> {}
                }
            }

            override fun onSlide(sheet: View, slideOffset: Float) {
                detailsBehavior.isFitToContents = true
                callback.onZoomChanged(sheet.measuredHeight, slideOffset)
            }
        })
    }
}
