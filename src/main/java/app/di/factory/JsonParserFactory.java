package app.di.factory;

import com.google.gson.Gson;
import json.JsonParser;
import kd.e_2;
import kd.h_2;
import vo.a_2;

public final class JsonParserFactory implements e_2<JsonParser> {
    private final AppModule module;

    private final a_2<Gson> gsonProvider;

    public JsonParserFactory(AppModule module, a_2<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    public static JsonParserFactory create(AppModule module,
            a_2<Gson> gsonProvider) {
        return new JsonParserFactory(module, gsonProvider);
    }

    /**
     * Static, so a caller holding a module and a Gson can build a JsonParser without a factory
     * instance.
     */
    public static JsonParser provide(AppModule instance, Gson gson) {
        return h_2.e(instance.provideJsonParser(gson));
    }

    @Override
    public JsonParser get() {
        return provide(module, gsonProvider.get());
    }
}
