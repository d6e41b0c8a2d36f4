/*
 * Shows the contact-and-support screen: a vertical list of five contact rows built from string and
 * drawable resources, plus four social-media icons. The rows go into ContactTimingAdapter. Its
 * item clicks come back to onItemClick, which picks an action from the row's TimingEnum: a link
 * through showDialog, an email chooser, or a call through dialCall. Each social icon passes its
 * own fixed URL to showDialog.
 */
package com.ia.general.ui.contactandsupport.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.ia.general.R
import com.ia.general.data.enums.TimingEnum
import com.ia.general.databinding.ContactAndTimeLinkFragmentBinding
import com.ia.general.ui.base.BaseFragment
import com.ia.general.ui.contactandsupport.adapter.ContactTimingAdapter
import com.ia.general.ui.contactandsupport.model.ContactTiming
import com.ia.general.ui.home.viewmodel.HomeViewModel

class ContactTimingAndLinkFragment : BaseFragment() {

    private lateinit var binding: ContactAndTimeLinkFragmentBinding
    private lateinit var viewModel: HomeViewModel
    /**
     * Created with the fragment, not the view, so the same adapter instance is attached again each
     * time the view is rebuilt.
     */
    private var adapter = ContactTimingAdapter()
    var list = arrayListOf<Any>()


    companion object {
        fun newInstance(): ContactTimingAndLinkFragment {
            return ContactTimingAndLinkFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.contact_and_time_link_fragment,
            container,
            false
        )
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        binding.viewModel = viewModel


        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // list outlives the view, so clearing first keeps rows from doubling when onViewCreated
        // runs again, for example after returning from the back stack.
        list.clear()
        // Each row holds a title, a description, an icon and the TimingEnum that onItemClick
        // switches on; the order added here is the display order.
        list.add(ContactTiming(resources.getString(R.string.working_hours), resources.getString(R.string.timing_str), R.drawable.ic_ico_working_hours, TimingEnum.WORKING_HOUR))
        list.add(ContactTiming(resources.getString(R.string.p_o_box), "123456", R.drawable.ic_ico_pobox, TimingEnum.PO_BOX))
        list.add(ContactTiming(resources.getString(R.string.email), "support@contact.example", R.drawable.ic_ico_walk_email, TimingEnum.EMAIL))
        list.add(ContactTiming(resources.getString(R.string.call_center), "800(HELPS)43577", R.drawable.ic_ico_call_center, TimingEnum.CALL_CENTER))
        list.add(ContactTiming(resources.getString(R.string.call_center), "", R.drawable.logo_tawasul, TimingEnum.TAWASUL_LINK))
        adapter.update(list)
        binding.recyclerView.adapter = adapter
        // The adapter hands the item back as Any; the cast holds because every entry added to list
        // is a ContactTiming.
        adapter.setOnItemClick { position, obj ->
            onItemClick(obj as ContactTiming)
        }


        // requireView returns the view that onCreateView produced, so these icon ids must exist in
        // contact_and_time_link_fragment.
        requireView().findViewById<ImageView>(R.id.facebook).setOnClickListener {
            showDialog("https://www.facebook.com/examplepage")
        }
        requireView().findViewById<ImageView>(R.id.twitter).setOnClickListener {
            showDialog("https://twitter.com/examplepage")
        }
        requireView().findViewById<ImageView>(R.id.instagram).setOnClickListener {
            showDialog("https://www.instagram.com/examplepage/")
        }
        requireView().findViewById<ImageView>(R.id.youtube).setOnClickListener {
            showDialog("https://www.youtube.com/user/ExamplePage")
        }

    }

    /**
     * Only three kinds react to a click; WORKING_HOUR and PO_BOX rows fall into the empty else
     * branch.
     */
    private fun onItemClick(obj: ContactTiming) {
        when (obj.timingEnum) {
            TimingEnum.TAWASUL_LINK -> {
                // The lang query value is ar when isArabicLang() returns true, otherwise en.
                showDialog("https://crm.example/storefront/en/?lang=${if(isArabicLang())"ar" else "en"}")
            }

            TimingEnum.EMAIL -> {
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    // The row's description becomes the only recipient; EXTRA_EMAIL expects a
                    // String array, hence arrayOf.
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(obj.description))
                }
                // Wrapping the intent in a chooser lets the user pick which app sends the message.
                startActivity(Intent.createChooser(intent, "Send email..."))
            }

            // context!! means this branch needs the fragment to be attached; the number passed is
            // a fixed literal, not the row's description.
            TimingEnum.CALL_CENTER -> dialCall(context!!, "80043577")
            else -> {}
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so the rows are already in place when loadData is called.
        loadData()
    }

    private fun loadData() {
    }
}
