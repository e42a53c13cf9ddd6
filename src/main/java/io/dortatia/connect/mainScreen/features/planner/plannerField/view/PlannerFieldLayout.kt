/*
 * Builds one planner input row, with icon, label, edit text, clear button and progress bar, and
 * connects it to an injected PlannerFieldContract presenter. Construction runs in a fixed order:
 * inject, inflate, look up the views, attach the listeners and the throttled text subscription,
 * then start the presenter. Typed text reaches the presenter only after 300 ms of quiet and only
 * while the edit text has focus, whereas focus changes and clear taps reach it at once. Callers
 * steer the row through the style, cursor, enable and progress methods, and lastAddress lets
 * showFindingAddress bring back an address that a reset emptied.
 */
package io.dortatia.connect.mainScreen.features.planner.plannerField.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import cgc.citylink.R
import app.ui.binding.FeaturePlannerFieldBinding
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.plannerfield.DaggerPlannerFieldComponent
import app.plannerfield.PlannerFieldModule
import app.planner.PlannerFieldContract
import app.text.TextChangeWatcher
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Single planner input row. Its view fields are filled by findViewById in setUp.
 */
class PlannerFieldLayout(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), PlannerFieldView {

    /**
     * Set by inject() at the start of setUp, with the component built on PlannerFieldModule(this).
     * Every listener and bindTextChanges relies on it.
     */
    @Inject
    lateinit var plannerFieldPresenter: PlannerFieldContract

    @Inject
    lateinit var textWatcher: TextChangeWatcher

    @Inject
    lateinit var inputMethodManager: InputMethodManager

    /**
     * Holds the text subscription from bindTextChanges; onDestroy disposes it.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Lazy, so nothing is inflated until setUp touches it, and the findViewById lookups there
     * depend on that inflation.
     */
    private val binding: FeaturePlannerFieldBinding by lazy {
        FeaturePlannerFieldBinding.inflate(LayoutInflater.from(context), this)
    }

    init {
        setUp(context)
    }

    /**
     * These throw UninitializedPropertyAccessException if any method touches them before setUp
     * assigns them.
     */
    lateinit var icon: ImageView
    lateinit var plannerFieldEditText: EditText
    lateinit var plannerFieldEditTextLabel: TextView
    lateinit var clearFieldImageView: ImageView
    lateinit var plannerFieldProgressBar: ProgressBar

    /**
     * Inside this class the bar is shown only by showFindingAddress, when there is no address to
     * restore.
     */
    fun hideProgress() {
        plannerFieldProgressBar.visibility = View.GONE
    }

    override fun hidePlannerField() {
        clearFieldImageView.visibility = View.VISIBLE
    }

    fun showProgress() {
        plannerFieldProgressBar.visibility = View.VISIBLE
    }

    /** The address the field last showed: the planner's reset at START empties the field, not the place searched from. */
    private var lastAddress = ""

    /**
     * An address already in the field stays (at START the current location's address comes
     * first); a field that the reset emptied shows again the address that the search still uses;
     * a field that never had one shows its "finding address" hint with the progress bar.
     */
    fun showFindingAddress() {
        // Worked cases: a field that holds text is left as it is; an empty field with an empty
        // lastAddress shows the progress bar; an empty field with lastAddress "abc" shows "abc"
        // with the cursor at its end.
        if (getText().isNotEmpty()) return
        if (lastAddress.isEmpty()) return showProgress()
        // Pausing around setText keeps the restored address from being handled as typing.
        pauseTextWatcher()
        setText(lastAddress)
        resumeTextWatcher()
    }

    /**
     * requestFocus fires the focus listener from setUpListeners, so the presenter hears of the
     * focus and the click handler runs before the keyboard is toggled.
     */
    fun requestInputFocus() = showKeyboard(plannerFieldEditText)

    /**
     * Reports the edit text's focus, not the container's. The focus filter in bindTextChanges
     * reads this override.
     */
    override fun isFocused(): Boolean = plannerFieldEditText.isFocused

    override fun clearFocus() = plannerFieldEditText.clearFocus()

    /**
     * Clears the Editable in place, so unlike the restore in showFindingAddress, the text watcher
     * receives this change.
     */
    override fun showPlannerField() = plannerFieldEditText.text.clear()

