/*
 * Room access to the news table: reads every row or the three with the highest NoOrder, writes
 * lists with replace-on-conflict inserts or with updates, and can empty the table.
 */
package com.ia.general.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ia.general.data.model.NewsModel

@Dao
interface NewsModelDao {
    @Query("select * from news")
    fun getAll(): List<NewsModel>

    @Query("select * from news order by NoOrder desc limit 3")
    fun getLatestRecord(): List<NewsModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<NewsModel>)

    @Update
    fun update(entities: List<NewsModel>)

    @Query("delete from news")
    fun deleteAll()
}
