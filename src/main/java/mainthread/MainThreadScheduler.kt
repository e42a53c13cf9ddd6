/*
 * Hands out the RxAndroid main-thread scheduler under three names, and all three return
 * AndroidSchedulers.mainThread().
 */
package mainthread

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** Android's main thread, where views may be touched. */
object MainThreadScheduler {
    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun main(): Scheduler = mainThread()

    @JvmStatic
    fun get(): Scheduler = mainThread()
}
