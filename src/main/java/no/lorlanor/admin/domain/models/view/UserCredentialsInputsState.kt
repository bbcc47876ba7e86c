package no.lorlanor.admin.domain.models.view

/**
 * What the login form's two fields hold; filled when neither is empty.
 */
class UserCredentialsInputsState(var username: String = "", var password: String = "") {

    fun isFilled() = username.isNotEmpty() && password.isNotEmpty()

    fun clear() {
        username = ""
        password = ""
    }
}
