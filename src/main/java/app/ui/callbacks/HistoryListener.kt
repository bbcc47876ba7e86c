package app.ui.callbacks

import app.asset.HistoryPosition

interface HistoryListener {
    fun onHistoryLoaded(historyList: List<HistoryPosition>)

    /**
     * A tap on a position's row in the history list; id is the position's id.
     */
    fun onPositionClicked(id: String?)
}
