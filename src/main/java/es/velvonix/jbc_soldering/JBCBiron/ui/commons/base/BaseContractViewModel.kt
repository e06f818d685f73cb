/*
 * Declares an empty marker interface with no members, which BaseViewModel implements.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.base

interface BaseContractViewModel
