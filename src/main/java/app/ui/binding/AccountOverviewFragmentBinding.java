/*
 * Holds a typed reference to every view in the account overview layout, so callers can reach each
 * view without looking it up by id again. inflate builds the view tree from
 * fragment_account_overview and hands its root to bind. bind finds each required child by id and
 * stops at the first one that is absent, reporting that view's resource name. Otherwise bind
 * passes all the views to the private constructor. Each reference in the result is final and set
 * once, and getRoot returns the same root view that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

import com.google.android.material.button.MaterialButton;

/**
 * Instances come only from bind or inflate, because the constructor is private, and that path
 * ensures each public field refers to a view that was actually found.
 */
public final class AccountOverviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accountOverviewEmailAddressLayout;

  @NonNull
  public final ConstraintLayout accountOverviewPasswordLayout;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final MaterialButton deleteAccountButton;

  @NonNull
  public final TextView deleteAccountOpenRidesWarning;

  @NonNull
  public final ImageView emailDetailsButtonImageView;

  @NonNull
  public final View emailDivider;

  @NonNull
  public final TextView emailLabelTextView;

  @NonNull
  public final TextView emailStatusTextView;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final ImageView nameDetailsButtonImageView;

  @NonNull
  public final View nameDivider;

  @NonNull
  public final TextView nameLabelTextView;

  @NonNull
  public final ConstraintLayout nameLayout;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView passwordButtonImageView;

  @NonNull
  public final TextView passwordLabelTextView;

  @NonNull
  public final TextView passwordTextView;

  @NonNull
  public final ImageView phoneNumberDetailsButtonImageView;

  @NonNull
  public final View phoneNumberDivider;

  @NonNull
  public final TextView phoneNumberLabelTextView;

  @NonNull
  public final ConstraintLayout phoneNumberLayout;

  @NonNull
  public final TextView phoneNumberStatusTextView;

  @NonNull
  public final TextView phoneNumberTextView;

  /**
   * Takes the root first, then the children in the same order as the fields. bind calls this only
   * after every lookup has succeeded, so no argument is null. Many arguments share a type, such as
   * TextView, so swapping two of them at the call in bind would compile but wire a field to the
   * wrong view.
   */
  private AccountOverviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountOverviewEmailAddressLayout,
      @NonNull ConstraintLayout accountOverviewPasswordLayout, @NonNull Barrier bottomBarrier,
      @NonNull MaterialButton deleteAccountButton,
      @NonNull TextView deleteAccountOpenRidesWarning,
      @NonNull ImageView emailDetailsButtonImageView, @NonNull View emailDivider,
      @NonNull TextView emailLabelTextView, @NonNull TextView emailStatusTextView,
      @NonNull TextView emailTextView, @NonNull ImageView nameDetailsButtonImageView,
      @NonNull View nameDivider, @NonNull TextView nameLabelTextView,
      @NonNull ConstraintLayout nameLayout, @NonNull TextView nameTextView,
      @NonNull ImageView passwordButtonImageView, @NonNull TextView passwordLabelTextView,
      @NonNull TextView passwordTextView,
      @NonNull ImageView phoneNumberDetailsButtonImageView, @NonNull View phoneNumberDivider,
      @NonNull TextView phoneNumberLabelTextView,
      @NonNull ConstraintLayout phoneNumberLayout, @NonNull TextView phoneNumberStatusTextView,
      @NonNull TextView phoneNumberTextView) {
    this.rootView = rootView;
    this.accountOverviewEmailAddressLayout = accountOverviewEmailAddressLayout;
    this.accountOverviewPasswordLayout = accountOverviewPasswordLayout;
    this.bottomBarrier = bottomBarrier;
    this.deleteAccountButton = deleteAccountButton;
    this.deleteAccountOpenRidesWarning = deleteAccountOpenRidesWarning;
    this.emailDetailsButtonImageView = emailDetailsButtonImageView;
    this.emailDivider = emailDivider;
    this.emailLabelTextView = emailLabelTextView;
    this.emailStatusTextView = emailStatusTextView;
    this.emailTextView = emailTextView;
    this.nameDetailsButtonImageView = nameDetailsButtonImageView;
    this.nameDivider = nameDivider;
    this.nameLabelTextView = nameLabelTextView;
    this.nameLayout = nameLayout;
    this.nameTextView = nameTextView;
    this.passwordButtonImageView = passwordButtonImageView;
    this.passwordLabelTextView = passwordLabelTextView;
    this.passwordTextView = passwordTextView;
    this.phoneNumberDetailsButtonImageView = phoneNumberDetailsButtonImageView;
    this.phoneNumberDivider = phoneNumberDivider;
    this.phoneNumberLabelTextView = phoneNumberLabelTextView;
    this.phoneNumberLayout = phoneNumberLayout;
    this.phoneNumberStatusTextView = phoneNumberStatusTextView;
    this.phoneNumberTextView = phoneNumberTextView;
  }

  /**
   * Returns the very instance that bind was given, so changes made through it affect the live view
   * tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent set to true needs a non-null parent, because addView is then called on it. With
   * false the root comes back detached.
   */
  @NonNull
  public static AccountOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because LayoutInflater.inflate with attach set to
    // true returns the parent rather than the layout's own root, and bind could not cast the
    // parent. parent is still passed so that the root gets layout parameters that suit it.
    View root = inflater.inflate(R.layout.fragment_account_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view below rootView in a fixed order and returns a binding only if all
   * of them exist. The labeled block missingId is the single exit for failures: a null lookup
   * breaks out of it, skipping every later lookup and the return, and control falls through to the
   * exception at the end.
   */
  @NonNull
  public static AccountOverviewFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the block so that it still holds the id of the failed lookup after a break.
    // Each step assigns id before its lookup, so on failure it names the view that came back null.
    int id;
    missingId: {
      id = R.id.accountOverviewEmailAddressLayout;
      // ViewBindings.findChildViewById searches below rootView and returns null when no view has
      // the id. The result goes straight into a typed local, so a view with the right id but a
      // different class fails here with ClassCastException instead of the missing-view message.
      ConstraintLayout accountOverviewEmailAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountOverviewEmailAddressLayout == null) {
        break missingId;
      }

      id = R.id.accountOverviewPasswordLayout;
      ConstraintLayout accountOverviewPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountOverviewPasswordLayout == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      // Example: if the layout lacks deleteAccountButton, id is set to R.id.deleteAccountButton
      // here and the lookup returns null. The break then skips the remaining twenty lookups, and
      // the exception message ends with that id's resource name, of the form
      // package:id/deleteAccountButton.
      id = R.id.deleteAccountButton;
      MaterialButton deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.deleteAccountOpenRidesWarning;
      TextView deleteAccountOpenRidesWarning = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountOpenRidesWarning == null) {
        break missingId;
      }

      id = R.id.emailDetailsButtonImageView;
      ImageView emailDetailsButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (emailDetailsButtonImageView == null) {
        break missingId;
      }

      id = R.id.emailDivider;
      View emailDivider = ViewBindings.findChildViewById(rootView, id);
      if (emailDivider == null) {
        break missingId;
      }

      id = R.id.emailLabelTextView;
      TextView emailLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailLabelTextView == null) {
        break missingId;
      }

      id = R.id.emailStatusTextView;
      TextView emailStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailStatusTextView == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.nameDetailsButtonImageView;
      ImageView nameDetailsButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (nameDetailsButtonImageView == null) {
        break missingId;
      }

      id = R.id.nameDivider;
      View nameDivider = ViewBindings.findChildViewById(rootView, id);
      if (nameDivider == null) {
        break missingId;
      }

      id = R.id.nameLabelTextView;
      TextView nameLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameLabelTextView == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      ConstraintLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.passwordButtonImageView;
      ImageView passwordButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (passwordButtonImageView == null) {
        break missingId;
      }

      id = R.id.passwordLabelTextView;
      TextView passwordLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabelTextView == null) {
        break missingId;
      }

      id = R.id.passwordTextView;
      TextView passwordTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextView == null) {
        break missingId;
      }

      id = R.id.phoneNumberDetailsButtonImageView;
      ImageView phoneNumberDetailsButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberDetailsButtonImageView == null) {
        break missingId;
      }

      id = R.id.phoneNumberDivider;
      View phoneNumberDivider = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberDivider == null) {
        break missingId;
      }

      id = R.id.phoneNumberLabelTextView;
      TextView phoneNumberLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabelTextView == null) {
        break missingId;
      }

      id = R.id.phoneNumberLayout;
      ConstraintLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.phoneNumberStatusTextView;
      TextView phoneNumberStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberStatusTextView == null) {
        break missingId;
      }

      id = R.id.phoneNumberTextView;
      TextView phoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextView == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed. The root is cast to ConstraintLayout
      // only at this point, so a root of another type raises ClassCastException after the child
      // checks; a missing child is reported first.
      return new AccountOverviewFragmentBinding((ConstraintLayout) rootView,
          accountOverviewEmailAddressLayout, accountOverviewPasswordLayout, bottomBarrier,
          deleteAccountButton, deleteAccountOpenRidesWarning, emailDetailsButtonImageView,
          emailDivider, emailLabelTextView, emailStatusTextView, emailTextView,
          nameDetailsButtonImageView, nameDivider, nameLabelTextView, nameLayout, nameTextView,
          passwordButtonImageView, passwordLabelTextView, passwordTextView,
          phoneNumberDetailsButtonImageView, phoneNumberDivider, phoneNumberLabelTextView,
          phoneNumberLayout, phoneNumberStatusTextView, phoneNumberTextView);
    }
    // getResourceName turns the integer id into its full package:type/entry name, which is
    // readable in a crash log, unlike the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so this path returns nothing, and a caller that catches
    // that type also catches a missing layout view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
