package app.dordefen;

import io.dortatia.connect.mainScreen.features.dordefen.view.DordeFenView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Takes the view directly from the module's getDordeFenView with no other input. The view
 * is whatever the module was built with.
 */
public final class SuspensionViewFactory implements Factory<DordeFenView> {
    private final DordeFenModule module;

    public SuspensionViewFactory(DordeFenModule module) {
        this.module = module;
    }

    public static SuspensionViewFactory create(DordeFenModule module) {
        return new SuspensionViewFactory(module);
    }

    public static DordeFenView provide(DordeFenModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }

    @Override
    public DordeFenView get() {
        return provide(module);
    }
}
