package app.quaririx;

import io.dortatia.connect.mainScreen.features.quariRix.view.QuariRixLayout;

import app.di.quaririx.QuariRixActions;

import dagger.MembersInjector;

public final class QuariRixInjector implements MembersInjector<QuariRixLayout> {
  
  /**
   * Assigns the adapter field directly and overwrites any earlier one.
   */
  public static void injectRideSource(
      QuariRixLayout instance, 
      QuariRixAdapter rideSource) {
    instance.adapter = rideSource;
  }
  
  /**
   * Assigns the presenter field directly, with no check on the value passed.
   */
  public static void injectPresenter(
      QuariRixLayout instance, 
      QuariRixActions presenter) {
    instance.presenter = presenter;
  }
  
}
