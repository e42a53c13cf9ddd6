/*
 * Binds a terms-and-privacy consent form whose root is a UserAccountFormLayout, exposing two
 * checkboxes, their link texts and the section's title and description. bind finds six children by
 * id and reuses the root as the form layout; the first missing child ends binding with a
 * NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

import io.dortatia.connect.userAccount.base.view.UserAccountFormLayout;

public final class TermsPrivacyBinding implements ViewBinding {
  @NonNull
  private final UserAccountFormLayout rootView;

  @NonNull
  public final AppCompatCheckBox privacyCheckbox;

  @NonNull
  public final TextView privacyLink;

  @NonNull
  public final TextView termsDescription;

  /**
   * Same object as the private root, made public under this name.
   */
  @NonNull
  public final UserAccountFormLayout formLayout;

  @NonNull
  public final TextView termsTitle;

  @NonNull
  public final AppCompatCheckBox termsCheckbox;

  @NonNull
  public final TextView termsLink;

  private TermsPrivacyBinding(@NonNull UserAccountFormLayout rootView,
      @NonNull AppCompatCheckBox privacyCheckbox, @NonNull TextView privacyLink,
      @NonNull TextView termsDescription, @NonNull UserAccountFormLayout formLayout,
      @NonNull TextView termsTitle, @NonNull AppCompatCheckBox termsCheckbox,
      @NonNull TextView termsLink) {
    this.rootView = rootView;
    this.privacyCheckbox = privacyCheckbox;
    this.privacyLink = privacyLink;
    this.termsDescription = termsDescription;
    this.formLayout = formLayout;
    this.termsTitle = termsTitle;
    this.termsCheckbox = termsCheckbox;
    this.termsLink = termsLink;
  }

  @Override
  @NonNull
  public UserAccountFormLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run privacy checkbox, privacy link, description, title, terms checkbox, terms link;
    // that order decides which id is reported when several are missing.
    missingId: {
      id = R.id.privacyCheckbox;
      AppCompatCheckBox privacyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheckbox == null) {
        break missingId;
      }

      id = R.id.privacyLinkTextView;
      TextView privacyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyLink == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsDescription;
      TextView termsDescription = ViewBindings.findChildViewById(rootView, id);
      if (termsDescription == null) {
        break missingId;
      }

      // A root of the wrong type throws ClassCastException here, after only three lookups have
      // run, instead of a missing-view error.
      UserAccountFormLayout formLayout = (UserAccountFormLayout) rootView;

      id = R.id.termsAndConditionsTitle;
      TextView termsTitle = ViewBindings.findChildViewById(rootView, id);
      if (termsTitle == null) {
        break missingId;
      }

      id = R.id.termsCheckbox;
      AppCompatCheckBox termsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckbox == null) {
        break missingId;
      }

      id = R.id.termsLinkTextView;
      TextView termsLink = ViewBindings.findChildViewById(rootView, id);
      if (termsLink == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as formLayout.
      return new TermsPrivacyBinding((UserAccountFormLayout) rootView, privacyCheckbox, privacyLink,
          termsDescription, formLayout, termsTitle, termsCheckbox, termsLink);
    }
    // Example: with only the terms checkbox missing, id equals R.id.termsCheckbox and the message
    // is the prefix followed by that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
