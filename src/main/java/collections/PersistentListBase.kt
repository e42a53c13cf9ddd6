/*
 * Fills in PersistentList operations that can be built from other members, leaving indexing, size,
 * the builder and single-element edits to subclasses. Bulk additions go through one builder and a
 * single build, searches rely on indexOf, and iteration starts a list iterator at position zero.
 */
package collections

import kotlin.collections.AbstractList as ListBase
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList

abstract class PersistentListBase<E> : ListBase<E>(), PersistentList<E> {

    override fun addAll(elements: Collection<E>): PersistentList<E> = builder().also { it.addAll(elements) }.build()

    /**
     * Removes only the first match that indexOf finds; with no match the same instance comes back
     * unchanged.
     */
    override fun remove(element: E): PersistentList<E> {
        val index = indexOf(element)
        if (index != -1)
            return removeAt(index)
        return this
    }

    override fun removeAll(elements: Collection<E>): PersistentList<E> = removeAll { elements.contains(it) }

    override fun contains(element: E): Boolean = indexOf(element) != -1

    override fun containsAll(elements: Collection<E>): Boolean = elements.all { contains(it) }

    override fun iterator(): Iterator<E> = listIterator()

    override fun listIterator(): ListIterator<E> = listIterator(0)

    /**
     * Both supertypes supply subList, so the PersistentList one is chosen explicitly to return an
     * ImmutableList.
     */
    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> = super<PersistentList>.subList(fromIndex, toIndex)
}
