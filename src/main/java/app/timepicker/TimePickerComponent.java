/*
 * Wires the time picker's object graph and injects its presenter into a TimePickerLayout. Builder
 * collects a TimePickerModule and a MainScreenComponent, and build() creates
 * TimePickerComponentImpl from them. TimePickerComponentImpl turns those two inputs into a chain
 * of holders: module-backed factories for the view and the date and time mappers, small adapters
 * that fetch shared objects from the MainScreenComponent, then the presenter and its contract.
 * bind() pulls the contract from the end of that chain and sets it on the layout.
 */
package app.timepicker;

import android.content.res.Resources;

import app.analytics.AnalyticsEvents;
import app.dialog.DialogPresenter;
import app.injection3.MainScreenComponent;
import app.timepicker.di.TimePickerLayoutMembersInjector;
import app.timepicker.factory.TimePickerPresenter;
import app.timepicker.factory.TimePickerPresenterContract;
import app.timepicker.factory.TimePickerPresenterFactory;
import app.timepicker2.CalendarMapper;
import io.dortatia.connect.mainScreen.features.timePicker.model.DateModel;
import io.dortatia.connect.mainScreen.features.timePicker.model.TimeModel;
import io.dortatia.connect.mainScreen.features.timePicker.view.TimePickerLayout;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import mainscreen.MainScreenView;
import timepicker.TimePickerState;
import javax.inject.Provider;

public final class TimePickerComponent {
  private TimePickerComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both setters must be called before build(). Calling one of them twice keeps the last value.
   */
  public static final class Builder {
    private TimePickerModule module;

    private MainScreenComponent appComponent;

    private Builder() {
    }

    public TimePickerView build() {
      // checkBuilderRequirement throws an IllegalStateException naming the missing class, so a
      // builder missing either value fails here rather than at the first injection.
      Preconditions.checkBuilderRequirement(module, TimePickerModule.class);
      Preconditions.checkBuilderRequirement(appComponent, MainScreenComponent.class);
      return new TimePickerComponentImpl(module, appComponent);
    }

    public Builder appComponent(MainScreenComponent appComponent) {
      // Rejects null at once with a NullPointerException, so build() only has to check that the
      // setter was called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder module(TimePickerModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private static final class TimePickerComponentImpl implements TimePickerView {
    private final TimePickerComponentImpl self = this;

    private Provider<io.dortatia.connect.mainScreen.features.timePicker.view.TimePickerView> viewProvider;

    private Provider<MainScreenView> mainScreenViewProvider;

    private Provider<TimePickerState> timePickerStateProvider;

    private Provider<Resources> resourcesProvider;

    private Provider<CalendarMapper<DateModel>> dateModelProvider;

    private Provider<CalendarMapper<TimeModel>> timeModelProvider;

    private Provider<AnalyticsEvents> analyticsEventsProvider;

    private Provider<DialogPresenter> dialogPresenterProvider;

    private Provider<TimePickerPresenter> presenterProvider;

    private Provider<TimePickerPresenterContract> presenterContractProvider;

    private TimePickerComponentImpl(TimePickerModule module, MainScreenComponent appComponent) {

      initialize(module, appComponent);
    }

    /**
     * Order matters: each field must be assigned before a later line passes it on, because the
     * holders capture the field's value at the moment of the call. Moving presenterProvider above
     * dateModelProvider, for example, would hand it a null holder. Holders wrapped in DoubleCheck
     * cache their first result for the life of this component, while the plain adapters ask
     * appComponent again on every get().
     */
    private void initialize(final TimePickerModule module,
        final MainScreenComponent appComponent) {
      this.viewProvider = DoubleCheck.provider(TimePickerViewFactory.create(module));
      this.mainScreenViewProvider = new MainScreenViewProvider(appComponent);
      this.timePickerStateProvider = new TimePickerStateProvider(appComponent);
      this.resourcesProvider = new ResourcesProvider(appComponent);
      this.dateModelProvider = DoubleCheck.provider(DateModelFactory.create(module, resourcesProvider));
      this.timeModelProvider = DoubleCheck.provider(TimeModelFactory.create(module));
      this.analyticsEventsProvider = new AnalyticsEventsProvider(appComponent);
      this.dialogPresenterProvider = new DialogPresenterProvider(appComponent);
      // Not wrapped in DoubleCheck. It is read only through presenterContractProvider, whose cache
      // means this holder is asked for a presenter at most once per component.
      this.presenterProvider = TimePickerPresenterFactory.create(viewProvider, mainScreenViewProvider, timePickerStateProvider, dateModelProvider, timeModelProvider, analyticsEventsProvider, dialogPresenterProvider);
      this.presenterContractProvider = DoubleCheck.provider(PresenterFactory.create(module, presenterProvider));
    }

    @Override
    public void bind(TimePickerLayout timePickerLayout) {
      injectTimePickerLayout(timePickerLayout);
    }

    private TimePickerLayout injectTimePickerLayout(TimePickerLayout instance) {
      // Every bind() on this component receives the same contract object, because
      // presenterContractProvider caches its first result. The first bind() is when the contract
      // is created.
      TimePickerLayoutMembersInjector.injectMembers(instance, presenterContractProvider.get());
      return instance;
    }

    /**
     * Each adapter below reads one object from appComponent on every get() and passes it through
     * checkNotNullFromComponent, which throws a NullPointerException if the component returns
     * null. The getter used for each type is the one written in its get() body.
     */
    private static final class MainScreenViewProvider implements Provider<MainScreenView> {
      private final MainScreenComponent appComponent;

      MainScreenViewProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MainScreenView get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMainScreenRouter());
      }
    }

    private static final class TimePickerStateProvider implements Provider<TimePickerState> {
      private final MainScreenComponent appComponent;

      TimePickerStateProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public TimePickerState get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMapCameraHelper());
      }
    }

    private static final class ResourcesProvider implements Provider<Resources> {
      private final MainScreenComponent appComponent;

      ResourcesProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Resources get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getResources());
      }
    }

    private static final class AnalyticsEventsProvider implements Provider<AnalyticsEvents> {
      private final MainScreenComponent appComponent;

      AnalyticsEventsProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsEvents get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRouteMapItemsSource());
      }
    }

    private static final class DialogPresenterProvider implements Provider<DialogPresenter> {
      private final MainScreenComponent appComponent;

      DialogPresenterProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DialogPresenter get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getDataMapper());
      }
    }
  }
}
