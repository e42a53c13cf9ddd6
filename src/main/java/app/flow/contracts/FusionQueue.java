package app.flow.contracts;

/**
 * A queue that supports requesting a fusion mode.
 */
public interface FusionQueue<T> extends SimpleQueue<T> {
  int requestFusion(int mode);
}
