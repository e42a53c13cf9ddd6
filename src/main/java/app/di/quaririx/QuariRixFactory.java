/*
 * Dagger factory that assembles a QuariRixPresenter from eight dependencies: the view, a
 * MainScreenView navigator, a RideRepository, a QuariRixMapper, analytics events, an ErrorMapper,
 * Resources and a DialogPresenter. create and the constructor only store providers. get() resolves
 * all eight and passes them to newInstance, which callers can also use directly when the values
 * are already in hand.
 */
package app.di.quaririx;

import android.content.res.Resources;

import app.analytics.AnalyticsEvents;

import app.booking.RideRepository;

import app.dialog.DialogPresenter;

import app.errors.ErrorMapper;

import io.dortatia.connect.mainScreen.features.quariRix.view.QuariRixView;

import dagger.internal.Factory;

import mainscreen.MainScreenView;

import quaririx.mapper.QuariRixMapper;

import javax.inject.Provider;

/**
 * Builds a new QuariRixPresenter on every get(). Field names differ from the constructor
 * parameters they feed. repositoryProvider gives the MainScreenView navigator, prefsProvider the
 * RideRepository, storeProvider the mapper, cacheProvider the analytics events and
 * preferencesProvider the ErrorMapper.
 */
public final class QuariRixFactory implements Factory<QuariRixPresenter> {
  /**
   * Supplies the QuariRixView, passed first to the presenter.
   */
  private final Provider<QuariRixView> quariRixProvider;

  private final Provider<MainScreenView> repositoryProvider;

  private final Provider<RideRepository> prefsProvider;

  private final Provider<QuariRixMapper> storeProvider;

  private final Provider<AnalyticsEvents> cacheProvider;

  private final Provider<ErrorMapper> preferencesProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DialogPresenter> networkProvider;

  /**
   * Parameters keep the same order as the fields. The constructor resolves nothing, so providers
   * need to be ready only by the time get() is called.
   */
  public QuariRixFactory(Provider<QuariRixView> quariRixProvider,
      Provider<MainScreenView> repositoryProvider, Provider<RideRepository> prefsProvider,
      Provider<QuariRixMapper> storeProvider, Provider<AnalyticsEvents> cacheProvider,
      Provider<ErrorMapper> preferencesProvider, Provider<Resources> resourcesProvider,
      Provider<DialogPresenter> networkProvider) {
    this.quariRixProvider = quariRixProvider;
    this.repositoryProvider = repositoryProvider;
    this.prefsProvider = prefsProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
    this.preferencesProvider = preferencesProvider;
    this.resourcesProvider = resourcesProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public QuariRixPresenter get() {
    // Providers are read left to right in parameter order, and an exception from any of them
    // aborts the build before the presenter constructor runs.
    return newInstance(quariRixProvider.get(), repositoryProvider.get(), prefsProvider.get(), storeProvider.get(), cacheProvider.get(), preferencesProvider.get(), resourcesProvider.get(), networkProvider.get());
  }

  public static QuariRixFactory create(
      Provider<QuariRixView> quariRixProvider,
      Provider<MainScreenView> repositoryProvider, Provider<RideRepository> prefsProvider,
      Provider<QuariRixMapper> storeProvider, Provider<AnalyticsEvents> cacheProvider,
      Provider<ErrorMapper> preferencesProvider, Provider<Resources> resourcesProvider,
      Provider<DialogPresenter> networkProvider) {
    // Static entry point for component wiring, equivalent to calling the constructor.
    return new QuariRixFactory(quariRixProvider, repositoryProvider, prefsProvider, storeProvider, cacheProvider, preferencesProvider, resourcesProvider, networkProvider);
  }

  public static QuariRixPresenter newInstance(QuariRixView quariRixView,
      MainScreenView mainScreenNavigator, RideRepository rideRepository,
      QuariRixMapper quariRixMapper, AnalyticsEvents analyticsEventsCache,
      ErrorMapper errorMapper, Resources resources, DialogPresenter dialogHelper) {
    // Arguments pass through unchanged. The navigator and dialog helper parameter names reflect
    // their role in the presenter, not the provider field names.
    return new QuariRixPresenter(quariRixView, mainScreenNavigator, rideRepository, quariRixMapper, analyticsEventsCache, errorMapper, resources, dialogHelper);
  }
}
