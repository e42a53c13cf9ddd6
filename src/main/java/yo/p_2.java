/*
 * Wraps an array as a fixed-size List that reads and writes through to it.
 */
package yo;

import java.util.Arrays;
import java.util.List;

class p_2 {

    static <T> List<T> a(T[] array) {
        return Arrays.asList(array);
    }
}
