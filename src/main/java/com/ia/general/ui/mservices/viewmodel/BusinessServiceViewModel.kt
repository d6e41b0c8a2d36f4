/*
 * Backs the business-services screens with LiveData fields that views observe. Each loader method
 * observes either an ApiController call or a BusinessServiceCategoryRepository query, using the
 * caller's LifecycleOwner, and posts the result into one of the public MutableLiveData fields.
 * Several loaders share a target: serviceCardData holds whatever the API fetch, the name search or
 * the full database read delivered last, and businessServiceCategoryData does the same for the two
 * sequence queries. allServiceList is built once, at construction, from a direct repository read.
 * Failed API responses put their message into the errorMessage LiveData that this class inherits.
 */
package com.ia.general.ui.mservices.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ia.general.data.controller.ApiController
import com.ia.general.data.database.repository.BusinessServiceCategoryRepository
import com.ia.general.data.model.BusinessSystemCategoryModel
import com.ia.general.data.model.ComplaintCountModel
import com.ia.general.data.model.LoadingModel
import com.ia.general.ui.base.BaseViewModel
import com.ia.general.ui.mservices.model.MServiceData
import com.org.leo.data.network.LiveDataList
import com.org.leo.data.network.LiveDataObj

class BusinessServiceViewModel : BaseViewModel() {
    /**
     * Its dao may be null, and then getAllBusiness returns null instead of querying.
     */
    private val repository = BusinessServiceCategoryRepository.getInstance()
    val serviceCardData = MutableLiveData<List<BusinessSystemCategoryModel>>()
    val businessServiceCategoryData = MutableLiveData<List<BusinessSystemCategoryModel>>()
    val businessByGroup = MutableLiveData<List<BusinessSystemCategoryModel>>()
    val serviceCardDetailMapData = MutableLiveData<HashMap<String, ArrayList<MServiceData>>>()
    val complaintsCountLiveData = MutableLiveData<ComplaintCountModel>()

    val allServiceList: LiveData<List<Any>>
    /**
     * One map instance is reused by every getServicesDetail call and posted each time, so an
     * observer holding it sees it cleared and refilled on the next load.
     */
    val serViceCardMap = HashMap<String, ArrayList<MServiceData>>()

    init {
        // This is a one-time snapshot taken when the view model is created, so later saves do not
        // change allServiceList.
        val businessServiceCategory = getAllBusiness()
        val allBusinessServiceCategoryList: MutableLiveData<List<Any>> =
            MutableLiveData<List<Any>>()
        val itemList: MutableList<Any> = ArrayList()
        // A null dao and an empty table are handled alike: either way the list holds exactly four
        // LoadingModel entries.
        if (businessServiceCategory != null && businessServiceCategory.isNotEmpty()) {
            itemList.addAll(businessServiceCategory)
        } else {
            // Placeholder rows shown until the stored categories are available
            itemList.add(LoadingModel())
            itemList.add(LoadingModel())
            itemList.add(LoadingModel())
            itemList.add(LoadingModel())

        }
        // The value is set before the LiveData is exposed, so the first observer gets it
        // immediately.
        allBusinessServiceCategoryList.value = itemList
        this.allServiceList = allBusinessServiceCategoryList
    }

    fun getAllBusiness(): List<BusinessSystemCategoryModel>? {
        return repository.dao?.getAll()
    }

    fun getAllServices(owner: LifecycleOwner, businessID: Int) {
        // The response is observed on owner, and its success flag decides between saving the list
        // and reporting the message.
        ApiController.instance.getServicesBySystem(businessID)?.observe(owner,
            { liveDataModel ->
                if (liveDataModel.success!!) {
                    var list = liveDataModel.dataList as List<BusinessSystemCategoryModel>
                    // A successful but empty list posts nothing, so serviceCardData keeps its
                    // previous value.
                    if (list.isNotEmpty()) {
                        // Posted once the save has finished, so the screens' queries see the new rows.
                        repository.saveAllServiceCards(list).observe(owner, { serviceCardData.postValue(list) })
                    }
                } else {
                    errorMessage.postValue(liveDataModel.message)
                }
            })
    }

    fun getByGroup(owner: LifecycleOwner) {
        repository.getServicesByGroup()?.observe(owner, { list ->
            businessByGroup.postValue(list)
        })
    }

    fun searchByName(owner: LifecycleOwner, isArabic: Boolean, valSearch: String) {
        repository.getServicesByName(isArabic, valSearch)?.observe(owner, { list ->
            serviceCardData.postValue(list!!)
        })
    }

    fun getServicesFromDb(owner: LifecycleOwner) {
        repository.getAllServices()?.observe(owner, { list ->
            serviceCardData.postValue(list)
        })
    }

    /**
     * This shares businessServiceCategoryData with getNullAbleServiceSequence, so observers see
     * whichever query answered last.
     */
    fun getByServiceSequence(owner: LifecycleOwner, sequence: String) {
        repository.getByServiceSequence(sequence)?.observe(owner, { dataList ->
            businessServiceCategoryData.postValue(dataList)
        })
    }

    fun getNullAbleServiceSequence(owner: LifecycleOwner, ) {
        repository.getNullAbleServiceSequence()?.observe(owner, { dataList ->
            businessServiceCategoryData.postValue(dataList)
        })
    }

    fun getServicesDetail(owner: LifecycleOwner, serviceCode: String) {
        ApiController.instance.getServicesDetail(serviceCode)?.observe(owner, { serviceList ->
            if (serviceList.success!!) {
                var summaryDataList = serviceList.dataList as List<MServiceData>

                // Group the service details by their content type, afresh on every load
                serViceCardMap.clear()
                // Items keep their arrival order within each group. For example, content types A,
                // B, A give {A: [1st, 3rd], B: [2nd]}; a null contentType is grouped under the
                // empty-string key.
                for (summaryData in summaryDataList) {
                    var ctype = summaryData.contentType ?: ""
                    if (serViceCardMap.containsKey(ctype)) {
                        serViceCardMap[ctype]?.add(summaryData)
                    } else {
                        var summaryDataList = arrayListOf<MServiceData>()
                        summaryDataList.add(summaryData)
                        serViceCardMap[ctype] = summaryDataList
                    }
                }

                serviceCardDetailMapData.postValue(serViceCardMap)
            } else {
                errorMessage.postValue(serviceList.message)
            }
        })
    }

    /**
     * An unsuccessful response is ignored, so neither complaintsCountLiveData nor errorMessage
     * changes.
     */
    fun getComplaintsCount(owner: LifecycleOwner) {
        ApiController.instance.getComplaintsCount()?.observe(owner, { complaintCountModel ->
            if (complaintCountModel.success){
                complaintsCountLiveData.postValue(complaintCountModel.obj as ComplaintCountModel)
            }
        })
    }
}