    /**
     * The watcher's stream without the throttle and the focus filter that bindTextChanges applies.
     */
    val textChangedObservable: Observable<String>
        get() = textWatcher.observable()

    override fun onFieldChanged() {
        clearFieldImageView.visibility = View.GONE
    }

    override fun onDestroy() {
        // A disposed CompositeDisposable disposes anything added later at once, so the text
        // subscription cannot be set up again on this instance.
        disposables.dispose()
    }

    /**
     * Routed to the label so assistive tools announce it there instead of on the container.
     */
    override fun setContentDescription(text: CharSequence?) {
        plannerFieldEditTextLabel.contentDescription = text
    }

    /**
     * Focus, touch focus and long-click of the edit text switch together; the container's own
     * focusability stays as it is.
     */
    fun setFocusActionsEnabled(enabled: Boolean) {
        setFocusability(plannerFieldEditText, enabled)
    }

    fun pauseTextWatcher() {
        textWatcher.setEnabled(false)
    }

    fun resumeTextWatcher() {
        textWatcher.setEnabled(true)
    }

    fun setHint(hint: Int) {
        plannerFieldEditText.setHint(hint)
    }

    /**
     * Length is read back from the field, so the selection stays within what the EditText actually
     * stored.
     */
    fun setText(text: String) {
        // Only non-empty text is remembered: setText("abc") followed by setText("") leaves an
        // empty field and lastAddress "abc".
        if (text.isNotEmpty()) lastAddress = text
        plannerFieldEditText.setText(text)
        plannerFieldEditText.setSelection(getText().length)
    }

    /**
     * The listener goes on the edit text. The focus listener in setUpListeners also triggers it
     * through callOnClick.
     */
    fun setOnClickListener(code: () -> Unit) {
        plannerFieldEditText.setOnClickListener { code() }
    }

    fun moveCursorToStart() {
        plannerFieldEditText.setSelection(0)
    }

    /**
     * setSelected on a ViewGroup is passed on to its children, so the colour state list that
     * applySmallStyle gives the edit text can show the selected state.
     */
    fun placeCursorAtEnd() {
        plannerFieldEditText.setSelection(getText().length)
        // resetField sets this back to false.
        isSelected = true
    }

