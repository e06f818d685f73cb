/*
 * Bundles a url, a title, a description and two button labels with flags saying whether to show it
 * and whether it can be cancelled.
 */
package es.velvonix.jbc_soldering.JBCBiron.domain.model

data class MinVersionModel(
    val urlAPP: String,
    val title: String,
    val description: String,
    val acceptButton: String,
    val cancelButton: String,
    val shouldShow: Boolean,
    val isCancellable: Boolean
)
