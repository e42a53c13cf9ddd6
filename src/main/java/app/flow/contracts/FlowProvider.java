package app.flow.contracts;

import io.reactivex.Maybe;

public interface FlowProvider<T> {

  /**
   * Returns the Maybe of T that this object exposes.
   */
  Maybe<T> getFlow();
}
