/*
 * Gives typed access to the contact screen's views: hotline, email, website and social-media rows,
 * plus a nested toolbar binding. inflate builds the tree from R.layout.activity_contact and passes
 * its root to bind. bind resolves each child by id and either returns a fully populated instance
 * or throws NullPointerException naming the first id it could not find. The constructor only
 * stores what bind found, so every public field is non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emailClickableLayout;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final LinearLayout facebookLayout;

  @NonNull
  public final TextView facebookTextView;

  /**
   * The only ConstraintLayout child in this binding. bind casts the view with this id to that
   * type, so changing its type in the layout means changing this field too.
   */
  @NonNull
  public final ConstraintLayout hotlineClickableLayout;

  @NonNull
  public final ImageView hotlineIcon;

  @NonNull
  public final LinearLayout hotlineLayout;

  @NonNull
  public final TextView hotlineNumberTextView;

  @NonNull
  public final TextView hotlineWorkingTimesLinkTextView;

  @NonNull
  public final TextView hotlineWorkingTimesTextView;

  @NonNull
  public final LinearLayout instagramLayout;

  @NonNull
  public final TextView instagramTextView;

  @NonNull
  public final LinearLayout socialMediaLayout;

  /**
   * Holds the binding that ToolbarBinding.bind builds over the view with id toolbar, not the raw
   * view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearLayout twitterLayout;

  @NonNull
  public final TextView twitterTextView;

  /**
   * Found under R.id.websiteTextview, with a lowercase v unlike this field's name; a search for
   * the id must use that spelling.
   */
  @NonNull
  public final TextView websiteTextView;

  /**
   * Parameter order must match the call at the end of bind, where the toolbar binding sits between
   * socialMediaLayout and twitterLayout.
   */
  private ContactBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emailClickableLayout, @NonNull LinearLayout emailLayout,
      @NonNull TextView emailTextView, @NonNull LinearLayout facebookLayout,
      @NonNull TextView facebookTextView, @NonNull ConstraintLayout hotlineClickableLayout,
      @NonNull ImageView hotlineIcon, @NonNull LinearLayout hotlineLayout,
      @NonNull TextView hotlineNumberTextView,
      @NonNull TextView hotlineWorkingTimesLinkTextView,
      @NonNull TextView hotlineWorkingTimesTextView, @NonNull LinearLayout instagramLayout,
      @NonNull TextView instagramTextView, @NonNull LinearLayout socialMediaLayout,
      @NonNull ToolbarBinding toolbar, @NonNull LinearLayout twitterLayout,
      @NonNull TextView twitterTextView, @NonNull TextView websiteTextView) {
    this.rootView = rootView;
    this.emailClickableLayout = emailClickableLayout;
    this.emailLayout = emailLayout;
    this.emailTextView = emailTextView;
    this.facebookLayout = facebookLayout;
    this.facebookTextView = facebookTextView;
    this.hotlineClickableLayout = hotlineClickableLayout;
    this.hotlineIcon = hotlineIcon;
    this.hotlineLayout = hotlineLayout;
    this.hotlineNumberTextView = hotlineNumberTextView;
    this.hotlineWorkingTimesLinkTextView = hotlineWorkingTimesLinkTextView;
    this.hotlineWorkingTimesTextView = hotlineWorkingTimesTextView;
    this.instagramLayout = instagramLayout;
    this.instagramTextView = instagramTextView;
    this.socialMediaLayout = socialMediaLayout;
    this.toolbar = toolbar;
    this.twitterLayout = twitterLayout;
    this.twitterTextView = twitterTextView;
    this.websiteTextView = websiteTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received and cast.
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so no parent layout params apply.
   */
  @NonNull
  public static ContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater only uses parent for layout params;
    // attaching is done below.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id the exception names when several views are missing, since
   * the first failure ends the search.
   */
  @NonNull
  public static ContactBinding bind(@NonNull View rootView) {
    // Leaving this block early keeps id pointing at the view that could not be found.
    int id;
    missingId: {
      id = R.id.emailClickableLayout;
      LinearLayout emailClickableLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailClickableLayout == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      LinearLayout emailLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      TextView emailTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.facebookLayout;
      LinearLayout facebookLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (facebookLayout == null) {
        break missingId;
      }

      id = R.id.facebookTextView;
      TextView facebookTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (facebookTextView == null) {
        break missingId;
      }

      id = R.id.hotlineClickableLayout;
      ConstraintLayout hotlineClickableLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (hotlineClickableLayout == null) {
        break missingId;
      }

      id = R.id.hotlineIcon;
      ImageView hotlineIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hotlineIcon == null) {
        break missingId;
      }

      id = R.id.hotlineLayout;
      LinearLayout hotlineLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hotlineLayout == null) {
        break missingId;
      }

      id = R.id.hotlineNumberTextView;
      TextView hotlineNumberTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotlineNumberTextView == null) {
        break missingId;
      }

      id = R.id.hotlineWorkingTimesLinkTextView;
      TextView hotlineWorkingTimesLinkTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotlineWorkingTimesLinkTextView == null) {
        break missingId;
      }

      id = R.id.hotlineWorkingTimesTextView;
      TextView hotlineWorkingTimesTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotlineWorkingTimesTextView == null) {
        break missingId;
      }

      id = R.id.instagramLayout;
      LinearLayout instagramLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (instagramLayout == null) {
        break missingId;
      }

      id = R.id.instagramTextView;
      TextView instagramTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (instagramTextView == null) {
        break missingId;
      }

      id = R.id.socialMediaLayout;
      LinearLayout socialMediaLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (socialMediaLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built partway through, before the twitter and website views are
      // checked, so an exception from ToolbarBinding.bind leaves open whether those later views
      // exist.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.twitterLayout;
      LinearLayout twitterLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (twitterLayout == null) {
        break missingId;
      }

      id = R.id.twitterTextView;
      TextView twitterTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (twitterTextView == null) {
        break missingId;
      }

      id = R.id.websiteTextview;
      TextView websiteTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (websiteTextView == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
      // only after every lookup has passed.
      return new ContactBinding((LinearLayout) rootView, emailClickableLayout, emailLayout,
          emailTextView, facebookLayout, facebookTextView, hotlineClickableLayout, hotlineIcon,
          hotlineLayout, hotlineNumberTextView, hotlineWorkingTimesLinkTextView,
          hotlineWorkingTimesTextView, instagramLayout, instagramTextView, socialMediaLayout,
          binding_toolbar, twitterLayout, twitterTextView, websiteTextView);
    }
    // getResourceName gives the full name of the id left by the break, such as one ending in
    // id/twitterTextView, and throws Resources.NotFoundException if the id is not in the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
