/*
 * Supplies PromoCodePresenter to a Dagger graph. The constructor and create store seven providers
 * without resolving them. get() passes the resolved values to newInstance, which holds the only
 * call to the presenter constructor here. A caller that already holds resolved values can call
 * newInstance directly and skip the providers. Nothing is cached, so each get() returns a separate
 * presenter.
 */
package app.promocode;

import android.content.res.Resources;

import account.network.UserAccountInteractor;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import dagger.internal.Factory;
import javax.inject.Provider;
import login.UserSession;
import rewards.RewardDescriptionFormatter;
import telleZo.MessageView;

/**
 * Builds a new PromoCodePresenter on every get(), asking each provider once, in the order of the
 * presenter's constructor.
 */
public final class PromoCodePresenterProvider_Factory implements Factory<PromoCodePresenter> {
  /**
   * Typed as MessageView; its value becomes the first argument of the presenter constructor.
   */
  private final Provider<MessageView> viewProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  private final Provider<UserSession> userSessionProvider;

  /**
   * Resources is supplied through a provider like the rest, so its value is fetched again on each
   * get().
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<RewardDescriptionFormatter> rewardFormatterProvider;

  private final Provider<DialogPresenter> dialogPresenterProvider;

  public PromoCodePresenterProvider_Factory(Provider<MessageView> viewProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<UserSession> userSessionProvider, Provider<Resources> resourcesProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<RewardDescriptionFormatter> rewardFormatterProvider,
      Provider<DialogPresenter> dialogPresenterProvider) {
    this.viewProvider = viewProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
    this.userSessionProvider = userSessionProvider;
    this.resourcesProvider = resourcesProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.rewardFormatterProvider = rewardFormatterProvider;
    this.dialogPresenterProvider = dialogPresenterProvider;
  }

  /**
   * Because get() delegates to newInstance, a change to the presenter constructor needs matching
   * edits only in newInstance and in this argument list.
   */
  @Override
  public PromoCodePresenter get() {
    return newInstance(viewProvider.get(), userAccountInteractorProvider.get(), userSessionProvider.get(),
        resourcesProvider.get(), errorMapperProvider.get(), rewardFormatterProvider.get(), dialogPresenterProvider.get());
  }

  /**
   * Does the same as the constructor; the providers are stored, not called.
   */
  public static PromoCodePresenterProvider_Factory create(Provider<MessageView> viewProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<UserSession> userSessionProvider, Provider<Resources> resourcesProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<RewardDescriptionFormatter> rewardFormatterProvider,
      Provider<DialogPresenter> dialogPresenterProvider) {
    return new PromoCodePresenterProvider_Factory(viewProvider, userAccountInteractorProvider, userSessionProvider,
        resourcesProvider, errorMapperProvider, rewardFormatterProvider, dialogPresenterProvider);
  }

  /**
   * Arguments pass by position in the presenter constructor's order; this method does no null
   * checks.
   */
  public static PromoCodePresenter newInstance(MessageView view, UserAccountInteractor userAccountInteractor,
      UserSession userSession, Resources resources, ErrorMapper errorMapper,
      RewardDescriptionFormatter rewardFormatter, DialogPresenter dialogPresenter) {
    return new PromoCodePresenter(view, userAccountInteractor, userSession, resources, errorMapper, rewardFormatter, dialogPresenter);
  }
}
