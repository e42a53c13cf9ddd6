/*
 * Inflates or wraps the bottom disclaimer dialog layout and exposes its background, icon, two
 * buttons, title, subtitle, touch interceptor and top space as typed fields. Both inflate
 * overloads lead into bind. bind resolves every child by id in field order and builds the binding
 * only if all eight are present; otherwise it throws a NullPointerException that names the first
 * missing id. The root must be a ConstraintLayout, because bind casts it when it constructs the
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomDisclaimerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final View bottomBackground;

    @NonNull
    public final ImageView bottomDisclaimerIconView;

    @NonNull
    public final Button bottomDisclaimerNegativeButton;

    @NonNull
    public final Button bottomDisclaimerPositiveButton;

    @NonNull
    public final TextView bottomDisclaimerSubtitleView;

    @NonNull
    public final TextView bottomDisclaimerTitleView;

    @NonNull
    public final View bottomDisclaimerTouchInterceptorView;

    @NonNull
    public final Space topSpace;

    private BottomDisclaimerBinding(
            @NonNull ConstraintLayout rootView,

            @NonNull View bottomBackground,

            @NonNull ImageView bottomDisclaimerIconView,

            @NonNull Button bottomDisclaimerNegativeButton,

            @NonNull Button bottomDisclaimerPositiveButton,

            @NonNull TextView bottomDisclaimerSubtitleView,

            @NonNull TextView bottomDisclaimerTitleView,

            @NonNull View bottomDisclaimerTouchInterceptorView,

            @NonNull Space topSpace) {
        this.rootView = rootView;
        this.bottomBackground = bottomBackground;
        this.bottomDisclaimerIconView = bottomDisclaimerIconView;
        this.bottomDisclaimerNegativeButton = bottomDisclaimerNegativeButton;
        this.bottomDisclaimerPositiveButton = bottomDisclaimerPositiveButton;
        this.bottomDisclaimerSubtitleView = bottomDisclaimerSubtitleView;
        this.bottomDisclaimerTitleView = bottomDisclaimerTitleView;
        this.bottomDisclaimerTouchInterceptorView = bottomDisclaimerTouchInterceptorView;
        this.topSpace = topSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no container supplies layout parameters to the root and nothing
     * is attached.
     */
    @NonNull
    public static BottomDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false so that the inflater returns the layout's own
     * root rather than the parent, which is what bind needs. A parent, when given, still supplies
     * layout parameters, and attaching is then done by hand below.
     */
    @NonNull
    public static BottomDisclaimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_bottom_disclaimer, parent, false);
        if (attachToParent) {
            // When attachToParent is true and parent is null, this call throws
            // NullPointerException, so a caller that asks to attach must pass a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a view from either inflate overload or one the caller inflated. bottomBackground and
     * the touch interceptor are kept as plain View with no cast, so only the six typed lookups can
     * fail with ClassCastException.
     */
    @NonNull
    public static BottomDisclaimerBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view.
        int id;
        missingId: {
            id = R.id.bottomBackground;
            View bottomBackground = ViewBindings.findChildViewById(rootView, id);
            if (bottomBackground == null) {
                break missingId;
            }

            // The field is named bottomDisclaimerIconView, but the lookup uses the id
            // bottomDisclaimerIconImageView, and that id is what a missing-view message reports.
            id = R.id.bottomDisclaimerIconImageView;
            ImageView bottomDisclaimerIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bottomDisclaimerIconView == null) {
                break missingId;
            }

            id = R.id.bottomDisclaimerNegativeButton;
            Button bottomDisclaimerNegativeButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (bottomDisclaimerNegativeButton == null) {
                break missingId;
            }

            id = R.id.bottomDisclaimerPositiveButton;
            Button bottomDisclaimerPositiveButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (bottomDisclaimerPositiveButton == null) {
                break missingId;
            }

            id = R.id.bottomDisclaimerSubtitleView;
            TextView bottomDisclaimerSubtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bottomDisclaimerSubtitleView == null) {
                break missingId;
            }

            id = R.id.bottomDisclaimerTitleView;
            TextView bottomDisclaimerTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bottomDisclaimerTitleView == null) {
                break missingId;
            }

            id = R.id.bottomDisclaimerTouchInterceptorView;
            View bottomDisclaimerTouchInterceptorView = ViewBindings.findChildViewById(rootView, id);
            if (bottomDisclaimerTouchInterceptorView == null) {
                break missingId;
            }

            id = R.id.topSpace;
            Space topSpace = (Space) ViewBindings.findChildViewById(rootView, id);
            if (topSpace == null) {
                break missingId;
            }

            // The root is cast only after all eight lookups succeed, so a root of the wrong type
            // shows up as a ClassCastException only when every child exists.
            return new BottomDisclaimerBinding((ConstraintLayout) rootView, bottomBackground,
                    bottomDisclaimerIconView, bottomDisclaimerNegativeButton, bottomDisclaimerPositiveButton,
                    bottomDisclaimerSubtitleView, bottomDisclaimerTitleView, bottomDisclaimerTouchInterceptorView,
                    topSpace);
        }
        // For example, if only topSpace is absent, the seven earlier checks pass, id ends as
        // R.id.topSpace, and that resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
