package app.evderel.di;

import android.content.res.Resources;

import app.analytics.AnalyticsEvents;
import app.booking2.JourneyInteractor;
import app.dialog.DialogPresenter;
import app.evderel.EvdeRelListener;
import app.evderel.EvdeRelPresenter;
import app.injection3.MainScreenComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import evdeRel.EvdeRelMapper;
import io.dortatia.connect.mainScreen.features.evdeRel.view.EvdeRelLayout;
import io.dortatia.connect.mainScreen.features.evdeRel.view.EvdeRelView;
import javax.inject.Provider;
import mainscreen.MainScreenView;

/**
 * Wires EvdeRelLayout to its presenter, from an EvdeRelModule and the parent MainScreenComponent.
 */
public final class DaggerEvdeRelComponent {

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private EvdeRelModule evdeRelModule;

    private MainScreenComponent mainScreenComponent;

    private Builder() {
    }

    public Builder mainScreenComponent(MainScreenComponent mainScreenComponent) {
      this.mainScreenComponent = Preconditions.checkNotNull(mainScreenComponent);
      return this;
    }

    public Builder evdeRelModule(EvdeRelModule evdeRelModule) {
      this.evdeRelModule = Preconditions.checkNotNull(evdeRelModule);
      return this;
    }

    public EvdeRelComponent build() {
      Preconditions.checkBuilderRequirement(evdeRelModule, EvdeRelModule.class);
      Preconditions.checkBuilderRequirement(mainScreenComponent, MainScreenComponent.class);
      return new EvdeRelComponentImpl(evdeRelModule, mainScreenComponent);
    }
  }

  private static final class EvdeRelComponentImpl implements EvdeRelComponent {
    /** One instance per component: the first one [provider] makes. */
    private static <T> Provider<T> scoped(Provider<T> provider) {
      return DoubleCheck.provider(provider);
    }

    private Provider<EvdeRelView> viewProvider;
    private Provider<JourneyInteractor> journeyInteractorProvider;
    private Provider<Resources> resourcesProvider;
    private Provider<EvdeRelMapper> mapperProvider;
    private Provider<MainScreenView> mainScreenRouterProvider;
    private Provider<AnalyticsEvents> analyticsEventsProvider;
    private Provider<DialogPresenter> dialogPresenterProvider;
    private Provider<EvdeRelListener> presenterProvider;

    private EvdeRelComponentImpl(final EvdeRelModule module, final MainScreenComponent parent) {
      initialize(module, parent);
    }

    private void initialize(final EvdeRelModule module, final MainScreenComponent parent) {
      viewProvider = scoped(module::provideView);
      journeyInteractorProvider = () -> Preconditions.checkNotNullFromComponent(parent.getMainScreenInteractor());
      resourcesProvider = () -> Preconditions.checkNotNullFromComponent(parent.getResources());
      mapperProvider = scoped(() -> module.provideEvdeRelAdapter(resourcesProvider.get()));
      mainScreenRouterProvider = () -> Preconditions.checkNotNullFromComponent(parent.getMainScreenRouter());
      analyticsEventsProvider = () -> Preconditions.checkNotNullFromComponent(parent.getRouteMapItemsSource());
      dialogPresenterProvider = () -> Preconditions.checkNotNullFromComponent(parent.getDataMapper());
      // One presenter per component, exposed as its listener interface.
      presenterProvider = scoped(() -> module.providePresenter(new EvdeRelPresenter(
          viewProvider.get(), journeyInteractorProvider.get(), mapperProvider.get(),
          mainScreenRouterProvider.get(), resourcesProvider.get(), analyticsEventsProvider.get(),
          dialogPresenterProvider.get())));
    }

    @Override
    public void inject(final EvdeRelLayout layout) {
      layout.evdeRelPresenter = presenterProvider.get();
    }
  }
}
