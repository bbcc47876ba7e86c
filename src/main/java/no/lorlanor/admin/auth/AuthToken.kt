package no.lorlanor.admin.auth

/**
 * Represents an authorization token of user
 *
 * @property token the authorization token
 */
class AuthToken(val token: String?)
