package no.lorlanor.admin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import no.lorlanor.admin.R;
import no.lorlanor.admin.refresh.PositionRefreshListener;
import no.lorlanor.admin.ui.sensorReadings.SensorReadingsViewModel;

public class SensorDataBindingImpl extends SensorDataBinding implements PositionRefreshListener.Callback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 0 and 1, the root and the refresh layout, are not in this map.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.btn_back, 2);
        viewIdMap.put(R.id.scrollView, 3);
        viewIdMap.put(R.id.detailsLabel, 4);
        viewIdMap.put(R.id.rv_sensor_data, 5);
    }

    // bits: 1 loading data, 2 equipmentId, 4 viewModel, 8 initial bind
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    private final SwipeRefreshLayout.OnRefreshListener refreshListener;

    public SensorDataBindingImpl(DataBindingComponent _bindingComponent, @NonNull View root) {
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 6, includes, viewIdMap));
    }

    private SensorDataBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 1
                , (MaterialButton) _bindings[2]
                , (TextView) _bindings[4]
                , (RecyclerView) _bindings[5]
                , (NestedScrollView) _bindings[3]
                , (SwipeRefreshLayout) _bindings[1]
        );
        this.rootLayout = (ConstraintLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(_root);
        // The listener calls select with id 1; select ignores that value.
        refreshListener = new PositionRefreshListener(this, 1);
        // Only bit 8 is set, which mask 13 includes, so the first pass both attaches the listener
        // and applies the loading state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object bindingObject, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoading((MutableLiveData<Boolean>) bindingObject, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLoading(MutableLiveData<Boolean> LoadingLiveData, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the loading bit; any other id is reported as unhandled.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setEquipmentId(@Nullable String EquipmentId) {
        this.mEquipmentId = EquipmentId;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SensorReadingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void select(int position) {
        SensorReadingsViewModel viewModel = this.mViewModel;
        String equipmentId = this.mEquipmentId;
        if (viewModel != null) {
            viewModel.refresh(equipmentId);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a change that arrives during binding
        // schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SensorReadingsViewModel viewModel = this.mViewModel;

        boolean booleanTrue = false;

        // 13 is 1 | 4 | 8: a loading change, a new view model or the initial bind. Bit 2 is left
        // out, so a new equipment id alone never touches the views; select reads it when a refresh
        // is pulled.
        long dirtyFlagsOrEquip = dirtyFlags & 13;

        if ((dirtyFlagsOrEquip != 0)) {
            LiveData<Boolean> loadingLiveData = null;
            if (viewModel != null) {
                loadingLiveData = viewModel.getLoading();
            }

            // This is redone on every view model change so the old LiveData stops driving this
            // binding; a null view model leaves nothing registered.
            updateLiveDataRegistration(0, loadingLiveData);

            Boolean loadingValue = null;
            if (loadingLiveData != null) {
                loadingValue = loadingLiveData.getValue();
            }

            // A missing view model or an unset value unboxes to false, which hides the spinner.
            booleanTrue = ViewDataBinding.safeUnbox(loadingValue);
        }

        if ((dirtyFlagsOrEquip != 0)) {
            this.refreshLayout.setRefreshing(booleanTrue);
        }

        // The refresh listener is attached once, on the initial bind only.
        if ((dirtyFlags & 8) != 0) {
            this.refreshLayout.setOnRefreshListener(refreshListener);
        }
    }

}
