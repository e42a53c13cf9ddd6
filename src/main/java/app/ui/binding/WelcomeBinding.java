/*
 * Binds the activity_welcome tree, a ConstraintLayout root with ten children: two Groups, two
 * divider Views, a LinearLayout, an ImageView, two Buttons and two TextViews. Both inflate
 * overloads feed bind. bind resolves the ten ids in a fixed order and stores them in final fields.
 * The first missing id aborts with NullPointerException naming it, so an instance exists only when
 * every child was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

public final class WelcomeBinding implements ViewBinding {
    @NonNull
    public final Group dividerGroup;

    @NonNull
    public final View dividerLeft;

    @NonNull
    public final View dividerRight;

    @NonNull
    public final LinearLayout externalAuthProviderLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final Button nativeLoginButton;

    @NonNull
    public final Group nativeProviderGroup;

    @NonNull
    public final Button nativeSignupButton;

    @NonNull
    public final TextView orTextView;

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView skipButton;

    private WelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull Group dividerGroup, @NonNull View dividerLeft,
            @NonNull View dividerRight, @NonNull LinearLayout externalAuthProviderLayout, @NonNull ImageView imageView,
            @NonNull Button nativeLoginButton, @NonNull Group nativeProviderGroup, @NonNull Button nativeSignupButton,
            @NonNull TextView orTextView, @NonNull TextView skipButton) {
        this.root = rootView;
        this.dividerGroup = dividerGroup;
        this.dividerLeft = dividerLeft;
        this.dividerRight = dividerRight;
        this.externalAuthProviderLayout = externalAuthProviderLayout;
        this.imageView = imageView;
        this.nativeLoginButton = nativeLoginButton;
        this.nativeProviderGroup = nativeProviderGroup;
        this.nativeSignupButton = nativeSignupButton;
        this.orTextView = orTextView;
        this.skipButton = skipButton;
    }

    @NonNull
    public static WelcomeBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            id = R.id.dividerGroup;
            // Checks run in field order; if dividerGroup exists but dividerLeft does not, id is
            // R.id.dividerLeft when the block is left and no later lookups run.
            Group dividerGroup = ViewBindings.findChildViewById(rootView, id);
            if (dividerGroup == null) {
                break missingId;
            }

            id = R.id.dividerLeft;
            View dividerLeft = ViewBindings.findChildViewById(rootView, id);
            if (dividerLeft == null) {
                break missingId;
            }

            id = R.id.dividerRight;
            View dividerRight = ViewBindings.findChildViewById(rootView, id);
            if (dividerRight == null) {
                break missingId;
            }

            id = R.id.externalAuthProviderLayout;
            LinearLayout externalAuthProviderLayout = ViewBindings.findChildViewById(rootView, id);
            if (externalAuthProviderLayout == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.nativeLoginButton;
            Button nativeLoginButton = ViewBindings.findChildViewById(rootView, id);
            if (nativeLoginButton == null) {
                break missingId;
            }

            id = R.id.nativeProviderGroup;
            // Like dividerGroup, this Group must be present by id even though it draws nothing
            // itself.
            Group nativeProviderGroup = ViewBindings.findChildViewById(rootView, id);
            if (nativeProviderGroup == null) {
                break missingId;
            }

            id = R.id.nativeSignupButton;
            Button nativeSignupButton = ViewBindings.findChildViewById(rootView, id);
            if (nativeSignupButton == null) {
                break missingId;
            }

            id = R.id.orTextView;
            TextView orTextView = ViewBindings.findChildViewById(rootView, id);
            if (orTextView == null) {
                break missingId;
            }

            id = R.id.skipButton;
            // The skip control is bound through a TextView cast, so the layout may use a TextView
            // or any subclass under this id.
            TextView skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            // All ten lookups succeeded; the root itself must be a ConstraintLayout or the cast
            // throws ClassCastException.
            return new WelcomeBinding((ConstraintLayout) rootView, dividerGroup, dividerLeft, dividerRight, externalAuthProviderLayout,
                    imageView, nativeLoginButton, nativeProviderGroup, nativeSignupButton, orTextView, skipButton);
        }
        // For example, a missing orTextView yields a message ending in "<package>:id/orTextView".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is not attached and receives no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_welcome, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this call throws NullPointerException
            // before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
