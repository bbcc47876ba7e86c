package no.lorlanor.admin.auth

/**
 * Represents an authorization token of user
 *
 * @property token the authorization token
 */
internal class AuthToken(val token: String?)
