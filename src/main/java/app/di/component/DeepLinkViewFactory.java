package app.di.component;

import errors2.ErrorListener;
import kd.e_2;
import kd.h_2;

/**
 * Supplies the ErrorListener from DeepLinkModule.provideErrorListener; it needs no other
 * dependency.
 */
public final class DeepLinkViewFactory implements e_2<ErrorListener> {
    private final DeepLinkModule deepLinkModule;

    public DeepLinkViewFactory(DeepLinkModule deepLinkModule) {
        this.deepLinkModule = deepLinkModule;
    }

    public static DeepLinkViewFactory create(DeepLinkModule deepLinkModule) {
        return new DeepLinkViewFactory(deepLinkModule);
    }

    public static ErrorListener provide(DeepLinkModule instance) {
        return h_2.e(instance.provideErrorListener());
    }

    @Override
    public ErrorListener get() {
        return provide(deepLinkModule);
    }
}
