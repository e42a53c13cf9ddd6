/*
 * Lets ViewModelProvider build a SubscriptionViewModel from the context, RecyclerView and optional
 * shimmer layout passed here.
 */
package subscription

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

class SubscriptionViewModelFactory(
    private val context: Context,
    private val recyclerView: RecyclerView,
    sFacebook: com.facebook.shimmer.ShimmerFrameLayout?,
) : ViewModelProvider.Factory {
    private val sHimmer = sFacebook

    /**
     * modelClass is never checked; every call builds a new SubscriptionViewModel and casts it to T
     * unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SubscriptionViewModel(context, recyclerView, sHimmer) as T
    }
}
