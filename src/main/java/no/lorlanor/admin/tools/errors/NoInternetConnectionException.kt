/*
 * Exception carrying no message or cause, identified only by its type.
 */
package no.lorlanor.admin.tools.errors

class NoInternetConnectionException : Exception()
