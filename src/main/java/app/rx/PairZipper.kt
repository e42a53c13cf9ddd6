package app.rx

import io.reactivex.functions.BiFunction

/**
 * Combines two values into a Pair.
 */
internal object PairZipper : BiFunction<Any, Any, Pair<Any, Any>> {
    /**
     * Order is kept: t1 becomes first, t2 becomes second.
     */
    override fun apply(t1: Any, t2: Any): Pair<Any, Any> {
        return t1 to t2
    }
}
