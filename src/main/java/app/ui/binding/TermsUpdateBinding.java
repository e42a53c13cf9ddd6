/*
 * Binds the terms-update screen: a ConstraintLayout root holding an included terms view, wrapped
 * by TermsPrivacyBinding, and a SlidingAnimationButton. inflate builds the tree unattached,
 * optionally adds it to parent, and calls bind on its top view. bind finds the included view,
 * binds it, then finds the button. It returns a binding only when all of this succeeds, and
 * otherwise throws naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

import io.dortatia.connect.utils.ui.SlidingAnimationButton;

/**
 * Binds R.layout.feature_terms_update; only the three-argument inflate exists.
 */
public final class TermsUpdateBinding implements ViewBinding {

    /**
     * This nested binding holds its own fields, which TermsPrivacyBinding.bind takes from the
     * included view.
     */
    @NonNull
    public final TermsPrivacyBinding formTermCondition;

    /**
     * The field is named root, while the constructor parameter is rootView. getRoot returns this
     * field.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final SlidingAnimationButton termsUpdateActionButton;

    /**
     * The constructor is private, so instances come only from bind, with every view already
     * checked for null.
     */
    private TermsUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull TermsPrivacyBinding formTermCondition,
            @NonNull SlidingAnimationButton termsUpdateActionButton) {
        this.root = rootView;
        this.formTermCondition = formTermCondition;
        this.termsUpdateActionButton = termsUpdateActionButton;
    }

    @NonNull
    public static TermsUpdateBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            // The id is R.id.form_term_condoition as written, while the field is
            // formTermCondition; renaming one does not rename the other.
            id = R.id.form_term_condoition;
            View formTermCondition = ViewBindings.findChildViewById(rootView, id);
            if (formTermCondition == null) {
                break missingId;
            }
            // The nested binding searches within the included view, and is built before the action
            // button is checked.
            TermsPrivacyBinding binding_formTermCondition = TermsPrivacyBinding.bind(formTermCondition);

            id = R.id.termsUpdateActionButton;
            // The lookup's type is inferred as SlidingAnimationButton, so a view of another class
            // with this ID throws ClassCastException instead of the missing-view error.
            SlidingAnimationButton termsUpdateActionButton = ViewBindings.findChildViewById(rootView, id);
            if (termsUpdateActionButton == null) {
                break missingId;
            }

            // Root must be a ConstraintLayout or the cast throws ClassCastException.
            return new TermsUpdateBinding((ConstraintLayout) rootView, binding_formTermCondition, termsUpdateActionButton);
        }
        // The message uses the package:type/entry form from getResourceName. Example: a missing
        // button gives "<package>:id/termsUpdateActionButton".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TermsUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflate keeps the return value the layout root, which bind expects.
        View root = inflater.inflate(R.layout.feature_terms_update, parent, false);
        // addView throws NullPointerException when attachToParent is true and parent is null.
        if (attachToParent) {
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
