/*
 * Builds the referral screen's injector. The Builder takes an AppComponent, a FreeCreditModule and
 * an AuthModule, and build() returns a FreeCreditComponent2 whose inject() writes a
 * ReferralActions into FreeCreditActivity. The presenter is a ReferralPresenter made from the
 * module's view, the app's UserSession and Application, a UserPromotionMapper and an AppInfo, and
 * the module then narrows it to ReferralActions.
 */
package app.freecredit.di;

import android.app.Application;

import app.di.AppComponent;
import app.freecredit.injection.FreeCreditActivityInjector;
import app.freecredit.injection.FreeCreditView;
import app.referral.SingletonFactory;
import app.referral.UserPromotionMapper;
import app.referral2.ReferralActions;
import app.referral2.ReferralPresenter;
import app.support.AppInfo;
import auth.AuthModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.dortatia.connect.mainScreen.features.sidemenu.features.freeCredit.view.FreeCreditActivity;
import javax.inject.Provider;
import login.UserSession;

/**
 * The free-credit (referral) screen's component: builds the injector that FreeCreditComponent2
 * describes. Set the app component, the module and the auth module on the Builder, then call build().
 */
public final class FreeCreditComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * One presenter per build() call, made on first use; the AppComponent-backed providers ask
   * AppComponent again on every get().
   */
  private static final class FreeCreditComponentImpl implements FreeCreditComponent2 {
    /**
     * Cached with DoubleCheck, so every inject() on this component gets the same presenter.
     */
    private final Provider<ReferralActions> presenterProvider;

    private FreeCreditComponentImpl(FreeCreditModule module, AppComponent appComponent) {
      Provider<UserSession> userSessionProvider = () -> Preconditions.checkNotNullFromComponent(appComponent.provideUserAccountPersister());
      Provider<Application> applicationProvider = () -> Preconditions.checkNotNullFromComponent(appComponent.provideApplication());
      Provider<UserPromotionMapper> mapperProvider = SingletonFactory.getInstance();
      // Runs only inside the first presenterProvider.get(); nothing is built at construction.
      Provider<ReferralActions> presenterFactory = () -> {
        // Fetched once, so AppInfo and the presenter get the same Application object.
        Application application = applicationProvider.get();
        // A null view from the module throws NullPointerException before the presenter is made.
        FreeCreditView view = Preconditions.checkNotNullFromProvides(module.getFreeCreditView());
        ReferralPresenter presenter = new ReferralPresenter(view, userSessionProvider.get(), mapperProvider.get(), new AppInfo(application), application);
        // The presenter goes through module.providePresenter, which returns it as ReferralActions;
        // a null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
      };
      this.presenterProvider = DoubleCheck.provider(presenterFactory);
    }

    @Override
    public void inject(FreeCreditActivity freeCreditActivity) {
      FreeCreditActivityInjector.injectPresenter(freeCreditActivity, presenterProvider.get());
    }
  }

  /**
   * Every setter rejects null immediately; build() throws IllegalStateException for a part never set.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private FreeCreditModule freeCreditModule;

    private AuthModule authModule;

    private Builder() {
    }

    /**
     * A setter may be called again; the last value wins.
     */
    public Builder applicationComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder freeCreditModule(FreeCreditModule freeCreditModule) {
      this.freeCreditModule = Preconditions.checkNotNull(freeCreditModule);
      return this;
    }

    /** Required like the other parts; the referral screen shows no dialog of its own. */
    public Builder authModule(AuthModule authModule) {
      this.authModule = Preconditions.checkNotNull(authModule);
      return this;
    }

    public FreeCreditComponent2 build() {
      // The checks run in this order, so when several parts are missing the error names
      // AppComponent first.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(freeCreditModule, FreeCreditModule.class);
      Preconditions.checkBuilderRequirement(authModule, AuthModule.class);
      return new FreeCreditComponentImpl(freeCreditModule, appComponent);
    }
  }
}
