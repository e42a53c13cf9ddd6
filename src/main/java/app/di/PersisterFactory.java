/*
 * Exposes a concrete PersisterImpl under the Persister type. get() first obtains a PersisterImpl
 * from its provider, then hands it to AppModule.providePersister and returns the result as a
 * Persister. Nothing is cached here, so every call repeats the PersisterImpl lookup, and a null
 * result throws NullPointerException.
 */
package app.di;

import persistence.Persister;
import persistence.PersisterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersisterFactory implements Factory<Persister> {
    private final AppModule component;
    private final Provider<PersisterImpl> persisterImplProvider;

    public PersisterFactory(AppModule appModule, Provider<PersisterImpl> persisterImplProvider) {
        this.component = appModule;
        this.persisterImplProvider = persisterImplProvider;
    }

    public static PersisterFactory create(AppModule appModule, Provider<PersisterImpl> persisterImplProvider) {
        return new PersisterFactory(appModule, persisterImplProvider);
    }

    public static Persister providePersister(AppModule appModule, PersisterImpl persisterImpl) {
        return Preconditions.checkNotNullFromProvides(appModule.providePersister(persisterImpl));
    }

    @Override
    public Persister get() {
        return providePersister(this.component, this.persisterImplProvider.get());
    }
}