    fun applyLargeStyle() {
        // Reassigning layoutParams makes the height change request a new layout.
        val params = plannerFieldEditText.layoutParams
        // getDimensionPixelSize rounds to whole pixels for height and padding, while the text size
        // keeps the fractional value from getDimension.
        params.height = resources.getDimensionPixelSize(R.dimen.planner_field_height)
        plannerFieldEditText.layoutParams = params

        val padding = resources.getDimensionPixelSize(R.dimen.two_column)
        plannerFieldEditText.setPadding(padding, padding, padding, padding)

        plannerFieldEditText.setHintTextColor(ContextCompat.getColor(context, R.color.text_planner_hint_bottom))
        plannerFieldEditText.setTextColor(ContextCompat.getColor(context, R.color.text_planner_bottom))
        // getDimension already returns pixels, so the unit must be PX; SP would scale the size
        // twice.
        plannerFieldEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.planner_text_size_standard))

        icon.visibility = View.GONE
    }

    /**
     * Same steps as applyLargeStyle, with the small height, one-column padding and small text
     * size, and the icon shown again.
     */
    fun applySmallStyle() {
        val params = plannerFieldEditText.layoutParams
        params.height = resources.getDimensionPixelSize(R.dimen.planner_field_height_small)
        plannerFieldEditText.layoutParams = params

        val padding = resources.getDimensionPixelSize(R.dimen.one_column)
        plannerFieldEditText.setPadding(padding, padding, padding, padding)

        plannerFieldEditText.setHintTextColor(ContextCompat.getColor(context, R.color.text_planner_input_placeholder))
        // A colour state list rather than a single colour, so the text colour follows the field's
        // state, such as enabled or selected.
        plannerFieldEditText.setTextColor(ContextCompat.getColorStateList(context, R.color.text_planner_selector))
        plannerFieldEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.planner_text_size_small))

        icon.visibility = View.VISIBLE
    }

    fun enableField() {
        isEnabled = true
        plannerFieldEditText.isEnabled = true
        icon.alpha = 1f
    }

    /**
     * Both the container and the edit text are disabled. The icon is dimmed to 30% opacity, and
     * enableField restores it to full.
     */
    fun disableField() {
        isEnabled = false
        plannerFieldEditText.isEnabled = false
        icon.alpha = 0.3f
    }

    /**
     * Undoes placeCursorAtEnd: the cursor goes back to the start and the selected state is
     * cleared.
     */
    fun resetField() {
        moveCursorToStart()
        isSelected = false
    }

    fun setIcon(icon: Int) {
        // The parameter is a drawable resource id and shadows the icon view, hence this.icon.
        this.icon.setImageDrawable(ContextCompat.getDrawable(context, icon))
    }

    /**
     * Long-click follows focusability, so a non-focusable field cannot open the text selection
     * menu.
     */
    private fun setFocusability(editText: EditText, setFocusable: Boolean) {
        editText.isFocusable = setFocusable
        editText.isFocusableInTouchMode = setFocusable
        editText.isLongClickable = setFocusable
    }

    private fun setHorizontalOrientation() {
        orientation = HORIZONTAL
    }

    private fun setUpListeners() {
        // Clear taps only go to the presenter's onClear; the text itself is not cleared here.
        clearFieldImageView.setOnClickListener { plannerFieldPresenter.onClear() }
        plannerFieldEditText.setOnFocusChangeListener { view, hasFocus ->
            plannerFieldPresenter.onTextToggled(hasFocus, getText())
            // The presenter hears about the focus change with the current text first. Gaining
            // focus then runs the same click handler as a tap.
            if (hasFocus) view.callOnClick()
        }
        // Registered as the field's text listener, so every edit reaches it; its observable() is
        // the source that both bindTextChanges and textChangedObservable read.
        plannerFieldEditText.addTextChangedListener(textWatcher)
    }

    private fun getText(): String = plannerFieldEditText.text.toString()

    private fun showKeyboard(editText: EditText) {
        editText.requestFocus()
        // toggleSoftInput toggles, so calling it while the keyboard is already up can hide it.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * throttleWithTimeout waits for 300 ms without new text: typing "a", "ab" and "abc" 100 ms
     * apart sends only "abc", 300 ms after the last key, on the main thread.
     */
    private fun bindTextChanges() {
        // The interval is TEXT_WATCHER_INTERVAL in milliseconds, i.e. 300 ms.
        disposables.add(
            textWatcher.observable()
                .throttleWithTimeout(TEXT_WATCHER_INTERVAL, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                // Only text typed while the field has focus is forwarded.
                .filter { isFocused }
                .subscribe { text ->
                    plannerFieldPresenter.onTextChanged(text)
                }
        )
    }

    /**
     * Injection precedes the lookups because the listeners need presenter and watcher. Views must
     * be found before listeners attach, and onAttach comes only after everything is wired.
     */
    private fun setUp(context: Context) {
        inject()
        binding // inflates feature_planner_field into this layout

        icon = findViewById(R.id.icon)
        plannerFieldEditText = findViewById(R.id.plannerFieldEditText)
        plannerFieldEditTextLabel = findViewById(R.id.plannerFieldEditTextLabel)
        clearFieldImageView = findViewById(R.id.clearFieldImageView)
        plannerFieldProgressBar = findViewById(R.id.plannerFieldProgressBar)

        setHorizontalOrientation()
        setUpListeners()
        bindTextChanges()

        // Started last, once the views, listeners and text subscription exist, so anything the
        // presenter calls on the view finds them set.
        plannerFieldPresenter.start()
    }

    private companion object {

        /**
         * Read as milliseconds in bindTextChanges.
         */
        const val TEXT_WATCHER_INTERVAL = 300L
    }

    // Builds the planner field component on top of the main screen component and injects this layout.
    override fun View.inject() {
        DaggerPlannerFieldComponent.builder()
            .mainScreenComponent(getMainScreenComponent())
            .plannerFieldModule(PlannerFieldModule(this@PlannerFieldLayout))
            .build()
            .inject(this@PlannerFieldLayout)
    }

    override fun View.getLayoutId(): Int {
        return R.layout.feature_planner_field
    }
}
