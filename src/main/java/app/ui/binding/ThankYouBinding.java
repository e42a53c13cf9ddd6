/*
 * Wraps an existing thank-you view whose root is a ConstraintLayout, and exposes that root again
 * as contentLayout together with a title TextView. bind needs only the title to be present. There
 * is no inflate method, so callers supply the view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThankYouBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView thankYouTitle;

    private ThankYouBinding(
            @NonNull ConstraintLayout rootView,

            @NonNull ConstraintLayout contentLayout,

            @NonNull TextView thankYouTitle) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.thankYouTitle = thankYouTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThankYouBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view.
        int id;
        missingId: {
            // The root is cast before any id is assigned, and a root that is not a
            // ConstraintLayout throws ClassCastException here. The title lookup below is the only
            // step that can reach the missing-view exception.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.thankYouTitle;
            TextView thankYouTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thankYouTitle == null) {
                break missingId;
            }

            return new ThankYouBinding((ConstraintLayout) rootView, contentLayout, thankYouTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
