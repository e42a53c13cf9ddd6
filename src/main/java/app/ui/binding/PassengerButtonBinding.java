/*
 * Wraps a FrameLayout root and its one required MaterialButton child. bind checks that the button
 * exists and builds the holder, whose container field and getRoot both return the root itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import cgc.citylink.R;

import com.google.android.material.button.MaterialButton;

public final class PassengerButtonBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final MaterialButton passengerButton;

    private PassengerButtonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull MaterialButton passengerButton) {
        this.rootView = rootView;
        this.container = container;
        this.passengerButton = passengerButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PassengerButtonBinding bind(@NonNull View rootView) {
        // Cast before the lookup, so a root of another type throws ClassCastException before the
        // button is looked for.
        FrameLayout container = (FrameLayout) rootView;
        int id;
        id = R.id.passengerButton;
        MaterialButton passengerButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        // With a single lookup no labeled block is needed; a missing button throws at once, naming
        // passengerButton's id.
        if (passengerButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new PassengerButtonBinding((FrameLayout) rootView, container, passengerButton);
    }
}
