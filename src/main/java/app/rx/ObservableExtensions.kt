/*
 * Adds a zipWith overload that pairs each emission of this Observable with one from other, using
 * the shared PairZipper cast to these types.
 */
package app.rx

import io.reactivex.functions.BiFunction
import io.reactivex.Observable
import io.reactivex.ObservableSource

@Suppress("UNCHECKED_CAST")
fun <T, U> Observable<T>.zipWith(other: ObservableSource<U>): Observable<Pair<T, U>> {
    return zipWith(other, PairZipper as BiFunction<T, U, Pair<T, U>>)
}
