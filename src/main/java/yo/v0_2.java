/*
 * Static entry points to Kotlin's set builders and set arithmetic. The plus and minus forms return
 * new sets and leave their argument unchanged.
 */
package yo;

import java.util.Set;
import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class v0_2 {

    @NotNull
    public static Set a(Object element) {
        return SetsKt.setOf(element);
    }

    @NotNull
    public static Set b() {
        return SetsKt.emptySet();
    }

    /**
     * Returns a new growable set; duplicate elements collapse and first-seen order is kept.
     */
    @NotNull
    public static Set c(@NotNull Object... elements) {
        return SetsKt.mutableSetOf(elements);
    }

    @NotNull
    public static Set e(@NotNull Object... elements) {
        return SetsKt.setOf(elements);
    }

    /**
     * Returns an empty set for null, otherwise a single-element set.
     */
    @NotNull
    public static Set f(@Nullable Object element) {
        return SetsKt.setOfNotNull(element);
    }

    /**
     * Returns a copy of set without element; the input is untouched.
     */
    @NotNull
    public static Set g(@NotNull Set set, Object element) {
        return SetsKt.minus(set, element);
    }

    @NotNull
    public static Set h(@NotNull Set set, @NotNull Iterable iterable) {
        return SetsKt.plus(set, iterable);
    }

    @NotNull
    public static Set i(@NotNull Set set, Object element) {
        return SetsKt.plus(set, element);
    }
}
