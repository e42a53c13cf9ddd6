/*
 * A local key whose default value comes from the given factory.
 */
package app.locals

class DefaultLocal<T> internal constructor(
        defaultFactory: () -> T
) : FactoryHolder<T>(defaultFactory)
