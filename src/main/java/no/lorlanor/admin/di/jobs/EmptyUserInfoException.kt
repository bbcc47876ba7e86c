/*
 * Thrown by the user info use case when no user info is stored.
 */
package no.lorlanor.admin.di.jobs

class EmptyUserInfoException : Throwable()
