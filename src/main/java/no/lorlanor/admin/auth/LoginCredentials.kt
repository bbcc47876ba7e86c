package no.lorlanor.admin.auth

/**
 * Represents a user credentials
 *
 * @property username the username of the user @property password the password of the user
 */
class LoginCredentials(
  val username: String,
  val password: String
)
