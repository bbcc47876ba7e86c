/*
 * Turns a swipe-to-refresh gesture into a call that carries a fixed int. The position given at
 * construction is stored and passed to Callback.select each time SwipeRefreshLayout reports a
 * refresh.
 */
package no.lorlanor.admin.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class PositionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final Callback callback;
    final int position;

    public interface Callback {
        void select(int position);
    }

    public PositionRefreshListener(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        this.callback.select(this.position);
    }
}
