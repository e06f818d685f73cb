/*
 * Holds the model name and raw hardware code parsed from a device reply.
 */
package es.velvonix.jbc_soldering.JBCBiron.domain.model

data class DeviceHardwareSoftware (
    val model: String?,
    val hardware: String?
)
