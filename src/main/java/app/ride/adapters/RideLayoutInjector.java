/*
 * create wraps a MapInputView provider. Each injectMembers call resolves it once and hands the
 * value to the static injectMapInputView, which can also be called directly with an existing
 * value.
 */
package app.ride.adapters;

import io.dortatia.connect.mainScreen.features.ride.view.RideLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.mapinput.MapInputView;

public final class RideLayoutInjector implements MembersInjector<RideLayout> {
  private final Provider<MapInputView> mapInputViewProvider;

  public RideLayoutInjector(Provider<MapInputView> mapInputViewProvider) {
    this.mapInputViewProvider = mapInputViewProvider;
  }

  public static MembersInjector<RideLayout> create(Provider<MapInputView> mapInputViewProvider) {
    return new RideLayoutInjector(mapInputViewProvider);
  }

  @Override
  public void injectMembers(RideLayout instance) {
    // The provider is queried on every injection, not when the injector is made.
    injectMapInputView(instance, mapInputViewProvider.get());
  }

  /**
   * Writes the ride presenter, seen through its MapInputView contract, straight into the layout's
   * field, replacing any earlier value.
   */
  public static void injectMapInputView(RideLayout instance, MapInputView mapInputView) {
    instance.ridePresenter = mapInputView;
  }
}
