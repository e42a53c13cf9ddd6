package app.dordefen;

import android.app.Application;

import app.prilavo.DordeFenContract;
import app.prilavo.DordeFenPresenter;
import app.prilavo.DordeFenPresenterFactory;
import app.dordefen3.LayoutMembersInjector;
import config.AppConfiguration;
import app.dialog.DialogPresenter;
import app.injection3.MainScreenComponent;
import app.support.IntentFactory;
import app.support.LazyProvider;
import account.network.UserAccountInteractor;
import io.dortatia.connect.mainScreen.features.dordefen.view.DordeFenLayout;
import io.dortatia.connect.mainScreen.features.dordefen.view.DordeFenView;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import mainscreen.MainScreenView;

/**
 * Usage: call builder(), set both the module and the MainScreenComponent, then call build() to get
 * the layout listener.
 */
public final class DordeFenComponent {
  public static Builder builder() {
    return new Builder();
  }

  private static final class DordeFenComponentImpl implements DordeFenLayoutListener {
    private final DordeFenComponentImpl dordeFenComponentImpl = this;

    private javax.inject.Provider<DialogPresenter> dialogPresenterProvider;

    private javax.inject.Provider<MainScreenView> mainScreenViewProvider;

    private javax.inject.Provider<AppConfiguration> appConfigurationProvider;

    private javax.inject.Provider<Application> applicationProvider;

    private javax.inject.Provider<DordeFenView> dordeFenViewProvider;

    private javax.inject.Provider<IntentFactory> intentFactoryProvider;

    private javax.inject.Provider<DordeFenPresenter> presenterProvider;

    private javax.inject.Provider<UserAccountInteractor> userAccountInteractorProvider;

    private javax.inject.Provider<DordeFenContract> layoutPresenterProvider;

    private DordeFenComponentImpl(DordeFenModule dordeFenModuleParam,
        MainScreenComponent mainScreenComponentParam) {

      initialize(dordeFenModuleParam, mainScreenComponentParam);

    }

    /**
     * Order matters here. Each supplier is passed by value into a later create call, so it must be
     * assigned before that call. Moving the presenterProvider line above the lines it reads would
     * pass null fields.
     */
    private void initialize(final DordeFenModule dordeFenModuleParam,
        final MainScreenComponent mainScreenComponentParam) {
      // Only the view here and the contract at the end go through DoubleCheck.b. The other suppliers
      // forward to the parent component on every get().
      this.dordeFenViewProvider = DoubleCheck.provider(SuspensionViewFactory.create(dordeFenModuleParam));
      this.userAccountInteractorProvider = new UserAccountInteractorProvider(mainScreenComponentParam);
      this.mainScreenViewProvider = new MainScreenViewProvider(mainScreenComponentParam);
      this.appConfigurationProvider = new AppConfigurationProvider(mainScreenComponentParam);
      this.applicationProvider = new ApplicationProvider(mainScreenComponentParam);
      // IntentFactory is not taken from MainScreenComponent. It is built through LazyProvider from
      // the application supplier.
      this.intentFactoryProvider = LazyProvider.create(applicationProvider);
      this.dialogPresenterProvider = new DialogPresenterProvider(mainScreenComponentParam);
      this.presenterProvider = DordeFenPresenterFactory.create(dordeFenViewProvider, userAccountInteractorProvider, mainScreenViewProvider, appConfigurationProvider, intentFactoryProvider, applicationProvider, dialogPresenterProvider);
      this.layoutPresenterProvider = DoubleCheck.provider(UseCaseFactory.create(dordeFenModuleParam, presenterProvider));
    }

    @Override
    public void bindLayout(DordeFenLayout layout) {
      injectLayout(layout);
    }

    /**
     * Each bind makes one call to layoutPresenterProvider.get() and hands the result to the
     * layout's members. The layout itself is returned unchanged.
     */
    private DordeFenLayout injectLayout(DordeFenLayout layout) {
      LayoutMembersInjector.injectMembers(layout, layoutPresenterProvider.get());
      return layout;
    }

    /**
     * Each adapter forwards one MainScreenComponent accessor on every get() and stores no value.
     * The accessor names do not match the types returned: getDataMapper gives DialogPresenter,
     * getMainScreenRouter gives MainScreenView, getMarkerTheme gives AppConfiguration and
     * getPlacesHistorySource gives UserAccountInteractor. Match these by type, not by name.
     */
    private static final class DialogPresenterProvider implements javax.inject.Provider<DialogPresenter> {
      private final MainScreenComponent mainScreenComponent;

      DialogPresenterProvider(MainScreenComponent mainScreenComponent) {
        this.mainScreenComponent = mainScreenComponent;
      }

      @Override
      public DialogPresenter get() {
        return Preconditions.checkNotNullFromComponent(mainScreenComponent.getDataMapper());
      }
    }

    private static final class MainScreenViewProvider implements javax.inject.Provider<MainScreenView> {
      private final MainScreenComponent mainScreenComponent;

      MainScreenViewProvider(MainScreenComponent mainScreenComponent) {
        this.mainScreenComponent = mainScreenComponent;
      }

      @Override
      public MainScreenView get() {
        return Preconditions.checkNotNullFromComponent(mainScreenComponent.getMainScreenRouter());
      }
    }

    private static final class AppConfigurationProvider implements javax.inject.Provider<AppConfiguration> {
      private final MainScreenComponent mainScreenComponent;

      AppConfigurationProvider(MainScreenComponent mainScreenComponent) {
        this.mainScreenComponent = mainScreenComponent;
      }

      @Override
      public AppConfiguration get() {
        return Preconditions.checkNotNullFromComponent(mainScreenComponent.getMarkerTheme());
      }
    }

    private static final class UserAccountInteractorProvider implements javax.inject.Provider<UserAccountInteractor> {
      private final MainScreenComponent mainScreenComponent;

      UserAccountInteractorProvider(MainScreenComponent mainScreenComponent) {
        this.mainScreenComponent = mainScreenComponent;
      }

      @Override
      public UserAccountInteractor get() {
        return Preconditions.checkNotNullFromComponent(mainScreenComponent.getPlacesHistorySource());
      }
    }

    private static final class ApplicationProvider implements javax.inject.Provider<Application> {
      private final MainScreenComponent mainScreenComponent;

      ApplicationProvider(MainScreenComponent mainScreenComponent) {
        this.mainScreenComponent = mainScreenComponent;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(mainScreenComponent.getApplication());
      }
    }
  }

  /**
   * Builder for the account suspension component.
   */
  public static final class Builder {
    private MainScreenComponent dependencies;

    private DordeFenModule module;

    private Builder() {
    }

    /**
     * The argument goes through Preconditions.b before it is stored. Calling a setter again replaces the
     * earlier value.
     */
    public Builder setDependencies(MainScreenComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public Builder setModule(DordeFenModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Builds an instance of {@link DordeFenLayoutListener} built from the given module
     * and dependencies.
     */
    public DordeFenLayoutListener build() {
      // Both setters are expected to have run before build(). Each field is passed to Preconditions.a with
      // its class before the component is created.
      Preconditions.checkBuilderRequirement(this.module, DordeFenModule.class);
      Preconditions.checkBuilderRequirement(this.dependencies, MainScreenComponent.class);
      return new DordeFenComponentImpl(this.module, this.dependencies);
    }
  }
}
