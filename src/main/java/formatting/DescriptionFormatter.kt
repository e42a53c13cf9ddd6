/*
 * V is a type parameter, so the result need not be a String.
 */
package formatting

/**
 * Turns a data model into the text that describes it to the user.
 */
interface DescriptionFormatter<D, V> {
    fun formatDescription(dataModel: D): V
}
