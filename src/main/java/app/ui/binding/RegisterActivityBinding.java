/*
 * Binds the registration screen layout: a ConstraintLayout root with eight included forms, two
 * SlidingAnimationButtons and an image back button. For each include, bind looks up the container
 * by id and passes it to that form's binding, so callers reach a form's views through the nested
 * object, for example addYourCodeForm.invitationCodeEditText. inflate creates the tree from
 * activity_register and always goes through bind. bind either returns a complete object or throws
 * with the name of the first absent id, never a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

import io.dortatia.connect.utils.ui.SlidingAnimationButton;

public final class RegisterActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding whose own root is the view found by addYourCodeFormLayout.
   * InvitationCodeFormBinding.bind casts that view to UserAccountFormLayout, so the include must
   * have that type.
   */
  @NonNull
  public final InvitationCodeFormBinding addYourCodeForm;

  @NonNull
  public final ConfirmPhoneBinding confirmPhoneNumberForm;

  @NonNull
  public final RegisterFormBinding credentialsForm;

  @NonNull
  public final EmailVerificationBinding emailVerificationLayout;

  @NonNull
  public final NameFormBinding personalDataForm;

  @NonNull
  public final PhoneNumberEntryBinding phoneNumberForm;

  @NonNull
  public final ReferralCodeBinding referralCodeForm;

  @NonNull
  public final SlidingAnimationButton registerActionButton;

  @NonNull
  public final ImageButton registerFormBackButton;

  /**
   * registerActionButton and skipButton share the type SlidingAnimationButton. Swapping them in
   * the constructor call would compile, but each name would then point at the other view.
   */
  @NonNull
  public final SlidingAnimationButton skipButton;

  @NonNull
  public final TermsPrivacyBinding termsAndConditionsForm;

  private RegisterActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull InvitationCodeFormBinding addYourCodeForm,
      @NonNull ConfirmPhoneBinding confirmPhoneNumberForm,
      @NonNull RegisterFormBinding credentialsForm,
      @NonNull EmailVerificationBinding emailVerificationLayout,
      @NonNull NameFormBinding personalDataForm, @NonNull PhoneNumberEntryBinding phoneNumberForm,
      @NonNull ReferralCodeBinding referralCodeForm,
      @NonNull SlidingAnimationButton registerActionButton,
      @NonNull ImageButton registerFormBackButton, @NonNull SlidingAnimationButton skipButton,
      @NonNull TermsPrivacyBinding termsAndConditionsForm) {
    this.rootView = rootView;
    this.addYourCodeForm = addYourCodeForm;
    this.confirmPhoneNumberForm = confirmPhoneNumberForm;
    this.credentialsForm = credentialsForm;
    this.emailVerificationLayout = emailVerificationLayout;
    this.personalDataForm = personalDataForm;
    this.phoneNumberForm = phoneNumberForm;
    this.referralCodeForm = referralCodeForm;
    this.registerActionButton = registerActionButton;
    this.registerFormBackButton = registerFormBackButton;
    this.skipButton = skipButton;
    this.termsAndConditionsForm = termsAndConditionsForm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach set to false. The root is returned unattached and gets no
    // layout parameters derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false even when attachToParent is true, because inflating with attach
    // set to true returns the parent rather than this layout's root, and the cast in bind would
    // then fail. The addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup ids end in Layout and differ from the field names, for example
      // addYourCodeFormLayout for addYourCodeForm. Renaming an include id in the layout changes
      // the R.id constant used here.
      id = R.id.addYourCodeFormLayout;
      View addYourCodeForm = ViewBindings.findChildViewById(rootView, id);
      if (addYourCodeForm == null) {
        break missingId;
      }
      // Each nested bind runs before the next outer lookup. It returns a binding or throws its own
      // missing-view exception, so an error inside this form stops the outer bind before
      // confirmPhoneNumberFormLayout is checked.
      InvitationCodeFormBinding binding_addYourCodeForm = InvitationCodeFormBinding.bind(addYourCodeForm);

      id = R.id.confirmPhoneNumberFormLayout;
      View confirmPhoneNumberForm = ViewBindings.findChildViewById(rootView, id);
      if (confirmPhoneNumberForm == null) {
        break missingId;
      }
      ConfirmPhoneBinding binding_confirmPhoneNumberForm = ConfirmPhoneBinding.bind(confirmPhoneNumberForm);

      id = R.id.credentialsFormLayout;
      View credentialsForm = ViewBindings.findChildViewById(rootView, id);
      if (credentialsForm == null) {
        break missingId;
      }
      RegisterFormBinding binding_credentialsForm = RegisterFormBinding.bind(credentialsForm);

      id = R.id.emailVerificationLayout;
      View emailVerificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationLayout == null) {
        break missingId;
      }
      EmailVerificationBinding binding_emailVerificationLayout = EmailVerificationBinding.bind(emailVerificationLayout);

      id = R.id.personalDataFormLayout;
      View personalDataForm = ViewBindings.findChildViewById(rootView, id);
      if (personalDataForm == null) {
        break missingId;
      }
      NameFormBinding binding_personalDataForm = NameFormBinding.bind(personalDataForm);

      id = R.id.phoneNumberFormLayout;
      View phoneNumberForm = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberForm == null) {
        break missingId;
      }
      PhoneNumberEntryBinding binding_phoneNumberForm = PhoneNumberEntryBinding.bind(phoneNumberForm);

      id = R.id.referralCodeFormLayout;
      View referralCodeForm = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeForm == null) {
        break missingId;
      }
      ReferralCodeBinding binding_referralCodeForm = ReferralCodeBinding.bind(referralCodeForm);

      id = R.id.registerActionButton;
      SlidingAnimationButton registerActionButton = ViewBindings.findChildViewById(rootView, id);
      if (registerActionButton == null) {
        break missingId;
      }

      id = R.id.registerFormBackButton;
      ImageButton registerFormBackButton = ViewBindings.findChildViewById(rootView, id);
      if (registerFormBackButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      SlidingAnimationButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsFormLayout;
      View termsAndConditionsForm = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsForm == null) {
        break missingId;
      }
      TermsPrivacyBinding binding_termsAndConditionsForm = TermsPrivacyBinding.bind(termsAndConditionsForm);

      // Reached only after all eleven lookups and the eight nested binds succeed. The root is cast
      // to ConstraintLayout here.
      return new RegisterActivityBinding((ConstraintLayout) rootView, binding_addYourCodeForm,
          binding_confirmPhoneNumberForm, binding_credentialsForm, binding_emailVerificationLayout,
          binding_personalDataForm, binding_phoneNumberForm, binding_referralCodeForm,
          registerActionButton, registerFormBackButton, skipButton, binding_termsAndConditionsForm);
    }
    // Example: if the layout has no skipButton, id holds R.id.skipButton at the break and
    // termsAndConditionsFormLayout is never looked up. The message then names the skipButton id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
