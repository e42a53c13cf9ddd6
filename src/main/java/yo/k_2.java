/*
 * Exposes Kotlin's array extension functions as static Java methods covering lookups, copies,
 * fills, joins, sorting and concatenation, and keeps no state. The masked variants emulate default
 * arguments: bit 1<<k stands for the k-th parameter after the array, counting from zero. Bits for
 * parameters without a default are ignored, and marker is never read, so callers may pass any
 * value.
 */
package yo;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static facade: every method passes its arguments on (Q, R and j through t after applying the
 * defaults that mask selects), so results and exceptions are those
 * of o_2 or n_2.
 */
public final class k_2 extends kotlin.collections.ArraysKt___ArraysKt {

    /**
     * Returns a lazy view; later writes to the array show up when the sequence is iterated.
     */
    @NotNull
    public static kotlin.sequences.Sequence A(@NotNull Object[] array) {
        return ArraysKt.asSequence(array);
    }

    /**
     * Compares with equals, so a null element matches a null slot.
     */
    public static boolean B(@NotNull Object[] array, Object element) {
        return ArraysKt.contains(array, element);
    }

    @NotNull
    public static List C(@NotNull Object[] array) {
        return ArraysKt.filterNotNull(array);
    }

    /**
     * Throws NoSuchElementException on an empty array. F returns null instead, which cannot be
     * told apart from a null first slot.
     */
    public static Object E(@NotNull Object[] array) {
        return ArraysKt.first(array);
    }

    @Nullable
    public static Object F(@NotNull Object[] array) {
        return ArraysKt.firstOrNull(array);
    }

    /**
     * For an empty array the range is 0..-1, which iterates nothing.
     */
    @NotNull
    public static kotlin.ranges.IntRange G(@NotNull int[] array) {
        return ArraysKt.getIndices(array);
    }

    @NotNull
    public static kotlin.ranges.IntRange H(@NotNull Object[] array) {
        return ArraysKt.getIndices(array);
    }

    /**
     * Yields length - 1, so -1 for an empty array.
     */
    public static int J(@NotNull long[] array) {
        return ArraysKt.getLastIndex(array);
    }

    public static int K(@NotNull Object[] array) {
        return ArraysKt.getLastIndex(array);
    }

    /**
     * Gives the first index matching by equals, or -1 if there is none; S gives the last such
     * index.
     */
    public static int L(@NotNull Object[] array, Object element) {
        return ArraysKt.indexOf(array, element);
    }

    /**
     * Q and R carry no nullness annotations; they replace each argument whose mask bit is set with
     * its default and hand the rest to o_2 as received.
     */
    public static String Q(byte[] array, CharSequence sequence, CharSequence sequence1, CharSequence sequence2, int i, CharSequence sequence3, Function1 function, int mask, Object marker) {
        // Worked mask: 9 sets bits 1 and 8, so the separator becomes ", " and the limit becomes
        // -1, meaning no limit. Prefix, postfix, truncation text and transform keep the passed
        // values, and with no limit the truncation text never appears.
        if ((mask & 1) != 0) sequence = ", ";
        if ((mask & 2) != 0) sequence1 = "";
        if ((mask & 4) != 0) sequence2 = "";
        if ((mask & 8) != 0) i = -1;
        if ((mask & 16) != 0) sequence3 = "...";
        if ((mask & 32) != 0) function = null;
        return ArraysKt.joinToString(array, sequence, sequence1, sequence2, i, sequence3, function);
    }

    /**
     * Same bit layout as Q for object arrays. With limit 2 and the default truncation,
     * ["a","b","c"] joins to "a, b, ...".
     */
    public static String R(Object[] array, CharSequence sequence, CharSequence sequence1, CharSequence sequence2, int i, CharSequence sequence3, Function1 function, int mask, Object marker) {
        if ((mask & 1) != 0) sequence = ", ";
        if ((mask & 2) != 0) sequence1 = "";
        if ((mask & 4) != 0) sequence2 = "";
        if ((mask & 8) != 0) i = -1;
        if ((mask & 16) != 0) sequence3 = "...";
        if ((mask & 32) != 0) function = null;
        return ArraysKt.joinToString(array, sequence, sequence1, sequence2, i, sequence3, function);
    }

    public static int S(@NotNull Object[] array, Object element) {
        return ArraysKt.lastIndexOf(array, element);
    }

    /**
     * Returns a new list in reverse order and leaves the array untouched.
     */
    @NotNull
    public static List T(@NotNull Object[] array) {
        return ArraysKt.reversed(array);
    }

    /**
     * Throws NoSuchElementException when the array is empty and IllegalArgumentException when it
     * has more than one element. V returns null in both cases.
     */
    public static char U(@NotNull char[] array) {
        return ArraysKt.single(array);
    }

    @Nullable
    public static Object V(@NotNull Object[] array) {
        return ArraysKt.singleOrNull(array);
    }

    /**
     * Copies the elements, so later array writes do not reach the list.
     */
    @NotNull
    public static List X(@NotNull Object[] array) {
        return ArraysKt.toList(array);
    }

    /**
     * Returns a new ArrayList that the caller may grow or shrink.
     */
    @NotNull
    public static List Y(@NotNull int[] array) {
        return ArraysKt.toMutableList(array);
    }

    @NotNull
    public static List Z(@NotNull Object[] array) {
        return ArraysKt.toMutableList(array);
    }

    /**
     * Lazy: pairs each element with its index only while iterating.
     */
    @NotNull
    public static Iterable b0(@NotNull Object[] array) {
        return ArraysKt.withIndex(array);
    }

