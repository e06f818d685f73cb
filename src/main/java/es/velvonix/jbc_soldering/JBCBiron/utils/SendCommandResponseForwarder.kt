/*
 * Wraps a response listener and passes each response to it unchanged.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

internal class SendCommandResponseForwarder(
    private val responseCallback: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(response: String) {
        responseCallback(response)
    }
}
