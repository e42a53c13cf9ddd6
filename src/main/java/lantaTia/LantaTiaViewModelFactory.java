/*
 * Turns a LantaTiaPresenter into the ActiveRideContract that layouts receive. get() obtains a
 * presenter from its provider, passes it to LantaTiaModule.provideLantaTiaPresenter and returns
 * the module's result.
 */
package lantaTia;

import activeride.LantaTiaPresenter;
import activeride.ActiveRideContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds ActiveRideContract from an LantaTiaPresenter. The component caches this factory's
 * result, so each component builds one presenter.
 */
public final class LantaTiaViewModelFactory
    implements Factory<ActiveRideContract> {
  private final LantaTiaModule component;
  private final Provider<LantaTiaPresenter> rideInteractorProvider;

  public LantaTiaViewModelFactory(LantaTiaModule lantaTiaModule,
      Provider<LantaTiaPresenter> presenterProvider) {
    this.component = lantaTiaModule;
    this.rideInteractorProvider = presenterProvider;
  }

  public static LantaTiaViewModelFactory create(LantaTiaModule lantaTiaModule,
      Provider<LantaTiaPresenter> presenterProvider) {
    return new LantaTiaViewModelFactory(lantaTiaModule, presenterProvider);
  }

  /**
   * A null from provideLantaTiaPresenter throws NullPointerException.
   */
  public static ActiveRideContract provideViewModel(LantaTiaModule lantaTiaModule,
      LantaTiaPresenter lantaTiaPresenter) {
    return Preconditions.checkNotNullFromProvides(lantaTiaModule.provideLantaTiaPresenter(lantaTiaPresenter));
  }

  @Override
  public ActiveRideContract get() {
    // The presenter provider is consulted on every call here. A single presenter per component
    // comes only from the caching wrapper that DaggerLantaTiaComponent places around this factory.
    return provideViewModel(this.component, this.rideInteractorProvider.get());
  }
}
