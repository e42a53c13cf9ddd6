/*
 * Sets a LauncherActivity's launcherPresenter field to a LauncherCallback. create wraps a provider
 * in this injector, and injectMembers draws a value from that provider on each call.
 * injectLauncherPresenter assigns a value the caller already holds, with no null check. Because
 * the field is written directly from another package, it must stay public.
 */
package app.launcher3;

import app.launcher2.LauncherCallback;

import io.dortatia.connect.launcher.view.LauncherActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LauncherActivityMembersInjector implements MembersInjector<LauncherActivity> {
  private final Provider<LauncherCallback> launcherPresenterProvider;

  public LauncherActivityMembersInjector(Provider<LauncherCallback> launcherPresenterProvider) {
    this.launcherPresenterProvider = launcherPresenterProvider;
  }

  public static MembersInjector<LauncherActivity> create(Provider<LauncherCallback> launcherPresenterProvider) {
    return new LauncherActivityMembersInjector(launcherPresenterProvider);
  }

  @Override
  public void injectMembers(LauncherActivity instance) {
    injectLauncherPresenter(instance, launcherPresenterProvider.get());
  }

  public static void injectLauncherPresenter(LauncherActivity instance,
      LauncherCallback launcherPresenter) {
    instance.launcherPresenter = launcherPresenter;
  }
}
