/*
 * Counts how many source elements fall under each key of a Kotlin Grouping and returns a
 * key-to-count map.
 */
package yo;

import java.util.Map;
import kotlin.collections.GroupingKt;

import org.jetbrains.annotations.NotNull;

public final class h0_2 {
    @NotNull
    public static Map a(@NotNull kotlin.collections.Grouping source) {
        return GroupingKt.eachCount(source);
    }
}
