/*
 * View binding for the options panel: a title, a list of options, a close button, a save button
 * with its background view, and a bottom divider. Inflate loads the layout and calls bind. Bind
 * finds each child by id under the root and builds the binding only if all six exist; otherwise it
 * throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeatureOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as a plain View with no cast, so the layout may use any view type for it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final TextView optionsTitle;

  /**
   * Also a plain View; it is kept separate from saveButton, so the two can be changed
   * independently.
   */
  @NonNull
  public final View saveBackground;

  @NonNull
  public final Button saveButton;

  private FeatureOptionsBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageButton closeButton, @NonNull RecyclerView optionsList,
      @NonNull TextView optionsTitle, @NonNull View saveBackground, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.divider = divider;
    this.closeButton = closeButton;
    this.optionsList = optionsList;
    this.optionsTitle = optionsTitle;
    this.saveBackground = saveBackground;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params without adding the
    // view; the attach step is done by hand below.
    View root = inflater.inflate(R.layout.feature_options, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order divider, close button, list, title, save background, save button;
    // the first null among them decides which id is reported.
    missingId: {
      id = R.id.bottomDivider;
      // Accepts any View type because no cast is applied, unlike the typed lookups that follow.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.closeOptionsButton;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.optionsRecyclerView;
      RecyclerView optionsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = R.id.optionsTitleTextView;
      TextView optionsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionsTitle == null) {
        break missingId;
      }

      id = R.id.saveButtonBackground;
      View saveBackground = ViewBindings.findChildViewById(rootView, id);
      if (saveBackground == null) {
        break missingId;
      }

      id = R.id.saveOptionsButton;
      // A cast like this one throws ClassCastException if the view with this id is not a Button,
      // which is a different failure from a missing view.
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Assumes the panel's root is a RelativeLayout; any other root type makes this cast throw.
      return new FeatureOptionsBinding((RelativeLayout) rootView, divider, closeButton, optionsList,
          optionsTitle, saveBackground, saveButton);
    }
    // Resolves the saved id to its resource name so the exception says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
