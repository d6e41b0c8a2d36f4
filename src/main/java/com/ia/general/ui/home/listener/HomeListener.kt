/*
 * Declares the callbacks that a home screen host implements to switch views, open a service or
 * news item, and open the media sections. Each call passes a position, a service category, a news
 * item or nothing.
 */
package com.ia.general.ui.home.listener

import com.ia.general.data.model.BusinessSystemCategoryModel
import com.ia.general.data.model.NewsModel

interface HomeListener
{

    fun onIndex(position:Int)
    fun onHomeView()
    fun onMediaView()
    fun onCurrentViewWithEvent()
    fun onIndexWithTab(position:Int,service:BusinessSystemCategoryModel)
    fun onAllServiceDetailView(service:BusinessSystemCategoryModel)
    fun onNewsDetailView(newsModel: NewsModel)
    fun onEventAndActivity()
    fun onPublications()
    fun onQuestionaires()
    fun onMServices()
    fun onMenuClickEvent()

}
