/*
 * Binds a RelativeLayout-rooted tree holding a Button and a TextView, inflated from
 * feature_side_menu_header_disconnected. Only the three-argument inflate exists, so callers must
 * name a parent and whether to attach. bind can also wrap a tree inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

public final class LoginHintBinding implements ViewBinding {
    @NonNull
    public final Button loginButton;

    @NonNull
    public final TextView loginHintTextView;

    @NonNull
    private final RelativeLayout root;

    private LoginHintBinding(@NonNull RelativeLayout rootView, @NonNull Button loginButton, @NonNull TextView loginHintTextView) {
        this.root = rootView;
        this.loginButton = loginButton;
        this.loginHintTextView = loginHintTextView;
    }

    @NonNull
    public static LoginHintBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            id = R.id.loginButton;
            Button loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.loginHintTextView;
            TextView loginHintTextView = ViewBindings.findChildViewById(rootView, id);
            if (loginHintTextView == null) {
                break missingId;
            }

            // Both children were found; the cast still requires the root itself to be a
            // RelativeLayout.
            return new LoginHintBinding((RelativeLayout) rootView, loginButton, loginHintTextView);
        }
        // If loginButton is missing, id still holds R.id.loginButton and the loginHintTextView
        // lookup never runs, so only the first absent view is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LoginHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind expects; the
        // parent only lends layout params.
        View root = inflater.inflate(R.layout.feature_side_menu_header_disconnected, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, otherwise
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
