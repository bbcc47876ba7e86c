/*
 * Callback that receives a loaded list of history position entities.
 */
package no.lorlanor.admin.ui.historypositions

import no.lorlanor.admin.data.room.entity2.HistoryPositionEntity

interface PositionsListener {
    fun onPositionsLoaded(positions: List<HistoryPositionEntity>)
}
