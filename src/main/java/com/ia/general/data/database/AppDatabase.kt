/*
 * Declares the Room database that holds the business category, news and event tables, and exposes
 * one shared instance per process from which the three DAOs are obtained. The first getInstance
 * call builds the database, and every later call returns that same object.
 */
package com.ia.general.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ia.general.data.dao.BusinessServiceCategoryDao
import com.ia.general.data.dao.EventModelDao
import com.ia.general.data.dao.NewsModelDao
import com.ia.general.data.model.BusinessSystemCategoryModel
import com.ia.general.data.model.EventModel
import com.ia.general.data.model.NewsModel

@Database(entities = arrayOf(BusinessSystemCategoryModel::class, NewsModel::class, EventModel::class), version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    companion object {

        @Volatile private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase =
                instance ?: synchronized(this) {
                    // The second check inside the lock ensures that two threads racing past the
                    // first check build only one database.
                    instance ?: buildDatabase(context).also { instance = it }
                }

        private fun buildDatabase(context: Context) =
                Room.databaseBuilder(context, AppDatabase::class.java, "IA_general_kotlin")
                        .allowMainThreadQueries()
                        .addCallback(object : RoomDatabase.Callback(){
                            override fun onCreate(db: SupportSQLiteDatabase) {
                                super.onCreate(db)
                            }
                        })
                        .build()
    }
    abstract fun businessServiceCategoryDao(): BusinessServiceCategoryDao
    abstract fun newsModelDao(): NewsModelDao
    abstract fun eventModelDao(): EventModelDao

}
