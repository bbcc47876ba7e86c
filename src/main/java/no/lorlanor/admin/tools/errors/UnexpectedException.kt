/*
 * Extends Throwable directly, not Exception, so catch blocks for Exception will not catch it.
 */
package no.lorlanor.admin.tools.errors

class UnexpectedException : Throwable()
