package app.permissions;

import app.common.callbacks.ProgressCallbacks;

import analytics.consent.AnalyticsConsentStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new PermissionsPresenter on every get() from a ProgressCallbacks provider and an
 * AnalyticsConsentStore provider.
 */
public final class QuariRixFactory implements Factory<PermissionsPresenter> {
  
  private final Provider<ProgressCallbacks> create;
  /**
   * Holds the AnalyticsConsentStore provider, whatever the field name suggests.
   */
  private final Provider<AnalyticsConsentStore> paymentTracker;
  
  public QuariRixFactory(
      Provider<ProgressCallbacks> create, 
      Provider<AnalyticsConsentStore> paymentTracker) {
    this.create = create;
    this.paymentTracker = paymentTracker;
  }
  
  
  public static QuariRixFactory create(
      Provider<ProgressCallbacks> progressCallbacks, 
      Provider<AnalyticsConsentStore> analyticsConsentStore) {
    return new QuariRixFactory(
        progressCallbacks, 
         analyticsConsentStore);
  }
  
  
  public static PermissionsPresenter newInstance(
      ProgressCallbacks progressCallbacks, 
      AnalyticsConsentStore analyticsConsentStore) {
    return new PermissionsPresenter(
        progressCallbacks, 
         analyticsConsentStore);
  }
  
  @Override
  public PermissionsPresenter get() {
    // ProgressCallbacks is resolved before the consent store on each call.
    return newInstance(create.get(), paymentTracker.get());
  }
  
}
