/*
 * Produces the ExternalAuthView by handing an auth.ExternalAuthPresenter to the module's
 * providePresenter. get() fetches the presenter from presenterProvider on each call, so an
 * uncached provider yields a new presenter each time. DaggerExternalAuthComponent wraps this
 * factory in DoubleCheck, so there it runs once. A null result fails with NullPointerException.
 */
package app.externalauth;

import auth.ExternalAuthPresenter;

import auth.ExternalAuthView;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExternalAuthControllerProvider implements Factory<ExternalAuthView> {
  private final ExternalAuthModule externalAuthModule;

  private final Provider<ExternalAuthPresenter> presenterProvider;

  public ExternalAuthControllerProvider(ExternalAuthModule externalAuthModule,
      Provider<ExternalAuthPresenter> presenterProvider) {
    this.externalAuthModule = externalAuthModule;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ExternalAuthView get() {
    return provide(externalAuthModule, presenterProvider.get());
  }

  public static ExternalAuthControllerProvider create(ExternalAuthModule externalAuthModule,
      Provider<ExternalAuthPresenter> presenterProvider) {
    return new ExternalAuthControllerProvider(externalAuthModule, presenterProvider);
  }

  public static ExternalAuthView provide(ExternalAuthModule externalAuthModule,
      ExternalAuthPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(externalAuthModule.providePresenter(presenter));
  }
}
