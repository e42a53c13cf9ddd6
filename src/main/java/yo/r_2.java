/*
 * Exposes Kotlin's collection extension functions as static Java methods for building, copying,
 * querying, searching, joining, sorting and mutating lists and iterables, and keeps no state.
 * Methods with mask and marker emulate default arguments, where bit 1<<k stands for the k-th
 * parameter after the receiver, counted from zero; marker is never read. D, E, F, G, H, w, x, y
 * and z change the collection passed in, while the others return new or shared results.
 */
package yo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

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
 * (a0, c0 and h after applying the defaults that mask selects) and adds no checks of its own.
 */
public final class r_2 extends kotlin.collections.CollectionsKt___CollectionsKt {

    /**
     * Copies into a new list; an empty or single-element input yields a compact read-only list.
     */
    @NotNull
    public static List A0(@NotNull Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    /**
     * Always returns a new ArrayList, even for empty input, so the caller may modify it.
     */
    @NotNull
    public static List C0(@NotNull Collection collection) {
        return CollectionsKt.toMutableList(collection);
    }

    /**
     * Removes every element the predicate accepts through the iterable's own iterator, which must
     * therefore support removal. Returns true if anything was removed.
     */
    public static boolean D(@NotNull Iterable iterable, @NotNull Function1 function) {
        return CollectionsKt.removeAll(iterable, function);
    }

    /**
     * List form of D; the list must be mutable.
     */
    public static boolean E(@NotNull List list, @NotNull Function1 function) {
        return CollectionsKt.removeAll(list, function);
    }

    /**
     * Keeps the first-seen order of the distinct elements.
     */
    @NotNull
    public static Set E0(@NotNull Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    /**
     * Throws NoSuchElementException on an empty list; G returns null instead.
     */
    public static Object F(@NotNull List list) {
        return CollectionsKt.removeFirst(list);
    }

    /**
     * Pairs elements by position; the result is as long as the shorter input.
     */
    @NotNull
    public static List F0(@NotNull Iterable iterable, @NotNull Iterable other) {
        return CollectionsKt.zip(iterable, other);
    }

    @Nullable
    public static Object G(@NotNull List list) {
        return CollectionsKt.removeFirstOrNull(list);
    }

    public static Object H(@NotNull List list) {
        return CollectionsKt.removeLast(list);
    }

    /**
     * Lazy: the iterable is read only when the sequence is iterated.
     */
    @NotNull
    public static kotlin.sequences.Sequence K(@NotNull Iterable iterable) {
        return CollectionsKt.asSequence(iterable);
    }

    public static boolean L(@NotNull Iterable iterable, Object element) {
        return CollectionsKt.contains(iterable, element);
    }

    /**
     * Keeps the first occurrence of each element, in order.
     */
    @NotNull
    public static List M(@NotNull Iterable iterable) {
        return CollectionsKt.distinct(iterable);
    }

    /**
     * Skips the first i elements. A negative i throws IllegalArgumentException, and an i beyond
     * the size gives an empty list.
     */
    @NotNull
    public static List N(@NotNull Iterable iterable, int i) {
        return CollectionsKt.drop(iterable, i);
    }

    /**
     * Drops elements from the end, with the same rules for i as N.
     */
    @NotNull
    public static List O(@NotNull List list, int i) {
        return CollectionsKt.dropLast(list, i);
    }

    @NotNull
    public static List P(@NotNull Iterable iterable) {
        return CollectionsKt.filterNotNull(iterable);
    }

    /**
     * Throws NoSuchElementException when empty; T and U return null instead.
     */
    public static Object R(@NotNull Iterable iterable) {
        return CollectionsKt.first(iterable);
    }

    public static Object S(@NotNull List list) {
        return CollectionsKt.first(list);
    }

    @Nullable
    public static Object T(@NotNull Iterable iterable) {
        return CollectionsKt.firstOrNull(iterable);
    }

    @Nullable
    public static Object U(@NotNull List list) {
        return CollectionsKt.firstOrNull(list);
    }

    /**
     * Returns null for any index outside 0..size-1, negative indexes included.
     */
    @Nullable
    public static Object V(@NotNull List list, int i) {
        return CollectionsKt.getOrNull(list, i);
    }

    public static int X(@NotNull List list, Object element) {
        return CollectionsKt.indexOf(list, element);
    }

    /**
     * The result keeps the order of the first iterable, and elements are matched by equals.
     */
    @NotNull
    public static Set Y(@NotNull Iterable iterable, @NotNull Iterable other) {
        return CollectionsKt.intersect(iterable, other);
    }

    /**
     * Completes a list created by c; the returned list is read-only.
     */
    @NotNull
    public static List a(@NotNull List list) {
        return CollectionsKt.build(list);
    }

    /**
     * a0, c0 and h carry no nullness annotations; they replace each argument whose mask bit is set
     * with its default.
     */
    public static Appendable a0(Iterable iterable, Appendable appendable, CharSequence sequence, CharSequence sequence1,
            CharSequence sequence2, int i, CharSequence sequence3, Function1 function, int mask, Object marker) {
        // Bits start at 2 because bit 1 would stand for appendable, which has no default. Worked
        // mask: 2 defaults only the separator to ", ", while 126 defaults every optional argument.
        // The text is appended to appendable, which is also the return value.
        if ((mask & 2) != 0) sequence = ", ";
        if ((mask & 4) != 0) sequence1 = "";
        if ((mask & 8) != 0) sequence2 = "";
        if ((mask & 16) != 0) i = -1;
        if ((mask & 32) != 0) sequence3 = "...";
        if ((mask & 64) != 0) function = null;
        return CollectionsKt.joinTo(iterable, appendable, sequence, sequence1, sequence2, i, sequence3, function);
    }

    /**
     * Starts an empty, growable list with room for i elements; pass it to a when done.
     */
    @NotNull
    public static List c(int i) {
        return CollectionsKt.createListBuilder(i);
    }

    public static String c0(Iterable iterable, CharSequence sequence, CharSequence sequence1, CharSequence sequence2,
            int i, CharSequence sequence3, Function1 function, int mask, Object marker) {
        // Bits start at 1 here, unlike a0. Worked mask: 62 keeps the passed separator and defaults
        // the rest, so with separator "-" the list [1,2] joins to "1-2".
        if ((mask & 1) != 0) sequence = ", ";
        if ((mask & 2) != 0) sequence1 = "";
        if ((mask & 4) != 0) sequence2 = "";
        if ((mask & 8) != 0) i = -1;
        if ((mask & 16) != 0) sequence3 = "...";
        if ((mask & 32) != 0) function = null;
        return CollectionsKt.joinToString(iterable, sequence, sequence1, sequence2, i, sequence3, function);
    }

    /**
     * Returns an immutable single-element list.
     */
    @NotNull
    public static List d(Object element) {
        return CollectionsKt.listOf(element);
    }

    @NotNull
    public static ArrayList e(@NotNull Object... elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    /**
     * Throws NoSuchElementException on an empty list; f0 returns null instead.
     */
    public static Object e0(@NotNull List list) {
        return CollectionsKt.last(list);
    }

    @Nullable
    public static Object f0(@NotNull List list) {
        return CollectionsKt.lastOrNull(list);
    }

    /**
     * Returns null for an empty iterable; the elements must be mutually Comparable.
     */
    @Nullable
    public static Comparable g0(@NotNull Iterable iterable) {
        return CollectionsKt.maxOrNull(iterable);
    }

    public static int h(List list, Comparable element, int i, int j, int mask, Object marker) {
        // The list must be sorted ascending within [i, j). Returns the found index, or -(insertion
        // point) - 1: for [1, 3, 5] and 4 with mask 6 the insertion point is 2, giving -3.
        if ((mask & 2) != 0) i = 0;
        if ((mask & 4) != 0) j = list.size();
        return CollectionsKt.binarySearch(list, element, i, j);
    }

    @Nullable
    public static Float h0(@NotNull Iterable iterable) {
        return CollectionsKt.maxOrNull(iterable);
    }

    /**
     * Returns a shared empty read-only list.
     */
    @NotNull
    public static List i() {
        return CollectionsKt.emptyList();
    }

    @Nullable
    public static Comparable i0(@NotNull Iterable iterable) {
        return CollectionsKt.minOrNull(iterable);
    }

    @NotNull
    public static kotlin.ranges.IntRange j(@NotNull Collection collection) {
        return CollectionsKt.getIndices(collection);
    }

    @Nullable
    public static Float j0(@NotNull Iterable iterable) {
        return CollectionsKt.minOrNull(iterable);
    }

    /**
     * Returns size - 1, so -1 for an empty list.
     */
    public static int k(@NotNull List list) {
        return CollectionsKt.getLastIndex(list);
    }

    /**
     * Returns a new list with only the first element equal to element removed.
     */
    @NotNull
    public static List k0(@NotNull Iterable iterable, Object element) {
        return CollectionsKt.minus(iterable, element);
    }

    @NotNull
    public static List l(@NotNull Object... elements) {
        return CollectionsKt.listOf(elements);
    }

    @NotNull
    public static List l0(@NotNull Iterable iterable, @NotNull Iterable other) {
        return CollectionsKt.plus(iterable, other);
    }

    /**
     * Returns an empty list for null, otherwise a one-element list.
     */
    @NotNull
    public static List m(@Nullable Object element) {
        return CollectionsKt.listOfNotNull(element);
    }

    @NotNull
    public static List m0(@NotNull Collection collection, @NotNull Iterable iterable) {
        return CollectionsKt.plus(collection, iterable);
    }

    /**
     * Skips the null entries of the array.
     */
    @NotNull
    public static List n(@NotNull Object... elements) {
        return CollectionsKt.listOfNotNull(elements);
    }

    @NotNull
    public static List n0(@NotNull Collection collection, Object element) {
        return CollectionsKt.plus(collection, element);
    }

    @NotNull
    public static List o(@NotNull Object... elements) {
        return CollectionsKt.mutableListOf(elements);
    }

    @NotNull
    public static List o0(@NotNull Iterable iterable) {
        return CollectionsKt.reversed(iterable);
    }

    /**
     * Returns a shared empty list for size 0, a new singleton list for size 1, and the same list
     * otherwise.
     */
    @NotNull
    public static List p(@NotNull List list) {
        return CollectionsKt.optimizeReadOnlyList(list);
    }

    /**
     * Throws NoSuchElementException when empty and IllegalArgumentException when there is more
     * than one element.
     */
    public static Object p0(@NotNull Iterable iterable) {
        return CollectionsKt.single(iterable);
    }

    /**
     * Always throws ArithmeticException; s does the same for index overflow.
     */
    public static void r() {
        CollectionsKt.throwCountOverflow();
    }

    /**
     * Returns null unless the list has exactly one element.
     */
    @Nullable
    public static Object r0(@NotNull List list) {
        return CollectionsKt.singleOrNull(list);
    }

    public static void s() {
        CollectionsKt.throwIndexOverflow();
    }

    /**
     * Returns a sorted copy and leaves the input as it is.
     */
    @NotNull
    public static List s0(@NotNull Iterable iterable) {
        return CollectionsKt.sorted(iterable);
    }

    /**
     * Returns the size when iterable is a Collection, otherwise i. A three-element ArrayList gives
     * 3, while a plain Iterable gives i whatever its length.
     */
    public static int t(@NotNull Iterable iterable, int i) {
        return CollectionsKt.collectionSizeOrDefault(iterable, i);
    }

    /**
     * Stable: elements the comparator deems equal keep their relative order.
     */
    @NotNull
    public static List t0(@NotNull Iterable iterable, @NotNull Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    /**
     * Uses int addition, so a sum past Integer.MAX_VALUE wraps around.
     */
    public static int u0(@NotNull Iterable iterable) {
        return CollectionsKt.sumOfInt(iterable);
    }

    /**
     * Concatenates the inner iterables, in order, into one new list.
     */
    @NotNull
    public static List v(@NotNull Iterable iterable) {
        return CollectionsKt.flatten(iterable);
    }

    /**
     * Returns the first i elements; a negative i throws IllegalArgumentException.
     */
    @NotNull
    public static List v0(@NotNull Iterable iterable, int i) {
        return CollectionsKt.take(iterable, i);
    }

    /**
     * Sorts in place by natural order.
     */
    public static void w(@NotNull List list) {
        CollectionsKt.sort(list);
    }

    @NotNull
    public static boolean[] w0(@NotNull Collection collection) {
        return CollectionsKt.toBooleanArray(collection);
    }

    public static void x(@NotNull List list, @NotNull Comparator comparator) {
        CollectionsKt.sortWith(list, comparator);
    }

    /**
     * Returns true if the collection changed, so a Set given only elements it already holds
     * reports false.
     */
    public static boolean y(@NotNull Collection collection, @NotNull Iterable iterable) {
        return CollectionsKt.addAll(collection, iterable);
    }

    @NotNull
    public static HashSet y0(@NotNull Iterable iterable) {
        return CollectionsKt.toHashSet(iterable);
    }

    /**
     * Array form of y, with the same return rule.
     */
    public static boolean z(@NotNull Collection collection, @NotNull Object[] array) {
        return CollectionsKt.addAll(collection, array);
    }

    /**
     * Unboxes each element, so a null element throws NullPointerException.
     */
    @NotNull
    public static int[] z0(@NotNull Collection collection) {
        return CollectionsKt.toIntArray(collection);
    }
}
