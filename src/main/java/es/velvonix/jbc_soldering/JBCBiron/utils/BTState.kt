/*
 * Defines five fixed states, declared in order from NO_BLE to OK.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

enum class BTState {
    NO_BLE,
    NO_BT,
    NO_ENABLED,

    @Suppress("unused")
    NO_LOCATION,
    OK
}
