package com.ia.share.module.data.model.kpi

import com.google.gson.annotations.SerializedName
import com.ia.share.module.kpi.model.FAQModel

/**
 * Data of GetFAQDetails: the questions and answers of one FAQ type.
 */
class FAQ {
    @SerializedName("FAQAnsQuesList")
    var faqAnsQuesList: List<FAQModel> = ArrayList()
}
