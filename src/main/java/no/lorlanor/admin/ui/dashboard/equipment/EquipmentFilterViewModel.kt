/*
 * Holds two filter lists for the equipment dashboard, the current filters and a temporary set, and
 * exposes each as read-only LiveData fed by long-lived subscriptions started in loadCurrentFilters
 * and loadTempFilters. Calls that change filters hand the work to use cases and react only when it
 * completes. Applying or saving filters then runs notifyEquipmentLiveState, which passes the
 * equipment list and equipmentLiveStateCallback to performFilterUseCase, while temporary edits set
 * a changed flag. equipmentLiveStateCallback must be assigned before any path reaches
 * notifyEquipmentLiveState. Use case errors are ignored and leave the LiveData untouched, except
 * in initTemporaryFilters.
 */
package no.lorlanor.admin.ui.dashboard.equipment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.asset.FleetItem
import app.ui.mapmarker.PositionResolver
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver
import io.reactivex.subscribers.DisposableSubscriber
import no.lorlanor.admin.di.bindings.repository.ApplyFilterUseCase
import no.lorlanor.admin.di.bindings.repository.ClearFiltersUseCase
import no.lorlanor.admin.di.bindings.repository.GetFiltersUseCase
import no.lorlanor.admin.di.bindings.repository.ObserveAssetFiltersUseCase
import no.lorlanor.admin.di.bindings.repository.RemoveFiltersUseCase
import no.lorlanor.admin.di.bindings.repository.ResetFiltersUseCase
import no.lorlanor.admin.di.bindings.repository.SaveFilterUseCase
import no.lorlanor.admin.di.bindings.repository.SetAssetFilterUseCase
import no.lorlanor.admin.extensions.post as updateValue
import no.lorlanor.admin.filter.AssetFilter
import no.lorlanor.admin.filter.FilterType
import no.lorlanor.admin.ui.base.BaseViewModel

