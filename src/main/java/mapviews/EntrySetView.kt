/*
 * Presents a MapBuilder's entries as a live mutable set. Size, lookups, iteration and removals all
 * go straight to the map, so a change made through either one shows in both. Adding throws
 * UnsupportedOperationException.
 */
package mapviews

import kotlin.collections.builders.MapBuilder

class EntrySetView<K,V>(val map: MapBuilder<K,V>) : AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {

    override val size: Int get() = map.size

    override fun clear() = map.clear()

    /**
     * containsEntry needs the key to be present with an equal value, not just the key.
     */
    override final fun contains(element: MutableMap.MutableEntry<K, V>): Boolean =
        map.containsEntry(element)

    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K,V>>): Boolean =
        map.containsAllEntries(elements)

    override fun isEmpty() = map.isEmpty()

    override fun add(element: MutableMap.MutableEntry<K,V>): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<MutableMap.MutableEntry<K,V>>): Boolean = throw UnsupportedOperationException()

    override final fun remove(element: MutableMap.MutableEntry<K,V>): Boolean = map.removeEntry(element)

    override fun iterator() = map.entriesIterator()

    /**
     * checkIsMutable runs before the inherited bulk removal, so a read-only map throws even when
     * elements is empty or nothing would be removed.
     */
    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K,V>>): Boolean { map.checkIsMutable(); return super.removeAll(elements) }

    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K,V>>): Boolean { map.checkIsMutable(); return super.retainAll(elements) }

}
