/*
 * Turns a RoutesPresenter into the RoutesActions handed to layouts by passing it to the module's
 * providePresenter. get resolves routeSource and calls the module again on every call, so caching
 * is left to the caller; DaggerRoutesComponent wraps this factory in DoubleCheck.
 */
package app.multitimeoption;

import app.routes.inject.RoutesActions;
import app.routes.inject.RoutesPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RouteSelectorFactory implements Factory<RoutesActions> {
    private final MultiTimeOptionModule component;

    private final Provider<RoutesPresenter> routeSource;

    public RouteSelectorFactory(final MultiTimeOptionModule component,
                                final Provider<RoutesPresenter> routeSource) {
        this.component = component;
        this.routeSource = routeSource;
    }

    public static RouteSelectorFactory create(final MultiTimeOptionModule component,
                                              final Provider<RoutesPresenter> routeSource) {
        return new RouteSelectorFactory(component, routeSource);
    }

    /**
     * Usable without a Provider. It throws NullPointerException if providePresenter returns null
     * instead of passing the null on.
     */
    public static RoutesActions newInstance(final MultiTimeOptionModule component,
                                            final RoutesPresenter routeSource) {
        return Preconditions.checkNotNullFromProvides(component.providePresenter(routeSource));
    }

    @Override public RoutesActions get() {
        return newInstance(component, routeSource.get());
    }
}
