/*
 * Sets the contactPresenter field of a ContactActivity to a ContactActions value. injectMembers
 * takes one value from the provider per call and hands it to the static injectPresenter, which a
 * caller already holding a presenter can use directly.
 */
package app.common.ui;

import app.contact.presenter.ContactActions;
import io.dortatia.connect.mainScreen.features.sidemenu.features.contact.view.ContactActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ContactActivityInjector implements MembersInjector<ContactActivity> {
  private final Provider<ContactActions> presenterProvider;

  public ContactActivityInjector(Provider<ContactActions> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContactActivity> create(Provider<ContactActions> presenterProvider) {
    return new ContactActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContactActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ContactActivity instance, ContactActions contactPresenter) {
    // A plain field write: a second injection replaces the earlier presenter, and a null is stored
    // without a check.
    instance.contactPresenter = contactPresenter;
  }
  }
