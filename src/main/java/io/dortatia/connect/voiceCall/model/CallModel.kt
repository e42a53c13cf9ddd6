/*
 * Carries six text fields describing a call across Parcel boundaries. writeToParcel writes them in
 * declaration order, and Creator.createFromParcel reads them back in that same order, so the two
 * lists must always change together or the fields get shifted.
 */
package io.dortatia.connect.voiceCall.model

import android.os.Parcel
import android.os.Parcelable

data class CallModel(
    val driverID: String,
    val driverName: String,
    val vehicleInformation: String,
    val passengerName: String,
    val tariffsDescription : String,
    val accessibilityOptions: String
): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(driverID)
    dest.writeString(driverName)
    dest.writeString(vehicleInformation)
    dest.writeString(passengerName)
    dest.writeString(tariffsDescription)
    dest.writeString(accessibilityOptions)
  }

  class Creator : Parcelable.Creator<CallModel> {
    override fun createFromParcel(source: Parcel): CallModel {
      // The casts throw if the parcel yields null, which only happens when the parcel was not
      // written by writeToParcel, because every field written there is non-null.
      return CallModel(
          source.readString() as String,
          source.readString() as String,
          source.readString() as String,
          source.readString() as String,
          source.readString() as String,
          source.readString() as String)
    }

    override fun newArray(size: Int): Array<CallModel?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CallModel> = Creator()
  }
}
