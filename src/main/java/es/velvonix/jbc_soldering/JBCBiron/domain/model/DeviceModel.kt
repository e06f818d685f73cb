package es.velvonix.jbc_soldering.JBCBiron.domain.model

import android.os.Parcel
import android.os.Parcelable

data class DeviceModel(
    val address: String,
    var name: String,
    var isSelected: Boolean,
    val wasConnected: Boolean,
    var isCharging: Boolean? = false
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(name)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (wasConnected) 1 else 0)
        // A null isCharging is written as a single 0, otherwise as a 1 followed by the value
        val charging = isCharging
        if (charging == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (charging) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<DeviceModel> {
        /**
         * Reads must follow the exact order of writeToParcel; the first int of the isCharging pair
         * decides whether a second int is read.
         */
        override fun createFromParcel(parcel: Parcel): DeviceModel = DeviceModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<DeviceModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceModel> = Creator()
    }

    interface DeviceModelDao {
        suspend fun insertDevice(device: DeviceModel)

        suspend fun insertDevices(devices: List<DeviceModel>)

        suspend fun getConnectedDevices(): List<DeviceModel>

        suspend fun getAllDevices(): List<DeviceModel>

        suspend fun getSelectedDevice(): DeviceModel?

        suspend fun removeDevice(device: DeviceModel)

        suspend fun updateDevice(device: DeviceModel)

        suspend fun updateDevices(devices: List<DeviceModel>)

        suspend fun clearSelectedDevice()

        suspend fun selectDevice(address: String)
    }
}
