/*
 * Contract for obtaining the current value of a local key.
 */
package app.locals

interface LocalReader {
    fun <T> read(local: FactoryHolder<T>): T
}
