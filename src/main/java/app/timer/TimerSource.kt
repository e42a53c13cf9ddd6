/*
 * Wraps an RxJava interval as a one-second countdown tick source.
 */
package app.timer

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class TimerSource {
    /**
     * Emits 1 to timerLength, the first value at once and then one per second, and then completes.
     * A length of 3 gives 1, 2, 3 at 0, 1 and 2 seconds.
     */
    fun ticksEverySecond(timerLength: Long): Observable<Long> = Observable.intervalRange(1, timerLength, 0, 1, TimeUnit.SECONDS)
}
