/*
 * Binds the voice call screen layout, rooted in a ConstraintLayout, and exposes twenty-three child
 * views: accept and end call buttons, call state, driver name and a chronometer, incoming-call
 * images and text, and map, mute and speaker tool buttons. Each tool button has a label and a pair
 * of barriers, and a group covers the tool buttons. inflate creates the layout, attaches it if
 * asked, and hands the root to bind. bind resolves every ID in field order and throws naming the
 * first one that is missing. All fields are final and set once construction succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import cgc.citylink.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VoiceCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The accept button is paired with acceptCallButtonTextView. Because the label is a separate
   * view, button and label visibility or text can be changed independently.
   */
  @NonNull
  public final FloatingActionButton acceptCallButton;

  @NonNull
  public final TextView acceptCallButtonTextView;

  /**
   * A Chronometer is a TextView that shows elapsed time from its base. This class only exposes it;
   * starting, stopping and setting the base are left to callers.
   */
  @NonNull
  public final Chronometer callChronometer;

  @NonNull
  public final TextView callStateTextView;

  @NonNull
  public final TextView driverNameTextView;

  @NonNull
  public final FloatingActionButton endCallButton;

  @NonNull
  public final TextView endCallButtonTextView;

  /**
   * Only looked up and exposed. Nothing in this class sets images, text or visibility on the
   * incoming-call views.
   */
  @NonNull
  public final ImageView incomingCallAnimatedCircleImageView;

  @NonNull
  public final ImageView incomingCallLogoImageView;

  @NonNull
  public final TextView incomingCallTextView;

  @NonNull
  public final ImageButton mapButton;

  /**
   * Barriers are ConstraintLayout helpers that sit at the outermost edge of the views they
   * reference. Each of the three tool buttons has a left and right pair, six barrier fields in
   * all.
   */
  @NonNull
  public final Barrier mapButtonLeftBarrier;

  @NonNull
  public final Barrier mapButtonRightBarrier;

  @NonNull
  public final TextView mapButtonTextView;

  @NonNull
  public final ImageButton muteButton;

  @NonNull
  public final Barrier muteButtonLeftBarrier;

  @NonNull
  public final Barrier muteButtonRightBarrier;

  @NonNull
  public final TextView muteButtonTextView;

  @NonNull
  public final ImageButton speakerButton;

  @NonNull
  public final Barrier speakerButtonLeftBarrier;

  @NonNull
  public final Barrier speakerButtonRightBarrier;

  @NonNull
  public final TextView speakerButtonTextView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so setting this
   * one changes them together. Which views those are is set in the layout, not here.
   */
  @NonNull
  public final Group toolsButtonsGroup;

  /**
   * Private, so instances only come from bind after every view was found. Arguments are stored
   * one-to-one in field order. Several share a type, such as the six Barriers, so argument
   * position alone decides which view lands in which field.
   */
  private VoiceCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton acceptCallButton,
      @NonNull TextView acceptCallButtonTextView, @NonNull Chronometer callChronometer,
      @NonNull TextView callStateTextView, @NonNull TextView driverNameTextView,
      @NonNull FloatingActionButton endCallButton, @NonNull TextView endCallButtonTextView,
      @NonNull ImageView incomingCallAnimatedCircleImageView,
      @NonNull ImageView incomingCallLogoImageView, @NonNull TextView incomingCallTextView,
      @NonNull ImageButton mapButton, @NonNull Barrier mapButtonLeftBarrier,
      @NonNull Barrier mapButtonRightBarrier, @NonNull TextView mapButtonTextView,
      @NonNull ImageButton muteButton, @NonNull Barrier muteButtonLeftBarrier,
      @NonNull Barrier muteButtonRightBarrier, @NonNull TextView muteButtonTextView,
      @NonNull ImageButton speakerButton, @NonNull Barrier speakerButtonLeftBarrier,
      @NonNull Barrier speakerButtonRightBarrier, @NonNull TextView speakerButtonTextView,
      @NonNull Group toolsButtonsGroup) {
    this.rootView = rootView;
    this.acceptCallButton = acceptCallButton;
    this.acceptCallButtonTextView = acceptCallButtonTextView;
    this.callChronometer = callChronometer;
    this.callStateTextView = callStateTextView;
    this.driverNameTextView = driverNameTextView;
    this.endCallButton = endCallButton;
    this.endCallButtonTextView = endCallButtonTextView;
    this.incomingCallAnimatedCircleImageView = incomingCallAnimatedCircleImageView;
    this.incomingCallLogoImageView = incomingCallLogoImageView;
    this.incomingCallTextView = incomingCallTextView;
    this.mapButton = mapButton;
    this.mapButtonLeftBarrier = mapButtonLeftBarrier;
    this.mapButtonRightBarrier = mapButtonRightBarrier;
    this.mapButtonTextView = mapButtonTextView;
    this.muteButton = muteButton;
    this.muteButtonLeftBarrier = muteButtonLeftBarrier;
    this.muteButtonRightBarrier = muteButtonRightBarrier;
    this.muteButtonTextView = muteButtonTextView;
    this.speakerButton = speakerButton;
    this.speakerButtonLeftBarrier = speakerButtonLeftBarrier;
    this.speakerButtonRightBarrier = speakerButtonRightBarrier;
    this.speakerButtonTextView = speakerButtonTextView;
    this.toolsButtonsGroup = toolsButtonsGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no container layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates R.layout.activity_voice_call. With attachToRoot false, parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_voice_call, parent, false);
    // The add happens after inflation and before bind, so with attachToParent true the returned
    // binding's root is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks twenty-three IDs in field order, from acceptCallButton through toolsButtonsGroup. A
   * layout lacking both muteButton and toolsButtonsGroup fails with muteButton's resource name,
   * since the search stops at the first null.
   */
  @NonNull
  public static VoiceCallBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID set.
    int id;
    missingId: {
      // The cast assumes the view with this ID is a FloatingActionButton. A view of another class
      // throws ClassCastException here rather than producing the missing-ID message.
      id = R.id.acceptCallButton;
      FloatingActionButton acceptCallButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (acceptCallButton == null) {
        break missingId;
      }

      id = R.id.acceptCallButtonTextView;
      TextView acceptCallButtonTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (acceptCallButtonTextView == null) {
        break missingId;
      }

      id = R.id.callChronometer;
      Chronometer callChronometer = (Chronometer) ViewBindings.findChildViewById(rootView, id);
      if (callChronometer == null) {
        break missingId;
      }

      id = R.id.callStateTextView;
      TextView callStateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callStateTextView == null) {
        break missingId;
      }

      id = R.id.driverNameTextView;
      TextView driverNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driverNameTextView == null) {
        break missingId;
      }

      id = R.id.endCallButton;
      FloatingActionButton endCallButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (endCallButton == null) {
        break missingId;
      }

      id = R.id.endCallButtonTextView;
      TextView endCallButtonTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endCallButtonTextView == null) {
        break missingId;
      }

      id = R.id.incomingCallAnimatedCircleImageView;
      ImageView incomingCallAnimatedCircleImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (incomingCallAnimatedCircleImageView == null) {
        break missingId;
      }

      id = R.id.incomingCallLogoImageView;
      ImageView incomingCallLogoImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (incomingCallLogoImageView == null) {
        break missingId;
      }

      id = R.id.incomingCallTextView;
      TextView incomingCallTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (incomingCallTextView == null) {
        break missingId;
      }

      id = R.id.mapButton;
      ImageButton mapButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      // Barrier IDs are required like any other view, so a layout without them fails binding even
      // when the buttons exist.
      id = R.id.mapButtonLeftBarrier;
      Barrier mapButtonLeftBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (mapButtonLeftBarrier == null) {
        break missingId;
      }

      id = R.id.mapButtonRightBarrier;
      Barrier mapButtonRightBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (mapButtonRightBarrier == null) {
        break missingId;
      }

      id = R.id.mapButtonTextView;
      TextView mapButtonTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mapButtonTextView == null) {
        break missingId;
      }

      id = R.id.muteButton;
      ImageButton muteButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.muteButtonLeftBarrier;
      Barrier muteButtonLeftBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (muteButtonLeftBarrier == null) {
        break missingId;
      }

      id = R.id.muteButtonRightBarrier;
      Barrier muteButtonRightBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (muteButtonRightBarrier == null) {
        break missingId;
      }

      id = R.id.muteButtonTextView;
      TextView muteButtonTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (muteButtonTextView == null) {
        break missingId;
      }

      id = R.id.speakerButton;
      ImageButton speakerButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (speakerButton == null) {
        break missingId;
      }

      id = R.id.speakerButtonLeftBarrier;
      Barrier speakerButtonLeftBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (speakerButtonLeftBarrier == null) {
        break missingId;
      }

      id = R.id.speakerButtonRightBarrier;
      Barrier speakerButtonRightBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (speakerButtonRightBarrier == null) {
        break missingId;
      }

      id = R.id.speakerButtonTextView;
      TextView speakerButtonTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (speakerButtonTextView == null) {
        break missingId;
      }

      // The Group is the last lookup, so its absence is reported only when all twenty-two earlier
      // views were found.
      id = R.id.toolsButtonsGroup;
      Group toolsButtonsGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (toolsButtonsGroup == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups. A root of another type
      // fails with ClassCastException instead of a missing-ID error.
      return new VoiceCallBinding((ConstraintLayout) rootView, acceptCallButton,
          acceptCallButtonTextView, callChronometer, callStateTextView, driverNameTextView,
          endCallButton, endCallButtonTextView, incomingCallAnimatedCircleImageView,
          incomingCallLogoImageView, incomingCallTextView, mapButton, mapButtonLeftBarrier,
          mapButtonRightBarrier, mapButtonTextView, muteButton, muteButtonLeftBarrier,
          muteButtonRightBarrier, muteButtonTextView, speakerButton, speakerButtonLeftBarrier,
          speakerButtonRightBarrier, speakerButtonTextView, toolsButtonsGroup);
    }
    // id holds the last assigned lookup, which is the one that failed. getResourceName turns it
    // into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
