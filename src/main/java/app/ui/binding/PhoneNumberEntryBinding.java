/*
 * Binds a phone number form under a UserAccountFormLayout root. It covers a country row (code,
 * flag, name, error text and underline), the phone number input with its text input layout, and a
 * hint text. There is no inflate method, so callers must pass an already inflated root to bind.
 * bind resolves nine ids in a fixed order, then either builds the binding with the root cast to
 * UserAccountFormLayout or throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dortatia.connect.userAccount.base.view.UserAccountFormLayout;
import io.dortatia.connect.userAccount.base.view.UserAccountFormTextInputLayout;

public final class PhoneNumberEntryBinding implements ViewBinding {
  /**
   * Typed as UserAccountFormLayout so getRoot returns it without a cast.
   */
  @NonNull
  private final UserAccountFormLayout rootView;

  @NonNull
  public final TextView countryCodeTextView;

  @NonNull
  public final TextView countryErrorTextView;

  @NonNull
  public final ImageView countryFlagImageView;

  @NonNull
  public final ConstraintLayout countryLayout;

  @NonNull
  public final TextView countryTextView;

  /**
   * Declared as plain View, so any view type carrying this id in the layout is accepted.
   */
  @NonNull
  public final View countryUnderlineView;

  @NonNull
  public final EditText phoneNumberEditText;

  @NonNull
  public final UserAccountFormTextInputLayout phoneNumberTextInputLayout;

  @NonNull
  public final TextView sendCodeHintTextView;

  private PhoneNumberEntryBinding(@NonNull UserAccountFormLayout rootView,
      @NonNull TextView countryCodeTextView, @NonNull TextView countryErrorTextView,
      @NonNull ImageView countryFlagImageView, @NonNull ConstraintLayout countryLayout,
      @NonNull TextView countryTextView, @NonNull View countryUnderlineView,
      @NonNull EditText phoneNumberEditText,
      @NonNull UserAccountFormTextInputLayout phoneNumberTextInputLayout,
      @NonNull TextView sendCodeHintTextView) {
    this.rootView = rootView;
    this.countryCodeTextView = countryCodeTextView;
    this.countryErrorTextView = countryErrorTextView;
    this.countryFlagImageView = countryFlagImageView;
    this.countryLayout = countryLayout;
    this.countryTextView = countryTextView;
    this.countryUnderlineView = countryUnderlineView;
    this.phoneNumberEditText = phoneNumberEditText;
    this.phoneNumberTextInputLayout = phoneNumberTextInputLayout;
    this.sendCodeHintTextView = sendCodeHintTextView;
  }

  @Override
  @NonNull
  public UserAccountFormLayout getRoot() {
    return rootView;
  }

  /**
   * The only way to create this binding; the view hierarchy must already exist.
   */
  @NonNull
  public static PhoneNumberEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed lookup breaks out of this block with id holding the first missing view's id; the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.countryCodeTextView;
      TextView countryCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTextView == null) {
        break missingId;
      }

      id = R.id.countryErrorTextView;
      TextView countryErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryErrorTextView == null) {
        break missingId;
      }

      id = R.id.countryFlagImageView;
      ImageView countryFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagImageView == null) {
        break missingId;
      }

      id = R.id.countryLayout;
      ConstraintLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.countryTextView;
      TextView countryTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryTextView == null) {
        break missingId;
      }

      id = R.id.countryUnderlineView;
      View countryUnderlineView = ViewBindings.findChildViewById(rootView, id);
      if (countryUnderlineView == null) {
        break missingId;
      }

      // The EditText and the UserAccountFormTextInputLayout are separate lookups, so the layout
      // must declare both ids.
      id = R.id.phoneNumberEditText;
      EditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.phoneNumberTextInputLayout;
      UserAccountFormTextInputLayout phoneNumberTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextInputLayout == null) {
        break missingId;
      }

      id = R.id.sendCodeHintTextView;
      TextView sendCodeHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeHintTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a UserAccountFormLayout, which is detected
      // only after all nine lookups have succeeded.
      return new PhoneNumberEntryBinding((UserAccountFormLayout) rootView, countryCodeTextView,
          countryErrorTextView, countryFlagImageView, countryLayout, countryTextView,
          countryUnderlineView, phoneNumberEditText, phoneNumberTextInputLayout,
          sendCodeHintTextView);
    }
    // The resource name, in package:type/entry form, identifies which of the nine ids was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
