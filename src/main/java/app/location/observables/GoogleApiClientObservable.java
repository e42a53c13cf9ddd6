package app.location.observables;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import pl.charmas.android.reactivelocation2.observables.a_2;
import pl.charmas.android.reactivelocation2.observables.b_2;
import pl.charmas.android.reactivelocation2.observables.c_2;

import tn.o_2;
import tn.p_2;

public class GoogleApiClientObservable extends a_2<GoogleApiClient> {

  /**
   * Private, so instances are only built inside create, which hands them to the connection.
   */
  @SafeVarargs
  private GoogleApiClientObservable(
      b_2 configuration,
      Api<? extends Api.ApiOptions.NotRequiredOptions>... api
  ) {
    super(configuration, api);
  }

  @SafeVarargs
  public static o_2<GoogleApiClient> create(
      b_2 configuration,
      c_2 apiClientConnection,
      Api<? extends Api.ApiOptions.NotRequiredOptions>... api
  ) {
    return apiClientConnection
        .a(
            new GoogleApiClientObservable(configuration, api)
        );
  }

  @Override
  protected void d(GoogleApiClient apiClient, p_2<? super GoogleApiClient> e) {
    // A disposed subscriber gets nothing. The client is emitted once, and this method never calls
    // onComplete.
    if (e.isDisposed()) {
      return;
    }

    e.onNext(apiClient);
  }
}
