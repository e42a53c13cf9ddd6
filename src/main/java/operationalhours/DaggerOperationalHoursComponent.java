/*
 * Wires the operating hours layout. The builder takes an OperationalHoursModule and the parent
 * MainScreenComponent, and build() returns an injector whose inject() writes a presenter into the
 * layout. The presenter is built lazily, on the first inject. It draws on the module's view and
 * regions mapper and on the parent's interactor, router, location source, resources, application
 * and dialog helper. Every dependency is null-checked as it is fetched, so a provider or parent
 * getter that returns null stops the presenter from being built at that step.
 */
package operationalhours;

import android.app.Application;
import android.content.res.Resources;

import app.booking2.JourneyInteractor;
import app.dialog.DialogPresenter;
import app.hours.inject.OperationalHoursMembersInjector;
import app.injection3.MainScreenComponent;
import app.location.LocationProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.dortatia.connect.data.regions.BaseRegionsMapper;
import io.dortatia.connect.mainScreen.features.operationalHours.model.OperationalHoursModel;
import io.dortatia.connect.mainScreen.features.operationalHours.view.OperationalHoursLayout;
import io.dortatia.connect.mainScreen.features.operationalHours.view.OperationalHoursView;
import javax.inject.Provider;
import mainscreen.MainScreenView;
import tortetra.BottomSheetCallback;
import tortetra.OperationalHoursPresenter;

/**
 * Builds the operating hours graph: the OperationalHoursModule and the parent MainScreenComponent must both
 * be set before build(). The layout gets one presenter per component.
 */
public final class DaggerOperationalHoursComponent {
  /**
   * Each call starts a fresh builder; builders share nothing.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private OperationalHoursModule operationalHoursModule;

    private MainScreenComponent mainScreenComponent;

    private Builder() {
    }

    public Builder operationalHoursModule(OperationalHoursModule operationalHoursModule) {
      // checkNotNull throws NullPointerException at once, so a null never reaches build().
      this.operationalHoursModule = Preconditions.checkNotNull(operationalHoursModule);
      return this;
    }

    public Builder mainScreenComponent(MainScreenComponent mainScreenComponent) {
      this.mainScreenComponent = Preconditions.checkNotNull(mainScreenComponent);
      return this;
    }

    public OperationalHoursLayoutInjector build() {
      // Throws IllegalStateException naming the missing class if its setter was never called.
      Preconditions.checkBuilderRequirement(operationalHoursModule, OperationalHoursModule.class);
      Preconditions.checkBuilderRequirement(mainScreenComponent, MainScreenComponent.class);
      // A second build() call gives a new component with its own presenter.
      return new OperationalHoursComponentImpl(operationalHoursModule, mainScreenComponent);
    }
  }

  /**
   * The presenter is built once, from the module's view and mapper and the parent's bindings.
   */
  private static final class OperationalHoursComponentImpl implements OperationalHoursLayoutInjector {
    private final Provider<BottomSheetCallback> presenterProvider;

    private OperationalHoursComponentImpl(final OperationalHoursModule module, final MainScreenComponent parent) {
      // DoubleCheck runs this provider at most once, on the first get(), and returns that result
      // afterwards. It locks, so first calls that arrive together still build only one presenter.
      this.presenterProvider = DoubleCheck.provider(new Provider<BottomSheetCallback>() {
        @Override
        public BottomSheetCallback get() {
          // The view is the one the module was built with.
          OperationalHoursView view = Preconditions.checkNotNullFromProvides(module.provideView());
          JourneyInteractor journeyInteractor = Preconditions.checkNotNullFromComponent(parent.getMainScreenInteractor());
          MainScreenView mainScreenRouter = Preconditions.checkNotNullFromComponent(parent.getMainScreenRouter());
          LocationProvider locationProvider = Preconditions.checkNotNullFromComponent(parent.getMainScreenPresenterFactory());
          Resources resources = Preconditions.checkNotNullFromComponent(parent.getResources());
          Application application = Preconditions.checkNotNullFromComponent(parent.getApplication());
          // The mapper needs the resources and application fetched just above, so those have to
          // come first.
          BaseRegionsMapper<OperationalHoursModel> mapper = Preconditions.checkNotNullFromProvides(module.provideRegionsMapper(resources, application));
          DialogPresenter dialogHelper = Preconditions.checkNotNullFromComponent(parent.getDataMapper());
          // The presenter is built directly with new and then passed through the module, which
          // hands it back as a BottomSheetCallback.
          return Preconditions.checkNotNullFromProvides(module.providePresenter(new OperationalHoursPresenter(
              view, journeyInteractor, mainScreenRouter, locationProvider, mapper, dialogHelper)));
        }
      });
    }

    @Override
    public void inject(OperationalHoursLayout layout) {
      // Only the first inject builds the presenter. Later ones, even into another layout, reuse
      // it.
      OperationalHoursMembersInjector.injectPresenter(layout, presenterProvider.get());
    }
  }
}
