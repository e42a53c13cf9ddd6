/*
 * Supplies Gson by delegating each get() to AppModule.provideGson and caching nothing itself. A
 * null from the module throws NullPointerException instead of reaching the caller.
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
    private final AppModule component;

    public GsonFactory(AppModule appModule) {
        this.component = appModule;
    }

    public static GsonFactory create(AppModule appModule) {
        return new GsonFactory(appModule);
    }

    public static Gson provideGson(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideGson());
    }

    @Override
    public Gson get() {
        return provideGson(this.component);
    }
}