    /**
     * Unlike X, returns a fixed-size view backed by the array: set writes through, while add and
     * remove throw.
     */
    @NotNull
    public static List c(@NotNull Object[] array) {
        return ArraysKt.asList(array);
    }

    /**
     * Copies array[j until k] into other starting at index i and returns other itself, not a new
     * array. e through i behave the same way.
     */
    @NotNull
    public static byte[] d(@NotNull byte[] array, @NotNull byte[] other, int i, int j, int k) {
        return ArraysKt.copyInto(array, other, i, j, k);
    }

    @NotNull
    public static char[] e(@NotNull char[] array, @NotNull char[] other, int i, int j, int k) {
        return ArraysKt.copyInto(array, other, i, j, k);
    }

    @NotNull
    public static float[] f(@NotNull float[] array, @NotNull float[] other, int i, int j, int k) {
        return ArraysKt.copyInto(array, other, i, j, k);
    }

    @NotNull
    public static int[] g(@NotNull int[] array, @NotNull int[] other, int i, int j, int k) {
        return ArraysKt.copyInto(array, other, i, j, k);
    }

    @NotNull
    public static long[] h(@NotNull long[] array, @NotNull long[] other, int i, int j, int k) {
        return ArraysKt.copyInto(array, other, i, j, k);
    }

    @NotNull
    public static Object[] i(@NotNull Object[] array, @NotNull Object[] other, int i, int j, int k) {
        return ArraysKt.copyInto(array, other, i, j, k);
    }

    /**
     * Like Q and R, j through m have no nullness annotations and apply the defaults that mask
     * selects.
     */
    public static byte[] j(byte[] array, byte[] other, int i, int j, int k, int mask, Object marker) {
        // Worked mask: 14 defaults i, j and k, so a 5-element array is copied to other[0..4]. k
        // defaults to the source length, and bit 1 is ignored because other has no default.
        if ((mask & 2) != 0) i = 0;
        if ((mask & 4) != 0) j = 0;
        if ((mask & 8) != 0) k = array.length;
        return ArraysKt.copyInto(array, other, i, j, k);
    }

    public static float[] k(float[] array, float[] other, int i, int j, int k, int mask, Object marker) {
        if ((mask & 2) != 0) i = 0;
        if ((mask & 4) != 0) j = 0;
        if ((mask & 8) != 0) k = array.length;
        return ArraysKt.copyInto(array, other, i, j, k);
    }

    public static int[] l(int[] array, int[] other, int i, int j, int k, int mask, Object marker) {
        if ((mask & 2) != 0) i = 0;
        if ((mask & 4) != 0) j = 0;
        if ((mask & 8) != 0) k = array.length;
        return ArraysKt.copyInto(array, other, i, j, k);
    }

    public static Object[] m(Object[] array, Object[] other, int i, int j, int k, int mask, Object marker) {
        if ((mask & 2) != 0) i = 0;
        if ((mask & 4) != 0) j = 0;
        if ((mask & 8) != 0) k = array.length;
        return ArraysKt.copyInto(array, other, i, j, k);
    }

    /**
     * Returns a new array of j - i elements starting at index i. i greater than j, or j past the
     * end, throws.
     */
    @NotNull
    public static byte[] n(@NotNull byte[] array, int i, int j) {
        return ArraysKt.copyOfRange(array, i, j);
    }

    @NotNull
    public static float[] o(@NotNull float[] array, int i, int j) {
        return ArraysKt.copyOfRange(array, i, j);
    }

    @NotNull
    public static Object[] p(@NotNull Object[] array, int i, int j) {
        return ArraysKt.copyOfRange(array, i, j);
    }

    /**
     * Fills slots i up to but not including j, in place.
     */
    public static void r(@NotNull Object[] array, Object element, int i, int j) {
        ArraysKt.fill(array, element, i, j);
    }

    public static void s(int[] array, int value, int i, int j, int mask, Object marker) {
        // Mask 6 fills the whole array. With only bit 2 set, the slots from 0 up to the passed j
        // are filled.
        if ((mask & 2) != 0) i = 0;
        if ((mask & 4) != 0) j = array.length;
        ArraysKt.fill(array, value, i, j);
    }

    public static void t(Object[] array, Object element, int i, int j, int mask, Object marker) {
        if ((mask & 2) != 0) i = 0;
        if ((mask & 4) != 0) j = array.length;
        ArraysKt.fill(array, element, i, j);
    }

    /**
     * Each plus returns a new array, one element longer here or of the combined length for v, and
     * leaves the inputs unchanged.
     */
    @NotNull
    public static int[] u(@NotNull int[] array, int value) {
        return ArraysKt.plus(array, value);
    }

    @NotNull
    public static int[] v(@NotNull int[] array, @NotNull int[] other) {
        return ArraysKt.plus(array, other);
    }

    @NotNull
    public static Object[] w(@NotNull Object[] array, Object element) {
        return ArraysKt.plus(array, element);
    }

    /**
     * Sorts in place by natural order; the elements must be mutually Comparable or the sort throws
     * ClassCastException.
     */
    public static void x(@NotNull Object[] array) {
        ArraysKt.sort(array);
    }

    /**
     * Sorts only the range i until j, in place, using the comparator.
     */
    public static void z(@NotNull Object[] array, @NotNull Comparator comparator, int i, int j) {
        ArraysKt.sortWith(array, comparator, i, j);
    }
}
