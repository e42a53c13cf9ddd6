package app.flow.contracts;

import tn.j_2;

public interface FlowProvider<T> {

  /**
   * Returns the j_2 of T that this object exposes.
   */
  j_2<T> getFlow();
}
