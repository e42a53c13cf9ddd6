/*
 * Binds the views of the feature_continued_journey layout, whose root is a ConstraintLayout: a
 * title, a RecyclerView, a positive button, a bottom background view, a Guideline and a top Space.
 * inflate creates the layout detached, attaches it only on request, and passes the root to bind.
 * bind resolves the six ids in order and either constructs the binding or throws, naming the first
 * missing id. The guideline and space are required like any other view, so removing either from
 * the layout makes bind throw.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JalraLinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id bottomBackground, not an id matching the field name, so a rename on either
   * side must keep that pairing.
   */
  @NonNull
  public final View bottomBackgroundView;

  @NonNull
  public final Button jalraLinPositiveButton;

  @NonNull
  public final RecyclerView jalraLinRecyclerView;

  @NonNull
  public final TextView jalraLinTitleTextView;

  /**
   * Guideline and Space only shape the layout, yet bind still treats both as required.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Space topSpace;

  private JalraLinBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBackgroundView, @NonNull Button jalraLinPositiveButton,
      @NonNull RecyclerView jalraLinRecyclerView,
      @NonNull TextView jalraLinTitleTextView, @NonNull Guideline guideline,
      @NonNull Space topSpace) {
    this.rootView = rootView;
    this.bottomBackgroundView = bottomBackgroundView;
    this.jalraLinPositiveButton = jalraLinPositiveButton;
    this.jalraLinRecyclerView = jalraLinRecyclerView;
    this.jalraLinTitleTextView = jalraLinTitleTextView;
    this.guideline = guideline;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalraLinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params; a null
    // parent is accepted at this step.
    View root = inflater.inflate(R.layout.feature_continued_journey, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalraLinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.bottomBackground;
      View bottomBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackgroundView == null) {
        break missingId;
      }

      id = R.id.jalraLinPositiveButton;
      Button jalraLinPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (jalraLinPositiveButton == null) {
        break missingId;
      }

      id = R.id.jalraLinRecyclerView;
      RecyclerView jalraLinRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (jalraLinRecyclerView == null) {
        break missingId;
      }

      id = R.id.jalraLinTitleTextView;
      TextView jalraLinTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (jalraLinTitleTextView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // Expects a ConstraintLayout root; any other root type throws ClassCastException.
      return new JalraLinBinding((ConstraintLayout) rootView, bottomBackgroundView,
          jalraLinPositiveButton, jalraLinRecyclerView,
          jalraLinTitleTextView, guideline, topSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
