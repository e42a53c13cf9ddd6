/*
 * Holds typed references to the views of the add-payment screen, so callers reach each one without
 * their own lookups. inflate builds the view tree from R.layout.activity_add_payment_screen,
 * attaches it only when asked, and hands the root to bind. bind finds each required child by id,
 * wraps the toolbar child in its own ToolbarBinding, and either builds an instance or throws
 * NullPointerException naming the first id it could not find. Every field is final and set once in
 * the constructor, so a built binding always points at the tree it was made from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cgc.citylink.R;

import com.braintreepayments.cardform.view.CardEditText;
import com.braintreepayments.cardform.view.CvvEditText;
import com.braintreepayments.cardform.view.ExpirationDateEditText;
import com.braintreepayments.cardform.view.PostalCodeEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private; the root stays private and is
 * reached through getRoot.
 */
public final class AddPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Card-number field from the card form library. bind refuses to build without it, so it is never
   * null on an instance, and the same holds for every public field below.
   */
  @NonNull
  public final CardEditText cardNumberEditText;

  @NonNull
  public final TextView cardNumberErrorTextView;

  @NonNull
  public final TextView countryErrorTextView;

  @NonNull
  public final ImageView countryFlagImageView;

  @NonNull
  public final RelativeLayout countryLayout;

  @NonNull
  public final TextView countryTextView;

  @NonNull
  public final View countryUnderlineView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final ExpirationDateEditText expiryDateEditText;

  @NonNull
  public final TextView expiryDateErrorTextView;

  @NonNull
  public final PostalCodeEditText postalCodeEditText;

  @NonNull
  public final TextView postalCodeErrorTextView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final CvvEditText securityCodeEditText;

  @NonNull
  public final TextView securityCodeErrorTextView;

  /**
   * Found under R.id.tap_progress, whose spelling differs from this field's name, so search the
   * layout for that id rather than for the field name.
   */
  @NonNull
  public final ProgressBar tapProgressBar;

  @NonNull
  public final TextView termsAndConditionsTextView;

  /**
   * A nested binding, not a raw view: bind wraps the child found under R.id.toolbar with
   * ToolbarBinding.bind, so the toolbar's own views are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Only stores views that bind has already checked. Its parameter order must match the call at
   * the end of bind, so adding a view means changing both places together.
   */
  private AddPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull CardEditText cardNumberEditText, @NonNull TextView cardNumberErrorTextView,
      @NonNull TextView countryErrorTextView, @NonNull ImageView countryFlagImageView,
      @NonNull RelativeLayout countryLayout, @NonNull TextView countryTextView,
      @NonNull View countryUnderlineView, @NonNull TextView errorTextView,
      @NonNull ExpirationDateEditText expiryDateEditText,
      @NonNull TextView expiryDateErrorTextView, @NonNull PostalCodeEditText postalCodeEditText,
      @NonNull TextView postalCodeErrorTextView, @NonNull Button saveButton,
      @NonNull CvvEditText securityCodeEditText, @NonNull TextView securityCodeErrorTextView,
      @NonNull ProgressBar tapProgressBar, @NonNull TextView termsAndConditionsTextView,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.cardNumberEditText = cardNumberEditText;
    this.cardNumberErrorTextView = cardNumberErrorTextView;
    this.countryErrorTextView = countryErrorTextView;
    this.countryFlagImageView = countryFlagImageView;
    this.countryLayout = countryLayout;
    this.countryTextView = countryTextView;
    this.countryUnderlineView = countryUnderlineView;
    this.errorTextView = errorTextView;
    this.expiryDateEditText = expiryDateEditText;
    this.expiryDateErrorTextView = expiryDateErrorTextView;
    this.postalCodeEditText = postalCodeEditText;
    this.postalCodeErrorTextView = postalCodeErrorTextView;
    this.saveButton = saveButton;
    this.securityCodeEditText = securityCodeEditText;
    this.securityCodeErrorTextView = securityCodeErrorTextView;
    this.tapProgressBar = tapProgressBar;
    this.termsAndConditionsTextView = termsAndConditionsTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout params apply and nothing is attached.
   */
  @NonNull
  public static AddPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater use the parent's layout
    // params without adding the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_add_payment_screen, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so the views it returns are the ones now shown in the
    // parent.
    return bind(root);
  }

  /**
   * Checks each required id in a fixed order and stops at the first one that findChildViewById
   * cannot find under rootView. Each cast assumes the view with that id has the declared type, so
   * a type mismatch in the layout surfaces as ClassCastException rather than as the missing-view
   * error.
   */
  @NonNull
  public static AddPaymentBinding bind(@NonNull View rootView) {
    // Leaving this block early keeps id pointing at the view that could not be found.
    int id;
    missingId: {
      id = R.id.cardNumberEditText;
      CardEditText cardNumberEditText = (CardEditText) ViewBindings.findChildViewById(rootView, id);
      if (cardNumberEditText == null) {
        break missingId;
      }

      id = R.id.cardNumberErrorTextView;
      TextView cardNumberErrorTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardNumberErrorTextView == null) {
        break missingId;
      }

      id = R.id.countryErrorTextView;
      TextView countryErrorTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryErrorTextView == null) {
        break missingId;
      }

      id = R.id.countryFlagImageView;
      ImageView countryFlagImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (countryFlagImageView == null) {
        break missingId;
      }

      id = R.id.countryLayout;
      RelativeLayout countryLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.countryTextView;
      TextView countryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryTextView == null) {
        break missingId;
      }

      id = R.id.countryUnderlineView;
      View countryUnderlineView = ViewBindings.findChildViewById(rootView, id);
      if (countryUnderlineView == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.expiryDateEditText;
      ExpirationDateEditText expiryDateEditText = (ExpirationDateEditText) ViewBindings.findChildViewById(rootView, id);
      if (expiryDateEditText == null) {
        break missingId;
      }

      id = R.id.expiryDateErrorTextView;
      TextView expiryDateErrorTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expiryDateErrorTextView == null) {
        break missingId;
      }

      id = R.id.postalCodeEditText;
      PostalCodeEditText postalCodeEditText = (PostalCodeEditText) ViewBindings.findChildViewById(rootView, id);
      if (postalCodeEditText == null) {
        break missingId;
      }

      id = R.id.postalCodeErrorTextView;
      TextView postalCodeErrorTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (postalCodeErrorTextView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.securityCodeEditText;
      CvvEditText securityCodeEditText = (CvvEditText) ViewBindings.findChildViewById(rootView, id);
      if (securityCodeEditText == null) {
        break missingId;
      }

      id = R.id.securityCodeErrorTextView;
      TextView securityCodeErrorTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (securityCodeErrorTextView == null) {
        break missingId;
      }

      id = R.id.tap_progress;
      ProgressBar tapProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (tapProgressBar == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsTextView;
      TextView termsAndConditionsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs only once the toolbar view is known to be non-null; any exception
      // it throws is not caught here and leaves this method as is.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast only after every lookup has succeeded, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new AddPaymentBinding((RelativeLayout) rootView, cardNumberEditText,
          cardNumberErrorTextView, countryErrorTextView, countryFlagImageView, countryLayout,
          countryTextView, countryUnderlineView, errorTextView, expiryDateEditText,
          expiryDateErrorTextView, postalCodeEditText, postalCodeErrorTextView, saveButton,
          securityCodeEditText, securityCodeErrorTextView, tapProgressBar, termsAndConditionsTextView,
          binding_toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so a missing save button yields a name ending in id/saveButton; it throws
    // Resources.NotFoundException itself if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException, with the resource name joined to the fixed
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
