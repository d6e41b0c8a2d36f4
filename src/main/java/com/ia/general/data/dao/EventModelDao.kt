package com.ia.general.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ia.general.data.model.EventModel

@Dao
interface EventModelDao {
    @Query("select * from DatabaseNewsAndEventsFCM2")
    fun getAll(): List<EventModel>

    /**
     * At most three rows, highest NoOrder first; fewer when the table holds less.
     */
    @Query("select * from DatabaseNewsAndEventsFCM2 order by NoOrder desc limit 3")
    fun getLatestRecord(): List<EventModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<EventModel>)

    @Update
    fun update(entities: List<EventModel>)

    /**
     * This table is shared with NewsModelDao, so its rows are cleared as well.
     */
    @Query("delete from DatabaseNewsAndEventsFCM2")
    fun deleteAll()
}
