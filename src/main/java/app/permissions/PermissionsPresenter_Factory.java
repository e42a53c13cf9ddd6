/*
 * Supplies PermissionsPresenter to a Dagger graph. The two providers are stored as fields and are
 * resolved only inside get(), so each presenter receives whatever they return at that moment. The
 * static create is a stand-alone alternative to the constructor. newInstance takes values that are
 * already resolved, so a caller holding concrete objects can build the presenter without any
 * providers.
 */
package app.permissions;

import app.common.callbacks.ProgressCallbacks;

import analytics.consent.AnalyticsConsentStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new PermissionsPresenter on every get() from a ProgressCallbacks provider and an
 * AnalyticsConsentStore provider.
 */
public final class PermissionsPresenter_Factory implements Factory<PermissionsPresenter> {
  
  private final Provider<ProgressCallbacks> progressCallbacksProvider;
  private final Provider<AnalyticsConsentStore> analyticsConsentStoreProvider;
  
  public PermissionsPresenter_Factory(
      Provider<ProgressCallbacks> progressCallbacksProvider, 
      Provider<AnalyticsConsentStore> analyticsConsentStoreProvider) {
    this.progressCallbacksProvider = progressCallbacksProvider;
    this.analyticsConsentStoreProvider = analyticsConsentStoreProvider;
  }
  
  
  /**
   * Does the same as the constructor; neither provider is called until get().
   */
  public static PermissionsPresenter_Factory create(
      Provider<ProgressCallbacks> progressCallbacks, 
      Provider<AnalyticsConsentStore> analyticsConsentStore) {
    return new PermissionsPresenter_Factory(
        progressCallbacks, 
         analyticsConsentStore);
  }
  
  
  /**
   * Passes both values straight to the PermissionsPresenter constructor; this method does not
   * check them for null.
   */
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
    return newInstance(progressCallbacksProvider.get(), analyticsConsentStoreProvider.get());
  }
  
}
