/*
 * Injects an ExternalAuthView into an ExternalAuthActivity by assigning its externalAuthPresenter
 * field. injectMembers() resolves the provider once per call and delegates to the static
 * injectPresenter(). injectPresenter() can also be called with a value the caller already has.
 * Injecting twice simply overwrites the field with the newer value.
 */
package authscreen;

import auth.ExternalAuthView;
import dagger.MembersInjector;
import io.dortatia.connect.userAccount.externalAuth.view.ExternalAuthActivity;

/**
 * Writes ExternalAuthActivity.externalAuthPresenter directly, so that field must stay public.
 */
public final class ExternalAuthActivityMembersInjector implements MembersInjector<ExternalAuthActivity> {
  private final javax.inject.Provider<ExternalAuthView> presenterProvider;

  public ExternalAuthActivityMembersInjector(javax.inject.Provider<ExternalAuthView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExternalAuthActivity> create(javax.inject.Provider<ExternalAuthView> presenterProvider) {
    return new ExternalAuthActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExternalAuthActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ExternalAuthActivity instance, ExternalAuthView presenter) {
    instance.externalAuthPresenter = presenter;
  }
}
