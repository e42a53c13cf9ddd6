/*
 * Only afterTextChanged does work: it pushes the field's whole current text into one
 * PublishSubject. observable, asObservable and textChanges all return that same stream.
 */
package app.text

import android.text.Editable
import android.text.TextWatcher
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * A [TextWatcher] that emits each new text of the field it watches, unless paused with
 * [setEnabled] (for text set by the app rather than typed).
 */
class TextChangeWatcher : TextWatcher {

    /**
     * A PublishSubject keeps no last value, so subscribers see only text that changes after they
     * subscribe.
     */
    private val subject = PublishSubject.create<String>()
    private var enabled = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun observable(): Observable<String> = subject.hide()

    fun asObservable(): Observable<String> = observable()

    fun textChanges(): Observable<String> = observable()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is sent as an empty string.
        if (enabled) subject.onNext(s?.toString().orEmpty())
    }
}
