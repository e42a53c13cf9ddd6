/*
 * Wraps a layout whose one required child is a RecyclerView. inflate merges the layout resource
 * into a caller-supplied parent and then binds against that same parent, so the parent, not a
 * newly created view, is what getRoot returns. bind looks the list up by id and throws if it is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

public final class AutocompleteBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView autocompleteRecyclerView;

    private AutocompleteBinding(@NonNull View rootView, @NonNull RecyclerView autocompleteRecyclerView) {
        this.rootView = rootView;
        this.autocompleteRecyclerView = autocompleteRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AutocompleteBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup
                                              parent) {
        // The parent is required because the layout is inflated into it and the parent is then
        // bound as the root; a null parent fails here with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        inflater.inflate(R.layout.feature_autocomplete, parent);
        return bind(parent);
    }

    @NonNull
    public static AutocompleteBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.autocompleteRecyclerView;
            RecyclerView autocompleteRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (autocompleteRecyclerView == null) {
                break missingId;
            }

            return new AutocompleteBinding(rootView, autocompleteRecyclerView);
        }
        // Reached only through the break; getResourceName turns the id left in id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
