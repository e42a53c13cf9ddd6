/*
 * Turns a UserFeedbackPresenter from useCaseProvider into a ScreenView through the
 * UserFeedbackModule's provideScreenView. A null result from the module throws.
 */
package app.userfeedback;

import app.userfeedback2.ScreenView;
import app.userfeedback2.UserFeedbackPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackServiceProvider implements Factory<ScreenView> {
  private final UserFeedbackModule module;

  private final Provider<UserFeedbackPresenter> useCaseProvider;

  public FeedbackServiceProvider(UserFeedbackModule module,
      Provider<UserFeedbackPresenter> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ScreenView get() {
    // Each get asks for a presenter before calling the module. Without the memoizing wrapper used
    // by the feedback component, every call would build a new presenter and a new ScreenView.
    return provideService(module, useCaseProvider.get());
  }

  public static FeedbackServiceProvider create(UserFeedbackModule module,
      Provider<UserFeedbackPresenter> useCaseProvider) {
    return new FeedbackServiceProvider(module, useCaseProvider);
  }

  public static ScreenView provideService(UserFeedbackModule instance,
      UserFeedbackPresenter useCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideScreenView(useCase));
  }
}
