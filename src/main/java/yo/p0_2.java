/*
 * Static entry points to Kotlin's map builders and map arithmetic. Nothing is stored between
 * calls, and the plus and minus forms return new maps rather than changing their arguments.
 */
package yo;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class p0_2 {

    /**
     * Turns an expected entry count into a hash map capacity that avoids rehashing at load factor
     * 0.75. For example, 12 gives 12 / 0.75 + 1 = 17, while counts below 3 just add 1.
     */
    public static int b(int i) {
        return MapsKt.mapCapacity(i);
    }

    @NotNull
    public static Map c(@NotNull kotlin.Pair pair) {
        return MapsKt.mapOf(pair);
    }

    @NotNull
    public static SortedMap e(@NotNull Map map, @NotNull Comparator comparator) {
        return MapsKt.toSortedMap(map, comparator);
    }

    @NotNull
    public static Map f() {
        return MapsKt.emptyMap();
    }

    /**
     * Throws NoSuchElementException when the key is absent instead of returning null.
     */
    public static Object g(@NotNull Map map, Object key) {
        return MapsKt.getValue(map, key);
    }

    @NotNull
    public static HashMap h(@NotNull kotlin.Pair... pairs) {
        return MapsKt.hashMapOf(pairs);
    }

    /**
     * On a duplicate key the later pair wins, and insertion order is kept.
     */
    @NotNull
    public static Map i(@NotNull kotlin.Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }

    @NotNull
    public static Map j(@NotNull Map map, Object key) {
        return MapsKt.minus(map, key);
    }

    @NotNull
    public static Map k(@NotNull kotlin.Pair... pairs) {
        return MapsKt.mutableMapOf(pairs);
    }

    /**
     * For keys present in both maps, the entries of other override those of map.
     */
    @NotNull
    public static Map m(@NotNull Map map, @NotNull Map other) {
        return MapsKt.plus(map, other);
    }

    @NotNull
    public static Map n(@NotNull Map map, @NotNull kotlin.Pair pair) {
        return MapsKt.plus(map, pair);
    }

    @NotNull
    public static Map q(@NotNull Iterable iterable) {
        return MapsKt.toMap(iterable);
    }

    @NotNull
    public static Map r(@NotNull Iterable iterable, @NotNull Map map) {
        return MapsKt.toMap(iterable, map);
    }

    @NotNull
    public static Map s(@NotNull Map map) {
        return MapsKt.toMap(map);
    }

    @NotNull
    public static Map u(@NotNull Map map) {
        return MapsKt.toMutableMap(map);
    }

    @NotNull
    public static kotlin.sequences.Sequence v(@NotNull Map map) {
        return MapsKt.asSequence(map);
    }
}
