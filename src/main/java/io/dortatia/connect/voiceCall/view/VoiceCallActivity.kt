/*
 * Shows a voice call screen that can appear over the lock screen, with a translucent window.
 * Button taps are passed to an injected presenter of type BaseView. Call events come back through
 * the CallEventListener callbacks, which switch views between an incoming-call layout and an
 * in-call layout, set button activation and update accessibility text. The presenter exists only
 * after onCreate runs injectDependencies, so the click handlers and lifecycle calls depend on that
 * step running first. The lifecycle hooks call the presenter's hideProgress on create, dismiss on
 * every resume and showEmpty on destroy.
 */
package io.dortatia.connect.voiceCall.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo

import auth.AuthModule
import app.voicecall.BaseView
import app.call.CallEventListener
import app.di.voiceCall.VoiceCallComponent as DaggerVoiceCallComponent
import app.di.voiceCall.VoiceCallActivityInjector as VoiceCallComponent
import app.di.voiceCall.VoiceCallModule
import cgc.citylink.R
import app.ui.binding.VoiceCallBinding
import app.di.PermissionsModule
import app.di.RxPermissionsModule
import io.dortatia.connect.base.view.BaseActivity
import io.dortatia.connect.mainScreen.view.MainScreenActivity
import io.dortatia.connect.utils.setAccessibilityActionRes
import io.dortatia.connect.voiceCall.model.CallModel
import javax.inject.Inject
import app.ride.flags.RideFlag

class VoiceCallActivity : BaseActivity(), CallEventListener {

    /**
     * The binding is inflated on first access, which is setContentView in onCreate, and the same
     * instance is reused afterwards; no lock is used because it is only touched on the main
     * thread.
     */
    private val binding: VoiceCallBinding by lazy(LazyThreadSafetyMode.NONE) {
        VoiceCallBinding.inflate(layoutInflater)
    }

