package yo;

import functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static facade over b0_2, s_2, t_2, u_2, x_2 and y_2. Each method forwards its arguments
 * unchanged and adds no checks of its own.
 */
public final class r_2 extends b0_2 {

    @NotNull
    public static List A0(@NotNull Iterable iterable) {
        return b0_2.A0(iterable);
    }

    @NotNull
    public static List C0(@NotNull Collection collection) {
        return b0_2.C0(collection);
    }

    /**
     * D, E, F, G, H, y and z forward to y_2, not b0_2.
     */
    public static boolean D(@NotNull Iterable iterable, @NotNull Function1 function) {
        return y_2.D(iterable, function);
    }

    public static boolean E(@NotNull List list, @NotNull Function1 function) {
        return y_2.E(list, function);
    }

    @NotNull
    public static Set E0(@NotNull Iterable iterable) {
        return b0_2.E0(iterable);
    }

    public static Object F(@NotNull List list) {
        return y_2.F(list);
    }

    @NotNull
    public static List F0(@NotNull Iterable iterable, @NotNull Iterable other) {
        return b0_2.F0(iterable, other);
    }

    @Nullable
    public static Object G(@NotNull List list) {
        return y_2.G(list);
    }

    public static Object H(@NotNull List list) {
        return y_2.H(list);
    }

    @NotNull
    public static kotlin.sequences.Sequence K(@NotNull Iterable iterable) {
        return b0_2.K(iterable);
    }

    public static boolean L(@NotNull Iterable iterable, Object element) {
        return b0_2.L(iterable, element);
    }

    @NotNull
    public static List M(@NotNull Iterable iterable) {
        return b0_2.M(iterable);
    }

    @NotNull
    public static List N(@NotNull Iterable iterable, int i) {
        return b0_2.N(iterable, i);
    }

    @NotNull
    public static List O(@NotNull List list, int i) {
        return b0_2.O(list, i);
    }

    @NotNull
    public static List P(@NotNull Iterable iterable) {
        return b0_2.P(iterable);
    }

    public static Object R(@NotNull Iterable iterable) {
        return b0_2.R(iterable);
    }

    public static Object S(@NotNull List list) {
        return b0_2.S(list);
    }

    @Nullable
    public static Object T(@NotNull Iterable iterable) {
        return b0_2.T(iterable);
    }

    @Nullable
    public static Object U(@NotNull List list) {
        return b0_2.U(list);
    }

    @Nullable
    public static Object V(@NotNull List list, int i) {
        return b0_2.V(list, i);
    }

    public static int X(@NotNull List list, Object element) {
        return b0_2.X(list, element);
    }

    @NotNull
    public static Set Y(@NotNull Iterable iterable, @NotNull Iterable other) {
        return b0_2.Y(iterable, other);
    }

    /**
     * a, c and d forward to s_2; e, h, i, j, k, l, m, n, o, p, r and s forward to t_2.
     */
    @NotNull
    public static List a(@NotNull List list) {
        return s_2.a(list);
    }

    /**
     * a0, c0 and h carry no nullness annotations and pass mask and marker through as given.
     */
    public static Appendable a0(Iterable iterable, Appendable appendable, CharSequence sequence, CharSequence sequence1,
            CharSequence sequence2, int i, CharSequence sequence3, Function1 function, int mask, Object marker) {
        return b0_2.a0(iterable, appendable, sequence, sequence1, sequence2, i, sequence3, function, mask, marker);
    }

    @NotNull
    public static List c(int i) {
        return s_2.c(i);
    }

    public static String c0(Iterable iterable, CharSequence sequence, CharSequence sequence1, CharSequence sequence2,
            int i, CharSequence sequence3, Function1 function, int mask, Object marker) {
        return b0_2.c0(iterable, sequence, sequence1, sequence2, i, sequence3, function, mask, marker);
    }

    @NotNull
    public static List d(Object element) {
        return s_2.d(element);
    }

    @NotNull
    public static ArrayList e(@NotNull Object... elements) {
        return t_2.e(elements);
    }

    public static Object e0(@NotNull List list) {
        return b0_2.e0(list);
    }

    @Nullable
    public static Object f0(@NotNull List list) {
        return b0_2.f0(list);
    }

