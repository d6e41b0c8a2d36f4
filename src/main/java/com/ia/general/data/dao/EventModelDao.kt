/*
 * Room access to the event table: reads every row or the three with the highest NoOrder, writes
 * lists with replace-on-conflict inserts or with updates, and can empty the table.
 */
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

    @Query("select * from event order by NoOrder desc limit 3")
    fun getLatestRecord(): List<EventModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<EventModel>)

    @Update
    fun update(entities: List<EventModel>)

    @Query("delete from event")
    fun deleteAll()
}
