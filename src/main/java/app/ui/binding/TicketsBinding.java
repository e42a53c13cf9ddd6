/*
 * Inflates or wraps the tickets feature layout, whose root is a ConstraintLayout, and exposes a
 * divider, close and save buttons, a save-button background, a RecyclerView and a title as typed
 * fields. Only the three-argument inflate exists. It inflates R.layout.feature_tickets without
 * attaching and hands the root to bind. bind resolves all six children in a fixed order and builds
 * the binding only when each one is found; otherwise it throws an exception naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TicketsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ImageButton closeTicketsButton;

    @NonNull
    public final View saveButtonBackground;

    @NonNull
    public final Button saveTicketsButton;

    @NonNull
    public final RecyclerView ticketsRecyclerView;

    @NonNull
    public final TextView ticketsTitleView;

    private TicketsBinding(
            @NonNull ConstraintLayout rootView,

            @NonNull View bottomDivider,

            @NonNull ImageButton closeTicketsButton,

            @NonNull View saveButtonBackground,

            @NonNull Button saveTicketsButton,

            @NonNull RecyclerView ticketsRecyclerView,

            @NonNull TextView ticketsTitleView) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.closeTicketsButton = closeTicketsButton;
        this.saveButtonBackground = saveButtonBackground;
        this.saveTicketsButton = saveTicketsButton;
        this.ticketsRecyclerView = ticketsRecyclerView;
        this.ticketsTitleView = ticketsTitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Callers must pass parent and attachToParent explicitly. parent may be null only when
     * attachToParent is false, because attaching calls addView on it. Inflating with attachToRoot
     * false keeps the returned view as the layout root.
     */
    @NonNull
    public static TicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.feature_tickets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bottomDivider and saveButtonBackground are plain View fields and need no cast. The other
     * four fields can fail with ClassCastException if the view with their id has a different
     * class. The root cast waits until the final return.
     */
    @NonNull
    public static TicketsBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view.
        int id;
        missingId: {
            id = R.id.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.closeTicketsButton;
            ImageButton closeTicketsButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (closeTicketsButton == null) {
                break missingId;
            }

            id = R.id.saveButtonBackground;
            View saveButtonBackground = ViewBindings.findChildViewById(rootView, id);
            if (saveButtonBackground == null) {
                break missingId;
            }

            id = R.id.saveTicketsButton;
            Button saveTicketsButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (saveTicketsButton == null) {
                break missingId;
            }

            id = R.id.ticketsRecyclerView;
            RecyclerView ticketsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (ticketsRecyclerView == null) {
                break missingId;
            }

            // The id is ticketsTitleTextView, and that is the name a missing-view message shows,
            // not the field name ticketsTitleView.
            id = R.id.ticketsTitleTextView;
            TextView ticketsTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ticketsTitleView == null) {
                break missingId;
            }

            return new TicketsBinding((ConstraintLayout) rootView, bottomDivider, closeTicketsButton,
                    saveButtonBackground, saveTicketsButton, ticketsRecyclerView, ticketsTitleView);
        }
        // For example, when saveTicketsButton is absent, the checks for bottomDivider,
        // closeTicketsButton and saveButtonBackground pass and id ends as R.id.saveTicketsButton.
        // The RecyclerView and the title are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
