package app.rx

import ao.b_2

/**
 * Combines two values into a Pair.
 */
internal object PairZipper : b_2<Any, Any, Pair<Any, Any>> {
    /**
     * Order is kept: t1 becomes first, t2 becomes second.
     */
    override fun apply(t1: Any, t2: Any): Pair<Any, Any> {
        return t1 to t2
    }
}
