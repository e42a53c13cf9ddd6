/*
 * io() and get() return the same shared Schedulers.io() instance; get() just delegates to io().
 */
package background

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** RxJava's io scheduler, for network and disk work. */
object IoScheduler {
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    @JvmStatic
    fun get(): Scheduler = io()
}
