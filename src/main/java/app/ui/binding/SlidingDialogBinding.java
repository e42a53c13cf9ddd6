/*
 * Binds the dialog_sliding layout, whose root is a CoordinatorLayout, to typed references for its
 * container, icon, title, message, close image, two buttons and a touch interceptor view. Both
 * inflate overloads lead into bind, which looks up the eight children in a fixed order. bind
 * throws a NullPointerException naming the first absent child, and otherwise builds a holder of
 * final fields whose getRoot returns the CoordinatorLayout it was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

public final class SlidingDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Declared as a plain View, so a view of any class with this id satisfies the lookup without a
   * cast failure.
   */
  @NonNull
  public final View touchInterceptorView;

  private SlidingDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView closeImageView, @NonNull ConstraintLayout containerLayout,
      @NonNull ImageView iconImageView, @NonNull TextView messageTextView,
      @NonNull Button primaryButton, @NonNull Button secondaryButton,
      @NonNull TextView titleTextView, @NonNull View touchInterceptorView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.containerLayout = containerLayout;
    this.iconImageView = iconImageView;
    this.messageTextView = messageTextView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleTextView = titleTextView;
    this.touchInterceptorView = touchInterceptorView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // When parent is null, LayoutInflater gives the root no layout parameters derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here whatever attachToParent says, so the returned view is the layout's own
    // CoordinatorLayout root, which bind later casts. With attach set to true, the inflater would
    // return parent instead.
    View root = inflater.inflate(R.layout.dialog_sliding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids carry a slidingDialog prefix, and closeSlidingDialogImageView puts it in the
      // middle of the name; the fields drop it. For example, slidingDialogPrimaryButton binds to
      // primaryButton.
      id = R.id.closeSlidingDialogImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.slidingDialogContainerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.slidingDialogIconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.slidingDialogMessageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.slidingDialogPrimaryButton;
      // Typed as Button, so a MaterialButton in the layout also fits, since it extends Button.
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.slidingDialogSecondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.slidingDialogTitleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.slidingDialogTouchInterceptorView;
      View touchInterceptorView = ViewBindings.findChildViewById(rootView, id);
      if (touchInterceptorView == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens here, after all eight lookups, so a missing child is
      // reported before a root of the wrong type.
      return new SlidingDialogBinding((CoordinatorLayout) rootView, closeImageView, containerLayout,
          iconImageView, messageTextView, primaryButton, secondaryButton, titleTextView,
          touchInterceptorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
