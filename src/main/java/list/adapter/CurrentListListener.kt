/*
 * Receives the differ's current-list changes for a MultiTypeListAdapter and takes no action on
 * them.
 */
package list.adapter

import androidx.recyclerview.widget.AsyncListDiffer

class CurrentListListener<T : Any>(
    val adapter: MultiTypeListAdapter<T>
) : AsyncListDiffer.ListListener<T> {
    override fun onCurrentListChanged(previousList: MutableList<T>, currentList: MutableList<T>) {
    }
}
