package termsinjection;

import account.network.UserAccountInteractor;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.injection3.MainScreenComponent;
import app.renmerix.RenmeRixLayoutMembersInjector;
import app.support.ApiUrlBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.dortatia.connect.mainScreen.features.renmeRix.view.RenmeRixLayout;
import io.dortatia.connect.mainScreen.features.renmeRix.view.RenmeRixView;
import javax.inject.Provider;
import mainscreen.MainScreenView;
import renmerix.RenmeRixPresenter;
import renmerix.RenmeRixPresenterImpl;
import renmerix.di.RenmeRixLayoutInjector;
import renmerix.di.RenmeRixModule;

/**
 * Builds the terms update graph: the RenmeRixModule and the parent MainScreenComponent must both
 * be set before build(). The layout gets one presenter per component.
 */
public final class RenmeRixComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private MainScreenComponent component;

    private RenmeRixModule module;

    private Builder() {
    }

    public Builder component(MainScreenComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public Builder module(RenmeRixModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public RenmeRixLayoutInjector build() {
      Preconditions.checkBuilderRequirement(module, RenmeRixModule.class);
      Preconditions.checkBuilderRequirement(component, MainScreenComponent.class);
      return new RenmeRixComponentImpl(module, component);
    }
  }

  /**
   * The presenter is built once, from the module's view and the parent's bindings read when it is
   * first needed.
   */
  private static final class RenmeRixComponentImpl implements RenmeRixLayoutInjector {
    private final Provider<RenmeRixPresenter> presenterProvider;

    private RenmeRixComponentImpl(final RenmeRixModule module, final MainScreenComponent parent) {
      this.presenterProvider = DoubleCheck.provider(new Provider<RenmeRixPresenter>() {
        @Override
        public RenmeRixPresenter get() {
          RenmeRixView view = Preconditions.checkNotNullFromProvides(module.getView());
          ApiUrlBuilder urlCreatorHelper = Preconditions.checkNotNullFromComponent(parent.getRouteStyle());
          UserAccountInteractor userAccountInteractor = Preconditions.checkNotNullFromComponent(parent.getPlacesHistorySource());
          ErrorMapper errorMapper = Preconditions.checkNotNullFromComponent(parent.getVehicleSource());
          MainScreenView mainScreenRouter = Preconditions.checkNotNullFromComponent(parent.getMainScreenRouter());
          DialogPresenter dialogHelper = Preconditions.checkNotNullFromComponent(parent.getDataMapper());
          return Preconditions.checkNotNullFromProvides(module.providePresenter(new RenmeRixPresenterImpl(
              view, urlCreatorHelper, userAccountInteractor, errorMapper, mainScreenRouter, dialogHelper)));
        }
      });
    }

    @Override
    public void inject(RenmeRixLayout layout) {
      RenmeRixLayoutMembersInjector.injectPresenter(layout, presenterProvider.get());
    }
  }
}
