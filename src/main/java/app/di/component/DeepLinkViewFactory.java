/*
 * Adapts DeepLinkModule.provideErrorListener() to Dagger's Factory: get() delegates to the static
 * provide(), which calls the module anew on each call and throws NullPointerException if the
 * module returns null.
 */
package app.di.component;

import errors2.ErrorListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeepLinkViewFactory implements Factory<ErrorListener> {
    private final DeepLinkModule deepLinkModule;

    public DeepLinkViewFactory(DeepLinkModule deepLinkModule) {
        this.deepLinkModule = deepLinkModule;
    }

    public static DeepLinkViewFactory create(DeepLinkModule deepLinkModule) {
        return new DeepLinkViewFactory(deepLinkModule);
    }

    public static ErrorListener provide(DeepLinkModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideErrorListener());
    }

    @Override
    public ErrorListener get() {
        return provide(deepLinkModule);
    }
}
