package app.flow.contracts;

import io.reactivex.Maybe;

public interface FlowProvider<T> {

  /**
   * Returns the j_2 of T that this object exposes.
   */
  Maybe<T> getFlow();
}
