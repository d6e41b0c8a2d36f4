package com.ia.general.data.database.repository

import androidx.lifecycle.MutableLiveData
import com.ia.general.data.dao.NewsModelDao
import com.ia.general.data.database.AppDatabase
import com.ia.general.data.model.NewsModel
import com.ia.share.module.ShareApplication
import org.jetbrains.anko.doAsync

/**
 * A process-wide singleton. Each method returns a fresh LiveData filled from a background thread.
 */
class NewsRepository {
    var dao: NewsModelDao? = null
    companion object {
        @Volatile private var instance: NewsRepository? = null

        fun getInstance() =
                instance ?: synchronized(this) {
                    instance ?: NewsRepository().also { instance = it }
                }
    }
    init {
        // Throws if the application context is not yet set.
        val c = ShareApplication.appContext ?: throw  NullPointerException()
        dao = AppDatabase.getInstance(c).newsModelDao()
    }

    fun getAllNews(): MutableLiveData<List<NewsModel>>{
        val data: MutableLiveData<List<NewsModel>> = MutableLiveData()
        doAsync {
            data.postValue(dao?.getAll())
        }
        return data
    }

    fun getLatestRecord(limit: Int, offset: Int): MutableLiveData<List<NewsModel>>{
        val data: MutableLiveData<List<NewsModel>> = MutableLiveData()
        doAsync {
            // Up to three rows, highest NoOrder first.
            data.postValue(dao?.getLatestRecord())
        }
        return data
    }

    fun saveAll(entities: List<NewsModel>): MutableLiveData<String>{
        val data: MutableLiveData<String>  = MutableLiveData()
        doAsync {
            synchronized(this@NewsRepository) {
            // Deleting first leaves exactly the given entities, and an empty list clears the
            // table.
            dao?.deleteAll()
            // The server's first item gets the highest NoOrder.
            entities.forEachIndexed { i, entity -> entity.noOrder = entities.size - i }
            dao?.insertAll(entities)
            }
            data.postValue("save")
        }
        return data
    }
    fun deleteAll(){
        // Runs on the calling thread (the database allows main-thread queries), so it has finished
        // before a following saveAll starts, and cannot clear that save's rows.
        dao?.deleteAll()
    }
}
