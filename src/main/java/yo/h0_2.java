package yo;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Static facade that forwards to i0_2 and adds no logic of its own.
 */
public final class h0_2 extends j0_2 {
    @NotNull
    public static Map a(@NotNull g0_2 source) {
        return i0_2.a(source);
    }
}
