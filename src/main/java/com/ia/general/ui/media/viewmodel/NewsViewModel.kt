/*
 * Holds the LiveData that the news, gallery, video and social-feed screens read, and fills it
 * through loader methods. Each loader observes a LiveData from ApiController or NewsRepository for
 * as long as the given LifecycleOwner lives. On success it casts the result to its model type and
 * posts it to the matching field; otherwise it posts the failure message to errorMessage. News
 * from the API is also written to the repository, which getFromDataBase and getLatestRecord read
 * back. Tweets are reshaped into NewsModel cards, and the *List fields start out holding loading
 * entries.
 */
package com.ia.general.ui.media.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ia.general.data.controller.ApiController
import com.ia.general.data.database.repository.NewsRepository
import com.ia.general.data.model.FbResponseModel
import com.ia.general.data.model.GalleryModel
import com.ia.general.data.model.LoadingModel
import com.ia.general.data.model.NewsModel
import com.ia.general.data.model.TweetModel
import com.ia.general.data.model.VideoModel
import com.ia.general.data.model.instagram.InstaResponseModel
import com.ia.general.ui.base.BaseViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class NewsViewModel : BaseViewModel() {
    private val repository = NewsRepository.getInstance()
    /**
     * Fed by both getFromDataBase and getNewsData, so observers can receive the stored list and
     * the fresh one from the API, in whichever order they arrive.
     */
    val newsLiveData: MutableLiveData<List<NewsModel>> = MutableLiveData()
    val latestNewsLiveData: MutableLiveData<List<NewsModel>> = MutableLiveData()
    val galleryLiveData: MutableLiveData<List<GalleryModel>> = MutableLiveData()
    val videoModelLiveData: MutableLiveData<List<VideoModel>> = MutableLiveData()
    val faceBookLiveData: MutableLiveData<FbResponseModel> = MutableLiveData()
    val instagramLiveData: MutableLiveData<InstaResponseModel> = MutableLiveData()
    val twitterLiveData: MutableLiveData<List<NewsModel>> = MutableLiveData()

    val fbKey: String = "YOUR_FACEBOOK_ACCESS_TOKEN"
    /**
     * Passed with fbKey to getFaceBook as the requested fields.
     */
    val fbFields: String = "full_picture,message,created_time"
    val instagramKey: String = "YOUR_INSTAGRAM_ACCESS_TOKEN"
    val twitterKey: String = "YOUR_TWITTER_BEARER_TOKEN"
    val twitterAccount: String = "YOUR_TWITTER_SCREEN_NAME"

    /**
     * Starts with four LoadingModel entries; galleryList and videosList below are built the same
     * way.
     */
    val newsList: LiveData<List<Any>> = MutableLiveData<List<Any>>().apply {
        val newList = ArrayList<Any>()
        newList.add(LoadingModel())
        newList.add(LoadingModel())
        newList.add(LoadingModel())
        newList.add(LoadingModel())
        value = newList
    }

    val galleryList: LiveData<List<Any>> = MutableLiveData<List<Any>>().apply {
        val newList = ArrayList<Any>()
        newList.add(LoadingModel())
        newList.add(LoadingModel())
        newList.add(LoadingModel())
        newList.add(LoadingModel())
        value = newList
    }

    val videosList: LiveData<List<Any>> = MutableLiveData<List<Any>>().apply {
        val newList = ArrayList<Any>()
        newList.add(LoadingModel())
        newList.add(LoadingModel())
        newList.add(LoadingModel())
        newList.add(LoadingModel())
        value = newList
    }

    /**
     * Holds a single LoadingModel with horizontalView set; twitterList and instagramList are built
     * the same way.
     */
    val fbList: LiveData<List<Any>> = MutableLiveData<List<Any>>().apply {
        val newList = ArrayList<Any>()
        val loadingModel = LoadingModel(); loadingModel.horizontalView = true
        newList.add(loadingModel)
        value = newList
    }

    val twitterList: LiveData<List<Any>> = MutableLiveData<List<Any>>().apply {
        val newList = ArrayList<Any>()
        val loadingModel = LoadingModel(); loadingModel.horizontalView = true
        newList.add(loadingModel)
        value = newList
    }

    val instagramList: LiveData<List<Any>> = MutableLiveData<List<Any>>().apply {
        val newList = ArrayList<Any>()
        val loadingModel = LoadingModel(); loadingModel.horizontalView = true
        newList.add(loadingModel)
        value = newList
    }

    fun getFromDataBase(owner: LifecycleOwner) {
        repository.getAllNews()?.observe(owner, androidx.lifecycle.Observer {
            // Null or empty database results are dropped, so newsLiveData keeps its last value
            // instead of being cleared.
            if (!it.isNullOrEmpty()) newsLiveData.postValue(it)
        })
    }

    fun getLatestRecord(owner: LifecycleOwner, limit: Int, offset: Int) {
        // limit and offset go to the repository unchanged, and the same empty-result rule as in
        // getFromDataBase applies.
        repository.getLatestRecord(limit, offset)?.observe(owner, androidx.lifecycle.Observer {
            if (!it.isNullOrEmpty()) latestNewsLiveData.postValue(it)
        })
    }

    fun getNewsData(owner: LifecycleOwner, cultureInfo: Int) {
        ApiController.instance.getNewsInfo(cultureInfo)?.observe(owner, androidx.lifecycle.Observer {
            if (it.success) {
                val list: List<NewsModel> = it.dataList as List<NewsModel>
                if (list.isNotEmpty()) {
                    // Only a non-empty list is saved, but the list is posted either way, so an
                    // empty API result does reach newsLiveData, unlike an empty database result.
                    repository.saveAll(list)
                }
                newsLiveData.postValue(list)
            } else {
                errorMessage.postValue(it.message)
            }
        })
    }

    fun getGalleryImages(owner: LifecycleOwner, cultureInfo: Int) {
        ApiController.instance.getGalleryImages(cultureInfo)?.observe(owner, androidx.lifecycle.Observer {
            if (it.success) {
                galleryLiveData.postValue(it.dataList as List<GalleryModel>)
            } else {
                errorMessage.postValue(it.message)
            }
        })
    }

    fun getGalleryVideos(owner: LifecycleOwner, cultureInfo: Int) {
        ApiController.instance.getGalleryVideos(cultureInfo)?.observe(owner, androidx.lifecycle.Observer {
            if (it.success) {
                // Same success and error split as the other loaders; the video screen's observer
                // on errorMessage uses it only to end refreshing.
                videoModelLiveData.postValue(it.dataList as List<VideoModel>)
            } else {
                errorMessage.postValue(it.message)
            }
        })
    }

    fun getFaceBook(owner: LifecycleOwner) {
        ApiController.instance.getFaceBook(fbKey, fbFields)?.observe(owner, androidx.lifecycle.Observer {
            if (it.success) {
                // Facebook and Instagram results arrive in obj as one response model, where the
                // list loaders use dataList.
                faceBookLiveData.postValue(it.obj as FbResponseModel)
            } else {
                errorMessage.postValue(it.message)
            }
        })
    }

    fun getInstagram(owner: LifecycleOwner) {
        ApiController.instance.instaGramFeed(instagramKey, 20)?.observe(owner, androidx.lifecycle.Observer {
            if (it.success) {
                instagramLiveData.postValue(it.obj as InstaResponseModel)
            } else {
                errorMessage.postValue(it.message)
            }
        })
    }

    /**
     * The account's tweets as news cards: the text as the heading, the date, the first picture and
     * the tweet's link.
     */
    fun getTwitter(owner: LifecycleOwner) {
        // Unlike the other loaders, there is no safe call here, so twitterFeed must return a
        // non-null LiveData.
        ApiController.instance.twitterFeed(twitterKey, twitterAccount, 20).observe(owner, androidx.lifecycle.Observer {
            if (it.success) {
                val tweets = it.obj as List<TweetModel>
                // Each tweet becomes one NewsModel, in the same order. A missing text, screen
                // name, id or media URL becomes an empty string, and only the first media entry's
                // picture is kept.
                twitterLiveData.postValue(tweets.map { tweet ->
                    NewsModel(
                        publishDate = tweetDate(tweet.createdAt),
                        title = tweet.fullText ?: "",
                        url = "https://twitter.com/${tweet.user?.screenName ?: ""}/status/${tweet.id ?: ""}",
                        image = tweet.entities?.media?.firstOrNull()?.mediaUrlHttps ?: ""
                    )
                })
            } else {
                errorMessage.postValue(it.message)
            }
        })
    }

    /** Twitter's "Mon Dec 14 08:30:00 +0000 2026" as "14 Dec 2026"; as given when unreadable. */
    private fun tweetDate(createdAt: String?): String {
        if (createdAt == null) return ""
        return try {
            // Locale.ENGLISH makes both parsing and output use English day and month names
            // whatever the device language, so the input matches Twitter's text.
            val date = SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH).parse(createdAt)
            SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(date!!)
        } catch (e: ParseException) {
            // Only ParseException is caught, and the raw text is returned so the card still shows
            // a date.
            createdAt
        }
    }
}