open class EquipmentFilterViewModel(

    private val currentFiltersUseCase: GetFiltersUseCase,
    private val applyFilterUseCase: SetAssetFilterUseCase,
    private val clearTemporaryFiltersUseCase: ClearFiltersUseCase,
    private val performFilterUseCase: SaveFilterUseCase,
    private val tempFiltersUseCase: ObserveAssetFiltersUseCase,
    private val applyTemporaryFilterUseCase: ApplyFilterUseCase,
    private val initTempFiltersUseCase: ResetFiltersUseCase,
    private val saveTemporaryFiltersUseCase: RemoveFiltersUseCase

) : BaseViewModel() {

    /**
     * Reading this in notifyEquipmentLiveState before it is assigned throws
     * UninitializedPropertyAccessException, so set it before applyFilter or saveTemporaryFilters
     * can complete.
     */
    open lateinit var equipmentLiveStateCallback: PositionResolver
    /**
     * Its current value is the list sent for filtering; a null LiveData or an unset value is sent
     * as an empty list.
     */
    open var equipmentLiveData: LiveData<List<FleetItem>>? = MutableLiveData()

    private val filtersLiveData: MutableLiveData<List<AssetFilter>> = MutableLiveData()
    open val filtersLiveDataValue: LiveData<List<AssetFilter>>
        get() = filtersLiveData

    private val temporaryFiltersLiveData: MutableLiveData<List<AssetFilter>> = MutableLiveData()
    open val tempFiltersLiveDataValue: LiveData<List<AssetFilter>>
        get() = temporaryFiltersLiveData

    /**
     * Set to true after a temporary filter is applied or the temporary filters are cleared, and to
     * false after initTemporaryFilters finishes, whether it succeeds or fails.
     */
    private val temporaryChangedLiveData: MutableLiveData<Boolean> = MutableLiveData()
    open val temporaryChangedLiveDataValue: LiveData<Boolean>
        get() = temporaryChangedLiveData

    /**
     * Once saveTemporaryFiltersUseCase completes, filtering runs again over the equipment list; on
     * error nothing runs again.
     */
    open fun saveTemporaryFilters() {
        saveTemporaryFiltersUseCase.execute(object : DisposableCompletableObserver() {
            override fun onComplete() {
                notifyEquipmentLiveState()
            }

            override fun onError(e: Throwable) {
                //Do nothing
            }
        })
    }

    open fun loadCurrentFilters() {
        // Subscribes only while this use case's disposables container is empty, so a call made
        // while a subscription is tracked there adds no second one.
        if (currentFiltersUseCase.disposables.size() == 0) {
            currentFiltersUseCase.execute(object : DisposableSubscriber<List<AssetFilter>>() {
                override fun onNext(filters: List<AssetFilter>) {
                    filtersLiveData.updateValue(filters)
                }

                override fun onComplete() {
                    //Do nothing
                }

                override fun onError(t: Throwable?) {
                    //Do nothing
                }
            })
        }
    }

    open fun loadTempFilters() {
        // Uses the same guard as loadCurrentFilters; this use case takes a DisposableObserver
        // rather than a DisposableSubscriber.
        if (tempFiltersUseCase.disposables.size() == 0) {
            tempFiltersUseCase.execute(object : DisposableObserver<List<AssetFilter>>() {
                override fun onNext(filters: List<AssetFilter>) {
                    temporaryFiltersLiveData.updateValue(filters)
                }

                override fun onComplete() {
                    //Do nothing
                }

                override fun onError(e: Throwable) {
                    //Do nothing
                }
            })
        }
    }

    /**
     * Releases all eight use cases before the base class finishes clearing.
     */
    override fun onCleared() {
        currentFiltersUseCase.dispose()
        applyFilterUseCase.dispose()
        clearTemporaryFiltersUseCase.dispose()
        performFilterUseCase.dispose()
        tempFiltersUseCase.dispose()
        applyTemporaryFilterUseCase.dispose()
        initTempFiltersUseCase.dispose()
        saveTemporaryFiltersUseCase.dispose()
        super.onCleared()
    }

    /**
     * Wraps the type and value in an AssetFilter; the equipment list is filtered again only if the
     * use case completes.
     */
    open fun applyFilter(filterType: FilterType, filterValue: String = "") {
        applyFilterUseCase.execute(object : DisposableCompletableObserver() {
            override fun onComplete() {
                notifyEquipmentLiveState()
            }

            override fun onError(e: Throwable) {
            }
        }, AssetFilter(filterType, filterValue))
    }

    open fun applyTemporaryFilter(filter: AssetFilter) {
        applyTemporaryFilterUseCase.execute(object : DisposableCompletableObserver() {
            override fun onComplete() {
                temporaryChangedLiveData.updateValue(true)
            }

            override fun onError(e: Throwable) {
            }
        }, filter)
    }

    open fun clearTemporaryFilters() {
        clearTemporaryFiltersUseCase.execute(object : DisposableCompletableObserver() {
            override fun onComplete() {
                temporaryChangedLiveData.updateValue(true)
            }

            override fun onError(e: Throwable) {
            }
        })
    }

    /**
     * Both completion and error are ignored here, so callers get no signal about whether filtering
     * succeeded.
     */
    open fun notifyEquipmentLiveState() {
        performFilterUseCase.execute(
            object : DisposableCompletableObserver() {
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }
            }, Pair(equipmentLiveData?.value.orEmpty(), equipmentLiveStateCallback)
        )
    }

    /**
     * Resets the changed flag to false on error as well, so a failed reset does not leave the flag
     * set to true.
     */
    open fun initTemporaryFilters() {
        initTempFiltersUseCase.execute(object : DisposableCompletableObserver() {
            override fun onComplete() {
                temporaryChangedLiveData.updateValue(false)
            }

            override fun onError(e: Throwable) {
                temporaryChangedLiveData.updateValue(false)
            }
        })
    }
}
