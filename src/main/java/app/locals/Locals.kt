/*
 * Public way to create locals, since DefaultLocal's constructor is internal.
 */
package app.locals

fun <T> createLocal(
        defaultFactory: () -> T
): DefaultLocal<T> = DefaultLocal(defaultFactory)
