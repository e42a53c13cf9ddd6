/*
 * Builds a PlacesHistoryInteractorImpl from one Persister provider. get() resolves the provider
 * anew on each call and newInstance() does the construction, so every call yields a new
 * interactor.
 */
package booking;

import app.booking2.PlacesHistoryInteractorImpl;
import dagger.internal.Factory;
import javax.inject.Provider;
import persistence.Persister;

/**
 * Builds a new PlacesHistoryInteractorImpl on each get().
 */
public final class PlacesHistoryInteractorImplFactory implements Factory<PlacesHistoryInteractorImpl> {
  private final Provider<Persister> persisterProvider;

  public PlacesHistoryInteractorImplFactory(Provider<Persister> persisterProvider) {
    this.persisterProvider = persisterProvider;
  }

  @Override
  public PlacesHistoryInteractorImpl get() {
    // Whether interactors share one Persister depends on the binding behind persisterProvider, not
    // on this factory.
    return newInstance(persisterProvider.get());
  }

  public static PlacesHistoryInteractorImplFactory create(Provider<Persister> persisterProvider) {
    return new PlacesHistoryInteractorImplFactory(persisterProvider);
  }

  public static PlacesHistoryInteractorImpl newInstance(Persister persister) {
    return new PlacesHistoryInteractorImpl(persister);
  }
}
