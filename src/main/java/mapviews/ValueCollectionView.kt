/*
 * Exposes a MapBuilder's values as a live collection in which duplicates may appear. Removing a
 * value removes one entry holding it from the map, and adding throws
 * UnsupportedOperationException.
 */
package mapviews

import kotlin.collections.builders.MapBuilder

class ValueCollectionView<V>(val map: MapBuilder<*, V>) : AbstractMutableCollection<V>() {

    override final val size: Int get() = map.size

    override fun clear() = map.clear()

    override fun contains(element: V): Boolean = map.containsValue(element)

    override fun isEmpty(): Boolean = map.isEmpty()

    override fun add(element: V): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<V>): Boolean = throw UnsupportedOperationException()

    override fun iterator() = map.valuesIterator()

    override fun remove(element: V): Boolean = map.removeValue(element)

    /**
     * As in the key and entry views, checkIsMutable runs before the inherited bulk removal, so a
     * read-only map rejects the call up front.
     */
    override fun removeAll(elements: Collection<V>): Boolean { map.checkIsMutable(); return super.removeAll(elements) }

    override fun retainAll(elements: Collection<V>): Boolean { map.checkIsMutable(); return super.retainAll(elements) }
}
