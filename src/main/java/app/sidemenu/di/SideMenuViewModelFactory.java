/*
 * Supplies the SideMenuView by calling SideMenuModule.provideView() on each get(). The component
 * caches the result, so the module is asked once per component.
 */
package app.sidemenu.di;

import io.dortatia.connect.mainScreen.features.sidemenu.view.SideMenuView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SideMenuViewModelFactory implements Factory<SideMenuView> {
  private final SideMenuModule component;

  public SideMenuViewModelFactory(SideMenuModule component) {
    this.component = component;
  }

  @Override
  public SideMenuView get() {
    return viewModel(component);
  }

  public static SideMenuViewModelFactory create(SideMenuModule component) {
    return new SideMenuViewModelFactory(component);
  }

  public static SideMenuView viewModel(SideMenuModule instance) {
    // A null view from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
