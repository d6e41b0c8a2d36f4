/*
 * Wraps the business category DAO in a process-wide singleton. Each method starts a background
 * task with doAsync and at once returns a new MutableLiveData. The task runs the DAO call and
 * posts its result, so observers receive it after the query finishes. Each call gets its own
 * LiveData.
 */
package com.ia.general.data.database.repository

import androidx.lifecycle.MutableLiveData
import com.ia.general.data.dao.BusinessServiceCategoryDao
import com.ia.general.data.database.AppDatabase
import com.ia.general.data.model.BusinessSystemCategoryModel
import com.ia.share.module.ShareApplication
import org.jetbrains.anko.doAsync

class BusinessServiceCategoryRepository {
    var dao: BusinessServiceCategoryDao? = null
    companion object {
        @Volatile private var instance: BusinessServiceCategoryRepository? = null

        fun getInstance() =
                instance ?: synchronized(this) {
                    instance ?: BusinessServiceCategoryRepository().also { instance = it }
                }
    }
    init {
        // Throws on the first getInstance if the application context is not yet set; no instance
        // is stored in that case, so a later call tries again.
        val c = ShareApplication.appContext ?: throw  NullPointerException()
        dao = AppDatabase.getInstance(c).businessServiceCategoryDao()
    }

    fun getAllServices(): MutableLiveData<List<BusinessSystemCategoryModel>> {
        val data: MutableLiveData<List<BusinessSystemCategoryModel>> = MutableLiveData()
        doAsync {
            // If dao is null, the observer receives null instead of a list.
            data.postValue(dao?.getAll())
        }
        return data
    }

    fun saveAllServiceCards(entities: List<BusinessSystemCategoryModel>): MutableLiveData<String> {
        val data: MutableLiveData<String> = MutableLiveData()
        doAsync {
            dao?.insertAll(entities)
            // This is posted only after insertAll returns, so an observer can read the saved rows
            // once it arrives.
            data.postValue("save")
        }

        return data
    }
    fun getServicesByGroup(): MutableLiveData<List<BusinessSystemCategoryModel>> {
        val data: MutableLiveData<List<BusinessSystemCategoryModel>> = MutableLiveData()
        doAsync {
            data.postValue(dao?.getServiceByGroup())
        }
        return data
    }
    fun getByServiceSequence(sequence: String): MutableLiveData<List<BusinessSystemCategoryModel>> {
        val data: MutableLiveData<List<BusinessSystemCategoryModel>> = MutableLiveData()
        doAsync {
            data.postValue(dao?.getByServiceSequence(sequence))
        }
        return data
    }

    fun getServicesByName(isArabic: Boolean, valSearch: String): MutableLiveData<List<BusinessSystemCategoryModel>>{
        val data: MutableLiveData<List<BusinessSystemCategoryModel>> = MutableLiveData()
        // Wrap the search text for a SQL LIKE match
        val valSearch = "%$valSearch%"
        // For input tax, the pattern is %tax%, which matches any value containing tax; a % or _
        // typed by the user also acts as a wildcard.
        doAsync {
            // When isArabic is true, the title column is searched; otherwise the search runs
            // against IA_Ebertax_Key.
            if(isArabic){
                data.postValue(dao?.getServiceByArName(valSearch))
            }else{
                data.postValue(dao?.getServiceByEnName(valSearch))
            }
        }
        return data
    }
    fun getNullAbleServiceSequence(): MutableLiveData<List<BusinessSystemCategoryModel>> {
     val data: MutableLiveData<List<BusinessSystemCategoryModel>> = MutableLiveData()
        doAsync {
            data.postValue(dao?.getNullAbleServiceSequence())
        }
        return data
    }
}
