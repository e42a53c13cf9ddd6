/*
 * Wires the terms update layout to a single TermsUpdatePresenter. build returns a
 * TermsUpdateLayoutInjector whose inject writes the presenter into a layout. The presenter is made
 * lazily on the first inject, from the module's view and five parent bindings. The module's
 * providePresenter sets the type the layout receives.
 */
package termsinjection;

import account.network.UserAccountInteractor;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.injection3.MainScreenComponent;
import app.termsupdate.TermsUpdateLayoutMembersInjector;
import app.support.ApiUrlBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.dortatia.connect.mainScreen.features.termsUpdate.view.TermsUpdateLayout;
import io.dortatia.connect.mainScreen.features.termsUpdate.view.TermsUpdateView;
import javax.inject.Provider;
import mainscreen.MainScreenView;
import termsupdate.TermsUpdatePresenter;
import termsupdate.TermsUpdatePresenterImpl;
import termsupdate.di.TermsUpdateLayoutInjector;
import termsupdate.di.TermsUpdateModule;

/**
 * Builds the terms update graph: the TermsUpdateModule and the parent MainScreenComponent must both
 * be set before build(). The layout gets one presenter per component.
 */
public final class TermsUpdateComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private MainScreenComponent component;

    private TermsUpdateModule module;

    private Builder() {
    }

    public Builder component(MainScreenComponent component) {
      // Null is rejected at the call, so a bad argument surfaces where it is passed.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public Builder module(TermsUpdateModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public TermsUpdateLayoutInjector build() {
      // Each setter already rejects null, but one that was never called leaves its field null;
      // checkBuilderRequirement then throws an IllegalStateException naming the class.
      Preconditions.checkBuilderRequirement(module, TermsUpdateModule.class);
      Preconditions.checkBuilderRequirement(component, MainScreenComponent.class);
      return new TermsUpdateComponentImpl(module, component);
    }
  }

  /**
   * The presenter is built once, from the module's view and the parent's bindings read when it is
   * first needed.
   */
  private static final class TermsUpdateComponentImpl implements TermsUpdateLayoutInjector {
    private final Provider<TermsUpdatePresenter> presenterProvider;

    private TermsUpdateComponentImpl(final TermsUpdateModule module, final MainScreenComponent parent) {
      // DoubleCheck runs this body at most once per component, even when threads race on the first
      // get(); later calls return the stored presenter.
      this.presenterProvider = DoubleCheck.provider(new Provider<TermsUpdatePresenter>() {
        @Override
        public TermsUpdatePresenter get() {
          // checkNotNullFromProvides throws NullPointerException if the module returns null, so
          // the presenter is never built with a null view.
          TermsUpdateView view = Preconditions.checkNotNullFromProvides(module.getView());
          // Parent bindings are read here, at first inject rather than at build, so the parent
          // must be able to supply them by then; a null throws NullPointerException.
          ApiUrlBuilder urlCreatorHelper = Preconditions.checkNotNullFromComponent(parent.getRouteStyle());
          UserAccountInteractor userAccountInteractor = Preconditions.checkNotNullFromComponent(parent.getPlacesHistorySource());
          ErrorMapper errorMapper = Preconditions.checkNotNullFromComponent(parent.getVehicleSource());
          MainScreenView mainScreenRouter = Preconditions.checkNotNullFromComponent(parent.getMainScreenRouter());
          DialogPresenter dialogHelper = Preconditions.checkNotNullFromComponent(parent.getDataMapper());
          // providePresenter hands back the same object typed as the interface, and its result is
          // null-checked before being cached.
          return Preconditions.checkNotNullFromProvides(module.providePresenter(new TermsUpdatePresenterImpl(
              view, urlCreatorHelper, userAccountInteractor, errorMapper, mainScreenRouter, dialogHelper)));
        }
      });
    }

    @Override
    public void inject(TermsUpdateLayout layout) {
      // Every inject passes the same cached presenter, so two layouts injected from one component
      // share it.
      TermsUpdateLayoutMembersInjector.injectPresenter(layout, presenterProvider.get());
    }
  }
}
