/*
 * Dagger factory that obtains a CallPresenter from IncomingCallServiceModule.provideCallPresenter,
 * feeding it the IncomingCallController its provider yields. Each get() asks the controller
 * provider again and calls the module again. The voice-call component wraps this factory in
 * DoubleCheck so that this happens only once per component.
 */
package voicecall.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.monitor.CallPresenter;
import app.monitor.IncomingCallController;
import javax.inject.Provider;

public final class NotificationServiceFactory implements Factory<CallPresenter> {

    private final IncomingCallServiceModule module;

    private final Provider<IncomingCallController> incomingCallControllerProvider;


    public NotificationServiceFactory(IncomingCallServiceModule module, Provider<IncomingCallController> incomingCallControllerProvider) {
        this.module = module;
        this.incomingCallControllerProvider = incomingCallControllerProvider;
    }


    public static NotificationServiceFactory create(IncomingCallServiceModule module, Provider<IncomingCallController> incomingCallControllerProvider) {
        return new NotificationServiceFactory(module, incomingCallControllerProvider);
    }

    public static CallPresenter provideInstance(IncomingCallServiceModule module, IncomingCallController incomingCallController) {
        // A null from the module method throws NullPointerException here instead of reaching
        // callers.
        return Preconditions.checkNotNullFromProvides(module.provideCallPresenter(incomingCallController));
    }

    @Override
    public CallPresenter get() {
        return provideInstance(module, incomingCallControllerProvider.get());
    }
}
