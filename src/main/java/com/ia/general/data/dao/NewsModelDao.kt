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

    /**
     * At most limit rows after skipping offset, the last saved (highest id) first; fewer when the
     * table holds less.
     */
    @Query("select * from news order by id desc limit :limit offset :offset")
    fun getLatestRecord(limit: Int, offset: Int): List<NewsModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<NewsModel>)

    @Update
    fun update(entities: List<NewsModel>)

    @Query("delete from news")
    fun deleteAll()
}
