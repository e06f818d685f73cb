/*
 * Describes a named document whose path and two status flags, both starting false, can change
 * after creation.
 */
package es.velvonix.jbc_soldering.JBCBiron.domain.model

data class DocumentModel (
    val name: String,
    val url: String = "",
    var path: String,
    var available: Boolean= false,
    var isDownloading: Boolean = false
)
