/*
 * Supplies the ExternalAuthScreen held by an ExternalAuthModule through its getView. get() and the
 * static provide give the same result, and a null from the module raises NullPointerException
 * rather than being passed on.
 */
package app.externalauth;

import authscreen.ExternalAuthScreen;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class ExternalAuthServiceProvider implements Factory<ExternalAuthScreen> {
  private final ExternalAuthModule externalAuthModule;

  public ExternalAuthServiceProvider(ExternalAuthModule externalAuthModule) {
    this.externalAuthModule = externalAuthModule;
  }

  @Override
  public ExternalAuthScreen get() {
    return provide(externalAuthModule);
  }

  public static ExternalAuthServiceProvider create(ExternalAuthModule externalAuthModule) {
    return new ExternalAuthServiceProvider(externalAuthModule);
  }

  public static ExternalAuthScreen provide(ExternalAuthModule externalAuthModule) {
    return Preconditions.checkNotNullFromProvides(externalAuthModule.getView());
  }
}
