/*
 * Loads four lists for a quick-links screen (publications, questionnaires, related links and
 * events) by asking ApiController for a LiveData and observing it with the caller's
 * LifecycleOwner. Each observer copies a successful result into the matching public
 * MutableLiveData with postValue. A failed result posts its message to errorMessage from
 * BaseViewModel instead. Events also pass through EventRepository: a non-empty server list
 * replaces the stored events and is posted once saving reports back. getAllEventFromDatabase posts
 * whatever the store already holds.
 */
package com.ia.general.ui.quicklinks.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.ia.general.data.controller.ApiController
import com.ia.general.data.database.repository.EventRepository
import com.ia.general.data.model.EventModel
import com.ia.general.data.model.PublicationModel
import com.ia.general.data.model.QuestionnairesModel
import com.ia.general.data.model.RelatedModel
import com.ia.general.ui.base.BaseViewModel
import com.org.leo.data.network.LiveDataList

class QuickLinkViewModel : BaseViewModel() {

    val publishLiveData = MutableLiveData<List<PublicationModel>>()
    val questionnairesLiveData = MutableLiveData<List<QuestionnairesModel>>()
    val relatedLiveData = MutableLiveData<List<RelatedModel>>()
    val eventLiveData = MutableLiveData<List<EventModel>>()

    private val eventRepository: EventRepository = EventRepository.getInstance()

    fun getLatestPublish(owner: LifecycleOwner, cultureInfo: Int) {
        // A null LiveData from the controller is skipped by the safe call, so nothing is posted to
        // either the data or errorMessage.
        val liveLatestPublishData = ApiController.instance.getLatestPublish(cultureInfo)
        liveLatestPublishData?.observe(owner, Observer { liveDataList: LiveDataList ->
            if (liveDataList.success)
                publishLiveData.postValue(liveDataList.dataList as List<PublicationModel>)
            else
                errorMessage.postValue(liveDataList.message)
        })
    }


    fun getQuestionnaires(owner: LifecycleOwner, cultureInfo: Int) {
        // This local shadows the property of the same name, so the observer must write through
        // this.questionnairesLiveData.
        val questionnairesLiveData = ApiController.instance.getQuestionnaires(cultureInfo)
        questionnairesLiveData?.observe(owner, Observer { liveDataList: LiveDataList ->
            if (liveDataList.success)
                this.questionnairesLiveData.postValue(liveDataList.dataList as List<QuestionnairesModel>)
            else
                errorMessage.postValue(liveDataList.message)
        })
    }

    /**
     * This writes the same eventLiveData as getIAEventsInfo, which posts the server's events once
     * they are saved, so they follow a read of the older ones.
     */
    fun getAllEventFromDatabase(owner: LifecycleOwner) {
        // The local again shadows a property, and each list the repository emits is forwarded
        // unchanged to this.eventLiveData.
        val eventLiveData = eventRepository.getAllEvents()
        eventLiveData?.observe(owner, Observer { eventResults: List<EventModel> ->
            this.eventLiveData.postValue(eventResults)
        })
    }

    fun getIAEventsInfo(owner: LifecycleOwner, cultureInfo: Int) {
        val iAEventsInfoLiveData = ApiController.instance.getIAEventsInfo(cultureInfo)
        iAEventsInfoLiveData?.observe(owner, Observer { liveDataList: LiveDataList ->
            if (liveDataList.success) {
                val events: List<EventModel> = (liveDataList.dataList as List<EventModel>)
                // Replace the cached events only when the server returned some
                if(events.isNotEmpty()){
                    // The old rows are cleared before the new ones are saved, and the list is
                    // posted only when the LiveData from saveAll emits, so readers of
                    // eventLiveData see the server events after they are stored.
                    eventRepository.deleteAll()
                    eventRepository.saveAll(events).observe(owner, Observer { eventLiveData.postValue(events) })
                } else
                eventLiveData.postValue(events)
            } else
                errorMessage.postValue(liveDataList.message)
        })

    }


    fun getRelatedLinks(owner: LifecycleOwner, cultureInfo: Int) {
        val relatedLinksLiveData = ApiController.instance.getRelatedLinks(cultureInfo)
        relatedLinksLiveData?.observe(owner, Observer { liveDataList: LiveDataList ->
            if (liveDataList.success)
                relatedLiveData.postValue(liveDataList.dataList as List<RelatedModel>)
            else
                errorMessage.postValue(liveDataList.message)
        })
    }
}
