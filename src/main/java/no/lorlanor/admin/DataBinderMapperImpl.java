/*
 * Tells the data binding runtime which generated binding to build for a layout id. Only
 * fragment_sensor_readings_details is known, and a view tagged for it yields a
 * SensorDataBindingImpl. Each layout id first passes through INTERNAL_LAYOUT_ID_LOOKUP to a local
 * number that the switch tests. collectDependencies adds the library's base adapters mapper beside
 * this one.
 */
package no.lorlanor.admin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import no.lorlanor.admin.databinding.SensorDataBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTSENSORREADINGSDETAILS = 1;

  /**
   * SparseIntArray.get returns 0 for a missing key, so local numbers start at 1 and a result of 0
   * means the layout is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(no.lorlanor.admin.R.layout.fragment_sensor_readings_details, LAYOUT_FRAGMENTSENSORREADINGSDETAILS);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an id other than R.layout.fragment_sensor_readings_details maps to 0, fails the > 0
    // test and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSENSORREADINGSDETAILS: {
          // The view's tag must equal this string exactly; any other non-null tag is rejected,
          // with its value put in the exception message.
          if ("layout/fragment_sensor_readings_details_0".equals(tag)) {
            return new SensorDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sensor_readings_details is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
