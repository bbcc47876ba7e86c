/*
 * Plain exception with no message; catch sites recognise this case by its class.
 */
package no.lorlanor.admin.tools.errors

class NoAddressForLocationException : Exception()
