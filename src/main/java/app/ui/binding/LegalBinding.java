/*
 * Wraps a view tree rooted at a LinearLayout and exposes four LinearLayout children and a nested
 * toolbar binding as final fields. Callers either inflate the activity_legal layout through one of
 * the inflate overloads or pass an existing root to bind. Both routes end in bind, which looks up
 * every required child by id and fails fast if any is absent. The fields never change after
 * construction, so an instance stays tied to the one tree it was bound from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

public final class LegalBinding implements ViewBinding {

    @NonNull
    public final LinearLayout dataProtectionDeclarationLayout;

    @NonNull
    public final LinearLayout imprintLayout;

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout sourcesLayout;

    @NonNull
    public final LinearLayout termsOfUseLayout;

    /**
     * Holds the result of ToolbarBinding.bind on the child found under R.id.toolbar, not the raw
     * view.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    private LegalBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dataProtectionDeclarationLayout,
            @NonNull LinearLayout imprintLayout, @NonNull LinearLayout sourcesLayout, @NonNull LinearLayout termsOfUseLayout,
            @NonNull ToolbarBinding toolbar) {
        this.root = rootView;
        this.dataProtectionDeclarationLayout = dataProtectionDeclarationLayout;
        this.imprintLayout = imprintLayout;
        this.sourcesLayout = sourcesLayout;
        this.termsOfUseLayout = termsOfUseLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static LegalBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            id = R.id.dataProtectionDeclarationLayout;
            // Lookup order decides which id is reported when several are missing: if imprintLayout
            // and sourcesLayout are both absent, the exception names imprintLayout because its
            // check runs first.
            LinearLayout dataProtectionDeclarationLayout = ViewBindings.findChildViewById(rootView, id);
            if (dataProtectionDeclarationLayout == null) {
                break missingId;
            }

            id = R.id.imprintLayout;
            LinearLayout imprintLayout = ViewBindings.findChildViewById(rootView, id);
            if (imprintLayout == null) {
                break missingId;
            }

            id = R.id.sourcesLayout;
            LinearLayout sourcesLayout = ViewBindings.findChildViewById(rootView, id);
            if (sourcesLayout == null) {
                break missingId;
            }

            id = R.id.termsOfUseLayout;
            LinearLayout termsOfUseLayout = ViewBindings.findChildViewById(rootView, id);
            if (termsOfUseLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The nested bind runs only after the null check, so it never receives null; whatever
            // it throws passes straight out of this method.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // The cast requires rootView itself to be a LinearLayout; any other root type raises
            // ClassCastException even when every child exists.
            return new LegalBinding((LinearLayout) rootView, dataProtectionDeclarationLayout, imprintLayout, sourcesLayout, termsOfUseLayout,
                    binding_toolbar);
        }
        // getResourceName yields the full "package:id/name" form, for example
        // "<package>:id/toolbar" when the toolbar lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LegalBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LegalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root, which bind expects,
        // rather than the parent. A given parent still supplies layout params, and attaching is
        // done on the next lines instead.
        View root = inflater.inflate(R.layout.activity_legal, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here with NullPointerException,
            // before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
