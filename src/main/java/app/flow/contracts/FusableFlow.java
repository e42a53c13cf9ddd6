package app.flow.contracts;

import xn.c_2;

/**
 * A fusion queue that can also be disposed.
 */
public interface FusableFlow<T> extends FusionQueue<T>, c_2 {
}
