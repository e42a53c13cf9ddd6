/*
 * Exposes device connectivity as a stream of booleans, subscribed on the io scheduler and built on
 * the ReactiveNetwork library.
 */
package app.network

import android.app.Application
import android.net.NetworkInfo
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class NetworkConnectivityObserver(private val application: Application) {
    fun observeNetworkConnectivity(): Observable<Boolean> {
        return ReactiveNetwork
            .observeNetworkConnectivity(application.getApplicationContext())
            .let {
                it
                    .map(ConnectedStateMapper)
                    .subscribeOn(Schedulers.io())
            }
    }

    /**
     * Returns true only for the CONNECTED state, so CONNECTING, DISCONNECTED and every other state
     * map to false.
     */
    private object ConnectedStateMapper : Function1<Connectivity, Boolean> {
        override fun invoke(connectivity: Connectivity): Boolean {
            return connectivity.state() == NetworkInfo.State.CONNECTED
        }
    }
}
