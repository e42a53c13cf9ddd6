package welvanix;

import android.app.Application;
import android.content.res.Resources;

import app.booking2.JourneyInteractor;
import app.dialog.DialogPresenter;
import app.hours.inject.WelvaNixMembersInjector;
import app.injection3.MainScreenComponent;
import app.location.LocationProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.dortatia.connect.data.regions.BaseRegionsMapper;
import io.dortatia.connect.mainScreen.features.welvaNix.model.WelvaNixModel;
import io.dortatia.connect.mainScreen.features.welvaNix.view.WelvaNixLayout;
import io.dortatia.connect.mainScreen.features.welvaNix.view.WelvaNixView;
import javax.inject.Provider;
import mainscreen.MainScreenView;
import tortetra.BottomSheetCallback;
import tortetra.WelvaNixPresenter;

/**
 * Builds the operating hours graph: the WelvaNixModule and the parent MainScreenComponent must both
 * be set before build(). The layout gets one presenter per component.
 */
public final class DaggerWelvaNixComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private WelvaNixModule welvaNixModule;

    private MainScreenComponent mainScreenComponent;

    private Builder() {
    }

    public Builder welvaNixModule(WelvaNixModule welvaNixModule) {
      this.welvaNixModule = Preconditions.checkNotNull(welvaNixModule);
      return this;
    }

    public Builder mainScreenComponent(MainScreenComponent mainScreenComponent) {
      this.mainScreenComponent = Preconditions.checkNotNull(mainScreenComponent);
      return this;
    }

    public WelvaNixLayoutInjector build() {
      Preconditions.checkBuilderRequirement(welvaNixModule, WelvaNixModule.class);
      Preconditions.checkBuilderRequirement(mainScreenComponent, MainScreenComponent.class);
      return new WelvaNixComponentImpl(welvaNixModule, mainScreenComponent);
    }
  }

  /**
   * The presenter is built once, from the module's view and mapper and the parent's bindings.
   */
  private static final class WelvaNixComponentImpl implements WelvaNixLayoutInjector {
    private final Provider<BottomSheetCallback> presenterProvider;

    private WelvaNixComponentImpl(final WelvaNixModule module, final MainScreenComponent parent) {
      this.presenterProvider = DoubleCheck.provider(new Provider<BottomSheetCallback>() {
        @Override
        public BottomSheetCallback get() {
          WelvaNixView view = Preconditions.checkNotNullFromProvides(module.provideView());
          JourneyInteractor journeyInteractor = Preconditions.checkNotNullFromComponent(parent.getMainScreenInteractor());
          MainScreenView mainScreenRouter = Preconditions.checkNotNullFromComponent(parent.getMainScreenRouter());
          LocationProvider locationProvider = Preconditions.checkNotNullFromComponent(parent.getMainScreenPresenterFactory());
          Resources resources = Preconditions.checkNotNullFromComponent(parent.getResources());
          Application application = Preconditions.checkNotNullFromComponent(parent.getApplication());
          BaseRegionsMapper<WelvaNixModel> mapper = Preconditions.checkNotNullFromProvides(module.provideRegionsMapper(resources, application));
          DialogPresenter dialogHelper = Preconditions.checkNotNullFromComponent(parent.getDataMapper());
          return Preconditions.checkNotNullFromProvides(module.providePresenter(new WelvaNixPresenter(
              view, journeyInteractor, mainScreenRouter, locationProvider, mapper, dialogHelper)));
        }
      });
    }

    @Override
    public void inject(WelvaNixLayout layout) {
      WelvaNixMembersInjector.injectPresenter(layout, presenterProvider.get());
    }
  }
}
