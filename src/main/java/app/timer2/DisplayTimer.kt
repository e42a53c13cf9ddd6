package app.timer2

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class DisplayTimer {

    /**
     * timeToDisplay is read as milliseconds.
     */
    fun createDelayTimer(timeToDisplay: Long): Observable<Long> {
        return Observable.timer(timeToDisplay, TimeUnit.MILLISECONDS)
                .t0(io.reactivex.schedulers.Schedulers.io())
                .e0(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .v0(1)
    }
}
