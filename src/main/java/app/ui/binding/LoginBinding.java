/*
 * Binds the activity_login view tree, rooted at a RelativeLayout, to typed fields: a nested
 * LoginBinding2, a SlidingAnimationButton and an ImageButton. Both inflate overloads funnel into
 * bind, which resolves the children in a fixed order and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

import io.dortatia.connect.utils.ui.SlidingAnimationButton;

public final class LoginBinding implements ViewBinding {

    @NonNull
    public final LoginBinding2 layoutLogin;

    @NonNull
    public final SlidingAnimationButton loginActionButton;

    @NonNull
    public final ImageButton loginFormBackButton;

    @NonNull
    private final RelativeLayout root;

    private LoginBinding(@NonNull RelativeLayout rootView, @NonNull LoginBinding2 layoutLogin,
            @NonNull SlidingAnimationButton loginActionButton, @NonNull ImageButton loginFormBackButton) {
        this.root = rootView;
        this.layoutLogin = layoutLogin;
        this.loginActionButton = loginActionButton;
        this.loginFormBackButton = loginFormBackButton;
    }

    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            id = R.id.layout_login;
            View layoutLogin = ViewBindings.findChildViewById(rootView, id);
            if (layoutLogin == null) {
                break missingId;
            }
            // The nested bind runs before the button lookups, so an error from LoginBinding2.bind
            // surfaces even when a button is also missing.
            LoginBinding2 binding_layoutLogin = LoginBinding2.bind(layoutLogin);

            id = R.id.loginActionButton;
            // The found view is cast to the local variable's type, so a view of another class
            // under this id raises ClassCastException rather than the missing-view exception.
            SlidingAnimationButton loginActionButton = ViewBindings.findChildViewById(rootView, id);
            if (loginActionButton == null) {
                break missingId;
            }

            id = R.id.loginFormBackButton;
            ImageButton loginFormBackButton = ViewBindings.findChildViewById(rootView, id);
            if (loginFormBackButton == null) {
                break missingId;
            }

            // All three children were found; the root itself must still be a RelativeLayout or the
            // cast throws.
            return new LoginBinding((RelativeLayout) rootView, binding_layoutLogin, loginActionButton, loginFormBackButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, or this call throws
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
