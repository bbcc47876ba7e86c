/*
 * Carries the username and password that the login use case sends on.
 */
package no.lorlanor.admin.di.jobs

class Credentials(val username: String, val password: String)
