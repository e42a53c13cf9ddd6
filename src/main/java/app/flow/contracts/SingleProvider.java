package app.flow.contracts;

import tn.o_2;

public interface SingleProvider<T> {

  /**
   * Returns the o_2 of T that this object exposes.
   */
  o_2<T> getSingle();
}
