/*
 * Lists service categories as tappable cards, each showing the category name in the app's language
 * and an icon picked by the category's sequence code. Clicks go to a single OnEventListener, set
 * through onEvent or addEventListener; with none set, taps do nothing. The list is the caller's
 * own ArrayList, so the caller must notify the adapter after changing it.
 */
package com.ia.general.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.ia.general.R
import com.ia.general.data.model.BusinessSystemCategoryModel
import com.ia.share.module.utils.LanguageUtil
import com.ia.share.module.views.CircleImageView
import com.ia.share.module.views.SfuiTextRegularView

class MostUsedServicesAdapter(
    val items: ArrayList<BusinessSystemCategoryModel>,
    val context: Context
) : RecyclerView.Adapter<MostUsedServicesAdapter.ViewHolder>() {
    var onEvent: OnEventListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the constructor's context rather than the parent's, so the theme of that
        // context applies.
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_most_used_service_card, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val serviceCard = items[position]
        // A null name in the chosen language becomes an empty string, so a recycled holder never
        // keeps the previous card's text; the other language is not tried.
        val category = (if (LanguageUtil.isArabicLang(context))
            serviceCard.categoryAR
        else serviceCard.categoryEN) ?: ""

        holder.labelServiceCategory.text = category
        // Five sequence codes have their own icon, and any other code, null included, gets the
        // default one. Every branch sets an image, so recycled holders are always overwritten.
        when(serviceCard.categorySequence) {
            "275.01.001.001" ->  holder.cardImgView.setImageResource(R.drawable.ic_ico_inc_broekers)
            "275.10.001.000" ->  holder.cardImgView.setImageResource(R.drawable.ic_ico_loss_damage)
            "275.10.002.000" ->  holder.cardImgView.setImageResource(R.drawable.ic_ico_inc_consultant)
            "275.10.003.000" ->  holder.cardImgView.setImageResource(R.drawable.ic_ico_inc_companies)
            "275.10.005.000" ->  holder.cardImgView.setImageResource(R.drawable.ic_ico_inc_agent)
            else ->  holder.cardImgView.setImageResource(R.drawable.ic_ico_actuaries)
        }
        // Handling item click
        holder.cardView.setOnClickListener() {
            // onEvent is read at click time, so a listener set after binding still receives the
            // click.
            onEvent?.onClick(serviceCard)
        }
    }

    fun addEventListener(listener: OnEventListener){
        this.onEvent = listener
    }

    interface OnEventListener {
        fun onClick(serviceCard: BusinessSystemCategoryModel)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Binding view by findViewById by passing view.findViewById(R.id.xxx)
        val labelServiceCategory = view.findViewById<SfuiTextRegularView>(R.id.labelServiceCategory)
        val cardImgView = view.findViewById<CircleImageView>(R.id.cardImgView)
        val cardView = view.findViewById<RelativeLayout>(R.id.cardView)
    }
}
