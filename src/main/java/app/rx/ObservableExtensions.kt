package app.rx

import ao.b_2
import tn.o_2
import tn.r_2

@Suppress("UNCHECKED_CAST")
fun <T, U> o_2<T>.zipWith(other: r_2<U>): o_2<Pair<T, U>> {
    // The cast is unchecked; PairZipper never inspects its arguments, so any T and U fit.
    return H0(other, PairZipper as b_2<T, U, Pair<T, U>>)
}
