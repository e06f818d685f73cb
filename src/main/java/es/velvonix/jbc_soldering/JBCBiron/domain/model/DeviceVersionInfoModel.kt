/*
 * Holds four nullable version strings, hw and sw, each both plain and with a checksum.
 */
package es.velvonix.jbc_soldering.JBCBiron.domain.model

data class DeviceVersionInfoModel(
    val hwVersion: String?,
    val swVersion: String?,
    val hwVersionWithChecksum: String?,
    val swVersionWithChecksum: String?
) {

}
