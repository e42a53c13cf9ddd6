/*
 * Sets two fields on an existing QuariRixLayout: injectMembers takes a QuariRixAdapter and a
 * QuariRixActions from their providers and assigns them through the static helpers, the adapter
 * first and then the presenter. Each helper can also be called alone with a value already in hand.
 */
package app.quaririx;

import io.dortatia.connect.mainScreen.features.quariRix.view.QuariRixLayout;

import app.di.quaririx.QuariRixActions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuariRixInjector implements MembersInjector<QuariRixLayout> {
  private final Provider<QuariRixAdapter> rideSourceProvider;
  private final Provider<QuariRixActions> presenterProvider;

  public QuariRixInjector(Provider<QuariRixAdapter> rideSourceProvider,
      Provider<QuariRixActions> presenterProvider) {
    this.rideSourceProvider = rideSourceProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuariRixLayout> create(Provider<QuariRixAdapter> rideSourceProvider,
      Provider<QuariRixActions> presenterProvider) {
    return new QuariRixInjector(rideSourceProvider, presenterProvider);
  }

  @Override
  public void injectMembers(QuariRixLayout instance) {
    // The adapter provider is asked before the presenter provider; if it throws, the presenter
    // field is left untouched.
    injectRideSource(instance, rideSourceProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }
  
  public static void injectRideSource(
      QuariRixLayout instance, 
      QuariRixAdapter rideSource) {
    // Both fields are assigned from another package, so quariRixAdapter and quariRixPresenter must
    // be public in QuariRixLayout; repeated injection overwrites the earlier values.
    instance.quariRixAdapter = rideSource;
  }
  
  public static void injectPresenter(
      QuariRixLayout instance, 
      QuariRixActions presenter) {
    instance.quariRixPresenter = presenter;
  }
  
}
