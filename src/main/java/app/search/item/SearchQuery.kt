/*
 * Holds a query string for a list adapter, with a diff callback keyed on its text.
 */
package app.search.item

import androidx.recyclerview.widget.DiffUtil

class SearchQuery(val query: String) {

	companion object {

		/**
		 * Both checks compare the text, so an edited query shows as one item removed and another
		 * inserted.
		 */
		val DIFF_CALLBACK: DiffUtil.ItemCallback<SearchQuery> = object: DiffUtil.ItemCallback<SearchQuery>() {

			override fun areItemsTheSame(oldItem: SearchQuery, newItem: SearchQuery): Boolean {
				return oldItem.query == newItem.query
			}

			override fun areContentsTheSame(oldItem: SearchQuery, newItem: SearchQuery): Boolean {
				return oldItem.query == newItem.query
			}

		}

	}

}
