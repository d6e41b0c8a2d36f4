/*
 * Shows the contact screen: a vertical list of two hardcoded office contacts and four social icons
 * that each open a link. Tapping a contact's phone number goes through a runtime CALL_PHONE
 * permission check and then places the call directly. Tapping a contact's map asks for
 * confirmation and then opens a map query at that location. The binding is created in onCreateView
 * and dereferenced with !! in onViewCreated, so the two must run in that order.
 */
package com.ia.general.ui.contactandsupport.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.ia.general.R
import com.ia.general.databinding.ContactFragmentBinding
import com.ia.general.ui.base.BaseFragment
import com.ia.general.ui.home.viewmodel.HomeViewModel
import com.ia.share.module.kpi.adapter.IAContactAdapter
import com.ia.share.module.kpi.model.IAContact
import com.ia.share.module.utils.ValidUtils

class ContactFragment : BaseFragment() {

    private var viewModel: HomeViewModel? = null

    companion object {
        fun newInstance() = ContactFragment()
    }

    private var binding: ContactFragmentBinding? = null
    private var adapter: IAContactAdapter? = null
    /**
     * Cleared and refilled on every view creation, so recreating the view does not duplicate
     * entries.
     */
    var list: ArrayList<IAContact> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.contact_fragment, container, false
        )
        binding?.lifecycleOwner = this
        return binding!!.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        // The layout manager is set before the adapter so the list can lay out as soon as the
        // adapter is attached.
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        list.clear()
        // Each contact holds a name, a latitude and a longitude as strings, two phone numbers, two
        // address lines and a map drawable.
        list.add(
            IAContact(
                "",
                "Abu Dhabi  Head Quarter",
                "24.441885", "54.575282",
                "+971 2 5550100"
                ,"+971 2 5550101"
                ,"Example Tower, 1st Floor, Sample Street" ,
            "Example Tower, 1st Floor, Sample Street" , R.drawable.map_abudhabi
            )
        )
        list.add(
            IAContact(
                "",
                "Dubai",
                "25.234410", "55.354781" ,
                "+971 4 5550102"
                ,"+971 4 5550103",
                "Sample Area  Example Building, Example City",
                "Sample Area Example Building, Example City" , R.drawable.map_dubai
            )
        )

        adapter = IAContactAdapter(context!!, list)
        binding!!.recyclerView.adapter = adapter
        adapter!!.notifyDataSetChanged()
        // Callbacks force-unwrap their arguments, so the adapter must pass non-null phone numbers
        // and coordinates.
        adapter!!.setEventListener(object : IAContactAdapter.IAEventListener {
            override fun onPhone(phoneNo: String?) {
                callWithPermission(phoneNo!!,Manifest.permission.CALL_PHONE )
            }

            override fun onMap(lat: String?,longi: String? ) {
               showConactDialog(lat!!,longi!!)
            }
        })
        // Each icon passes a fixed link to showDialog.
        view.findViewById<ImageView>(R.id.facebook)
            .setOnClickListener { showDialog("https://www.facebook.com/exampleauthority") }

        view.findViewById<ImageView>(R.id.twitter)
            .setOnClickListener { showDialog("https://twitter.com/exampleauthority") }

        view.findViewById<ImageView>(R.id.instagram)
            .setOnClickListener { showDialog("https://www.instagram.com/exampleauthority/") }

        view.findViewById<ImageView>(R.id.youtube)
            .setOnClickListener { showDialog("https://www.youtube.com/user/ExampleAuthority") }
    }

    /**
     * The map opens only after the user confirms with the positive button; the negative button
     * just closes the dialog.
     */
    private fun showConactDialog(lat: String, long: String ) {
        val builder = AlertDialog.Builder(activity)

        builder.setMessage(getString(R.string.outside_alert_msg))
            .setPositiveButton(
                getString(R.string.open),
                DialogInterface.OnClickListener { dialog, id ->
                    openMap(lat,long)
                })
            .setNegativeButton(
                getString(R.string.cancel_str),
                DialogInterface.OnClickListener { dialog, id ->
                })
        builder.create()
        builder.show()
    }

    private fun openMap(lat: String, long: String) {
        // The 0,0 centre is paired with a q parameter, so the map searches for the given
        // coordinates, for example "geo:0,0?q=24.441885,54.575282".
        val gmmIntentUri =
            Uri.parse("geo:0,0?q=$lat,$long")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // Restricts the intent to one maps app package, and resolveActivity then skips the launch
        // when that app is not installed.
        mapIntent.setPackage("com.google.android.apps.maps")
        if (mapIntent.resolveActivity(activity!!.packageManager) != null) {
            startActivity(mapIntent)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }


    private fun callWithPermission(phoneNo: String, permission: String) {
        // Asks for the permission at runtime; the call is placed only from the granted callback,
        // and a denial shows a toast instead.
        TedPermission.with(activity)
            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {
                    placeCall(phoneNo)

                }

                override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {
                    ValidUtils.showToast(
                        activity!!.applicationContext,
                        activity!!.applicationContext.getString(R.string.permission_txt)
                    )
                }

            })
            .setDeniedMessage(
                activity!!.applicationContext
                    .getString(R.string.permission_header_txt)
            )
            .setPermissions(permission)
            .check()
    }

    private fun placeCall(phoneNo: String) {
        try {
            // ACTION_CALL dials immediately without the dialer's confirmation, which is why it is
            // reached only after CALL_PHONE is granted.
            val callIntent = Intent(Intent.ACTION_CALL)
            callIntent.data = Uri.parse("tel:" + phoneNo)
            this.context?.startActivity(callIntent)
        } catch (e: SecurityException) {
        }
    }
}
