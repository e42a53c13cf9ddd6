/*
 * Gives typed access to the route-results screen: a paging recycler view for results, a sliding
 * deep-link button, and an error area with image, title and description. inflate builds the tree
 * from R.layout.feature_results and passes its root to bind. bind finds each view by id in a fixed
 * order and throws NullPointerException naming the first one missing; otherwise it returns an
 * instance whose fields are all non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cgc.citylink.R;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import io.dortatia.connect.utils.ui.SlidingAnimationButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResultsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SlidingAnimationButton deepLinkButton;

  /**
   * Paging recycler view from a third-party library; bind casts the view with this id to that
   * type, so the layout must use the same class.
   */
  @NonNull
  public final RecyclerViewPager resultsRecyclerViewPager;

  @NonNull
  public final TextView routesErrorDescriptionTextView;

  @NonNull
  public final ImageView routesErrorImage;

  /**
   * Looked up by its own id, as are the error image and texts, each found from the root rather
   * than through this layout.
   */
  @NonNull
  public final LinearLayout routesErrorLayout;

  @NonNull
  public final TextView routesErrorTitleTextView;

  private ResultsBinding(@NonNull RelativeLayout rootView,
      @NonNull SlidingAnimationButton deepLinkButton,
      @NonNull RecyclerViewPager resultsRecyclerViewPager,
      @NonNull TextView routesErrorDescriptionTextView, @NonNull ImageView routesErrorImage,
      @NonNull LinearLayout routesErrorLayout, @NonNull TextView routesErrorTitleTextView) {
    this.rootView = rootView;
    this.deepLinkButton = deepLinkButton;
    this.resultsRecyclerViewPager = resultsRecyclerViewPager;
    this.routesErrorDescriptionTextView = routesErrorDescriptionTextView;
    this.routesErrorImage = routesErrorImage;
    this.routesErrorLayout = routesErrorLayout;
    this.routesErrorTitleTextView = routesErrorTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload here, so callers always state the parent and whether to attach; when
   * attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is forced to false so the inflater only uses parent's layout params; attaching
    // happens below.
    View root = inflater.inflate(R.layout.feature_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id the exception names when several views are missing.
   */
  @NonNull
  public static ResultsBinding bind(@NonNull View rootView) {
    // Leaving this block early keeps id pointing at the view that could not be found.
    int id;
    missingId: {
      id = R.id.deepLinkButton;
      SlidingAnimationButton deepLinkButton = (SlidingAnimationButton) ViewBindings.findChildViewById(rootView, id);
      if (deepLinkButton == null) {
        break missingId;
      }

      id = R.id.resultsRecyclerViewPager;
      RecyclerViewPager resultsRecyclerViewPager = (RecyclerViewPager) ViewBindings.findChildViewById(rootView, id);
      if (resultsRecyclerViewPager == null) {
        break missingId;
      }

      id = R.id.routesErrorDescriptionTextView;
      TextView routesErrorDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routesErrorDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.routesErrorImage;
      ImageView routesErrorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (routesErrorImage == null) {
        break missingId;
      }

      id = R.id.routesErrorLayout;
      LinearLayout routesErrorLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (routesErrorLayout == null) {
        break missingId;
      }

      id = R.id.routesErrorTitleTextView;
      TextView routesErrorTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routesErrorTitleTextView == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a root that is not a RelativeLayout throws
      // ClassCastException only once all six views were found.
      return new ResultsBinding((RelativeLayout) rootView, deepLinkButton, resultsRecyclerViewPager,
          routesErrorDescriptionTextView, routesErrorImage, routesErrorLayout,
          routesErrorTitleTextView);
    }
    // getResourceName gives the full name of the id left by the break, and throws
    // Resources.NotFoundException if that id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
