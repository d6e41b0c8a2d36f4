/*
 * Room queries and writes for the IA_Business_System_Category_Model table. Reads can return every
 * row, rows with a given sequence, rows matching a LIKE pattern on one of two columns, or rows
 * with no sequence. Most reads are sorted by IA_group descending, and lists are written with
 * replace-on-conflict inserts or with updates.
 */
package com.ia.general.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ia.general.data.model.BusinessSystemCategoryModel

@Dao
interface BusinessServiceCategoryDao {
    @Query("select * from IA_Business_System_Category_Model order by IA_group desc")
    fun getAll(): List<BusinessSystemCategoryModel>

    /**
     * Uses the same query and ordering as getAll.
     */
    @Query("select * from IA_Business_System_Category_Model order by IA_group desc")
    fun getServiceByGroup(): List<BusinessSystemCategoryModel>

    /**
     * In SQL, equality never matches NULL, so rows with no sequence can only be found through
     * getNullAbleServiceSequence.
     */
    @Query("select * from IA_Business_System_Category_Model where IA_BusSubSys_Sequence = :sequence")
    fun getByServiceSequence(sequence: String): List<BusinessSystemCategoryModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<BusinessSystemCategoryModel>)

    @Update
    fun update(entities: List<BusinessSystemCategoryModel>)

    /**
     * The pattern is used exactly as given, so callers must add any % wildcards themselves.
     */
    @Query("select * from IA_Business_System_Category_Model where IA_BusSubsys_Title like :tittle COLLATE NO_CASE_MAP order by IA_group desc")
    fun getServiceByArName(tittle: String): List<BusinessSystemCategoryModel>

    @Query("select * from IA_Business_System_Category_Model where IA_Ebertax_Key like :eNTitle COLLATE NO_CASE_MAP order by IA_group desc")
    fun getServiceByEnName(eNTitle: String): List<BusinessSystemCategoryModel>

    @Query("select * from IA_Business_System_Category_Model where IA_BusSubSys_Sequence is null")
    fun getNullAbleServiceSequence(): List<BusinessSystemCategoryModel>
}
