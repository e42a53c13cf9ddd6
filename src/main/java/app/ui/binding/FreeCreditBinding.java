/*
 * Both inflate overloads build activity_free_credit detached and pass it to bind, attaching it to
 * parent first only when asked. bind looks up seven ids in order, binds the toolbar's view as a
 * nested ToolbarBinding, and returns a binding whose root is rootView cast to ConstraintLayout.
 * When any id is absent, it throws a NullPointerException naming the first one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cgc.citylink.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the free-credit activity layout. Field names differ from the layout ids; for
 * example, shareButton is bt_share and codeTextView is tv_code.
 */
public final class FreeCreditBinding implements ViewBinding {
  /**
   * Private; callers read it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button shareButton;

  /**
   * A nested binding rather than a View; the toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView codeTextView;

  /**
   * Found by id tv_description.
   */
  @NonNull
  public final TextView descriptionTextView;

  /**
   * Found by id tv_instructions.
   */
  @NonNull
  public final TextView instructionsTextView;

  /**
   * Found by id tv_terms_and_conditions.
   */
  @NonNull
  public final TextView termsTextView;

  /**
   * Found by id tv_title.
   */
  @NonNull
  public final TextView titleTextView;

  private FreeCreditBinding(@NonNull ConstraintLayout rootView, @NonNull Button shareButton,
                            @NonNull ToolbarBinding toolbar, @NonNull TextView codeTextView,
                            @NonNull TextView descriptionTextView,
                            @NonNull TextView instructionsTextView,
                            @NonNull TextView termsTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.shareButton = shareButton;
    this.toolbar = toolbar;
    this.codeTextView = codeTextView;
    this.descriptionTextView = descriptionTextView;
    this.instructionsTextView = instructionsTextView;
    this.termsTextView = termsTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached root, the same as passing a null parent with no attachment.
   */
  @NonNull
  public static FreeCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot create layout params for the root, so the root's layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches afterwards only when asked, so parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static FreeCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_free_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws while the new root is already in parent.
    return FreeCreditBinding.bind(root);
  }

  @NonNull
  public static FreeCreditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.bt_share;
      // The explicit cast throws ClassCastException when the view with id bt_share is not a
      // Button.
      Button shareButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The toolbar id refers to a nested layout that is bound as a ToolbarBinding. Exceptions
      // from that bind are not caught here.
      id = R.id.toolbar;
      // Kept as a plain View because only ToolbarBinding.bind looks at its type.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before tv_code is looked up, so an exception from the nested bind is thrown ahead of
      // any missing id further down.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_code;
      TextView codeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (codeTextView == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.tv_instructions;
      TextView instructionsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (instructionsTextView == null) {
        break missingId;
      }

      id = R.id.tv_terms_and_conditions;
      TextView termsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsTextView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FreeCreditBinding((ConstraintLayout) rootView, shareButton, binding_toolbar,
          codeTextView, descriptionTextView, instructionsTextView, termsTextView, titleTextView);
    }
    // Reached only through a break; id is the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException for an id the resources do not know,
    // before any message is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
