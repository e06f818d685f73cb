/*
 * A reply callback that takes a response string and ignores it.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

internal object SendTramasYNoOpCallback2 : (String) -> Unit {
    override fun invoke(response: String) {}
}
