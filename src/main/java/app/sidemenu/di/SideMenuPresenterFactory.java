/*
 * Converts a SideMenuPresenter into the SideMenuActions given to the layout. Each get() pulls one
 * presenter from the supplied provider and passes it to SideMenuModule.providePresenter. This
 * class does no caching of its own; the component adds it via DoubleCheck.
 */
package app.sidemenu.di;

import app.di.sidemenu.SideMenuActions;
import app.di.sidemenu.SideMenuPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SideMenuPresenterFactory implements Factory<SideMenuActions> {
  private final SideMenuModule component;

  private final Provider<SideMenuPresenter> presenterProvider;

  public SideMenuPresenterFactory(SideMenuModule component,
      Provider<SideMenuPresenter> presenterProvider) {
    this.component = component;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SideMenuActions get() {
    return presenter(component, presenterProvider.get());
  }

  public static SideMenuPresenterFactory create(SideMenuModule component,
      Provider<SideMenuPresenter> presenterProvider) {
    return new SideMenuPresenterFactory(component, presenterProvider);
  }

  public static SideMenuActions presenter(SideMenuModule instance, SideMenuPresenter presenter) {
    // A null from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
