/*
 * Wraps an existing debug settings view whose root is a LinearLayout, and exposes a custom splash
 * text view, a Switch and a server text view. bind looks these up in that order. It either builds
 * the binding from all three or throws an exception naming the first absent id. There is no
 * inflate method, so the caller supplies the view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DebugSettingsBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final TextView customSplashTextView;

    @NonNull
    public final Switch leakCanarySwitch;

    @NonNull
    public final TextView serverTextView;

    private DebugSettingsBinding(
            @NonNull LinearLayout rootView,

            @NonNull TextView customSplashTextView,

            @NonNull Switch leakCanarySwitch,

            @NonNull TextView serverTextView) {
        this.rootView = rootView;
        this.customSplashTextView = customSplashTextView;
        this.leakCanarySwitch = leakCanarySwitch;
        this.serverTextView = serverTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root is cast to LinearLayout only in the final return, after all three children have
     * been found.
     */
    @NonNull
    public static DebugSettingsBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view.
        int id;
        missingId: {
            id = R.id.customSplashTextView;
            TextView customSplashTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (customSplashTextView == null) {
                break missingId;
            }

            id = R.id.leakCanarySwitch;
            Switch leakCanarySwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (leakCanarySwitch == null) {
                break missingId;
            }

            id = R.id.serverTextView;
            TextView serverTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (serverTextView == null) {
                break missingId;
            }

            return new DebugSettingsBinding((LinearLayout) rootView, customSplashTextView, leakCanarySwitch,
                    serverTextView);
        }
        // For example, if leakCanarySwitch is missing, customSplashTextView has already passed and
        // id stays R.id.leakCanarySwitch, so serverTextView is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
