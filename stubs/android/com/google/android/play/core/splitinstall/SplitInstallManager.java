// Stand-in for Play Core's split install manager (the monolithic Play Core library is not served here and
// no store installs modules on this machine): no module is installed unless a test's own call sets some.
package com.google.android.play.core.splitinstall;

import com.google.android.play.core.tasks.Task;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SplitInstallManager {
    private static Set<String> installedModules = Collections.emptySet();

    SplitInstallManager() {}

    /** For tests only: the modules that later calls report as installed. */
    public static void setInstalledModules(Set<String> modules) {
        installedModules = new HashSet<>(modules);
    }

    public Set<String> getInstalledModules() {
        return Collections.unmodifiableSet(installedModules);
    }

    /** Accepts the request; the uninstall is deferred, so the modules stay installed for now. */
    public Task<Void> deferredUninstall(List<String> moduleNames) {
        return Task.forResult(null);
    }
}
