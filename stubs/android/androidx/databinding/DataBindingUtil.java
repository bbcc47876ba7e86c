// Stand-in for the data-binding runtime (not served here); only the members the app calls. Inflates a
// bound layout and asks the app's mapper (<package>.DataBinderMapperImpl) and its dependencies for the
// binding.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Inflates the layout and asks the app package's DataBinderMapperImpl, then its dependencies
 * breadth-first, for the binding; the library instead uses a generated androidx.databinding
 * mapper, and it binds every added child, not only the last.
 */
public final class DataBindingUtil {

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        Deque<DataBinderMapper> mappers = new ArrayDeque<>();
        mappers.add(appMapper(inflater.getContext().getPackageName()));
        while (!mappers.isEmpty()) {
            DataBinderMapper mapper = mappers.poll();
            ViewDataBinding binding = mapper.getDataBinder(null, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
            mappers.addAll(mapper.collectDependencies());
        }
        throw new IllegalArgumentException("No binding for layout " + layoutId);
    }

    private static DataBinderMapper appMapper(String packageName) {
        try {
            return (DataBinderMapper) Class.forName(packageName + ".DataBinderMapperImpl").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No data binder mapper in " + packageName, e);
        }
    }
}
