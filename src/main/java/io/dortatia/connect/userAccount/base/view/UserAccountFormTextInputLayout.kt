/*
 * Reads a required flag from styled attributes at construction and, when it is set, appends an
 * asterisk to the hint. It forwards its EditText's text changes through a TextChangeWatcher
 * exposed as an Observable. After inflation it attaches that watcher and installs an accessibility
 * delegate that reads the hint without the asterisk, plus a required-field notice. setRequired
 * changes the flag but not a hint already built.
 */
package io.dortatia.connect.userAccount.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.resources2.StyleableIds
import app.text.TextChangeWatcher
import cgc.citylink.R
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Extension to [TextInputLayout] to handle user account forms
 */
class UserAccountFormTextInputLayout(context: Context, attrs: AttributeSet) :
    TextInputLayout(context, attrs) {

    //region ATTRIBUTES
    private var required = false

    // Hint
    private var originalHint = ""

    // RxJava
    private val textChangedSubject = TextChangeWatcher()
    //endregion

    //region INITIALIZATION
    init {
        initialize(context, attrs)
    }

    /**
     * The hint is saved before the asterisk is appended, so the accessibility description uses the
     * unmarked text.
     */
    private fun readAttributes(context: Context, attributes: AttributeSet) {
        // Save original hint
        originalHint = hint.toString()

        // Index 0 of the styleable array holds the required flag, which is false when the
        // attribute is absent.
        val styledAttributes = context.theme.obtainStyledAttributes(
            attributes,
            StyleableIds.UserAccountFormStyleable,
            0,
            0
        )
        try {
            // Read custom attributes
            required = styledAttributes.getBoolean(0, false)
        } finally {
            // Recycling in finally releases the TypedArray even if reading throws.
            styledAttributes.recycle()
        }

        // Append asterisk to hint
        if (required) hint = hint.toString() + REQUIRED_SYMBOL
    }

    private fun initialize(context: Context, attributes: AttributeSet) {

        // Get custom attributes
        readAttributes(context, attributes)
    }
    //endregion

    //region IMPLEMENTATION
    fun clearError() {

        error = null
    }
    //endregion

    //region GETTER
    fun isRequired(): Boolean {

        return required
    }

    fun getText(): String {

        // Returns an empty string when there is no EditText child or its text is null.
        return editText?.text?.toString() ?: ""
    }

    fun getTextChangedObservable(): Observable<String> {

        return textChangedSubject.asObservable()
    }
    //endregion

    //region SETTER
    fun setRequired(required: Boolean) {

        this.required = required
    }
    //endregion

    //region LIFECYCLE
    override fun onFinishInflate() {
        super.onFinishInflate()

        // editText only exists after the children are inflated; without one, the text-change
        // observable never emits.
        editText?.addTextChangedListener(textChangedSubject)
        setTextInputAccessibilityDelegate(object : TextInputLayout.AccessibilityDelegate(this) {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)

                // Set content description
                val contentDescription =
                    "$originalHint;  ${resources.getString(R.string.required_field).takeIf { isRequired() } ?: ""}"
                info.setContentDescription(contentDescription)

                // Set infos text
                if (getText().isEmpty()) {
                    // For an empty field, the node's text is cleared and the description becomes
                    // its hint text, so a screen reader reads the label instead of nothing.
                    info.setText("")
                    info.setHintText(info.getContentDescription())
                }
            }
        })
    }
    //endregion

    companion object {
        //region COMPANION OBJECT
        private const val REQUIRED_SYMBOL = "*"
        //endregion
    }
}
