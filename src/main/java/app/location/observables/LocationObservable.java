/*
 * Base for observables that need the location services API. The constructor passes the
 * configuration together with LocationServices.API to BaseObservableOnSubscribe, and subclasses
 * supply the rest.
 */
package app.location.observables;

import com.google.android.gms.location.LocationServices;

import pl.charmas.android.reactivelocation2.observables.BaseObservableOnSubscribe;
import pl.charmas.android.reactivelocation2.observables.ObservableContext;

public abstract class LocationObservable<T> extends BaseObservableOnSubscribe<T> {

  protected LocationObservable(ObservableContext configuration) {
    super(configuration, LocationServices.API);
  }
}
