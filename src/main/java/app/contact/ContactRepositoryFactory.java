/*
 * Supplies the contact screen's MessageView by calling ContactModule.getView() on every get(), and
 * checkNotNullFromProvides throws if that returns null. ContactComponent wraps this factory in
 * DoubleCheck, so there the view is read only once.
 */
package app.contact;

import app.common.ui.MessageView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactRepositoryFactory implements Factory<MessageView> {
    private final ContactModule component;

    public ContactRepositoryFactory(ContactModule component) {
        this.component = component;
    }

    @Override
    public MessageView get() {
        return provideRepository(component);
    }

    public static ContactRepositoryFactory create(ContactModule component) {
        return new ContactRepositoryFactory(component);
    }

    public static MessageView provideRepository(ContactModule component) {
        return Preconditions.checkNotNullFromProvides(component.getView());
    }
}
