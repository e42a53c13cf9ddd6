/*
 * Dagger factory that makes a CountryDetector from the Application its provider supplies. Each
 * get() asks the provider again and builds a new detector, with no caching. The static
 * provideInstance builds one directly from an Application, and create only wraps the given
 * provider.
 */
package app.di2;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApplicationFactory implements Factory<CountryDetector> {

    private final Provider<Application> applicationProvider;


    public ApplicationFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }


    public static ApplicationFactory create(Provider<Application> applicationProvider) {
        return new ApplicationFactory(applicationProvider);
    }

    public static CountryDetector provideInstance(Application application) {
        return new CountryDetector(application);
    }

    @Override
    public CountryDetector get() {
        return provideInstance(applicationProvider.get());
    }
}
