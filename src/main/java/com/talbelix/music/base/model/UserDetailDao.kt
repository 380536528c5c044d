/*
 * Room access to the user table, with a suspending lookup by id and a suspending insert.
 */
package com.talbelix.music.base.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface UserDetailDao {
    @Query("select * from user where id = :id")
    suspend fun getUserDetailById(id: Int):UserDetail
    @Insert
    suspend fun addUser(userDetail: UserDetail)
}
