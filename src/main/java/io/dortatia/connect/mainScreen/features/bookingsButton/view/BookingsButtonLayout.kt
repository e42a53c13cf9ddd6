/*
 * Custom layout that shows the bookings button, sends taps to an injected BookingsButtonActions
 * presenter, and serves as the BookingsButtonView that the presenter drives. Construction sets up
 * the view, makes it transparent at half size, wires the click and accessibility action, and then
 * starts the presenter. After that, the presenter swaps the label or hides the layout with
 * animation.
 */
package io.dortatia.connect.mainScreen.features.bookingsButton.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.bookingsbutton.di.BookingsButtonModule
import app.bookingsbutton.di.BookingsButtonComponent
import app.ui.binding.BookingsButtonBinding
import bookings.BookingsButtonActions
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.bookingsButton.model.BookingsButtonModel
import io.dortatia.connect.utils.fadeOut
import io.dortatia.connect.utils.animatorFor
import io.dortatia.connect.utils.setAccessibilityActionRes
import javax.inject.Inject

class BookingsButtonLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), BookingsButtonView {

    /**
     * Inflated and attached to this layout the first time binding is read.
     */
    private val binding by lazy { BookingsButtonBinding.inflate(LayoutInflater.from(context), this, true) }

    /**
     * Set by injectDependencies; because it is lateinit, reading it before injection throws.
     */
    @Inject
    lateinit var bookingsButtonPresenter: BookingsButtonActions

    init {
        setUp(context)
    }

    private fun animateOut() {
        // Animates the button to transparent, then hides it
        com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator.animate(this).setDuration(200L).setStartDelay(350L).alpha(0f).withEndAction { hide() }.start()
    }

    /**
     * Starting state; the zero alpha is what makes setButtonTextAnimating choose its fade-in
     * branch.
     */
    private fun resetAppearance() {
        alpha = 0f
        scaleX = 0.5f
        scaleY = 0.5f
    }

    private fun setUpButton() {
        binding.bookingsButton.setOnClickListener {
            bookingsButtonPresenter.onBookingsButtonTapped()
        }

        binding.bookingsButton.setAccessibilityActionRes(R.string.see_list_action)
    }

    /**
     * The presenter starts last, so the button is already wired when it begins.
     */
    private fun setUp(context: Context) {
        initialize(context)
        resetAppearance()
        setUpButton()
        bookingsButtonPresenter.start()
    }

    override fun View.injectDependencies() {
        BookingsButtonComponent.builder()
            .setDependencies(getMainScreenComponent())
            .setModule(BookingsButtonModule(this@BookingsButtonLayout))
            .build()
            .inject(this@BookingsButtonLayout)
    }

    override fun View.getLayoutId(): Int = R.layout.feature_bookings_button

    /**
     * Both fades run; animateOut waits 350 ms, fades for 200 ms, then calls hide().
     */
    override fun animateHide() {
        fadeOut()
        animateOut()
    }

    override fun setButtonTextAnimating(bookingsButtonModel: BookingsButtonModel) {
         // Zero alpha means the button is not showing yet, so the text is set at once and faded in
         // over 200 ms; otherwise the old text fades out first.
         if (alpha == 0f)
         {
             binding.bookingsButton.text = bookingsButtonModel.buttonText
             animatorFor()?.setDuration(200L)?.alpha(1f)

         } else
         {
             fadeOut {
                 animatorFor()?.withStartAction {
                     binding.bookingsButton.text = bookingsButtonModel.buttonText
                 }
             }
         }

        // The description updates at once, before the text changes in the fade-out branch.
        binding.bookingsButton.contentDescription = bookingsButtonModel.contentDescription
    }
}
