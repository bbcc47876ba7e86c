/*
 * Callback the list adapter invokes with the MiniAsset whose row was tapped.
 */
package no.lorlanor.minirelay.list.adapter

import no.lorlanor.minirelay.model.MiniAsset

interface MiniClickListener {
    fun onMiniSelected(miniAsset: MiniAsset)
}
