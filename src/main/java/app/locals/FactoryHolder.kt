/*
 * Sealed base holding the factory that produces a local's value.
 */
package app.locals

sealed class FactoryHolder<out T>(val factory: () -> T)
