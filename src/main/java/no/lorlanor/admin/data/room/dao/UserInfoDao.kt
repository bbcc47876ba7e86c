/*
 * Abstract contract for user info storage: insert one row, stream all rows, delete all.
 */
package no.lorlanor.admin.data.room.dao

import io.reactivex.Flowable
import io.reactivex.Single
import no.lorlanor.admin.data.room.userinfo.UserInfoEntity

abstract class UserInfoDao {

    abstract fun insert(userInfo: UserInfoEntity): Single<Long>

    abstract fun getAll(): Flowable<List<UserInfoEntity>>

    abstract fun deleteAll()
}
