package app.flow.contracts;

import io.reactivex.Observable;

public interface SingleProvider<T> {

  /**
   * Returns the Observable of T that this object exposes.
   */
  Observable<T> getSingle();
}
