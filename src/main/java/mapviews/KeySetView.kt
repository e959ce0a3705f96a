/*
 * Exposes a MapBuilder's keys as a live set backed by the map. Removing a key removes its whole
 * entry, and adding throws UnsupportedOperationException.
 */
package mapviews

import kotlin.collections.builders.MapBuilder

class KeySetView<E>(val map: MapBuilder<E,*>) : AbstractMutableSet<E>() {

    override val size: Int get() = map.size

    override fun clear() = map.clear()

    override fun contains(element: E) = map.containsKey(element)

    override fun isEmpty() = map.isEmpty()

    override fun add(element: E): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<E>): Boolean = throw UnsupportedOperationException()

    /**
     * removeKey gives a negative result for an absent key, so remove then reports false.
     */
    override fun remove(element: E): Boolean = map.removeKey(element) >= 0

    override fun iterator() = map.keysIterator()

    /**
     * The mutability check comes first, so a read-only map fails even on a call that would change
     * nothing.
     */
    override fun removeAll(elements: Collection<E>): Boolean { map.checkIsMutable(); return super.removeAll(elements) }

    override fun retainAll(elements: Collection<E>): Boolean { map.checkIsMutable(); return super.retainAll(elements) }

}