    @Nullable
    public static Comparable g0(@NotNull Iterable iterable) {
        return b0_2.g0(iterable);
    }

    public static int h(List list, Comparable element, int i, int j, int mask, Object marker) {
        return t_2.h(list, element, i, j, mask, marker);
    }

    @Nullable
    public static Float h0(@NotNull Iterable iterable) {
        return b0_2.h0(iterable);
    }

    @NotNull
    public static List i() {
        return t_2.i();
    }

    @Nullable
    public static Comparable i0(@NotNull Iterable iterable) {
        return b0_2.i0(iterable);
    }

    @NotNull
    public static kotlin.ranges.IntRange j(@NotNull Collection collection) {
        return t_2.j(collection);
    }

    @Nullable
    public static Float j0(@NotNull Iterable iterable) {
        return b0_2.j0(iterable);
    }

    public static int k(@NotNull List list) {
        return t_2.k(list);
    }

    @NotNull
    public static List k0(@NotNull Iterable iterable, Object element) {
        return b0_2.k0(iterable, element);
    }

    @NotNull
    public static List l(@NotNull Object... elements) {
        return t_2.l(elements);
    }

    @NotNull
    public static List l0(@NotNull Iterable iterable, @NotNull Iterable other) {
        return b0_2.l0(iterable, other);
    }

    @NotNull
    public static List m(@Nullable Object element) {
        return t_2.m(element);
    }

    @NotNull
    public static List m0(@NotNull Collection collection, @NotNull Iterable iterable) {
        return b0_2.m0(collection, iterable);
    }

    @NotNull
    public static List n(@NotNull Object... elements) {
        return t_2.n(elements);
    }

    @NotNull
    public static List n0(@NotNull Collection collection, Object element) {
        return b0_2.n0(collection, element);
    }

    @NotNull
    public static List o(@NotNull Object... elements) {
        return t_2.o(elements);
    }

    @NotNull
    public static List o0(@NotNull Iterable iterable) {
        return b0_2.o0(iterable);
    }

    @NotNull
    public static List p(@NotNull List list) {
        return t_2.p(list);
    }

    public static Object p0(@NotNull Iterable iterable) {
        return b0_2.p0(iterable);
    }

    /**
     * r and s take no arguments and return nothing.
     */
    public static void r() {
        t_2.r();
    }

    @Nullable
    public static Object r0(@NotNull List list) {
        return b0_2.r0(list);
    }

    public static void s() {
        t_2.s();
    }

    @NotNull
    public static List s0(@NotNull Iterable iterable) {
        return b0_2.s0(iterable);
    }

    /**
     * t and v forward to u_2.
     */
    public static int t(@NotNull Iterable iterable, int i) {
        return u_2.t(iterable, i);
    }

    @NotNull
    public static List t0(@NotNull Iterable iterable, @NotNull Comparator comparator) {
        return b0_2.t0(iterable, comparator);
    }

    public static int u0(@NotNull Iterable iterable) {
        return b0_2.u0(iterable);
    }

    @NotNull
    public static List v(@NotNull Iterable iterable) {
        return u_2.v(iterable);
    }

    @NotNull
    public static List v0(@NotNull Iterable iterable, int i) {
        return b0_2.v0(iterable, i);
    }

    /**
     * w and x forward to x_2 and return nothing.
     */
    public static void w(@NotNull List list) {
        x_2.w(list);
    }

    /**
     * w0 and z0 are declared to return primitive arrays, not boxed lists.
     */
    @NotNull
    public static boolean[] w0(@NotNull Collection collection) {
        return b0_2.w0(collection);
    }

    public static void x(@NotNull List list, @NotNull Comparator comparator) {
        x_2.x(list, comparator);
    }

    public static boolean y(@NotNull Collection collection, @NotNull Iterable iterable) {
        return y_2.y(collection, iterable);
    }

    /**
     * Declared to return HashSet, a concrete type, unlike E0 and Y, which are declared as Set.
     */
    @NotNull
    public static HashSet y0(@NotNull Iterable iterable) {
        return b0_2.y0(iterable);
    }

    public static boolean z(@NotNull Collection collection, @NotNull Object[] array) {
        return y_2.z(collection, array);
    }

    @NotNull
    public static int[] z0(@NotNull Collection collection) {
        return b0_2.z0(collection);
    }
}
