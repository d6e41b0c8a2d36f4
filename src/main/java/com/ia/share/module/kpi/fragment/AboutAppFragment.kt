/*
 * Shows an about screen for one app, filled from an AboutAppModel that newInstance stores as a
 * parcelable argument and onCreate reads back. If the hosting context implements
 * SecondaryToolBarListener, it is told when the view opens and closes and when the toolbar's start
 * button is pressed. The order follows the fragment lifecycle: arguments are read in onCreate
 * before onViewCreated binds them into the layout. A missing model leaves the text fields set to
 * null and the icon unchanged.
 */
package com.ia.share.module.kpi.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.ia.share.module.R
import com.ia.share.module.iface.SecondaryToolBarListener
import com.ia.share.module.kpi.model.AboutAppModel
import com.ia.share.module.kpi.model.AboutAppViewModel
import com.ia.share.module.uikits.AppToolBarView
import com.ia.share.module.uikits.AppToolBarView.ActionValue
import com.ia.share.module.views.SfuiBoldTextView
import com.ia.share.module.views.SfuiTextLightView
import com.ia.share.module.views.SfuiTextView

class AboutAppFragment : Fragment() {
    private var viewModel: AboutAppViewModel? = null
    private var listener: SecondaryToolBarListener? = null
    /**
     * Stays null until onCreate finds arguments; every binding in onViewCreated reads it through a
     * safe call, so null only blanks the fields.
     */
    private var aboutAppModel: AboutAppModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            aboutAppModel = bundle.getParcelable(ARG_ABOUT_OBJ)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast throws when the host does not implement the interface; the exception is
            // swallowed and listener stays null, so every listener call below does nothing.
            listener = context as SecondaryToolBarListener
        } catch (ex: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.about_app_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The icon is only set when the model carries a resource ID; otherwise the image from the
        // layout stays.
        aboutAppModel?.resourceID?.let {
            this.view!!.findViewById<ImageView>(R.id.appIcon).setImageResource(it)
        }

        this.view!!.findViewById<SfuiBoldTextView>(R.id.appNameInArabic).text =
            aboutAppModel?.arabicName
        this.view!!.findViewById<SfuiBoldTextView>(R.id.appNameInEng).text =
            aboutAppModel?.englishName
        this.view!!.findViewById<SfuiTextView>(R.id.aboutTxtTV).text =
            aboutAppModel?.description
        this.view!!.findViewById<SfuiTextLightView>(R.id.versionTV).text =
            aboutAppModel?.versionNo



        // Paired with onViewClose in onDestroyView, so each created view reports one open and one
        // close to the host.
        listener?.onViewOpen()
        this.view!!.findViewById<AppToolBarView>(R.id.toolBar).enableTransparentView()
        this.view!!.findViewById<AppToolBarView>(R.id.toolBar)
            .setActionListener(object : AppToolBarView.IActionListener {
                override fun onAction(action: ActionValue) {
                    when (action) {
                        // Only START_PRESS reaches the listener; VOICE_CALL and every other action
                        // are ignored.
                        ActionValue.START_PRESS -> {
                            listener?.onMenuPress()
                        }
                        ActionValue.VOICE_CALL -> {
                        }
                        else -> {
                        }
                    }
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()

        listener?.onViewClose()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(AboutAppViewModel::class.java)
    }


    companion object {
        /**
         * newInstance writes and onCreate reads the model under this one key, so both must keep
         * using the same string.
         */
        val ARG_ABOUT_OBJ = "arg_about_obj"
        @Synchronized
        fun newInstance(aboutAppModel: AboutAppModel): Fragment {
            val fragment = AboutAppFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_ABOUT_OBJ, aboutAppModel)
            fragment.arguments = bundle
            return fragment
        }
    }
}
