/*
 * Holds one snapshot of a device's reported state: temperatures and their limits, power, voltage,
 * sleep and shutdown timers, password state and light settings. Only statusId is required, and
 * every other value may be null.
 */
package es.velvonix.jbc_soldering.JBCBiron.domain.model

data class DeviceStatusModel (
    val voltage: Int?,
    val peakTemperature: Int?,
    val currentTemperature: Int?,
    val status: String?,
    val statusId: Int,
    val power: Int?,
    val programedTemperature: Int?,
    val movementSensitivity: Int?,
    val sleepTime: Int?,
    val remainingSleepTime: Int?,
    val shutdownTime: Int?,
    val remainingShutdownTime: Int?,
    val internalTemperature: Int?,
    val passwordState: Boolean?,
    val sleepOnOff: Boolean?,
    val sleepTemperature: Int?,
    val lightMode: String?,
    val lightIntensity: Int?,
    val maxTemperature: Int?,
    val minTemperature: Int?
)
