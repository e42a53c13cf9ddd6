package yo;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static facade: a goes to w0_2, b through f go to x0_2, and g through i go to y0_2. Arguments
 * pass through unchanged.
 */
public final class v0_2 extends y0_2 {

    @NotNull
    public static Set a(Object element) {
        return w0_2.a(element);
    }

    @NotNull
    public static Set b() {
        return x0_2.b();
    }

    @NotNull
    public static Set c(@NotNull Object... elements) {
        return x0_2.c(elements);
    }

    @NotNull
    public static Set e(@NotNull Object... elements) {
        return x0_2.e(elements);
    }

    @NotNull
    public static Set f(@Nullable Object element) {
        return x0_2.f(element);
    }

    @NotNull
    public static Set g(@NotNull Set set, Object element) {
        return y0_2.g(set, element);
    }

    @NotNull
    public static Set h(@NotNull Set set, @NotNull Iterable iterable) {
        return y0_2.h(set, iterable);
    }

    @NotNull
    public static Set i(@NotNull Set set, Object element) {
        return y0_2.i(set, element);
    }
}
