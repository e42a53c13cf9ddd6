/*
 * Collects the UserAccountFormTextInputLayout views in its inflated child tree and subscribes to
 * each one's text changes. A text change in any collected field first clears the errors on all
 * collected fields; only changes in required fields are then re-emitted as a Unit on a shared
 * subject. Callers subscribe to that observable and call areRequiredFieldsFilled to decide whether
 * a form can be submitted, and must call dispose to end the subscriptions. A touch on the layout
 * itself hides the soft keyboard.
 */
package io.dortatia.connect.userAccount.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Extension to [LinearLayout] to handle user account forms
 */
class UserAccountFormLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    //region ATTRIBUTES
    // RxJava
    private val requiredFieldsTextChangedSubject: PublishSubject<Unit> = PublishSubject.create()
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    // Text input layouts
    private val textInputLayouts = ArrayList<UserAccountFormTextInputLayout>()
    //endregion

    //region LIFECYCLE
    override fun onFinishInflate() {
        // Children exist only once inflation has finished, so fields are collected here; views
        // added afterwards are never tracked.
        super.onFinishInflate()
        // Extract text input layouts
        bindTextInputs(this)

        // Bind touch listener
        setOnTouchListener(::onTouchHideKeyboard)
    }

    private fun bindTextInputs(rootView: ViewGroup) {
        // The search is depth-first through plain ViewGroups but does not descend into a collected
        // field, so a field nested inside another field is skipped.
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i)
            if (view is UserAccountFormTextInputLayout) {
                textInputLayouts.add(view)
                // doOnNext runs before filter, so any field's change clears errors on required and
                // optional fields alike, while only required fields reach the subject.
                disposables.add(view.getTextChangedObservable()
                    .doOnNext { textInputLayouts.forEach { it.clearError() } }
                    .filter(RequiredFieldPredicate(view))
                    .subscribe { requiredFieldsTextChangedSubject.onNext(Unit) }
                )
            } else if (view is ViewGroup) {
                bindTextInputs(view)
            }
        }
    }
    //endregion

    //region CALLBACKS
    private class RequiredFieldPredicate(private val view: View) : (String) -> Boolean {
        override fun invoke(text: String): Boolean {
            // The text is ignored and the flag is read at each emission, so a later setRequired
            // call changes what passes.
            return (view as UserAccountFormTextInputLayout).isRequired()
        }
    }

    private fun onTouchHideKeyboard(v: View, event: MotionEvent): Boolean {
        hideKeyboard()
        // Returning true consumes the touch, so it goes no further.
        return true
    }
    //endregion

    //region USER ACTIONS
    fun areRequiredFieldsFilled(): Boolean {

        // Required fields "a" and "  " give false because the second is blank; with no required
        // fields, all on an empty list gives true.
        return textInputLayouts.filter { it.isRequired() }.all { it.getText().isNotBlank() }
    }
    //endregion

    //region GETTERS
    fun getRequiredFieldsTextChangedObservable(): Observable<Unit> {

        return requiredFieldsTextChangedSubject.hide()
    }
    //endregion

    //region UTILITIES
    fun hideKeyboard() {

        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(windowToken, 0)
    }
    //endregion

    //region DISPOSABLE
    fun dispose() {
        // After this, text changes no longer clear errors or reach the subject.
        disposables.dispose()
    }
    //endregion
}
