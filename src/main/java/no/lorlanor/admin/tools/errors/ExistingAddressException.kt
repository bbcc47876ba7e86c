/*
 * Exception with no message or cause; callers can tell it apart only by its type.
 */
package no.lorlanor.admin.tools.errors

class ExistingAddressException : Exception()
