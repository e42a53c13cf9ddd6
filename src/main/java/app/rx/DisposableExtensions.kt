package app.rx

import xn.b_2
import xn.c_2

/**
 * Passes this to compositeDisposable.b and returns the same receiver for chaining.
 */
fun c_2.addTo(compositeDisposable: b_2): c_2 {
    compositeDisposable.b(this)
    return this
}
