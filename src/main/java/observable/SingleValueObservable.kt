/*
 * Base Observable that, for each subscriber, first runs a subclass hook with that observer and
 * then emits the subclass's current value once, without calling onComplete itself.
 */
package observable

import io.reactivex.Observable
import io.reactivex.Observer

abstract class SingleValueObservable<T : Any> : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        prepareEmission(observer)
        observer.onNext(getCurrentValue())
    }

    protected abstract fun getCurrentValue(): T

    protected abstract fun prepareEmission(observer: Observer<in T>)
}
