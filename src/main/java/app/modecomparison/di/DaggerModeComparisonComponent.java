/*
 * Builds the injector for ModeComparisonLayout. The Builder needs a ModeComparisonModule and the
 * parent MainScreenComponent. The component they produce sets up its providers once, in
 * initialize. The view, the mapper and the presenter are cached per component. The interactor,
 * resources, router, analytics and dialog presenter are read from the parent on every get().
 * inject() then hands the layout the one presenter.
 */
package app.modecomparison.di;

import android.content.res.Resources;

import app.analytics.AnalyticsEvents;
import app.booking2.JourneyInteractor;
import app.dialog.DialogPresenter;
import app.modecomparison.ModeComparisonListener;
import app.modecomparison.ModeComparisonPresenter;
import app.injection3.MainScreenComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import modeComparison.ModeComparisonMapper;
import io.dortatia.connect.mainScreen.features.modeComparison.view.ModeComparisonLayout;
import io.dortatia.connect.mainScreen.features.modeComparison.view.ModeComparisonView;
import javax.inject.Provider;
import mainscreen.MainScreenView;

/**
 * Wires ModeComparisonLayout to its presenter, from an ModeComparisonModule and the parent MainScreenComponent.
 */
public final class DaggerModeComparisonComponent {

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ModeComparisonModule modeComparisonModule;

    private MainScreenComponent mainScreenComponent;

    private Builder() {
    }

    public Builder mainScreenComponent(MainScreenComponent mainScreenComponent) {
      this.mainScreenComponent = Preconditions.checkNotNull(mainScreenComponent);
      return this;
    }

    public Builder modeComparisonModule(ModeComparisonModule modeComparisonModule) {
      this.modeComparisonModule = Preconditions.checkNotNull(modeComparisonModule);
      return this;
    }

    public ModeComparisonComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class of any part that was
      // never set; the setters have already rejected null.
      Preconditions.checkBuilderRequirement(modeComparisonModule, ModeComparisonModule.class);
      Preconditions.checkBuilderRequirement(mainScreenComponent, MainScreenComponent.class);
      return new ModeComparisonComponentImpl(modeComparisonModule, mainScreenComponent);
    }
  }

  private static final class ModeComparisonComponentImpl implements ModeComparisonComponent {
    /** One instance per component: the first one [provider] makes. */
    private static <T> Provider<T> scoped(Provider<T> provider) {
      // DoubleCheck creates the value on the first get() and returns that same instance
      // afterwards, also across threads.
      return DoubleCheck.provider(provider);
    }

    private Provider<ModeComparisonView> viewProvider;
    private Provider<JourneyInteractor> journeyInteractorProvider;
    private Provider<Resources> resourcesProvider;
    private Provider<ModeComparisonMapper> mapperProvider;
    private Provider<MainScreenView> mainScreenRouterProvider;
    private Provider<AnalyticsEvents> analyticsEventsProvider;
    private Provider<DialogPresenter> dialogPresenterProvider;
    private Provider<ModeComparisonListener> presenterProvider;

    private ModeComparisonComponentImpl(final ModeComparisonModule module, final MainScreenComponent parent) {
      initialize(module, parent);
    }

    /**
     * The lambdas read the provider fields only when they run, not when they are assigned. The
     * order of the assignments here therefore does not matter, as long as initialize finishes
     * before the first get().
     */
    private void initialize(final ModeComparisonModule module, final MainScreenComponent parent) {
      viewProvider = scoped(module::provideView);
      // These parent-backed lambdas call the parent every time they run and throw
      // NullPointerException if it returns null.
      journeyInteractorProvider = () -> Preconditions.checkNotNullFromComponent(parent.getMainScreenInteractor());
      resourcesProvider = () -> Preconditions.checkNotNullFromComponent(parent.getResources());
      // The mapper is built at the first get(), with the parent's resources at that moment. The
      // module makes a new mapper on each call, so scoped() is what keeps a single one.
      mapperProvider = scoped(() -> module.provideModeComparisonAdapter(resourcesProvider.get()));
      mainScreenRouterProvider = () -> Preconditions.checkNotNullFromComponent(parent.getMainScreenRouter());
      analyticsEventsProvider = () -> Preconditions.checkNotNullFromComponent(parent.getRouteMapItemsSource());
      dialogPresenterProvider = () -> Preconditions.checkNotNullFromComponent(parent.getDataMapper());
      // One presenter per component, exposed as its listener interface.
      presenterProvider = scoped(() -> module.providePresenter(new ModeComparisonPresenter(
          viewProvider.get(), journeyInteractorProvider.get(), mapperProvider.get(),
          mainScreenRouterProvider.get(), resourcesProvider.get(), analyticsEventsProvider.get(),
          dialogPresenterProvider.get())));
    }

    @Override
    public void inject(final ModeComparisonLayout layout) {
      // Every inject() from this component gives the layout the same presenter, which is built on
      // the first call.
      layout.modeComparisonPresenter = presenterProvider.get();
    }
  }
}
