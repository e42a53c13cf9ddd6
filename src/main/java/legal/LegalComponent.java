/*
 * Assembles the graph that fills LegalActivity from a LegalModule and an AppComponent. The Builder
 * requires both and returns a LegalComponentImpl whose initialize wires four providers in
 * dependency order: a cached view from the module, an ApiUrlBuilder read from the AppComponent, a
 * presenter from PairFactory combining those two, and a cached LegalListener from the module that
 * wraps the presenter. inject then stores that listener in the activity.
 */
package legal;

import app.factory.pair.LegalListener;
import app.factory.pair.LegalPresenter;
import app.factory.pair.PairFactory;
import app.support.ApiUrlBuilder;
import app.di.AppComponent;
import io.dortatia.connect.mainScreen.features.sidemenu.features.legal.view.LegalActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import quaririx.view.LegalActivityMembersInjector;
import quaririx.view.QuariRixViewCallbacks;
import javax.inject.Provider;

public final class LegalComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private LegalModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder module(LegalModule module) {
      // Dagger's checkNotNull throws NullPointerException, so a null module is rejected here
      // rather than at build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LegalInjector build() {
      // Throws IllegalStateException if module was never called.
      Preconditions.checkBuilderRequirement(module, LegalModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new LegalComponentImpl(module, appComponent);
    }
  }

  private static final class LegalComponentImpl implements LegalInjector {
    private final LegalComponentImpl self = this;

    private Provider<QuariRixViewCallbacks> viewProvider;

    private Provider<ApiUrlBuilder> apiProvider;

    private Provider<LegalPresenter> presenterProvider;

    private Provider<LegalListener> presenterInjector;

    private LegalComponentImpl(LegalModule module, AppComponent appComponentParam) {

      initialize(module, appComponentParam);

    }

    private void initialize(final LegalModule module, final AppComponent appComponentParam) {
      // DoubleCheck makes the first get create the view and later gets return that same instance
      // for this component.
      this.viewProvider = DoubleCheck.provider(LegalViewFactory.create(module));
      // Not cached: each get asks the AppComponent again.
      this.apiProvider = new ApiProvider(appComponentParam);
      // Must come after the two assignments above, because create receives the current field
      // values and would get null if run earlier.
      this.presenterProvider = PairFactory.create(viewProvider, apiProvider);
      // Cached as well, so every inject on one component gets the same listener, and the unscoped
      // presenter provider is read only on the first get.
      this.presenterInjector = DoubleCheck.provider(LegalPresenterFactory.create(module, presenterProvider));
    }

    @Override
    public void inject(LegalActivity activity) {
      injectActivity(activity);
    }

    private LegalActivity injectActivity(LegalActivity instance) {
      // The first call builds the whole chain: view, api, presenter, then listener.
      LegalActivityMembersInjector.injectListener(instance, presenterInjector.get());
      return instance;
    }

    private static final class ApiProvider implements Provider<ApiUrlBuilder> {
      private final AppComponent appComponent;

      ApiProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApiUrlBuilder get() {
        // checkNotNullFromComponent throws NullPointerException if provideNetworkManager returns
        // null.
        return Preconditions.checkNotNullFromComponent(appComponent.provideNetworkManager());
      }
    }
  }
}
