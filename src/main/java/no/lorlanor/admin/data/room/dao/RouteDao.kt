package no.lorlanor.admin.data.room.dao

import f.b.f_2
import f.b.y
import no.lorlanor.admin.data.room.userinfo.UserInfoEntity

abstract class RouteDao {

    abstract fun insertRoute(userInfo: UserInfoEntity): y<Long>

    /**
     * This removes every route row and is not limited to any id.
     */
    abstract fun deleteAllRoutes()

    abstract fun observeRoutes(): f_2<List<UserInfoEntity>>
}
