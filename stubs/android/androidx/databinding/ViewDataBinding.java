// Stand-in for the data-binding runtime (not served here); only the members the app's generated binding
// classes and their callers use. It finds the bound views by their tags and ids, watches LiveData fields
// while a lifecycle owner is set, and reruns the bindings on the main thread when something changed.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public abstract class ViewDataBinding {

    /** Layouts included in a bound layout; the app's bindings include none. */
    public static class IncludedLayouts {
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View root;
    private final LiveData<?>[] liveDataFields;
    private final Observer<Object>[] observers;
    private LifecycleOwner lifecycleOwner;
    private boolean rebindPosted;

    @SuppressWarnings("unchecked")
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.liveDataFields = new LiveData<?>[localFieldCount];
        this.observers = new Observer[localFieldCount];
    }

    public View getRoot() {
        return root;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** LiveData fields are observed only while an owner is set, for as long as it is started. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        lifecycleOwner = owner;
        for (int i = 0; i < liveDataFields.length; i++) {
            LiveData<?> liveData = liveDataFields[i];
            liveDataFields[i] = null;
            updateLiveDataRegistration(i, liveData);
        }
    }

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    public void executePendingBindings() {
        rebindPosted = false;
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected void requestRebind() {
        if (!rebindPosted) {
            rebindPosted = true;
            MAIN.post(this::executePendingBindings);
        }
    }

    /** Property-change callbacks are not offered by this stand-in, so there is no one to tell. */
    protected void notifyPropertyChanged(int fieldId) {
    }

    protected void setRootTag(View view) {
        // The root keeps no reference back; bindings are reached through DataBindingUtil.inflate.
    }

    @SuppressWarnings("unchecked")
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        LiveData<Object> previous = (LiveData<Object>) liveDataFields[localFieldId];
        if (previous == observable && (observable == null || observers[localFieldId] != null)) {
            return false;
        }
        if (previous != null && observers[localFieldId] != null) {
            previous.removeObserver(observers[localFieldId]);
        }
        observers[localFieldId] = null;
        liveDataFields[localFieldId] = observable;
        if (observable != null && lifecycleOwner != null) {
            Observer<Object> observer = value -> {
                if (onFieldChange(localFieldId, observable, 0)) {
                    requestRebind();
                }
            };
            observers[localFieldId] = observer;
            ((LiveData<Object>) observable).observe(lifecycleOwner, observer);
        }
        return true;
    }

    protected static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    /**
     * Collects the bound views: the root (tag "layout/..._0") at 0, views tagged "binding_N" at N and views
     * whose id the map lists at the index it gives.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        collect(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void collect(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout")) {
            index = 0;
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            index = Integer.parseInt(((String) tag).substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }
}
