/*
 * Emits the first stored user info, converted by the address mapper, each time the repository's
 * list emits.
 */
package no.lorlanor.admin.di.jobs

import io.reactivex.Flowable
import no.lorlanor.admin.data.room.factory.AddressMapper
import no.lorlanor.admin.user.UserInfo
import no.lorlanor.admin.repository.UserInfoRepository
import no.lorlanor.admin.usecase.base.FlowableUseCase

class UserInfoUseCase(
    private val userRepository: UserInfoRepository,
    private val userInfoMapper: AddressMapper
) : FlowableUseCase<UserInfo, Any>() {
    override fun buildUseCaseObservable(params: Any?): Flowable<UserInfo> =
        userRepository.getUserInfos().map { infos ->
            if (infos.isEmpty()) {
                // An empty list starts a fetch and then ends the Flowable with
                // EmptyUserInfoException, so no later list is delivered.
                userRepository.fetchUserInfo()
                throw EmptyUserInfoException()
            }
            userInfoMapper.map(infos[0])
        }
}
