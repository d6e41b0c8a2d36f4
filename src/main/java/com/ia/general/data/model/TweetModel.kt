/*
 * Gson fills each property from the JSON key named in its @SerializedName. Every property is
 * nullable with a null default, so a missing key leaves it null. The nested objects map onto the
 * classes below.
 */
package com.ia.general.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One tweet of the Twitter v1.1 user timeline (statuses/user_timeline.json, tweet_mode=extended):
 * only the fields the social feed shows.
 */
class TweetModel(

    @Expose
    @SerializedName("id_str")
    var id: String? = null,

    @Expose
    @SerializedName("created_at")
    var createdAt: String? = null,

    @Expose
    @SerializedName("full_text")
    var fullText: String? = null,

    @Expose
    @SerializedName("entities")
    var entities: Entities? = null,

    @Expose
    @SerializedName("user")
    var user: User? = null
) {

    /**
     * media stays null when the tweet's entities object has no media key.
     */
    class Entities(
        @Expose
        @SerializedName("media")
        var media: List<Media>? = null
    )

    class Media(
        @Expose
        @SerializedName("media_url_https")
        var mediaUrlHttps: String? = null
    )

    /**
     * Only the author's screen name is read from the user object.
     */
    class User(
        @Expose
        @SerializedName("screen_name")
        var screenName: String? = null
    )
}
