package yo;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;

import org.jetbrains.annotations.NotNull;

/**
 * Static facade that forwards to r0_2, s0_2 and u0_2 without altering arguments or results.
 */
public final class p0_2 extends u0_2 {

    /**
     * b, c and e go to r0_2; f through u go to s0_2; only v goes to u0_2.
     */
    public static int b(int i) {
        return r0_2.b(i);
    }

    @NotNull
    public static Map c(@NotNull kotlin.Pair pair) {
        return r0_2.c(pair);
    }

    @NotNull
    public static SortedMap e(@NotNull Map map, @NotNull Comparator comparator) {
        return r0_2.e(map, comparator);
    }

    @NotNull
    public static Map f() {
        return s0_2.f();
    }

    public static Object g(@NotNull Map map, Object key) {
        return s0_2.g(map, key);
    }

    /**
     * Unlike i and k, this is declared to return HashMap, so callers may rely on that concrete
     * type.
     */
    @NotNull
    public static HashMap h(@NotNull kotlin.Pair... pairs) {
        return s0_2.h(pairs);
    }

    @NotNull
    public static Map i(@NotNull kotlin.Pair... pairs) {
        return s0_2.i(pairs);
    }

    @NotNull
    public static Map j(@NotNull Map map, Object key) {
        return s0_2.j(map, key);
    }

    @NotNull
    public static Map k(@NotNull kotlin.Pair... pairs) {
        return s0_2.k(pairs);
    }

    @NotNull
    public static Map m(@NotNull Map map, @NotNull Map other) {
        return s0_2.m(map, other);
    }

    @NotNull
    public static Map n(@NotNull Map map, @NotNull kotlin.Pair pair) {
        return s0_2.n(map, pair);
    }

    @NotNull
    public static Map q(@NotNull Iterable iterable) {
        return s0_2.q(iterable);
    }

    @NotNull
    public static Map r(@NotNull Iterable iterable, @NotNull Map map) {
        return s0_2.r(iterable, map);
    }

    @NotNull
    public static Map s(@NotNull Map map) {
        return s0_2.s(map);
    }

    @NotNull
    public static Map u(@NotNull Map map) {
        return s0_2.u(map);
    }

    @NotNull
    public static kotlin.sequences.Sequence v(@NotNull Map map) {
        return u0_2.v(map);
    }
}
