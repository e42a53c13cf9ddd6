/*
 * Binds the activity_webview tree, a RelativeLayout with a ProgressBar, a nested toolbar binding
 * and a WebView. The inflate overloads create the tree and call bind. bind resolves the
 * ProgressBar, then the toolbar, then the WebView, building the toolbar's own binding along the
 * way, and throws on the first id missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    private final RelativeLayout root;

    /**
     * Holds the result of ToolbarBinding.bind on the child under R.id.toolbar, not the raw view.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final WebView webView;

    private WebViewBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar, @NonNull ToolbarBinding toolbar,
            @NonNull WebView webView) {
        this.root = rootView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar binding is built before the WebView is checked, so a failure inside it
            // hides a missing WebView. If the WebView turns out missing, the binding built here is
            // discarded.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // All children were found; the root must itself be a RelativeLayout or the cast
            // throws.
            return new WebViewBinding((RelativeLayout) rootView, progressBar, binding_toolbar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout's own root for bind; attaching,
        // when asked, happens on the next lines.
        View root = inflater.inflate(R.layout.activity_webview, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or addView throws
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
