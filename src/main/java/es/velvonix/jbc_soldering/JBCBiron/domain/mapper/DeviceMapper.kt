/*
 * Parses semicolon-separated text replies from the soldering device into domain models, and turns
 * a Bluetooth device into a DeviceModel. Each reply is split on ";" and field 0 is skipped, so the
 * data starts at index 1. The status mapper copes with missing or non-numeric fields by giving
 * nulls and a connection-lost state. The counters, hardware and version mappers index fields
 * directly and throw on short or malformed replies. Status codes 0 to 10 are turned into both a
 * status constant and a string resource id by two parallel tables.
 */
package es.velvonix.jbc_soldering.JBCBiron.domain.mapper

import android.bluetooth.BluetoothDevice
import es.velvonix.jbc_soldering.JBCBiron.Constants
import es.velvonix.jbc_soldering.JBCBiron.R
import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceCountersModel
import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceHardwareSoftware
import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceModel
import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceStatusModel

/**
 * The "JBC_" prefix is stripped only when present; other names pass through unchanged, and a device
 * whose name is unavailable gets an empty one.
 */
fun BluetoothDevice.mapToLocalDevice(): DeviceModel = DeviceModel(address, name.orEmpty().removePrefix("JBC_"), false, false)

/**
 * Returns the second field, so "X;42;7" gives "42"; a reply without ";" throws
 * IndexOutOfBoundsException.
 */
fun String.mapToResponse() = split(";")[1]

fun String.mapToDeviceStatus(): DeviceStatusModel {
    val response = split(";")
        
    // Field 2 is passed twice, once capped at Constants.SeekBar.MAX_TEMPERATURE and once raw, and
    // field 17 is capped the same way. Field 13 is true only for exactly "1". A missing field 3
    // gives a null status string but still the connection-lost resource id.
    return DeviceStatusModel(
        response.getOrNull(1)?.toIntOrNull(),
        response.getOrNull(2)?.toIntOrNull()?.coerceAtMost(Constants.SeekBar.MAX_TEMPERATURE),
        response.getOrNull(2)?.toIntOrNull(),
        response.getOrNull(3)?.mapToStatus(),
        response.getOrNull(3)?.mapToStatusId() ?: R.string.tool_state_connection_lost,
        response.getOrNull(4)?.toIntOrNull(),
        response.getOrNull(5)?.toIntOrNull(),
        response.getOrNull(6)?.toIntOrNull(),
        response.getOrNull(7)?.toIntOrNull(),
        response.getOrNull(8)?.toIntOrNull(),
        response.getOrNull(9)?.toIntOrNull(),
        response.getOrNull(10)?.toIntOrNull(),
        response.getOrNull(11)?.toIntOrNull(),
        response.getOrNull(12)?.mapStatusPassword(),
        response.getOrNull(13) == "1",
        response.getOrNull(14)?.toIntOrNull(),
        response.getOrNull(15)?.mapStatusLightIndicator(),
        response.getOrNull(16)?.toIntOrNull(),
        response.getOrNull(17)?.toIntOrNull()?.coerceAtMost(Constants.SeekBar.MAX_TEMPERATURE),
        response.getOrNull(18)?.toIntOrNull()
    )
}

fun String?.mapToStatus(): String {
    val list = listOf(
        Constants.Status.WORK,          // 0
        Constants.Status.NO_CARTRIDGE,  // 1
        Constants.Status.CHARGE,        // 2
        Constants.Status.LOW_BATTERY,   // 3
        Constants.Status.WORK,          // 4
        Constants.Status.HIBERNATION,   // 5
        Constants.Status.SHORT_CIRCUIT, // 6
        Constants.Status.SLEEP,         // 7
        Constants.Status.OFF,           // 8
        Constants.Status.OFF,           // 9
        Constants.Status.COVER          // 10
    )

    // The code is used as the list index, so a missing, non-numeric or out-of-range code such as
    // "11" or "-3" maps to CONNECTION_LOST. Codes 0 and 4 both give WORK, and 8 and 9 both give
    // OFF.
    return list.getOrNull(this?.toIntOrNull() ?: -1) ?: Constants.Status.CONNECTION_LOST
}

fun String?.mapToStatusId(): Int {
    // Mirrors mapToStatus case by case, so a change to one table needs the same change in the
    // other.
    return when (this?.toIntOrNull() ?: -1) {
        0 -> R.string.tool_state_work
        1 -> R.string.tool_state_no_cartridge
        2 -> R.string.tool_state_charging
        3 -> R.string.tool_state_low_batt
        4 -> R.string.tool_state_work
        5 -> R.string.tool_state_hibernation
        6 -> R.string.tool_state_short_circuit
        7 -> R.string.tool_state_sleep
        8 -> R.string.tool_state_off
        9 -> R.string.tool_state_off
        10 -> R.string.tool_state_covered

        else -> R.string.tool_state_connection_lost
    }
}

/**
 * True only for exactly "1"; null or any other value gives false.
 */
fun String?.mapStatusPassword() = this == "1"

/**
 * Any value other than "1", including null, gives the two-colour description.
 */
fun String?.mapStatusLightIndicator() = if (this == "1") "Multicolor" else "2 colores, rojo/verde con intermitencias"

fun String.mapToDeviceCounters(): DeviceCountersModel {

    val response: List<String> = split(";")

    // Reads fields 1 to 11 in the order of DeviceCountersModel's parameters. Fewer than 12 fields
    // throws IndexOutOfBoundsException, and a non-integer field throws NumberFormatException.
    return DeviceCountersModel(
        response[1].toInt(),
        response[2].toInt(),
        response[3].toInt(),
        response[4].toInt(),
        response[5].toInt(),
        response[6].toInt(),
        response[7].toInt(),
        response[8].toInt(),
        response[9].toInt(),
        response[10].toInt(),
        response[11].toInt()
    )
}

fun String.mapToHardwareSoftware() : DeviceHardwareSoftware {

    val response: List<String> = this.split(";")

    // Trimmed so surrounding whitespace or line endings in the reply do not defeat the table
    // lookup.
    val hardware: String = response[1].trim()

    // Several codes share one model, and an unknown code gives an empty model name rather than
    // null.
    val version: String = when (hardware) {
        "0034070" -> Constants.Devices.B_500
        "0033473" -> Constants.Devices.B_NANO
        "0032811" -> Constants.Devices.B_NANO
        "0032691" -> Constants.Devices.B_500
        "0032647" -> Constants.Devices.B_500
        "0031942" -> Constants.Devices.B_500
        "0031378" -> Constants.Devices.B_500
        "0030273" -> Constants.Devices.B_NANO
        "0029126" -> Constants.Devices.B_TWEEZER
        "0028839" -> Constants.Devices.B_100
        "0028716" -> Constants.Devices.B_100
        "0027983" -> Constants.Devices.B_TWEEZER
        "0027687" -> Constants.Devices.B_NANO
        "0027059" -> Constants.Devices.B_100
        "0026435" -> Constants.Devices.B_100
        else -> ""
    }

    return DeviceHardwareSoftware(version, hardware)
}

/**
 * Unlike mapToResponse, gives null instead of throwing when field 1 is missing or not an integer.
 */
fun String.mapToTemperatureAdjust() = split(";").getOrNull(1)?.toIntOrNull()

/**
 * Field 1, trimmed; a reply without ";" throws IndexOutOfBoundsException.
 */
fun String.mapToVersion() = split(";")[1].trim()
