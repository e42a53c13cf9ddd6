/*
 * Wraps a Gson instance in a JsonParser through AppModule.provideJsonParser. get() pulls Gson from
 * its provider on each call and then calls the module. No result is kept, and a null parser from
 * the module throws NullPointerException.
 */
package app.di.factory;

import com.google.gson.Gson;
import json.JsonParser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class JsonParserFactory implements Factory<JsonParser> {
    private final AppModule module;

    private final Provider<Gson> gsonProvider;

    public JsonParserFactory(AppModule module, Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    public static JsonParserFactory create(AppModule module,
            Provider<Gson> gsonProvider) {
        return new JsonParserFactory(module, gsonProvider);
    }

    public static JsonParser provide(AppModule instance, Gson gson) {
        return Preconditions.checkNotNullFromProvides(instance.provideJsonParser(gson));
    }

    @Override
    public JsonParser get() {
        return provide(module, gsonProvider.get());
    }
}
