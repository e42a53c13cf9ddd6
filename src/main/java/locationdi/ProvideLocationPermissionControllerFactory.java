/*
 * Turns ActivityLocationModule's controller method into an injectable factory. The constructor and
 * create() keep the module and six providers. get() resolves each provider once per call and
 * passes the values, with the module, to provideLocationInteractor. That method invokes the
 * module's method of the same name and null-checks what it returns. This class caches nothing, so
 * whether a new controller comes back each time is up to the module.
 */
package locationdi;

import android.content.SharedPreferences;
import android.location.LocationManager;
import app.analytics.AnalyticsEvents;
import app.dialog.DialogPresenter;
import app.location.LocationPermissionController;
import app.location.di.ActivityLocationModule;
import com.tbruyelle.rxpermissions2.RxPermissions;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

/**
 * Supplies the LocationPermissionController of the module's activity from six suppliers.
 */
public final class ProvideLocationPermissionControllerFactory implements Factory<LocationPermissionController> {
  /**
   * Held directly rather than behind a Provider, since it is the object whose method builds the
   * controller.
   */
  private final ActivityLocationModule module;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<ReactiveLocationProvider> reactiveLocationProviderProvider;

  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<DialogPresenter> dialogHelperProvider;

  private final Provider<AnalyticsEvents> analyticsSenderProvider;

  /**
   * Nothing is checked or resolved here; a null argument shows up only when get() runs.
   */
  public ProvideLocationPermissionControllerFactory(ActivityLocationModule module, Provider<LocationManager> locationManagerProvider, Provider<ReactiveLocationProvider> reactiveLocationProviderProvider, Provider<RxPermissions> rxPermissionsProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<DialogPresenter> dialogHelperProvider, Provider<AnalyticsEvents> analyticsSenderProvider) {
    this.module = module;
    this.locationManagerProvider = locationManagerProvider;
    this.reactiveLocationProviderProvider = reactiveLocationProviderProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.analyticsSenderProvider = analyticsSenderProvider;
  }

  @Override
  public LocationPermissionController get() {
    // Arguments are evaluated left to right, so the LocationManager is fetched first and the
    // AnalyticsEvents last. If any provider throws, the module is never called.
    return provideLocationInteractor(module, locationManagerProvider.get(), reactiveLocationProviderProvider.get(), rxPermissionsProvider.get(), sharedPreferencesProvider.get(), dialogHelperProvider.get(), analyticsSenderProvider.get());
  }

  /**
   * A plain alias of the constructor; each call makes an independent factory.
   */
  public static ProvideLocationPermissionControllerFactory create(ActivityLocationModule module, Provider<LocationManager> locationManagerProvider, Provider<ReactiveLocationProvider> reactiveLocationProviderProvider, Provider<RxPermissions> rxPermissionsProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<DialogPresenter> dialogHelperProvider, Provider<AnalyticsEvents> analyticsSenderProvider) {
    return new ProvideLocationPermissionControllerFactory(module, locationManagerProvider, reactiveLocationProviderProvider, rxPermissionsProvider, sharedPreferencesProvider, dialogHelperProvider, analyticsSenderProvider);
  }

  /**
   * A null from the module throws NullPointerException here rather than where it is injected.
   */
  public static LocationPermissionController provideLocationInteractor(ActivityLocationModule instance, LocationManager locationManager, ReactiveLocationProvider reactiveLocationProvider, RxPermissions rxPermissions, SharedPreferences sharedPreferences, DialogPresenter dialogHelper, AnalyticsEvents analyticsSender) {
    // The module's method takes the values as location manager, location client, permissions,
    // preferences, dialog presenter and analytics, the same order as the fields, so reordering
    // either side shifts every argument.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationInteractor(locationManager, reactiveLocationProvider, rxPermissions, sharedPreferences, dialogHelper, analyticsSender));
  }
}
