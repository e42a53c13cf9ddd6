package app.dalrobex;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.dortatia.connect.mainScreen.features.dalroBex.view.DalroBexView;

/**
 * Supplies the view that the module returns from provideView. The module takes no other input.
 */
public final class DalroBexPresenterFactory implements Factory<DalroBexView> {

    private final DalroBexModule component;

    public DalroBexPresenterFactory(final DalroBexModule component) {
        this.component = component;
    }

    public static DalroBexPresenterFactory create(final DalroBexModule component) {
        return new DalroBexPresenterFactory(component);
    }

    public static DalroBexView newInstance(final DalroBexModule component) {
        return Preconditions.checkNotNullFromProvides(component.provideView());
    }

    @Override
    public DalroBexView get() {
        // Calls provideView again on every get(). Any sharing is done by the caller.
        return newInstance(component);
    }
}
