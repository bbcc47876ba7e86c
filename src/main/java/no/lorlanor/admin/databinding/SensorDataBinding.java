/*
 * Declares the binding for the sensor readings screen. It exposes the back button, the readings
 * list and the refresh layout, and holds the view model and equipment id that the subclass reads
 * when binding and refreshing.
 */
package no.lorlanor.admin.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import no.lorlanor.admin.ui.sensorReadings.SensorReadingsViewModel;

public abstract class SensorDataBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton btnBack;

    @NonNull
    public final RecyclerView sensorList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Set through setViewModel and read by the subclass when it binds and when a refresh fires.
     */
    protected SensorReadingsViewModel mViewModel;

    /**
     * Only read when a refresh fires; changing it does not update any view.
     */
    protected String mEquipmentId;

    protected SensorDataBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton btnBack, TextView detailsLabel, RecyclerView rvSensorData
            , NestedScrollView scrollView, SwipeRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        // The list view arrives as rvSensorData and is exposed as sensorList.
        this.sensorList = rvSensorData;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Implementations store the id and schedule a rebind.
     */
    public abstract void setEquipmentId(@Nullable String equipmentId);

    public abstract void setViewModel(@Nullable SensorReadingsViewModel viewModel);

}
