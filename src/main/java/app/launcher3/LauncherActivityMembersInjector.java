package app.launcher3;

import app.launcher2.LauncherCallback;

import io.dortatia.connect.launcher.view.LauncherActivity;

import dagger.MembersInjector;

public final class LauncherActivityMembersInjector implements MembersInjector<LauncherActivity> {
  /**
   * Stores the presenter straight into the activity's field with no null check. The field must
   * stay public because this class is in another package.
   */
  public static void injectLauncherPresenter(LauncherActivity instance,
      LauncherCallback launcherPresenter) {
    instance.launcherPresenter = launcherPresenter;
  }
}