    /**
     * Set by injectDependencies in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var voiceCallPresenter: BaseView

    /**
     * Built once on first use from the base activity's applicationComponent and modules that each
     * receive this activity; later reads return the same component.
     */
    private val voiceCallComponent: VoiceCallComponent by lazy {
        DaggerVoiceCallComponent
            .builder()
            .appComponent(applicationComponent)
            .voiceCallPresenterModule(PermissionsModule(this))
            .component(VoiceCallModule(this))
            .voiceCallModule(AuthModule(this))
            .voiceCallServiceModule(RxPermissionsModule(this))
            .build()
    }

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start the screen from a non-activity context, and
         * FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance by clearing the activities above it.
         * A null bundle adds no extras.
         */
        fun createIntent(context: Context, bundle: Bundle? = null): Intent = Intent(context, VoiceCallActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            bundle?.let { putExtras(it) }
        }
    }

    /**
     * From Android 8.1 the activity methods are used to show over the lock screen and wake the
     * display; older versions use the equivalent window flags. From Android 11 setTranslucent is
     * used, and older versions add FLAG_TRANSLUCENT_STATUS, so before 8.1 that flag is added
     * twice.
     */
    private fun setupWindowFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            @Suppress("DEPRECATION")
            this.setShowWhenLocked(true)
            @Suppress("DEPRECATION")
            this.setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setTranslucent(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * Clears the activated state of the three tool buttons, routes each tap to the presenter and
     * sets the spoken action labels; the accept button gets a listener but no action label.
     */
    private fun setupButtons() {
        binding.muteButton.isActivated = false
        binding.speakerButton.isActivated = false
        binding.mapButton.isActivated = false
        binding.muteButton.setOnClickListener {
            voiceCallPresenter.onMuteButtonClicked()
        }
        binding.speakerButton.setOnClickListener {
            voiceCallPresenter.onSpeakerButtonClicked()
        }
        binding.mapButton.setOnClickListener {
            voiceCallPresenter.onMapButtonClicked()
        }
        binding.endCallButton.setOnClickListener {
            voiceCallPresenter.onEndCallButtonClicked()
        }
        binding.acceptCallButton.setOnClickListener {
            voiceCallPresenter.onAcceptCallButtonClicked()
        }
        binding.muteButton.setAccessibilityActionRes(R.string.mute_microphone_action)
        binding.speakerButton.setAccessibilityActionRes(R.string.change_audio_output)
        binding.mapButton.setAccessibilityActionRes(R.string.show_map)
        binding.endCallButton.setAccessibilityActionRes(R.string.end_call)
    }

    /**
     * Replaces the chronometer's delegate so screen readers hear the call_duration text followed
     * by the chronometer's own description; onHoldToggled installs a fresh delegate each time it
     * runs.
     */
    private fun setupAccessibility() {
        binding.callChronometer.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val originalCDesc = info.contentDescription
                info.contentDescription = getString(R.string.call_duration) + originalCDesc
            }
        }
    }

    private fun injectDependencies() = voiceCallComponent.inject(this)

    override fun onCallConnected() {
        finish()
    }

    /**
     * A null duration keeps the previous base but still starts the chronometer. Base is measured
     * on the elapsedRealtime clock, so a base of elapsedRealtime() minus 65000 displays 01:05.
     */
    override fun onCallDurationChanged(duration: Long?) {
        duration?.let { binding.callChronometer.base = it }
        binding.callChronometer.start()
    }

    override fun onCallEnded() {
        binding.mapButton.isActivated = true
    }

    /**
     * Sets the muted look and swaps the description and action to their unmute forms;
     * onRedialRequested restores the unmuted forms.
     */
    override fun onCallCancelled() {
        binding.muteButton.isActivated = true
        binding.muteButton.contentDescription = resources.getString(R.string.call_muted)
        binding.muteButton.setAccessibilityActionRes(R.string.unmute_microphone_action)
    }

    override fun onCallAnswered() {
        binding.callChronometer.stop()
    }

    /**
     * Switches to the incoming-call layout, which reverses onHoldToggled. The end button is
     * relabelled as decline, and the call state text is set to the incoming-call description.
     */
    override fun onCallRejected() {
        binding.incomingCallLogoImageView.visibility = View.VISIBLE
        binding.incomingCallAnimatedCircleImageView.visibility = View.VISIBLE
        binding.incomingCallTextView.visibility = View.VISIBLE
        binding.callChronometer.visibility = View.GONE
        binding.toolsButtonsGroup.visibility = View.GONE
        binding.acceptCallButton.visibility = View.VISIBLE
        binding.acceptCallButtonTextView.visibility = View.VISIBLE
        binding.endCallButtonTextView.text = getString(R.string.decline_incoming_call)
        binding.endCallButton.contentDescription = getString(R.string.decline_incoming_call)
        onErrorCode(R.string.incoming_call_notification_description)
    }

    /**
     * Opens the main screen with the extra "intent_extra_key" set to the SHOW_NEXT_RIDE flag
     * value.
     */
    override fun onCallRinging() {
        startActivity(
            MainScreenActivity.createIntent(
                this,
                Bundle().apply { putString("intent_extra_key", RideFlag.SHOW_NEXT_RIDE.value) }
            )
        )
    }

    override fun onDismissed() {
        startActivity(Intent(this, MainScreenActivity::class.java))
    }

    /**
     * The code must be a string resource id; any other value makes getString throw
     * Resources.NotFoundException.
     */
    override fun onErrorCode(code: Int) {
        binding.callStateTextView.text = this.getString(code)
    }

    override fun onMuteClicked() {
        binding.mapButton.isActivated = false
    }

    override fun onNumberDialed(buttonText: String) {
        binding.speakerButtonTextView.text = buttonText
    }

    /**
     * Shows the end, mute and speaker controls and fills the driver name and vehicle text from the
     * model.
     */
    override fun onCallModelUpdated(callModel: CallModel) {
        binding.endCallButtonTextView.visibility = View.VISIBLE
        binding.endCallButton.visibility = View.VISIBLE
        binding.muteButton.visibility = View.VISIBLE
        binding.speakerButton.visibility = View.VISIBLE
        binding.endCallButtonTextView.text = getString(R.string.end_call)
        binding.endCallButton.contentDescription = getString(R.string.end_call)
        binding.driverNameTextView.text = callModel.driverName
        binding.incomingCallTextView.text = callModel.vehicleInformation
    }

    /**
     * Switches to the in-call layout. The animated circle is made INVISIBLE rather than GONE, so
     * it keeps its space in the layout.
     */
    override fun onHoldToggled() {
        binding.incomingCallLogoImageView.visibility = View.GONE
        binding.incomingCallAnimatedCircleImageView.visibility = View.INVISIBLE
        binding.incomingCallTextView.visibility = View.GONE
        binding.callChronometer.visibility = View.VISIBLE
        binding.toolsButtonsGroup.visibility = View.VISIBLE
        binding.acceptCallButton.visibility = View.GONE
        binding.acceptCallButtonTextView.visibility = View.GONE
        binding.endCallButtonTextView.text = getString(R.string.end_call)
        binding.endCallButton.contentDescription = getString(R.string.end_call)
        setupAccessibility()
    }

    /**
     * The device_selected string is formatted with the given device description.
     */
    override fun onSpeakerSelected(contentDescription: String) {
        binding.speakerButton.isActivated = true
        binding.speakerButton.contentDescription =
            resources.getString(R.string.device_selected, contentDescription)
    }

    override fun onSpeakerToggled() {
        binding.speakerButton.isActivated = false
        binding.speakerButton.contentDescription = resources.getString(R.string.speaker)
    }

    override fun onRedialRequested() {
        binding.muteButton.isActivated = false
        binding.muteButton.contentDescription = resources.getString(R.string.mute)
        binding.muteButton.setAccessibilityActionRes(R.string.mute_microphone_action)
    }

    /**
     * Window flags are set before the content view. Injection must come before hideProgress, and
     * the click handlers only read the presenter when tapped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindowFlags()
        setContentView(binding.root)
        injectDependencies()
        setupButtons()
        voiceCallPresenter.hideProgress()
    }

    override fun onDestroy() {
        super.onDestroy()
        voiceCallPresenter.showEmpty()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including each return to this screen, not only the first.
        voiceCallPresenter.dismiss()
    }
}
