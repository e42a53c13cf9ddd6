/*
 * Holds typed references to the views of a form whose root is a UserAccountFormLayout. bind looks
 * up seven children by id in a fixed order, from the subtitle label to the resend time text, and
 * the first one not found ends the search with a NullPointerException naming that id's resource.
 * The root is stored twice, as rootView for getRoot and as the public formLayout, so both fields
 * always point at one object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

import io.dortatia.connect.userAccount.base.view.UserAccountFormLayout;
import io.dortatia.connect.userAccount.base.view.UserAccountFormTextInputLayout;

public final class ConfirmPhoneBinding implements ViewBinding {
  @NonNull
  private final UserAccountFormLayout rootView;

  @NonNull
  public final UserAccountFormLayout formLayout;

  @NonNull
  public final TextView confirmPhoneNumberSubtitleLabel;

  @NonNull
  public final TextView confirmPhoneNumberTitleLabel;

  @NonNull
  public final TextView confirmPhoneNumberUsedNumberText;

  @NonNull
  public final EditText confirmationCodeEditText;

  @NonNull
  public final UserAccountFormTextInputLayout confirmationCodeInputLayout;

  @NonNull
  public final AppCompatButton resendCodeButton;

  @NonNull
  public final TextView resendCodeTimeText;

  private ConfirmPhoneBinding(@NonNull UserAccountFormLayout rootView,
      @NonNull TextView confirmPhoneNumberSubtitleLabel,
      @NonNull TextView confirmPhoneNumberTitleLabel,
      @NonNull TextView confirmPhoneNumberUsedNumberText,
      @NonNull EditText confirmationCodeEditText,
      @NonNull UserAccountFormTextInputLayout confirmationCodeInputLayout,
      @NonNull UserAccountFormLayout formLayout, @NonNull AppCompatButton resendCodeButton,
      @NonNull TextView resendCodeTimeText) {
    this.rootView = rootView;
    this.confirmPhoneNumberSubtitleLabel = confirmPhoneNumberSubtitleLabel;
    this.confirmPhoneNumberTitleLabel = confirmPhoneNumberTitleLabel;
    this.confirmPhoneNumberUsedNumberText = confirmPhoneNumberUsedNumberText;
    this.confirmationCodeEditText = confirmationCodeEditText;
    this.confirmationCodeInputLayout = confirmationCodeInputLayout;
    this.formLayout = formLayout;
    this.resendCodeButton = resendCodeButton;
    this.resendCodeTimeText = resendCodeTimeText;
  }

  @Override
  @NonNull
  public UserAccountFormLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.confirmPhoneNumberSubtitleLabel;
      // findChildViewById is generic, so each result is cast to the local's type; a view that
      // exists under the id but has another type fails with ClassCastException, not with the
      // missing-view message.
      TextView confirmPhoneNumberSubtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (confirmPhoneNumberSubtitleLabel == null) {
        break missingId;
      }

      id = R.id.confirmPhoneNumberTitleLabel;
      TextView confirmPhoneNumberTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (confirmPhoneNumberTitleLabel == null) {
        break missingId;
      }

      id = R.id.confirmPhoneNumberUsedNumberText;
      TextView confirmPhoneNumberUsedNumberText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPhoneNumberUsedNumberText == null) {
        break missingId;
      }

      id = R.id.confirmationCodeEditText;
      EditText confirmationCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmationCodeEditText == null) {
        break missingId;
      }

      id = R.id.confirmationCodeInputLayout;
      UserAccountFormTextInputLayout confirmationCodeInputLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (confirmationCodeInputLayout == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root of the wrong type is noticed only after the
      // first five views were found. formLayout is the root itself because findChildViewById never
      // matches rootView.
      UserAccountFormLayout formLayout = (UserAccountFormLayout) rootView;

      // Lookup order decides the message: if both resend views are missing, only resendCodeButton
      // is named.
      id = R.id.resendCodeButton;
      AppCompatButton resendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeButton == null) {
        break missingId;
      }

      id = R.id.resendCodeTimeText;
      TextView resendCodeTimeText = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeTimeText == null) {
        break missingId;
      }

      return new ConfirmPhoneBinding((UserAccountFormLayout) rootView,
          confirmPhoneNumberSubtitleLabel, confirmPhoneNumberTitleLabel,
          confirmPhoneNumberUsedNumberText, confirmationCodeEditText, confirmationCodeInputLayout,
          formLayout, resendCodeButton, resendCodeTimeText);
    }
    // id still holds the last id assigned before the break, which is the one that failed.
    // getResourceName returns it as package:type/entry text and throws Resources.NotFoundException
    // if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
