package no.lorlanor.admin.filter

import androidx.recyclerview.widget.DiffUtil

class AssetFilterItem(
    val assetFilter: AssetFilter,
    private var selected: Boolean
) {
    fun isSelected() = this.selected

    /**
     * Joins the filter value and selection flag, e.g. "north" unselected gives "northfalse", so
     * toggling selection changes the id.
     */
    fun getItemId() = assetFilter.filterValue + selected

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<AssetFilterItem>() {
            /**
             * @return true if [oldItem] and [newItem] have the same item id.
             */
            override fun areContentsTheSame(oldItem: AssetFilterItem, newItem: AssetFilterItem): Boolean {
                return oldItem.getItemId() == newItem.getItemId()
            }

            /**
             * @return true if [oldItem] and [newItem] have the same filter value.
             */
            override fun areItemsTheSame(oldItem: AssetFilterItem, newItem: AssetFilterItem): Boolean {
                return oldItem.assetFilter.filterValue == newItem.assetFilter.filterValue
            }
        }
    }
}
