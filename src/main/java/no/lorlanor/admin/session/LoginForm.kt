package no.lorlanor.admin.session

/**
 * Represents a form for login
 * A completion check can be applied to evaluate if data saved is valid for make a login or not
 *
 * @param username username to save in login form
 * @param password password to save in login form
 */
internal class LoginForm(
  username: String = "",
  password: String = ""
) {
  /**
   * The setters are private, so outside code cannot edit the fields; only clear() changes them
   * after construction.
   */
  var username = username
    private set

  var password = password
    private set

  /**
   * Returns true if all data saved in form are filled,
   * otherwise it is returned false
   *
   * @return true if all data saved in form are filled,
   * otherwise it is returned false
   */
  fun isFilled() = username.isNotEmpty() && password.isNotEmpty()

  /**
   * Clears the data stored
   */
  fun clear() {
    // Resetting to empty strings rather than null makes isFilled() return false afterwards.
    username = ""
    password = ""
  }
}
