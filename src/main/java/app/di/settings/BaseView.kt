/*
 * initialize() calls start(), which calls subscribe(); implementers supply subscribe(), and
 * overriding start() changes initialize() too.
 */
package app.di.settings

/**
 * A presenter as its view starts it: the view calls start() once it is injected, and the
 * presenter opens its subscriptions in subscribe().
 */
interface BaseView {

    fun subscribe()

    fun start() = subscribe()

    /** start() under the name some views call it by. */
    fun initialize() = start()
}
