/*
 * Routes call audio through an AudioSwitch, sending each call to whichever instance the
 * audioSwitch field holds. The caller starts monitoring to get device list updates, selects a
 * device, and activates the switch to route audio to it.
 */
package app.audio

import android.app.Application
import com.twilio.audioswitch.AudioDevice
import com.twilio.audioswitch.AudioSwitch

class AudioRouter(private val application: Application) {

    private var audioSwitch = AudioSwitch(application)

    fun activate() {
        audioSwitch.activate()
    }

    fun deactivate() {
        audioSwitch.deactivate()
    }

    fun getAvailableDevices(): List<AudioDevice> {
        return audioSwitch.availableAudioDevices
    }

    fun getSelectedDevice(): AudioDevice? {
        return audioSwitch.selectedAudioDevice
    }

    fun resetAudioSwitch() {
        // Later calls reach only the new instance. Monitoring and activation must be started again
        // on it.
        audioSwitch = AudioSwitch(application)
    }

    fun selectDevice(audioDevice: AudioDevice?) {
        audioSwitch.selectDevice(audioDevice)
    }

    fun startDeviceMonitoring(onDeviceUpdated: (List<AudioDevice>, AudioDevice?) -> Unit) {
        audioSwitch.start(onDeviceUpdated)
    }

    fun stopDeviceMonitoring() {
        audioSwitch.stop()
    }
}
