/*
 * Shows the rating layout and creates a RatingViewModel scoped to the fragment. Nothing else in
 * the fragment uses that view model yet.
 */
package com.ia.share.module.profile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.ia.share.module.R

class RatingFragment : Fragment() {

    companion object {
        fun newInstance() = RatingFragment()
    }

    private lateinit var viewModel: RatingViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.rating_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Created once the host activity exists. Because the view model is scoped to this
        // fragment, it is kept across configuration changes.
        viewModel = ViewModelProviders.of(this).get(RatingViewModel::class.java)
    }

}
