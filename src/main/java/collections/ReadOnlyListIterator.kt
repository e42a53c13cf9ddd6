/*
 * Keeps the cursor and exclusive end for subclasses; the index sits between elements, so next
 * reads at index and previous at index minus one.
 */
package collections

abstract class ReadOnlyListIterator<E>(index: Int, end: Int) : ListIterator<E> {

    var index = index
    var end = end

    override fun hasNext(): Boolean = index < end

    override fun hasPrevious(): Boolean = index > 0

    override fun nextIndex(): Int = index

    override fun previousIndex(): Int = index - 1

    fun checkHasNext() {
        if (!hasNext()) throw NoSuchElementException()
    }

    fun checkHasPrevious() {
        if (!hasPrevious()) throw NoSuchElementException()
    }
}
