/*
 * Command-response listener that discards every response it receives.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

internal object IgnoreCommandResponse : (String) -> Unit {
    override fun invoke(response: String) {}
}
