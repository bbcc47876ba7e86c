package no.lorlanor.admin.ui.base;

import no.lorlanor.admin.utils.ViewModelFactory;

public final class FieldInjector {
    /**
     * Writes the field directly, so BaseActivity must keep factory visible to this
     * package.
     */
    public static void setHelper(BaseActivity baseActivity, ViewModelFactory aViewModelFactory) {
        baseActivity.factory = aViewModelFactory;
    }
}
