/*
 * Builds a one-shot delay: the returned Observable emits 0 once after the given milliseconds and
 * then completes, delivering the value on Android's main thread.
 */
package app.timer2

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class DisplayTimer {

    fun createDelayTimer(timeToDisplay: Long): Observable<Long> {
        return Observable.timer(timeToDisplay, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .take(1)
    }
}
