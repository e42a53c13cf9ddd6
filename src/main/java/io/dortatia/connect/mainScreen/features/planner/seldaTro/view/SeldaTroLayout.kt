package io.dortatia.connect.mainScreen.features.planner.seldaTro.view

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
import app.ui.binding.FeatureSeldaTroBinding
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.seldatro.DaggerSeldaTroComponent
import app.seldatro.SeldaTroModule
import app.planner.SeldaTroContract
import app.text.TextChangeWatcher
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Single planner input row. Its view fields are filled by findViewById in setUp.
 */
class SeldaTroLayout(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), SeldaTroView {

    @Inject
    lateinit var seldaTroPresenter: SeldaTroContract

    @Inject
    lateinit var textWatcher: TextChangeWatcher

    @Inject
    lateinit var inputMethodManager: InputMethodManager

    /**
     * Holds the text subscription from bindTextChanges; onDestroy disposes it.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    private val binding: FeatureSeldaTroBinding by lazy {
        FeatureSeldaTroBinding.inflate(LayoutInflater.from(context), this)
    }

    init {
        setUp(context)
    }

    /**
     * These throw UninitializedPropertyAccessException if any method touches them before setUp
     * assigns them.
     */
    lateinit var icon: ImageView
    lateinit var seldaTroEditText: EditText
    lateinit var seldaTroEditTextLabel: TextView
    lateinit var clearFieldImageView: ImageView
    lateinit var seldaTroProgressBar: ProgressBar

    fun hideProgress() {
        seldaTroProgressBar.visibility = View.GONE
    }

    override fun hideSeldaTro() {
        clearFieldImageView.visibility = View.VISIBLE
    }

    fun showProgress() {
        seldaTroProgressBar.visibility = View.VISIBLE
    }

    /** The address the field last showed: the planner's reset at START empties the field, not the place searched from. */
    private var lastAddress = ""

    /**
     * An address already in the field stays (at START the current location's address comes
     * first); a field that the reset emptied shows again the address that the search still uses;
     * a field that never had one shows its "finding address" hint with the progress bar.
     */
    fun showFindingAddress() {
        if (getText().isNotEmpty()) return
        if (lastAddress.isEmpty()) return showProgress()
        pauseTextWatcher()
        setText(lastAddress)
        resumeTextWatcher()
    }

    fun requestInputFocus() = showKeyboard(seldaTroEditText)

    /**
     * Reports the edit text's focus, not the container's. The focus filter in bindTextChanges
     * reads this override.
     */
    override fun isFocused(): Boolean = seldaTroEditText.isFocused

    override fun clearFocus() = seldaTroEditText.clearFocus()

    override fun showSeldaTro() = seldaTroEditText.text.clear()

    val textChangedObservable: Observable<String>
        get() = textWatcher.observable()

    override fun onFieldChanged() {
        clearFieldImageView.visibility = View.GONE
    }

    override fun onDestroy() {
        disposables.dispose()
    }

    /**
     * Routed to the label so assistive tools announce it there instead of on the container.
     */
    override fun setContentDescription(text: CharSequence?) {
        seldaTroEditTextLabel.contentDescription = text
    }

    fun setFocusActionsEnabled(enabled: Boolean) {
        setFocusability(seldaTroEditText, enabled)
    }

    fun pauseTextWatcher() {
        textWatcher.setEnabled(false)
    }

    fun resumeTextWatcher() {
        textWatcher.setEnabled(true)
    }

    fun setHint(hint: Int) {
        seldaTroEditText.setHint(hint)
    }

    /**
     * Length is read back from the field, so the selection stays within what the EditText actually
     * stored.
     */
    fun setText(text: String) {
        if (text.isNotEmpty()) lastAddress = text
        seldaTroEditText.setText(text)
        seldaTroEditText.setSelection(getText().length)
    }

    /**
     * The listener goes on the edit text. The focus listener in setUpListeners also triggers it
     * through callOnClick.
     */
    fun setOnClickListener(code: () -> Unit) {
        seldaTroEditText.setOnClickListener { code() }
    }

    fun moveCursorToStart() {
        seldaTroEditText.setSelection(0)
    }

    fun placeCursorAtEnd() {
        seldaTroEditText.setSelection(getText().length)
        // resetField sets this back to false.
        isSelected = true
    }

