/*
 * Shows two fixed contact entries in a RecyclerView and lets the user act on each one. A phone tap
 * goes through a TedPermission check before a direct call starts. A map tap shows a confirmation
 * dialog before a geo query opens in the maps app. The list filled in onViewCreated is the shared
 * state: the adapter displays it, and getTextForSpeak turns it into one comma-joined string in
 * Arabic or English. onCreateView must run first because it stores the context that the adapter
 * and the call intent use.
 */
package com.ia.share.module.kpi.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.ia.share.module.R
import com.ia.share.module.ShareApplication
import com.ia.share.module.base.BaseFragment
import com.ia.share.module.kpi.adapter.IAContactAdapter
import com.ia.share.module.kpi.model.IAContact
import com.ia.share.module.utils.LanguageUtil
import com.ia.share.module.utils.ValidUtils

class ContactFragment : BaseFragment() {

    private var adapter: IAContactAdapter? = null
    /**
     * Taken from the container in onCreateView and null until then; placeCall starts nothing while
     * it is null.
     */
    private var localContext: Context? = null
    /**
     * Cleared and refilled on each onViewCreated, so a recreated view does not double the entries;
     * getTextForSpeak reads it.
     */
    private val list = ArrayList<IAContact>()

    /**
     * For each contact it writes name, address, phone and fax separated by commas, with one more
     * comma between contacts, so two contacts give "n1,a1,p1,f1,n2,a2,p2,f2". It returns the
     * shared buffer itself, so a later call overwrites what an earlier caller received.
     */
    fun getTextForSpeak() : StringBuffer {
        stringBuffer.delete(0, stringBuffer.length)
        for (iaContact :IAContact in list) {
            // The separator goes in only once something has been written, so the text never starts
            // with a comma.
            if (stringBuffer.isNotEmpty()) stringBuffer.append(",")
            // The language is checked again for every contact; ShareApplication.appContext must
            // already be set or the !! throws.
            if (LanguageUtil.isArabicLang(ShareApplication.appContext!!)) {
                stringBuffer.append(iaContact.branchNameAr)
                stringBuffer.append(",")
                stringBuffer.append(iaContact.addressAR)
                stringBuffer.append(",")
                stringBuffer.append(iaContact.phone)
                stringBuffer.append(",")
                stringBuffer.append(iaContact.fax)
                // Skips the English appends below so each contact is written in only one language.
                continue
            }
            stringBuffer.append(iaContact.branchNameEn)
            stringBuffer.append(",")
            stringBuffer.append(iaContact.addressEn)
            stringBuffer.append(",")
            stringBuffer.append(iaContact.phone)
            stringBuffer.append(",")
            stringBuffer.append(iaContact.fax)
        }
        return stringBuffer
    }

    companion object {
        val TAG = ContactFragment::class.java.canonicalName
        fun apply() : Fragment {
            return ContactFragment()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The !! throws if the fragment is inflated without a parent container.
        localContext = container!!.context
        return inflater.inflate(R.layout.fragment_contact_, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        list.clear()
        list.add(IAContact("",
                "Abu Dhabi  Head Quarter",
                "24.441885",
                "54.575282",
                "+000 0 0000001",
                "+000 0 0000002",
                "Example Tower, 1st Floor, Example Street",
                "Example Tower, 1st Floor, Example Street",
                R.drawable.map_abudhabi))
        list.add(IAContact(
                        "",
                        "Dubai",
                        "25.234410",
                        "55.354781",
                        "+000 0 0000003",
                        "+000 0 0000004",
                        "Sample Area  Sample Building",
                        "Sample Area Sample Building",
                        R.drawable.map_dubai))
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = verticalLayoutManager
        // Relies on onCreateView having set localContext; the !! throws otherwise.
        adapter = IAContactAdapter(localContext!!, list)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = adapter
        adapter!!.notifyDataSetChanged()

        // A phone tap passes through the permission request before placeCall, and a map tap passes
        // through the dialog before openMap.
        adapter!!.setEventListener(object : IAContactAdapter.IAEventListener {
            override fun onPhone(phoneNo: String?) {
                callWithPermission(phoneNo, Manifest.permission.CALL_PHONE)
            }

            override fun onMap(lat: String?, longi: String?) {
                showDialog(lat, longi)
            }
        })
    }

    /**
     * Only the positive button opens the map; the negative button just dismisses, so nothing
     * leaves the screen without confirmation.
     */
    private fun showDialog(lat: String?, longi: String?) {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(getString(R.string.outside_alert_msg))
                .setPositiveButton(getString(R.string.open)) { _, _ ->
                    openMap(lat,longi)
                }
                .setNegativeButton(getString(R.string.cancel_str)) { _, _ ->

                }

        // Create the AlertDialog object and show it
        builder.create()
        builder.show()
    }

    /**
     * The query is built straight from the two strings, e.g. lat "25.2" and longi "55.3" give
     * "geo:0,0?q=25.2,55.3".
     */
    private fun openMap(lat: String?, longi: String?) {
        // Create a Uri from an intent string. Use the result to create an Intent.
        val gmmIntentUri = Uri.parse("geo:0,0?q=$lat,$longi")

        // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // Make the Intent explicit by setting the Google Maps package
        mapIntent.setPackage("com.google.android.apps.maps")

        // Attempt to start an activity that can handle the Intent
        if (mapIntent.resolveActivity(activity!!.packageManager) != null) {
            // Reached only when resolveActivity found a handler, so a device without that maps
            // package does nothing instead of throwing.
            startActivity(mapIntent)
        }
    }

    /**
     * TedPermission asks for the permission if needed, then calls placeCall on grant or shows a
     * toast on denial. It uses activity!!, so this must run while the fragment is attached.
     */
    private fun callWithPermission(phoneNo: String?, permission: String) {
        val permissionListener = object : PermissionListener {
            override fun onPermissionGranted() {
                placeCall(phoneNo)
            }

            override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {
                ValidUtils.showToast(activity!!.applicationContext,
                        activity!!.applicationContext.getString(R.string.permission_txt))
            }
        }

        TedPermission.with(activity)
                .setPermissionListener(permissionListener)
                .setDeniedMessage(activity!!.applicationContext.getString(R.string.permission_header_txt))
                .setPermissions(permission)
                .check()
    }

    /**
     * ACTION_CALL dials at once with a "tel:" URI, e.g. "tel:+000 0 0000001". A SecurityException
     * from starting it is caught and ignored.
     */
    private fun placeCall(phoneNo: String?) {
        try {
            val callIntent = Intent(Intent.ACTION_CALL)
            callIntent.data = Uri.parse("tel:$phoneNo")
            localContext?.startActivity(callIntent)
        } catch (secEx: SecurityException) {

        }
    }

    /**
     * These BaseFragment callbacks do nothing in this fragment, so a back press triggers no action
     * here.
     */
    override fun backPressCall() {

    }

    override fun onRestCallFail(errorMsg: String) {

    }

    override fun onLoadingStart() {

    }

    override fun onLoadingStop() {

    }
}
