/*
 * Turns a ContactPresenter into the ContactActions the activity receives by passing it to
 * ContactModule.providePresenter, and rejects a null result. The presenter comes from a provider,
 * so it is resolved only when get() runs.
 */
package app.contact;

import app.contact.presenter.ContactActions;
import app.contact.presenter.ContactPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactRouteFactory implements Factory<ContactActions> {
    private final ContactModule component;

    private final Provider<ContactPresenter> routeProvider;

    public ContactRouteFactory(ContactModule component,
                               Provider<ContactPresenter> routeProvider) {
        this.component = component;
        this.routeProvider = routeProvider;
    }

    @Override
    public ContactActions get() {
        // The presenter is obtained before the module is called, so a failure while building it
        // surfaces before providePresenter runs.
        return provideRoute(component, routeProvider.get());
    }

    public static ContactRouteFactory create(ContactModule component,
                                             Provider<ContactPresenter> routeProvider) {
        return new ContactRouteFactory(component, routeProvider);
    }

    public static ContactActions provideRoute(ContactModule component, ContactPresenter contactPresenter) {
        return Preconditions.checkNotNullFromProvides(component.providePresenter(contactPresenter));
    }
}