    fun applyLargeStyle() {
        // Reassigning layoutParams makes the height change request a new layout.
        val params = seldaTroEditText.layoutParams
        params.height = resources.getDimensionPixelSize(R.dimen.planner_field_height)
        seldaTroEditText.layoutParams = params

        val padding = resources.getDimensionPixelSize(R.dimen.two_column)
        seldaTroEditText.setPadding(padding, padding, padding, padding)

        seldaTroEditText.setHintTextColor(ContextCompat.getColor(context, R.color.text_planner_hint_bottom))
        seldaTroEditText.setTextColor(ContextCompat.getColor(context, R.color.text_planner_bottom))
        // getDimension already returns pixels, so the unit must be PX; SP would scale the size
        // twice.
        seldaTroEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.planner_text_size_standard))

        icon.visibility = View.GONE
    }

    fun applySmallStyle() {
        val params = seldaTroEditText.layoutParams
        params.height = resources.getDimensionPixelSize(R.dimen.planner_field_height_small)
        seldaTroEditText.layoutParams = params

        val padding = resources.getDimensionPixelSize(R.dimen.one_column)
        seldaTroEditText.setPadding(padding, padding, padding, padding)

        seldaTroEditText.setHintTextColor(ContextCompat.getColor(context, R.color.text_planner_input_placeholder))
        seldaTroEditText.setTextColor(ContextCompat.getColorStateList(context, R.color.text_planner_selector))
        seldaTroEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.planner_text_size_small))

        icon.visibility = View.VISIBLE
    }

    fun enableField() {
        isEnabled = true
        seldaTroEditText.isEnabled = true
        icon.alpha = 1f
    }

    /**
     * Both the container and the edit text are disabled. The icon is dimmed to 30% opacity, and
     * enableField restores it to full.
     */
    fun disableField() {
        isEnabled = false
        seldaTroEditText.isEnabled = false
        icon.alpha = 0.3f
    }

    fun resetField() {
        moveCursorToStart()
        isSelected = false
    }

    fun setIcon(icon: Int) {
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
        clearFieldImageView.setOnClickListener { seldaTroPresenter.onClear() }
        seldaTroEditText.setOnFocusChangeListener { view, hasFocus ->
            seldaTroPresenter.onTextToggled(hasFocus, getText())
            // The presenter hears about the focus change with the current text first. Gaining
            // focus then runs the same click handler as a tap.
            if (hasFocus) view.callOnClick()
        }
        seldaTroEditText.addTextChangedListener(textWatcher)
    }

    private fun getText(): String = seldaTroEditText.text.toString()

    private fun showKeyboard(editText: EditText) {
        editText.requestFocus()
        // toggleSoftInput toggles, so calling it while the keyboard is already up can hide it.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    private fun bindTextChanges() {
        // The interval is TEXT_WATCHER_INTERVAL in milliseconds, i.e. 300 ms.
        disposables.add(
            textWatcher.observable()
                .throttleWithTimeout(TEXT_WATCHER_INTERVAL, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                // Only text typed while the field has focus is forwarded.
                .filter { isFocused }
                .subscribe { text ->
                    seldaTroPresenter.onTextChanged(text)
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
        seldaTroEditText = findViewById(R.id.seldaTroEditText)
        seldaTroEditTextLabel = findViewById(R.id.seldaTroEditTextLabel)
        clearFieldImageView = findViewById(R.id.clearFieldImageView)
        seldaTroProgressBar = findViewById(R.id.seldaTroProgressBar)

        setHorizontalOrientation()
        setUpListeners()
        bindTextChanges()

        seldaTroPresenter.start()
    }

    private companion object {

        /**
         * Read as milliseconds in bindTextChanges.
         */
        const val TEXT_WATCHER_INTERVAL = 300L
    }

    // Builds the planner field component on top of the main screen component and injects this layout.
    override fun View.inject() {
        DaggerSeldaTroComponent.builder()
            .mainScreenComponent(getMainScreenComponent())
            .seldaTroModule(SeldaTroModule(this@SeldaTroLayout))
            .build()
            .inject(this@SeldaTroLayout)
    }

    override fun View.getLayoutId(): Int {
        return R.layout.feature_planner_field
    }
}
