/*
 * Assembles the object graph that hands a JalraLinPresenter to a JalraLinLayout. The Builder
 * collects a JalraLinModule and the parent MainScreenComponent, and build() turns them into a
 * component whose constructor links the providers. The view, the mapper and the presenter are
 * wrapped in DoubleCheck, so each is created once per component. Resources, analytics events, the
 * main screen view and the dialog presenter are looked up on the parent whenever they are asked
 * for. attach() then puts the one presenter into a layout.
 */
package app.jalralin;

import android.content.res.Resources;

import app.analytics.AnalyticsEvents;
import app.di.config.SegmentVerticalMapper;
import app.dialog.DialogPresenter;
import app.injection3.MainScreenComponent;
import app.torsalin.JalraLinPresenter;
import app.torsalin.JalraLinPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.dortatia.connect.mainScreen.features.jalralin.view.JalraLinLayout;
import io.dortatia.connect.mainScreen.features.jalralin.view.JalraLinView;

import javax.inject.Provider;

import mainscreen.MainScreenView;

/**
 * The continued-journey graph. Usage: builder(), then mainScreenComponent and jalraLinModule in
 * either order, then build().
 */
public final class JalraLinInjector {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private JalraLinModule jalraLinModule;
    private MainScreenComponent mainScreenComponent;

    private Builder() {
    }

    public Builder jalraLinModule(JalraLinModule jalraLinModule) {
      // Preconditions.checkNotNull throws NullPointerException at once, so a null module is
      // reported here and not later at build().
      this.jalraLinModule = Preconditions.checkNotNull(jalraLinModule);
      return this;
    }

    public Builder mainScreenComponent(MainScreenComponent mainScreenComponent) {
      this.mainScreenComponent = Preconditions.checkNotNull(mainScreenComponent);
      return this;
    }

    /**
     * Both the module and MainScreenComponent are required; build() throws IllegalStateException
     * naming the one that was skipped.
     */
    public JalraLinListener build() {
      Preconditions.checkBuilderRequirement(jalraLinModule, JalraLinModule.class);
      Preconditions.checkBuilderRequirement(mainScreenComponent, MainScreenComponent.class);
      // Each build() returns a new component, so the presenter and view cached in one component
      // are never shared with another.
      return new JalraLinComponentImpl(jalraLinModule, mainScreenComponent);
    }
  }

  /**
   * The view, the mapper and the presenter are cached for the component's lifetime; the rest is
   * read from MainScreenComponent on every get().
   */
  private static final class JalraLinComponentImpl implements JalraLinListener {
    private Provider<JalraLinView> viewProvider;
    private Provider<SegmentVerticalMapper> segmentVerticalMapperProvider;
    private Provider<JalraLinPresenter> presenterProvider;

    private JalraLinComponentImpl(final JalraLinModule module, final MainScreenComponent mainScreenComponent) {
      // DoubleCheck keeps the first view that module.provideView() returns, so every later reader
      // gets that same view. A null from the module throws NullPointerException.
      this.viewProvider = DoubleCheck.provider(new Provider<JalraLinView>() {
        @Override
        public JalraLinView get() {
          return Preconditions.checkNotNullFromProvides(module.provideView());
        }
      });
      // This provider is not cached, so every get() asks mainScreenComponent again. It is read
      // only when the mapper below is first built.
      final Provider<Resources> resourcesProvider = new Provider<Resources>() {
        @Override
        public Resources get() {
          return Preconditions.checkNotNullFromComponent(mainScreenComponent.getResources());
        }
      };
      this.segmentVerticalMapperProvider = DoubleCheck.provider(new Provider<SegmentVerticalMapper>() {
        @Override
        public SegmentVerticalMapper get() {
          return Preconditions.checkNotNullFromProvides(module.provideResourceHelper(resourcesProvider.get()));
        }
      });
      Provider<AnalyticsEvents> analyticsEventsProvider = new Provider<AnalyticsEvents>() {
        @Override
        public AnalyticsEvents get() {
          return Preconditions.checkNotNullFromComponent(mainScreenComponent.getRouteMapItemsSource());
        }
      };
      Provider<MainScreenView> mainScreenViewProvider = new Provider<MainScreenView>() {
        @Override
        public MainScreenView get() {
          return Preconditions.checkNotNullFromComponent(mainScreenComponent.getMainScreenRouter());
        }
      };
      Provider<DialogPresenter> dialogPresenterProvider = new Provider<DialogPresenter>() {
        @Override
        public DialogPresenter get() {
          return Preconditions.checkNotNullFromComponent(mainScreenComponent.getDataMapper());
        }
      };
      // The factory receives these provider objects as they stand at this point. The fields it
      // takes must therefore already be assigned above; one still unassigned would be passed as
      // null.
      final JalraLinPresenterFactory presenterFactory = JalraLinPresenterFactory.create(viewProvider,
          segmentVerticalMapperProvider, analyticsEventsProvider, mainScreenViewProvider,
          dialogPresenterProvider);
      // module.providePresenter is handed the factory's product once, and DoubleCheck keeps the
      // result. Every attach() from this component therefore injects the same presenter.
      this.presenterProvider = DoubleCheck.provider(new Provider<JalraLinPresenter>() {
        @Override
        public JalraLinPresenter get() {
          return Preconditions.checkNotNullFromProvides(module.providePresenter(presenterFactory.get()));
        }
      });
    }

    @Override
    public void attach(JalraLinLayout destination) {
      // The first attach() is when the presenter is built. Later calls, on this layout or any
      // other, get that same cached instance.
      destination.jalraLinPresenter = presenterProvider.get();
    }
  }
}
