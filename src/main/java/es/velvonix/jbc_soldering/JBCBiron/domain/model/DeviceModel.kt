/*
 * Persists known devices with Room, keyed by address, and makes them Parcelable so they can be
 * passed between Android components. writeToParcel and the nested Creator must agree field by
 * field on order and encoding. Selection is a flag on each row, so selectDevice marks one row
 * without touching the others, and clearSelectedDevice must run first to keep a single selected
 * device.
 */
package es.velvonix.jbc_soldering.JBCBiron.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Update

@Entity
data class DeviceModel(
    @PrimaryKey val address: String,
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
         * Kotlin evaluates these arguments left to right, which matches the write order. The fifth
         * argument reads a marker and reads a second int only when the marker is nonzero, so a
         * marker of 1 followed by 0 gives false and a lone 0 gives null.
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

    @Dao
    interface DeviceModelDao {
        /**
         * With REPLACE, inserting a device whose address already exists overwrites that row
         * instead of failing.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        suspend fun insertDevice(device: DeviceModel)

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        suspend fun insertDevices(devices: List<DeviceModel>)

        @Query("SELECT * FROM DeviceModel WHERE wasConnected = 1")
        suspend fun getConnectedDevices(): List<DeviceModel>

        @Query("SELECT * FROM DeviceModel")
        suspend fun getAllDevices(): List<DeviceModel>

        /**
         * Returns null when no row is selected, and LIMIT 1 returns just one row if several are
         * flagged.
         */
        @Query("SELECT * FROM DeviceModel WHERE isSelected = 1 LIMIT 1")
        suspend fun getSelectedDevice(): DeviceModel?

        @Delete
        suspend fun removeDevice(device: DeviceModel)

        @Update
        suspend fun updateDevice(device: DeviceModel)

        @Update
        suspend fun updateDevices(devices: List<DeviceModel>)

        @Query("UPDATE DeviceModel SET isSelected = 0")
        suspend fun clearSelectedDevice()

        /**
         * Sets the flag only on the row with this address, so an unknown address changes nothing.
         */
        @Query("UPDATE DeviceModel SET isSelected = 1 WHERE address = :address")
        suspend fun selectDevice(address: String)
    }
}
