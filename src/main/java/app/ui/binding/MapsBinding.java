/*
 * Inflates or wraps the maps screen layout, whose root is a RelativeLayout, and exposes a progress
 * bar and a nested ToolbarBinding. Both inflate overloads inflate R.layout.activity_maps without
 * attaching and then call bind. bind needs both children and throws an exception naming the first
 * absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MapsBinding implements ViewBinding {
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ToolbarBinding toolbar;

    private MapsBinding(
            @NonNull RelativeLayout rootView,

            @NonNull ProgressBar progressBar,

            @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false returns the layout root, which is what bind needs. Passing
     * attachToParent true with a null parent throws NullPointerException at addView.
     */
    @NonNull
    public static MapsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_maps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapsBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view.
        int id;
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The toolbar container is null-checked under the id toolbar before
            // ToolbarBinding.bind wraps it, so a missing toolbar produces this method's own
            // message.
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

            // The root is cast to RelativeLayout only here, after both children have been
            // resolved.
            return new MapsBinding((RelativeLayout) rootView, progressBar, toolbarBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
