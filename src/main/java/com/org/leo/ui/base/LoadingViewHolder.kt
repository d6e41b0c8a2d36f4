/*
 * Shows a shimmering loading placeholder in a list, and switches between horizontal and vertical
 * placeholder layouts according to each item.
 */
package com.org.leo.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.ia.general.R
import com.ia.general.data.model.LoadingModel
import com.ia.general.databinding.LoadingViewBinding

class LoadingViewHolder(
    private val parent: ViewGroup,
    val binding: LoadingViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(parent.context),
        R.layout.loading_view, parent, false
    )
) : BaseViewHolder<LoadingModel>(binding.root) {

    override fun bind(item: LoadingModel, position: Int) {
        // The shimmer is started on every bind, since recycled holders are bound again.
        binding.shimmerViewContainer.startShimmerAnimation()
        // Exactly one layout stays visible, and GONE frees the hidden one's space.
        if (item.horizontalView) {
            binding.verticalView.visibility = View.GONE
            binding.horizontalView.visibility = View.VISIBLE
        } else {
            binding.verticalView.visibility = View.VISIBLE
            binding.horizontalView.visibility = View.GONE
        }
    }
}
