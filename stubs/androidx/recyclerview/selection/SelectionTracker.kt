// Stand-in for androidx.recyclerview:recyclerview-selection (not served at a usable version):
// SelectionTracker, its Builder and SelectionObserver, Selection, ItemDetailsLookup, ItemKeyProvider,
// StableIdKeyProvider and StorageStrategy, reduced to what this app calls. The tracker keeps a real
// key set, toggles a key when an item's selection hotspot is tapped, rebinds the adapter and
// notifies observers on every change.
package androidx.recyclerview.selection

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class SelectionTracker<K> private constructor(
    private val recyclerView: RecyclerView,
    private val detailsLookup: ItemDetailsLookup<K>,
) {
    private val keys = LinkedHashSet<K>()
    private val observers = ArrayList<SelectionObserver<K>>()

    val selection: Selection<K> = Selection(keys)

    init {
        val detector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                val details = detailsLookup.getItemDetails(e) ?: return false
                val key = details.getSelectionKey() ?: return false
                if (!details.inSelectionHotspot(e)) return false
                setItemsSelected(listOf(key), key !in keys)
                return true
            }
        })
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                detector.onTouchEvent(e)
                return false
            }
        })
    }

    fun isSelected(key: K): Boolean = key in keys

    fun setItemsSelected(keys: Iterable<K>, selected: Boolean) {
        val changed = if (selected) this.keys.addAll(keys) else this.keys.removeAll(keys.toSet())
        if (changed) onChanged()
    }

    fun clearSelection() {
        if (keys.isEmpty()) return
        keys.clear()
        onChanged()
    }

    fun addObserver(observer: SelectionObserver<K>) {
        observers += observer
    }

    private fun onChanged() {
        // This stub rebinds every row on any change. The library's tracker notifies only the rows
        // whose keys changed.
        recyclerView.adapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
        observers.forEach { it.onSelectionChanged() }
    }

    abstract class SelectionObserver<K> {
        open fun onSelectionChanged() {}
    }

    class Builder<K>(
        selectionId: String,
        private val recyclerView: RecyclerView,
        keyProvider: ItemKeyProvider<K>,
        private val detailsLookup: ItemDetailsLookup<K>,
        storage: StorageStrategy<K>,
    ) {
        /**
         * The selection id, key provider and storage strategy are ignored in this stub, so a
         * selection is never saved or restored. The library's tracker uses them for that.
         */
        fun build(): SelectionTracker<K> = SelectionTracker(recyclerView, detailsLookup)
    }
}

class Selection<K> internal constructor(private val keys: Set<K>) {
    fun size(): Int = keys.size
}

abstract class ItemDetailsLookup<K> {
    abstract fun getItemDetails(event: MotionEvent): ItemDetails<K>?

    abstract class ItemDetails<K> {
        abstract fun getPosition(): Int
        abstract fun getSelectionKey(): K?
        open fun inSelectionHotspot(e: MotionEvent): Boolean = false
    }
}

abstract class ItemKeyProvider<K>

class StableIdKeyProvider(recyclerView: RecyclerView) : ItemKeyProvider<Long>()

class StorageStrategy<K> private constructor() {
    companion object {
        @JvmStatic
        fun createLongStorage(): StorageStrategy<Long> = StorageStrategy()
    }
}
