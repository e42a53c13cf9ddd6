/*
 * Creates LorvoNiaPresenter instances for injection. Each get() pulls a MessageView, a
 * UserAccountInteractor, an ErrorMapper and a DialogPresenter from the four providers stored at
 * construction, and passes them to the presenter's constructor. No instance is kept here, so
 * sharing one presenter is up to whoever wraps this factory.
 */
package app.invitation;

import account.network.UserAccountInteractor;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.injection.invitation.MessageView;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new LorvoNiaPresenter from its 4 providers on every get().
 */
public final class LorvoNiaPresenterFactory implements Factory<LorvoNiaPresenter> {
    private final Provider<MessageView> lorvoNiaViewProvider;
    private final Provider<UserAccountInteractor> userAccountInteractorProvider;
    private final Provider<ErrorMapper> errorMapperProvider;
    private final Provider<DialogPresenter> dialogPresenterProvider;

    public LorvoNiaPresenterFactory(Provider<MessageView> lorvoNiaViewProvider,
            Provider<UserAccountInteractor> userAccountInteractorProvider,
            Provider<ErrorMapper> errorMapperProvider,
            Provider<DialogPresenter> dialogPresenterProvider) {
        this.lorvoNiaViewProvider = lorvoNiaViewProvider;
        this.userAccountInteractorProvider = userAccountInteractorProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.dialogPresenterProvider = dialogPresenterProvider;
    }

    @Override
    public LorvoNiaPresenter get() {
        // The providers are asked in the order of the constructor's parameters. If any of them
        // throws, no presenter is built and the exception reaches the caller.
        return new LorvoNiaPresenter(lorvoNiaViewProvider.get(), userAccountInteractorProvider.get(), errorMapperProvider.get(), dialogPresenterProvider.get());
    }

    public static LorvoNiaPresenterFactory create(Provider<MessageView> lorvoNiaViewProvider,
            Provider<UserAccountInteractor> userAccountInteractorProvider,
            Provider<ErrorMapper> errorMapperProvider,
            Provider<DialogPresenter> dialogPresenterProvider) {
        // This does the same as the constructor: the providers are stored as given and are not
        // checked for null.
        return new LorvoNiaPresenterFactory(lorvoNiaViewProvider, userAccountInteractorProvider, errorMapperProvider, dialogPresenterProvider);
    }
}
