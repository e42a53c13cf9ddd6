/*
 * Emits a GoogleApiClient through an Observable. create builds an instance for the given APIs and
 * hands it to the factory, whose createObservable produces the Observable. onGoogleApiClientReady
 * is the base-class hook that receives the client together with the emitter.
 */
package app.location.observables;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import pl.charmas.android.reactivelocation2.observables.BaseObservableOnSubscribe;
import pl.charmas.android.reactivelocation2.observables.ObservableContext;
import pl.charmas.android.reactivelocation2.observables.ObservableFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class GoogleApiClientObservable extends BaseObservableOnSubscribe<GoogleApiClient> {

  /**
   * Private, so instances come only from create.
   */
  @SafeVarargs
  private GoogleApiClientObservable(
      ObservableContext configuration,
      Api<? extends Api.ApiOptions.NotRequiredOptions>... api
  ) {
    super(configuration, api);
  }

  @SafeVarargs
  public static Observable<GoogleApiClient> create(
      ObservableContext configuration,
      ObservableFactory apiClientConnection,
      Api<? extends Api.ApiOptions.NotRequiredOptions>... api
  ) {
    return apiClientConnection
        .createObservable(
            new GoogleApiClientObservable(configuration, api)
        );
  }

  @Override
  protected void onGoogleApiClientReady(GoogleApiClient apiClient, ObservableEmitter<? super GoogleApiClient> e) {
    // Once the subscriber has disposed, the client is not emitted; this method never calls
    // onComplete, whether or not the emitter is disposed.
    if (e.isDisposed()) {
      return;
    }

    e.onNext(apiClient);
  }
}
