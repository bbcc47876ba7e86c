package no.lorlanor.admin.di.singletons

import no.lorlanor.admin.auth.LoginCredentials
import no.lorlanor.admin.dto.LoginRequest

class SettingsMapper {
    /**
     * Copies the credentials unchanged; username goes into userName.
     */
    fun map(domain: LoginCredentials): LoginRequest {
        return LoginRequest(
            username = domain.username,
            password = domain.password,
        )
    }
}
