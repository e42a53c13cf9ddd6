/*
 * Implements Dagger's MembersInjector for the add-card activity. injectMembers takes one presenter
 * and one InputMethodManager from their providers and assigns them to the activity's fields. The
 * static inject methods do each assignment on its own, so a component holding the values can call
 * them directly. The presenter's type here is addpayment.view.AddPaymentView.
 */
package paymentscreen;

import android.view.inputmethod.InputMethodManager;

import addpayment.view.AddPaymentView;

import dagger.MembersInjector;

import io.dortatia.connect.payments.braintree.addPaymentScreen.view.AddPaymentScreenActivity;

import javax.inject.Provider;

/**
 * Writes the presenter and the InputMethodManager into the add-card activity's fields.
 */
public final class AddPaymentScreenActivityMembersInjector implements MembersInjector<AddPaymentScreenActivity> {
  private final Provider<AddPaymentView> presenterProvider;

  private final Provider<InputMethodManager> inputMethodManagerProvider;

  public AddPaymentScreenActivityMembersInjector(Provider<AddPaymentView> presenterProvider,
      Provider<InputMethodManager> inputMethodManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
  }

  public static MembersInjector<AddPaymentScreenActivity> create(
      Provider<AddPaymentView> presenterProvider,
      Provider<InputMethodManager> inputMethodManagerProvider) {
    return new AddPaymentScreenActivityMembersInjector(presenterProvider, inputMethodManagerProvider);
  }

  @Override
  public void injectMembers(AddPaymentScreenActivity instance) {
    // Each provider is asked once per injectMembers call. Whether that yields a new object depends
    // on the provider.
    injectPresenter(instance, presenterProvider.get());
    injectInputMethodManager(instance, inputMethodManagerProvider.get());
  }

  public static void injectPresenter(AddPaymentScreenActivity instance, AddPaymentView presenter) {
    // Assigns the field directly, so the activity must keep it visible to this package.
    instance.addPaymentScreenPresenter = presenter;
  }

  public static void injectInputMethodManager(AddPaymentScreenActivity instance,
      InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }
}
