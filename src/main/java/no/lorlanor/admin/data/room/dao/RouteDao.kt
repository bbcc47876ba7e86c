/*
 * Declares abstract insert, delete-all and Flowable observe operations on UserInfoEntity rows; the
 * insert gives its result as a Single Long.
 */
package no.lorlanor.admin.data.room.dao

import io.reactivex.Flowable
import io.reactivex.Single
import no.lorlanor.admin.data.room.userinfo.UserInfoEntity

abstract class RouteDao {

    abstract fun insertRoute(userInfo: UserInfoEntity): Single<Long>

    abstract fun deleteAllRoutes()

    abstract fun observeRoutes(): Flowable<List<UserInfoEntity>>
}
