package app.ui.callbacks

import app.asset.HistoryPosition

interface HistoryListener {
    fun onHistoryLoaded(historyList: List<HistoryPosition>)

    /**
     * errorMessage may be null, so implementations need their own fallback text.
     */
    fun showError(errorMessage: String?)
}
