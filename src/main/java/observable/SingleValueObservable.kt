package observable

import tn.o_2
import tn.t_2

/**
 * Subclasses supply the value and any setup that must happen before it is pushed.
 */
abstract class SingleValueObservable<T> : o_2<T>() {

    override fun s0(observer: t_2<in T>) {
        // prepareEmission always runs before the value is read and pushed to the observer.
        prepareEmission(observer)
        observer.onNext(getCurrentValue())
    }

    protected abstract fun getCurrentValue(): T

    protected abstract fun prepareEmission(observer: t_2<in T>)
}
