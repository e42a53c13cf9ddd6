/*
 * Gives typed access to the improvements-feedback layout's root and six required children. Callers
 * inflate the layout themselves and hand its root to bind. bind first requires the root to be a
 * ScrollView, then finds each child by id in a fixed order and builds the immutable holder only
 * when all are present. The root is exposed twice, through getRoot and through the public
 * scrollView field, and both are the same object. A missing child makes bind throw a
 * NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cgc.citylink.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ImprovementsFeedbackBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Not a separate child: bind fills it with the root itself, since the child lookup never
     * matches the root view.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextInputEditText improvementsEditText;

    @NonNull
    public final TextView improvementsEditTextInfo;

    @NonNull
    public final TextInputLayout improvementsTextInputLayout;

    @NonNull
    public final TextView improvementsTitle;

    /**
     * Only located here; no adapter or layout manager is attached by this class.
     */
    @NonNull
    public final RecyclerView reasonPillsRecyclerView;

    @NonNull
    public final Button submitFeedbackButton;

    private ImprovementsFeedbackBinding(@NonNull ScrollView rootView, @NonNull ScrollView scrollView,
            @NonNull TextInputEditText improvementsEditText, @NonNull TextView improvementsEditTextInfo,
            @NonNull TextInputLayout improvementsTextInputLayout, @NonNull TextView improvementsTitle,
            @NonNull RecyclerView reasonPillsRecyclerView, @NonNull Button submitFeedbackButton) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.improvementsEditText = improvementsEditText;
        this.improvementsEditTextInfo = improvementsEditTextInfo;
        this.improvementsTextInputLayout = improvementsTextInputLayout;
        this.improvementsTitle = improvementsTitle;
        this.reasonPillsRecyclerView = reasonPillsRecyclerView;
        this.submitFeedbackButton = submitFeedbackButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ImprovementsFeedbackBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast before any lookup, so a root that isn't a ScrollView fails with
            // ClassCastException before a missing child could be reported.
            ScrollView scrollView = (ScrollView) rootView;
            // Lookup order decides which id is reported when several are missing. If both
            // improvementsEditText and submitFeedbackButton are absent, only improvementsEditText
            // is named.
            id = R.id.improvementsEditText;
            TextInputEditText improvementsEditText = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (improvementsEditText != null) {
                id = R.id.improvementsEditTextInfo;
                TextView improvementsEditTextInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (improvementsEditTextInfo != null) {
                    id = R.id.improvementsTextInputLayout;
                    TextInputLayout improvementsTextInputLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (improvementsTextInputLayout != null) {
                        id = R.id.improvementsTitle;
                        TextView improvementsTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (improvementsTitle != null) {
                            id = R.id.reasonPillsRecyclerView;
                            RecyclerView reasonPillsRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (reasonPillsRecyclerView != null) {
                                id = R.id.submitFeedbackButton;
                                Button submitFeedbackButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (submitFeedbackButton != null) {
                                    // rootView is passed twice: once cast again for the private
                                    // root, and once as the already cast scrollView. As a result,
                                    // getRoot() and scrollView refer to the same view.
                                    return new ImprovementsFeedbackBinding((ScrollView) rootView, scrollView,
                                            improvementsEditText, improvementsEditTextInfo, improvementsTextInputLayout,
                                            improvementsTitle, reasonPillsRecyclerView, submitFeedbackButton);
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after some lookup returned null; id still names that lookup.
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
