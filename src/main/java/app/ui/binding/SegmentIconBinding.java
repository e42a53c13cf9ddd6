/*
 * Binds the layout_segment_icon tree, a RelativeLayout holding a plain View under dotLayout and a
 * TextView under segmentNameTextView. The inflate overloads create the tree and pass it to bind.
 * bind alone can wrap a tree built elsewhere, and either way a missing child ends in
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

public final class SegmentIconBinding implements ViewBinding {
    @NonNull
    public final View dotLayout;

    @NonNull
    public final TextView segmentNameTextView;

    @NonNull
    private final RelativeLayout root;

    private SegmentIconBinding(@NonNull RelativeLayout rootView, @NonNull View dotLayout, @NonNull TextView segmentNameTextView) {
        this.root = rootView;
        this.dotLayout = dotLayout;
        this.segmentNameTextView = segmentNameTextView;
    }

    @NonNull
    public static SegmentIconBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            id = R.id.dotLayout;
            View dotLayout = ViewBindings.findChildViewById(rootView, id);
            if (dotLayout == null) {
                break missingId;
            }

            id = R.id.segmentNameTextView;
            TextView segmentNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (segmentNameTextView == null) {
                break missingId;
            }

            // Both lookups succeeded; the cast still throws ClassCastException if the root is not
            // a RelativeLayout.
            return new SegmentIconBinding((RelativeLayout) rootView, dotLayout, segmentNameTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SegmentIconBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies no parent, so the root is left detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SegmentIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_segment_icon, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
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
