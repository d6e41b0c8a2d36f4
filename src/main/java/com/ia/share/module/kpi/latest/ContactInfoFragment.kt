/*
 * Shows a fixed list of two branch contacts in a RecyclerView and lets the user call a branch or
 * open its location in a map app. onViewCreated fills the shared list, and setAdapter binds it to
 * cells that pick Arabic or English text and a theme-specific map image. A tap on a phone number
 * goes through callWithPermission, which asks for the call permission before placeCall dials.
 * getVoiceText reads the same list to build spoken text.
 */
package com.ia.share.module.kpi.latest

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.ia.share.module.R
import com.ia.share.module.databinding.ContactInfoCellBinding
import com.ia.share.module.extensions.isArabic
import com.ia.share.module.extensions.onClick
import com.ia.share.module.kpi.latest.adapter.GenericAdapter
import com.ia.share.module.kpi.model.ContactModel
import com.ia.share.module.utils.ValidUtils

import java.util.ArrayList

class ContactInfoFragment : CommonFragment() {
   /**
    * Taken from the container in onCreateView; placeCall starts the call through it and does
    * nothing while it is null.
    */
   private  var localContext: Context?=null
    var parentView: View?=null
    companion object {
        val TAG =  ContactInfoFragment::class.java.canonicalName
         fun apply(): Fragment = ContactInfoFragment()
    }
    private val list = ArrayList<ContactModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The container must not be null, or this throws, so the fragment has to be added into a
        // parent view.
        localContext = container!!.context
        return inflater.inflate(R.layout.fragment_contact, container, false).also { parentView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cleared first so that recreating the view does not append the same two branches again,
        // which would also double the voice text.
        list.clear()
        // The ninth argument, 0 here and 1 for Dubai, selects which theme map image the cell
        // shows.
        list.add(ContactModel("","Abu Dhabi  Head Quarter","24.400000","54.500000","+971 2 5550100","+971 2 5550101","Example Tower, 1st Floor, Sample Beach","Example Tower, 1st Floor, Sample Beach",0, null, null))
        list.add(ContactModel("","Dubai","25.200000","55.300000","+971 4 5550102","+971 4 5550103","Sample Area  Example Building, Sample City",
            "Sample Area Example Building, Sample City", 1, null, null))

        // setAdapter reads the fragment's view, so it has to run after onCreateView has returned
        // that view.
        setAdapter(list)

    }

    private fun showDialog(lat: String, longi: String) {

        val builder = AlertDialog.Builder(activity)
        builder.setMessage(getString(R.string.outside_alert_msg))
            .setPositiveButton(
                getString(R.string.open),
                DialogInterface.OnClickListener { dialog, id ->
                    openMap(lat, longi)
                })
            .setNegativeButton(
                getString(R.string.cancel_str),
                DialogInterface.OnClickListener { dialog, id ->

                })

        builder.create()
        builder.show()

    }

    // Opens the location in Google Maps, if it is installed.
    internal fun openMap(lat: String, longi: String) {
        // The q parameter places the marker at the given point, for example
        // geo:0,0?q=24.400000,54.500000.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("geo:0,0?q=$lat,$longi")
        )
        intent.setPackage("com.google.android.apps.maps")
        // If no installed activity handles the intent, the tap does nothing; activity must be
        // attached or this throws.
        if (intent.resolveActivity(activity!!.packageManager) != null) {
            startActivity(intent)
        }
    }
    /**
     * The permission library asks for the given permission; a grant leads to placeCall, and a
     * denial shows a toast instead.
     */
    internal fun callWithPermission(phoneNo:String, permission:String) {
        TedPermission.with(activity)

            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {

                    placeCall(phoneNo)

                }

                override fun onPermissionDenied(deniedPermissions: List<String>?) {

                    ValidUtils.showToast(
                        activity!!.applicationContext,
                        activity!!.applicationContext.getString(R.string.permission_txt)
                    )
                }
            })
            .setDeniedMessage(activity!!.applicationContext.getString(R.string.permission_header_txt))
            .setPermissions(permission)


            .check()

    }

    private fun placeCall(phoneNo :String) {
        try {
            // ACTION_CALL dials at once without the dialer confirming, which is why the CALL_PHONE
            // permission is requested first.
            val callIntent = Intent(Intent.ACTION_CALL)
            callIntent.data = Uri.parse("tel:$phoneNo")
            localContext?.startActivity(callIntent)
        }
        catch (ep: SecurityException) {

        }
    }

    // Builds the text read aloud for this screen.
    fun getVoiceText():String{
        // Always uses the English branch names and addresses, whatever the locale; each branch
        // adds eight comma-separated parts after the contact_us text.
        val s = list.size
        var text = getString(R.string.contact_us)
        for( position in 0 until s){
            text += ", "+list[position].branchNameEn+", "+getString(R.string.address)+", "+list[position].addressEn+", "+getString(R.string.telephone)+", "+list[position].phone+", "+getString(R.string.fax)+", "+list[position].fax
        }
        return text

    }


    private fun setAdapter(listofContacts:ArrayList<ContactModel>?) {

        // A null list leaves the RecyclerView without an adapter.
        if (listofContacts != null) {

            view!!.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter =
                object : GenericAdapter<ContactModel, ContactInfoCellBinding>(activity,
                    listofContacts
                ) {
                    override fun getLayoutResId(): Int {
                        return R.layout.contact_info_cell
                    }

                    override fun onBindData(
                        model: ContactModel, position: Int, dataBinding: ContactInfoCellBinding
                    ) {


                        // When the context is Arabic the Ar fields are shown, otherwise the En
                        // ones; phone and fax are shown unchanged in both cases.
                        dataBinding.addressLabelTextView.text = if(context.isArabic()) model.addressAR else model.addressEn
                        dataBinding.branchNameTV.text = if(context.isArabic()) model.branchNameAr else model.branchNameEn
                        dataBinding.faxLabelTextView.text = model.fax
                        dataBinding.phoneLabelTextView.text = model.phone

                        dataBinding.phoneLabelTextView.onClick{

                            // The permission check runs on every tap, not just the first one.
                            callWithPermission(model.phone, Manifest.permission.CALL_PHONE)

                        }
                        dataBinding.pinIcon.onClick{
                                openMap(model.latitude, model.longitude)
                        }
                        // Map image of the branch, taken from the current theme
                        val themeTV: TypedValue? = TypedValue()
                        // The one TypedValue is reused: for placeHolder 1 the first check fills it
                        // with the Abu Dhabi image, fails on the index, and the second resolve
                        // overwrites it with the Dubai image. Any other index, or an attribute
                        // missing from the theme, leaves the image as it was.
                        if (context!!.theme.resolveAttribute(
                             R.attr.abudhabi_map, themeTV,true) && model.placeHolder == 0
                        ) {
                            dataBinding.mapViewImg.setImageResource(themeTV?.resourceId!!, width = 1020, height = 675)

                        }
                        else
                            if (context!!.theme.resolveAttribute(
                                    R.attr.dubai_map, themeTV,true) && model.placeHolder == 1
                            ) {
                                dataBinding.mapViewImg.setImageResource(themeTV?.resourceId!!, width = 1020, height = 675)

                            }

                    }

                    // Left empty because the taps are handled by the phone text and the pin icon
                    // in each cell.
                    override fun onItemClick(model: ContactModel, position: Int) {

                    }
                }
        }
    }

}
