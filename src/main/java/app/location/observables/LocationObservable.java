package app.location.observables;

import com.google.android.gms.location.LocationServices;

import pl.charmas.android.reactivelocation2.observables.a_2;
import pl.charmas.android.reactivelocation2.observables.b_2;

public abstract class LocationObservable<T> extends a_2<T> {

  /**
   * Every subclass connects with LocationServices.API; only the configuration differs.
   */
  protected LocationObservable(b_2 configuration) {
    super(configuration, LocationServices.API);
  }
}
