/*
 * Dagger factory returning the AppConfig that IncomingCallServiceModule.provideAppConfig yields,
 * calling the module anew on every get().
 */
package voicecall.di;

import callnotification.AppConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<AppConfig> {

    private final IncomingCallServiceModule module;


    public PresenterFactory(IncomingCallServiceModule module) {
        this.module = module;
    }


    public static PresenterFactory create(IncomingCallServiceModule module) {
        return new PresenterFactory(module);
    }

    public static AppConfig provideInstance(IncomingCallServiceModule module) {
        // checkNotNullFromProvides turns a null from the module into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideAppConfig());
    }

    @Override
    public AppConfig get() {
        return provideInstance(module);
    }
}
