/*
 * Supplies ForgotPasswordPresenterImpl to the password reset component. Each get() takes one value
 * from each provider, in the order view, user-account interactor, error mapper and dialog
 * presenter, and passes them to the constructor. Any reuse of instances comes from the providers
 * passed in, for example a DoubleCheck wrapper around this factory.
 */
package forgotpassword;

import account.network.UserAccountInteractor;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.ui.callbacks.SlidingDialogListener;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ForgotPasswordPresenterImpl from its 4 providers on every get().
 */
public final class ForgotPasswordPresenterFactory implements Factory<ForgotPasswordPresenterImpl> {
    /**
     * The view is typed as SlidingDialogListener, so any screen that implements that callback can
     * be supplied.
     */
    private final Provider<SlidingDialogListener> forgotPasswordViewProvider;
    private final Provider<UserAccountInteractor> userAccountInteractorProvider;
    private final Provider<ErrorMapper> errorMapperProvider;
    private final Provider<DialogPresenter> dialogPresenterProvider;

    public ForgotPasswordPresenterFactory(Provider<SlidingDialogListener> forgotPasswordViewProvider,
            Provider<UserAccountInteractor> userAccountInteractorProvider,
            Provider<ErrorMapper> errorMapperProvider,
            Provider<DialogPresenter> dialogPresenterProvider) {
        this.forgotPasswordViewProvider = forgotPasswordViewProvider;
        this.userAccountInteractorProvider = userAccountInteractorProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.dialogPresenterProvider = dialogPresenterProvider;
    }

    @Override
    public ForgotPasswordPresenterImpl get() {
        // The argument order must match ForgotPasswordPresenterImpl's constructor. All four
        // providers are read on every call, even when a provider returns a cached value.
        return new ForgotPasswordPresenterImpl(forgotPasswordViewProvider.get(), userAccountInteractorProvider.get(), errorMapperProvider.get(), dialogPresenterProvider.get());
    }

    /**
     * Does the same as the constructor. The component's initialize uses it to wire this factory.
     */
    public static ForgotPasswordPresenterFactory create(Provider<SlidingDialogListener> forgotPasswordViewProvider,
            Provider<UserAccountInteractor> userAccountInteractorProvider,
            Provider<ErrorMapper> errorMapperProvider,
            Provider<DialogPresenter> dialogPresenterProvider) {
        return new ForgotPasswordPresenterFactory(forgotPasswordViewProvider, userAccountInteractorProvider, errorMapperProvider, dialogPresenterProvider);
    }
}
