/*
 * Shows and tracks the activity's dialogs and turns their button presses into RxJava event streams
 * for the caller. Most show methods create a fresh PublishSubject, build the dialog (often on the
 * UI thread) and return the subject as a read-only Observable that emits POSITIVE, NEGATIVE or
 * CANCEL. Three slots hold what is on screen: one default dialog, one sliding dialog and one
 * permission dialog. Each slot is replaced or cleared through its own show and dismiss helpers,
 * which check that the activity is still alive. The class also launches related screens: login,
 * email client, the store listing and the wallet.
 */
package app.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.res.Resources
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.dialog.DialogEvent.CANCEL
import app.dialog.DialogEvent.NEGATIVE
import app.dialog.DialogEvent.POSITIVE
import app.routes.IntermodalDisclaimerDialog
import app.detail.di.BackendConfigurationInteractor
import account.network.UserAccountInteractor
import app.support.IntentFactory
import app.disclaimer.BottomDisclaimerDialog
import app.disclaimer.BottomDisclaimerModel
import app.custom.CustomDialog
import app.ui.slidingdialog.SlidingDialog
import app.ui.slidingdialog.SlidingDialogModel
import config.AppConfiguration
import cgc.citylink.R
import com.google.android.gms.common.GoogleApiAvailability
import com.twilio.audioswitch.AudioDevice
import io.dortatia.connect.mainScreen.features.routes.model.IntermodalDisclaimerModel
import io.dortatia.connect.userAccount.externalAuth.view.ExternalAuthActivity
import io.dortatia.connect.userAccount.welcome.view.WelcomeActivity
import io.dortatia.connect.wallet.view.WalletActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class DialogPresenter(
    private val activity: Activity,
    private val intentHelper: IntentFactory,
    private val backendConfigurationInteractor: BackendConfigurationInteractor,
    private val userAccountInteractor: UserAccountInteractor,
    private val resources: Resources,
    private val appConfiguration: AppConfiguration
) {

    /**
     * The single default-slot dialog; showDialog dismisses it before a new one takes its place, so
     * only one is on screen at a time.
     */
    private var activeDialog: Dialog? = null
    /**
     * Kept apart from activeDialog so a sliding dialog neither replaces nor is replaced by default
     * dialogs.
     */
    private var activeSlidingDialog: SlidingDialog? = null
    /**
     * Own slot so the microphone prompt can sit alongside a default dialog without dismissing it.
     */
    private var permissionDialog: Dialog? = null
    /**
     * Reassigned by most show methods; listeners that read this field when they fire emit to
     * whichever subject is current at that moment, not necessarily the one their own call
     * returned.
     */
    private var clickSubject: PublishSubject<DialogEvent> = PublishSubject.create()

    /**
     * Lazy and cached, so canHandleEmail and openEmailClient act on the same Intent instance; a
     * flag added by one call stays on it for later calls.
     */
    private val openEmailClientIntent: Intent by lazy {
        Intent.makeMainSelectorActivity(
            Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL
        )
    }

    /**
     * Inflates the shared title/message/icon layout and returns the builder unbuilt, so callers
     * can add their own buttons before create(). Cancelling emits CANCEL on the field's subject as
     * read at cancel time.
     */
    private fun getDefaultDialog(
        title: String,
        description: String,
        icon: Int,
        cancelable: Boolean
    ): androidx.appcompat.app.AlertDialog.Builder {
        // A null parent is enough here because the view becomes the dialog's content through
        // setView.
        val dialogView = activity.layoutInflater.inflate(R.layout.dialog_default, null)

        dialogView.findViewById<TextView>(R.id.titleTextView).text = title
        dialogView.findViewById<TextView>(R.id.messageTextView).text = description
        dialogView.findViewById<ImageView>(R.id.messageImageView).setImageResource(icon)

        return CustomAlertDialogBuilder(activity)
            .setView(dialogView)
            .setCancelable(cancelable)
            .setOnCancelListener {
                clickSubject.onNext(CANCEL)
            }
    }

    fun canHandleEmail(): Boolean = intentHelper.canResolve(openEmailClientIntent)

    /**
     * Showing or dismissing a window for a destroyed or finishing activity can throw, so every
     * show and dismiss path checks this first.
     */
    @Suppress("DEPRECATION")
    private fun isActivityAlive(activity: Activity)
            = !activity.isDestroyed && !activity.isFinishing

    /**
     * Dismisses the previous default dialog even when the new one cannot be shown because the
     * activity is gone.
     */
    private fun showDialog(dialog: Dialog) {
        dismissDefaultDialog()
        if (isActivityAlive(activity)) {
            dialog.show()
            activeDialog = dialog
        }
    }

    /**
     * Unlike showDialog this does not replace anything: while a sliding dialog is tracked, a new
     * one is dropped, and its returned stream never emits.
     */
    private fun attachSlidingDialog(dialog: SlidingDialog) {
        if (activeSlidingDialog == null && isActivityAlive(activity)) {
            dialog.show()
            activeSlidingDialog = dialog
        }
    }

    /**
     * Uses its own subject rather than clickSubject, so this picker's events are not redirected by
     * later dialogs. Emits the chosen device with POSITIVE, or null with CANCEL.
     */
    fun showAudioDevicesPicker(
        availableAudioDevices: List<AudioDevice>,
        selectedAudioDevice: AudioDevice?
    ): Observable<Pair<AudioDevice?, DialogEvent>> {
        val dialogObservable = PublishSubject.create<Pair<AudioDevice?, DialogEvent>>()
        // Building runs on the UI thread, so the Observable is returned before the dialog exists;
        // callers must subscribe before the user can press a button.
        activity.runOnUiThread {
            val dialogView =
                activity.layoutInflater.inflate(R.layout.dialog_audio_devices_picker, null)

            availableAudioDevices.forEachIndexed { index, audioDevice ->
                val radioButton = (activity.layoutInflater.inflate(
                    R.layout.item_audio_device_radio_button,
                    dialogView.findViewById<ViewGroup>(R.id.audioDevicesRadioGroup),
                    false
                ) as RadioButton).apply {
                    // The list index doubles as the view id, so checkedRadioButtonId maps straight
                    // back into availableAudioDevices. For example, with [Earpiece, Speakerphone]
                    // and the second button checked, the id is 1 and Speakerphone is emitted.
                    id = index
                    // Bluetooth headsets show their own name; the other kinds use fixed localized
                    // labels.
                    text = when (audioDevice) {
                        is AudioDevice.Earpiece -> resources.getString(R.string.earpiece)
                        is AudioDevice.WiredHeadset ->
                            resources.getString(R.string.wired_headset)
                        is AudioDevice.BluetoothHeadset -> audioDevice.name
                        is AudioDevice.Speakerphone ->
                            resources.getString(R.string.speakerphone)
                    }
                    // Relies on AudioDevice equality; if nothing matches, no button starts
                    // checked.
                    isChecked = audioDevice == selectedAudioDevice
                }
                dialogView.findViewById<RadioGroup>(R.id.audioDevicesRadioGroup)
                    .addView(radioButton)
            }

            val dialog = CustomAlertDialogBuilder(activity)
                .setView(dialogView)
                .setPositiveButton(R.string.ok) { _, _ ->
                    dialogObservable.onNext(
                        Pair(
                            availableAudioDevices.getOrNull(
                                dialogView.findViewById<RadioGroup>(
                                    R.id.audioDevicesRadioGroup
                                ).checkedRadioButtonId
                            ), DialogEvent.POSITIVE
                        )
                    )
                }
                .setCancelable(true)
                .setOnCancelListener {
                    // Cancel sends null as the device so subscribers can tell dismissal apart from
                    // a choice.
                    dialogObservable.onNext(Pair(null, DialogEvent.CANCEL))
                }
                .create()
            showDialog(dialog)
        }

        return dialogObservable.hide()
    }

    /**
     * Runs on the calling thread, unlike the default dialogs, so it must be called from the UI
     * thread.
     */
    fun showBottomDisclaimer(bottomDisclaimerModel: BottomDisclaimerModel): Observable<DialogEvent> {
        clickSubject = PublishSubject.create()
        val dialog = BottomDisclaimerDialog(bottomDisclaimerModel, activity).apply {
            positiveAction = {
                clickSubject.onNext(POSITIVE)
            }
            negativeAction = {
                clickSubject.onNext(NEGATIVE)
            }
            setOnCancelListener { clickSubject.onNext(CANCEL) }
        }
        showDialog(dialog)
        return clickSubject.hide()
    }

    /**
     * getErrorDialog returns null when it has no dialog for the status code, and then nothing is
     * shown. Cancelling the dialog it does return finishes the activity.
     */
    fun showGoogleApiErrorDialog(
        googleApiAvailability: GoogleApiAvailability,
        statusCode: Int,
        requestCode: Int
    ) {
        googleApiAvailability.getErrorDialog(
            activity,
            statusCode,
            requestCode
        ) {
            finishActivity()
        }?.let { showDialog(it) }
    }

    /**
     * Same wiring as showBottomDisclaimer, but using the intermodal disclaimer dialog and model.
     */
    fun showIntermodalDisclaimer(model: IntermodalDisclaimerModel): Observable<DialogEvent> {
        clickSubject = PublishSubject.create()
        val dialog = IntermodalDisclaimerDialog(model, activity).apply {
            positiveAction = {
                clickSubject.onNext(POSITIVE)
            }
            negativeAction = {
                clickSubject.onNext(NEGATIVE)
            }
            setOnCancelListener { clickSubject.onNext(CANCEL) }
        }
        showDialog(dialog)
        return clickSubject.hide()
    }

    /**
     * Emits no events; the dialog only takes the default slot.
     */
    fun showCustomDialog() {
        showDialog(CustomDialog(activity))
    }

    fun showNoEmailAppError(): Observable<DialogEvent> {
        val title = resources.getString(R.string.no_email_app_error_title)
        val message = resources.getString(R.string.no_email_app_error_message)
        return showDefaultDialog(title, message)
    }

    /**
     * Adds no buttons, so the only event this stream can emit is CANCEL, and only when cancelable
     * is true.
     */
    fun showTitledDialog(
        title: String,
        description: String,
        icon: Int,
        cancelable: Boolean
    ): Observable<DialogEvent> {
        clickSubject = PublishSubject.create()

        activity.runOnUiThread {
            getDefaultDialog(title, description, icon, cancelable).create().apply {
                showDialog(this)
            }
        }

        return clickSubject.hide()
    }

    /**
     * The transparent colour resource is the default icon, leaving the image view blank.
     */
    fun showDefaultDialog(
        title: String,
        description: String,
        icon: Int = android.R.color.transparent,
        positiveText: Int = R.string.ok,
        cancelable: Boolean = true
    ): Observable<DialogEvent> {
        clickSubject = PublishSubject.create()

        activity.runOnUiThread {
            getDefaultDialog(title, description, icon, cancelable)
                .setPositiveButton(positiveText) { _, _ ->
                    clickSubject.onNext(POSITIVE)
                }
                .create().apply {
                    showDialog(this)
                }
        }

        return clickSubject.hide()
    }

    /**
     * The buttons capture promptSubject directly, so they still reach this caller even after a
     * later call replaces clickSubject. The dialog is not cancelable, so it ends only through Open
     * settings or Dismiss.
     */
    fun showMicrophonePermissionPrompt(): Observable<DialogEvent> {
        val promptSubject = PublishSubject.create<DialogEvent>()
        clickSubject = promptSubject
        // Strings are read from the activity's own resources, not the injected Resources used
        // elsewhere.
        val activityResources = activity.resources
        activity.runOnUiThread {
            val title = activityResources.getString(R.string.microphone_permissions_denied_title)
            val description =
                activityResources.getString(R.string.microphone_permissions_denied_description)

            getDefaultDialog(
                title,
                description,
                android.R.color.transparent,
                false
            )
                .setPositiveButton(R.string.open_settings) { _, _ ->
                    promptSubject.onNext(POSITIVE)
                }
                .setNegativeButton(R.string.dismiss) { _, _ ->
                    promptSubject.onNext(NEGATIVE)
                }
                .create().apply {
                    showPermissionDialog(this)
                }
        }

        return clickSubject.hide()
    }

    /**
     * Same pattern as showDialog, but it uses the permission slot, leaving any default dialog in
     * place.
     */
    private fun showPermissionDialog(dialog: Dialog) {
        dismissPermissionDialog()
        if (isActivityAlive(activity)) {
            dialog.show()
            permissionDialog = dialog
        }
    }

    /**
     * Actions capture slidingSubject locally, for the same reason as in the microphone prompt.
     */
    fun showSlidingDialog(slidingDialogModel: SlidingDialogModel): Observable<DialogEvent> {
        val slidingSubject = PublishSubject.create<DialogEvent>()
        clickSubject = slidingSubject
        val dialog = SlidingDialog(activity, slidingDialogModel).apply {
            primaryAction = {
                slidingSubject.onNext(POSITIVE)
            }
            secondaryAction = {
                slidingSubject.onNext(NEGATIVE)
            }
            setOnCancelListener { slidingSubject.onNext(CANCEL) }
        }
        attachSlidingDialog(dialog)

        return clickSubject.hide()
    }

    /**
     * negativeText defaults to the OK label, so callers that give only positiveText get a second
     * button labelled OK that emits NEGATIVE.
     */
    fun showDialogWithButtons(
        title: String,
        description: String,
        icon: Int = android.R.color.transparent,
        positiveText: Int,
        negativeText: Int = R.string.ok,
        cancelable: Boolean = true,
    ): Observable<DialogEvent> {
        clickSubject = PublishSubject.create()

        activity.runOnUiThread {
            getDefaultDialog(title, description, icon, cancelable)
                .setPositiveButton(positiveText) { _, _ ->
                    clickSubject.onNext(POSITIVE)
                }
                .setNegativeButton(negativeText) { _, _ ->
                    clickSubject.onNext(NEGATIVE)
                }
                .create().apply {
                    showDialog(this)
                }
        }

        return clickSubject.hide()
    }

    /**
     * Not tied to any slot or subject, so dismissDefaultDialog does not close it, and it reports
     * no events. It cannot be cancelled by back press or outside taps.
     */
    fun showAlertDialog(title: String, message: String) {

        val dia = AlertDialog.Builder(activity)
        val alertDialog = dia.create()
        alertDialog.window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        dia.setTitle(title)
        dia.setMessage(message)
        dia.setPositiveButton("OK") { dialog_interface, i -> alertDialog.cancel() }
        // The Recharge button opens the wallet screen, passing the current wallet amount, payment
        // keys, operation mode and terms URL from AppConfiguration as extras under the keys shown.
        dia.setNegativeButton("Recharge") { dialog_interface, i ->
            val intent = Intent(activity, WalletActivity::class.java)
            intent.putExtra("comingFrom", "Booking")
            intent.putExtra("WalletButtonValue", appConfiguration.walletAmount)
            intent.putExtra("TapKey", appConfiguration.tapPublishableKey)
            intent.putExtra("TapId", appConfiguration.tapPublishPackageId)
            intent.putExtra("TapOperationMode", appConfiguration.tapOperationMode)
            intent.putExtra("TremsAndCodition", appConfiguration.termsAndConditionsUrl)
            activity.startActivity(intent)
        }
        dia.setCancelable(false)
        dia.show()
    }

    /**
     * Opens the store listing for a fixed package id through the IntentFactory.
     */
    fun launchExternalIntent() {
        val intent = intentHelper.createMarketIntent(
            "cgc.citylink"
        )

        launchIntent(intent)
    }

    /**
     * The reference is cleared even when the dialog was already hidden or the activity is gone, so
     * the slot never keeps a stale dialog.
     */
    fun dismissDefaultDialog() {
        activeDialog?.let {
            if (it.isShowing && isActivityAlive(activity)) {
                it.dismiss()
            }
            activeDialog = null
        }
    }

    /**
     * Clearing the slot is what lets attachSlidingDialog accept a new sliding dialog.
     */
    fun dismissSlidingDialog() {
        activeSlidingDialog?.let {
            if (it.isShowing && isActivityAlive(activity)) {
                it.dismiss()
            }
            activeSlidingDialog = null
        }
    }

    fun dismissPermissionDialog() {
        permissionDialog?.let {
            if (it.isShowing && isActivityAlive(activity)) {
                it.dismiss()
            }
            permissionDialog = null
        }
    }

    fun finishActivity() {
        activity.finish()
    }

    /**
     * When the backend has only one external auth provider, the app goes straight to that flow and
     * skips the welcome screen.
     */
    fun openLoginScreen() {

        val intent = if (backendConfigurationInteractor.hasSingleExternalAuthProvider) {
            ExternalAuthActivity.createIntent(activity)
        } else {
            WelcomeActivity.createIntent(activity)
        }
        launchIntent(intent)
    }

    /**
     * Fire-and-forget: both the success and error callbacks are empty, so the result is not passed
     * back to the caller.
     */
    fun refreshUserAccount() {
        userAccountInteractor.refreshLoggedInUser().subscribe({}, {})
    }

    /**
     * NEW_TASK is added to the cached intent, so the flag stays set for every later use of it.
     */
    fun openEmailClient() {
        with(openEmailClientIntent) {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            launchIntent(this)
        }
    }

    private fun launchIntent(intent: Intent) {
        activity.startActivity(intent)
    }
}
