package com.ia.general.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ia.general.data.model.EventModel

@Dao
interface EventModelDao {
    @Query("select * from event")
    fun getAll(): List<EventModel>

    /**
     * At most limit rows after skipping offset, the last saved (highest id) first; fewer when the
     * table holds less.
     */
    @Query("select * from event order by id desc limit :limit offset :offset")
    fun getLatestRecord(limit: Int, offset: Int): List<EventModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<EventModel>)

    @Update
    fun update(entities: List<EventModel>)

    @Query("delete from event")
    fun deleteAll()
}
