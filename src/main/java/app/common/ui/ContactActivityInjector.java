package app.common.ui;

import app.contact.presenter.ContactActions;
import io.dortatia.connect.mainScreen.features.sidemenu.features.contact.view.ContactActivity;
import dagger.MembersInjector;

public final class ContactActivityInjector implements MembersInjector<ContactActivity> {
  /**
   * Assigns the activity's public contactPresenter field, replacing any earlier value.
   */
  public static void injectPresenter(ContactActivity instance, ContactActions contactPresenter) {
    instance.contactPresenter = contactPresenter;
  }
  }
