package app.seldatro;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.dortatia.connect.mainScreen.features.planner.seldaTro.view.SeldaTroView;

/**
 * Holds no module, so get() throws UnsupportedOperationException. Use create with a module
 * instead. A null view from the module throws NullPointerException.
 */
public final class SeldaTroViewFactory implements Factory<SeldaTroView> {

    @Override public SeldaTroView get() {
        throw new UnsupportedOperationException();
    }

    public static SeldaTroView create(SeldaTroModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.getSeldaTroView());
    }
}
