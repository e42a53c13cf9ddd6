package legal;

import app.factory.pair.LegalListener;
import app.factory.pair.LegalPresenter;
import app.factory.pair.PairFactory;
import app.support.ApiUrlBuilder;
import app.di.AppComponent;
import io.dortatia.connect.mainScreen.features.sidemenu.features.legal.view.LegalActivity;
import kd.d_2;
import kd.h_2;
import quaririx.view.LegalActivityMembersInjector;
import quaririx.view.QuariRixViewCallbacks;
import vo.a_2;

/**
 * Wires LegalActivity from a LegalModule and an AppComponent. Both builder setters need a value
 * before build.
 */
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
      this.module = h_2.b(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = h_2.b(appComponent);
      return this;
    }

    /**
     * module is checked before appComponent, and both checks run before the component exists.
     */
    public LegalInjector build() {
      h_2.a(module, LegalModule.class);
      h_2.a(appComponent, AppComponent.class);
      return new LegalComponentImpl(module, appComponent);
    }
  }

  private static final class LegalComponentImpl implements LegalInjector {
    private final LegalComponentImpl self = this;

    private a_2<QuariRixViewCallbacks> viewProvider;

    private a_2<ApiUrlBuilder> apiProvider;

    private a_2<LegalPresenter> presenterProvider;

    private a_2<LegalListener> presenterInjector;

    private LegalComponentImpl(LegalModule module, AppComponent appComponentParam) {

      initialize(module, appComponentParam);

    }

    /**
     * Assignment order matters. PairFactory.create reads viewProvider and apiProvider, and
     * LegalPresenterFactory.create reads presenterProvider. Moving a line above its inputs hands
     * over null.
     */
    private void initialize(final LegalModule module, final AppComponent appComponentParam) {
      this.viewProvider = d_2.b(LegalViewFactory.create(module));
      this.apiProvider = new ApiProvider(appComponentParam);
      this.presenterProvider = PairFactory.create(viewProvider, apiProvider);
      this.presenterInjector = d_2.b(LegalPresenterFactory.create(module, presenterProvider));
    }

    @Override
    public void inject(LegalActivity activity) {
      injectActivity(activity);
    }

    /**
     * Sets the listener on every inject. It comes from the module's providePresenter applied to
     * the PairFactory presenter.
     */
    private LegalActivity injectActivity(LegalActivity instance) {
      LegalActivityMembersInjector.injectListener(instance, presenterInjector.get());
      return instance;
    }

    /**
     * Calls appComponent.provideNetworkManager() on every get. Its result is typed ApiUrlBuilder
     * here.
     */
    private static final class ApiProvider implements a_2<ApiUrlBuilder> {
      private final AppComponent appComponent;

      ApiProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApiUrlBuilder get() {
        return h_2.d(appComponent.provideNetworkManager());
      }
    }
  }
}
