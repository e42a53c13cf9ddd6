/*
 * Walks a slice of an array in both directions, reading and moving the cursor that
 * ReadOnlyListIterator keeps, one step per call.
 */
package collections

class ArrayIterator<T>(private val buffer: Array<T>, index: Int, end: Int) : ReadOnlyListIterator<T>(index, end) {

    override fun next(): T {
        checkHasNext()
        val result = buffer[index]
        index++
        return result
    }

    override fun previous(): T {
        checkHasPrevious()
        val result = buffer[index - 1]
        index--
        return result
    }
}
