/*
 * Runs a home screen with four parts: a swipeable stack of event cards, a horizontal row of most
 * used services, a horizontal row of latest news, and a header that shows either login and sign-up
 * buttons or the user's profile. onCreateView inflates the data-bound layout. onViewCreated then
 * gets four fragment-scoped view models, wires the toolbar and link clicks, builds the card stack
 * and fills the header. onActivityCreated sets up the services and news rows. In each part,
 * LiveData observers tied to viewLifecycleOwner clear and refill a list before passing it to the
 * adapter, and taps are sent to the HomeListener given to newInstance.
 */
package com.ia.general.ui.home.frament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ia.general.R
import com.ia.general.data.model.BusinessSystemCategoryModel
import com.ia.general.data.model.EventModel
import com.ia.general.data.model.LoadingModel
import com.ia.general.data.model.NewsModel
import com.ia.general.databinding.HomeFragmentBinding
import com.ia.general.ui.activities.SplashActivity
import com.ia.general.ui.activities.WalkThrowActivity
import com.ia.general.ui.base.BaseFragment
import com.ia.general.ui.dialogs.ConfirmationDialog
import com.ia.general.ui.home.adapter.EventCardStackAdapter
import com.ia.general.ui.home.adapter.MostUsedServicesAdapter
import com.ia.general.ui.home.adapter.TopNewsAdapter
import com.ia.general.ui.home.handler.HomeEventHandler
import com.ia.general.ui.home.listener.HomeListener
import com.ia.general.ui.home.viewmodel.HomeViewModel
import com.ia.general.ui.iface.OnItemListener
import com.ia.general.ui.media.viewmodel.NewsViewModel
import com.ia.general.ui.mservices.viewmodel.BusinessServiceViewModel
import com.ia.general.ui.quicklinks.viewmodel.QuickLinkViewModel
import com.ia.general.ui.views.MontserratLightButton
import com.ia.share.module.enums.LoginEnum
import com.ia.share.module.pref.AppPreference
import com.ia.share.module.uikits.AppToolBarView
import com.ia.share.module.views.MontserratBoldTextView
import com.ia.share.module.views.SfuiTextRegularView
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeableMethod

/**
 * Implements CardStackListener only so the stack layout manager can be built with this fragment as
 * its listener; every card callback is empty.
 */
class HomeFragment : BaseFragment(), HomeEventHandler, CardStackListener {

    private lateinit var viewModel: HomeViewModel
    /**
     * Built on first access with an empty list. createEventCard() calls loadEvents() for each
     * view, which needs quickLinkViewModel and viewLifecycleOwner, so it must run after
     * onViewCreated has assigned the view models.
     */
    val adapter by lazy { EventCardStackAdapter(ArrayList<EventModel>()) }
    /**
     * Built by createEventCard() with the current context for each new view, so the fragment must
     * be attached when createEventCard() runs.
     */
    lateinit var manager: CardStackLayoutManager
    /**
     * Only newInstance assigns this, so a fragment created any other way throws on the first click
     * that reads it.
     */
    lateinit var listener: HomeListener
    private lateinit var binding: HomeFragmentBinding
    private lateinit var businessServiceViewModel: BusinessServiceViewModel
    private lateinit var newsViewModel: NewsViewModel
    private lateinit var quickLinkViewModel: QuickLinkViewModel
    var drawerHeader: View? = null
    /**
     * Passed to MostUsedServicesAdapter in serviceCardView, then cleared and refilled in place by
     * the businessByGroup observer before notifyDataSetChanged.
     */
    var systemServices = ArrayList<BusinessSystemCategoryModel>()
    /**
     * Typed as Any because it holds either a single LoadingModel placeholder or the NewsModel
     * items that replace it.
     */
    var latestNews = ArrayList<Any>()

    companion object {
        // The only assignment of listener; it happens before the fragment is attached.
        fun newInstance(listener: HomeListener): HomeFragment {
            val frag = HomeFragment()
            frag.listener = listener
            return frag
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.home_fragment, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }


    /**
     * Shows a dialog that can't be dismissed by tapping outside; cancel does nothing, and OK
     * finishes the host activity. context!! throws if the fragment is detached.
     */
    override fun backPressCall() {
        super.backPressCall()
        ConfirmationDialog.build(context!!) {
            cancelable = false
            val message = resources.getString(R.string.confirmation_exit)
            setMessage(message)
            cancelClickListener { }
            continueBtn.setText(R.string.ok)
            continueClickListener {
                activity?.finish()
            }
        }.show()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment through ViewModelProviders.of(this), so the four view models
        // outlive configuration changes but aren't shared with other fragments.
        viewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        businessServiceViewModel = ViewModelProviders.of(this).get(BusinessServiceViewModel::class.java)
        newsViewModel = ViewModelProviders.of(this).get(NewsViewModel::class.java)
        quickLinkViewModel = ViewModelProviders.of(this).get(QuickLinkViewModel::class.java)

        // The flag is cleared before the walkthrough is launched, so it opens only once per time
        // the preference is set.
        if (AppPreference.getInstance(context!!).isWalkThrough) {
            AppPreference.getInstance(context!!).isWalkThrough = false
            WalkThrowActivity.getInstance(context!!)
        }

        // initListener reads view!!, which is non-null here because onCreateView has already
        // returned the binding root.
        initListener()
        view.findViewById<AppToolBarView>(R.id.toolBarView).enableTransparentView()
        view.findViewById<AppToolBarView>(R.id.toolBarView).setTittle("")
        view.findViewById<AppToolBarView>(R.id.toolBarView).setEnableVoiceMode(isVoiceModeEnable)
        // START_PRESS opens the menu through the listener; VOICE_CALL reads aloud the labels
        // collected by textToSpeak.
        view.findViewById<AppToolBarView>(R.id.toolBarView).setActionListener(object : AppToolBarView.IActionListener {
            override fun onAction(action: AppToolBarView.ActionValue) {
                if (action == AppToolBarView.ActionValue.START_PRESS) {
                    listener?.onMenuClickEvent()
                }

                if (action == AppToolBarView.ActionValue.VOICE_CALL) {
                    startTextToSpeechPlayback(textToSpeak)
                }


            }
        })


        // Starts the services request before serviceCardView attaches its observers in
        // onActivityCreated.
        businessServiceViewModel.getAllServices(viewLifecycleOwner, 1)
        quickLinks()
        view.findViewById<SfuiTextRegularView>(R.id.labelViewAllEventTV).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                listener?.onEventAndActivity()
            }
        })
        // "Read all" for news calls onIndex(2), while "view all" for services calls onIndex(1) in
        // serviceCardView.
        view.findViewById<SfuiTextRegularView>(R.id.labelReadAllNewsTV).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                listener?.onIndex(2)
            }
        })

        // Must stay after the view model assignments above, because this is where loadEvents()
        // runs.
        createEventCard()
        userInfo()

    }

    /**
     * Builds one comma-joined string from the labels on screen, then adds the four section names
     * from resources. The login and sign-up texts come first only when loginUser is null. For
     * example, with labels "Login" and "Sign Up" it begins "Login,Sign Up,Most Used, View all";
     * when logged in, it begins with a comma. Needs the view to exist.
     */
    private val textToSpeak: String
        get() {
            var list = ""
            if (loginUser == null) {
                list = list + view!!.findViewById<MontserratLightButton>(R.id.loginButton).text.toString() + ","
                list += view!!.findViewById<MontserratLightButton>(R.id.signUpButton).text.toString()
            }
            list = list + "," + view!!.findViewById<MontserratBoldTextView>(R.id.labelMostUsedService).getText().toString()
            list = list + ", " + view!!.findViewById<SfuiTextRegularView>(R.id.labelViewAllMostUsedTV).getText().toString()
            list = list + ", " + view!!.findViewById<MontserratBoldTextView>(R.id.labelLatestNews).getText().toString()
            list = list + ", " + view!!.findViewById<SfuiTextRegularView>(R.id.labelReadAllNewsTV).getText().toString()
            list = list + ", " + view!!.findViewById<MontserratBoldTextView>(R.id.lblEventAndActivities).getText().toString()
            list = list + ", " + view!!.findViewById<SfuiTextRegularView>(R.id.labelViewAllEventTV).getText().toString()
            list += ","
            list = (list + resources.getString(R.string.home) + ", "
                    + resources.getString(R.string.m_services) + ", "
                    + resources.getString(R.string.media) + ", " + resources.getString(R.string.quick_links))
            return list
        }


    /**
     * Logged in, it shows the display name and designation and hides the login/registration row.
     * Logged out, it blanks both texts and shows the row.
     */
    private fun userInfo() {

        if (loginUser != null) {
            view!!.findViewById<SfuiTextRegularView>(R.id.profileNameTv).setText(loginUser?.userDisplayName.toString())
            view!!.findViewById<SfuiTextRegularView>(R.id.profileLabelDesignationTV).setText("")
            // Picks the Arabic or English designation by current language and falls back to an
            // empty string when that field is null.
            val designation = if (isArabicLang()) {
                loginUser?.designationAr ?: ""
            } else {
                loginUser?.designationEn ?: ""
            }

            designation.let {
                view!!.findViewById<SfuiTextRegularView>(R.id.profileLabelDesignationTV).setText(designation.toString())
            }

            view!!.findViewById<LinearLayout>(R.id.loginAndRegistrationView).visibility = View.GONE
        } else {
            view!!.findViewById<SfuiTextRegularView>(R.id.profileNameTv).setText("")
            view!!.findViewById<SfuiTextRegularView>(R.id.profileLabelDesignationTV).setText("")
            view!!.findViewById<LinearLayout>(R.id.loginAndRegistrationView).visibility = View.VISIBLE
        }

    }


    /**
     * Runs after onViewCreated, so view and viewLifecycleOwner exist; these two rows are set up
     * after the card stack.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        serviceCardView()

        latestNewsView()

    }


    /**
     * Fills the services row in two steps. A serviceCardData emission triggers getByGroup, and
     * each businessByGroup emission replaces the row in reverse order: an emission of [A, B, C] is
     * shown as C, B, A.
     */
    private fun serviceCardView() {
        systemServices.clear()
        view!!.findViewById<RecyclerView>(R.id.mostUsedRecyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        var adapter = MostUsedServicesAdapter(systemServices, context!!)

        // The emitted list is ignored here; any change only asks for the grouped data again.
        businessServiceViewModel.serviceCardData.observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<List<BusinessSystemCategoryModel>> {
            override fun onChanged(list: List<BusinessSystemCategoryModel>?) {
                businessServiceViewModel.getByGroup(viewLifecycleOwner)
            }
        })

        // Called once directly so grouped data can appear without waiting for a serviceCardData
        // emission.
        businessServiceViewModel.getByGroup(viewLifecycleOwner)
        businessServiceViewModel.businessByGroup.observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<List<BusinessSystemCategoryModel>> {
            override fun onChanged(list: List<BusinessSystemCategoryModel>?) {
                systemServices.clear()
                // A null emission throws here.
                systemServices.addAll(list!!)
                systemServices.reverse()
                adapter.notifyDataSetChanged()
            }
        })


        view!!.findViewById<RecyclerView>(R.id.mostUsedRecyclerView).adapter = adapter
        adapter.notifyDataSetChanged()
        // Tapping a card calls onIndexWithTab(1, card) with the tapped model.
        adapter.addEventListener(object : MostUsedServicesAdapter.OnEventListener {
            override fun onClick(serviceCard: BusinessSystemCategoryModel) {
                listener?.onIndexWithTab(1, serviceCard)
            }
        })


        view!!.findViewById<SfuiTextRegularView>(R.id.labelViewAllMostUsedTV).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                listener?.onIndex(1)
            }
        })


    }

    /**
     * Sets up the news row with a loading placeholder that is later replaced by whichever of the
     * two news LiveData streams emits last.
     */
    private fun latestNewsView() {

        view!!.findViewById<RecyclerView>(R.id.latestNewsRecyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        var adapter = TopNewsAdapter()
        view!!.findViewById<RecyclerView>(R.id.latestNewsRecyclerView).adapter = adapter
        adapter.addListener(object : OnItemListener {
            override fun onClick(position: Int, obj: Any) {
                listener?.onNewsDetailView(obj as NewsModel)
            }

            override fun onRetry() {

            }
        })

        // Arabic maps to 1, and any other language maps to 2; loadEvents uses the same mapping.
        val langId = if (isArabicLang()) {
            1
        } else {
            2
        }

        latestNews.clear()
        newsViewModel.getLatestRecord(viewLifecycleOwner, 0, 10)
        newsViewModel.getNewsData(viewLifecycleOwner, langId)

        // The safe call attaches no observer when latestNewsLiveData is null; the same holds for
        // newsLiveData below.
        newsViewModel.latestNewsLiveData?.observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<List<NewsModel>> {
            override fun onChanged(list: List<NewsModel>?) {
                latestNews.clear()
                latestNews.addAll(list!!)
                adapter.update(latestNews)
            }
        })


        // Each newsLiveData emission shows its own list and also requests the latest records
        // again. That request can lead the observer above to replace latestNews a second time.
        newsViewModel.newsLiveData?.observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<List<NewsModel>> {
            override fun onChanged(list: List<NewsModel>?) {
                newsViewModel.getLatestRecord(viewLifecycleOwner, 0, 10)
                latestNews.clear()
                latestNews.addAll(list!!)
                adapter.update(latestNews)
            }
        })

        // Loading placeholder shown until the news data arrives
        latestNews.add(LoadingModel().apply {
            this.horizontalView = true
        })
        adapter.update(latestNews)

    }


    /**
     * Both buttons open SplashActivity with a LoginEnum request (REQ_LOGIN or REQ_REG); activity!!
     * throws if the fragment is detached when tapped.
     */
    private fun initListener() {

        view!!.findViewById<MontserratLightButton>(R.id.loginButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                SplashActivity.getInstance(activity!!, LoginEnum.REQ_LOGIN)
            }
        })

        view!!.findViewById<MontserratLightButton>(R.id.signUpButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                SplashActivity.getInstance(activity!!, LoginEnum.REQ_REG)
            }
        })

    }


    /**
     * Asks for the events for this view; each emission refreshes the adapter. The list returned
     * is only a starting point that the observer fills later, and is not used.
     */
    private fun loadEvents(): List<EventModel> {

        val langId = if (isArabicLang()) {
            1
        } else {
            2
        }

        val eventList = ArrayList<EventModel>()
        // Both requests are started before observing; emissions then reach eventList through the
        // observer below.
        quickLinkViewModel.getAllEventFromDatabase(viewLifecycleOwner)
        quickLinkViewModel.getIAEventsInfo(viewLifecycleOwner, langId)
        // Each call adds one more observer. createEventCard calls this once per view, and the
        // observer is removed when viewLifecycleOwner is destroyed.
        quickLinkViewModel.eventLiveData?.observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<List<EventModel>> {
            override fun onChanged(list: List<EventModel>?) {
                eventList.clear()
                eventList.addAll(list!!)
                adapter.update(eventList)
            }
        })

        return eventList
    }

    /**
     * Stacks cards from the top with three visible. Each deeper card is offset by 8 and scaled by
     * 0.95, so the third card is drawn at about 0.90 scale. A swipe counts once a card is dragged
     * 30 percent of the way, tilts up to 20 degrees, and is accepted only horizontally.
     */
    private fun createEventCard() {

        manager = CardStackLayoutManager(context, this)
        manager.setStackFrom(StackFrom.Top)
        manager.setVisibleCount(3)
        manager.setTranslationInterval(8.0f)
        manager.setScaleInterval(0.95f)
        manager.setSwipeThreshold(0.3f)
        manager.setMaxDegree(20.0f)
        manager.setDirections(Direction.HORIZONTAL)
        manager.setCanScrollHorizontal(true)
        manager.setCanScrollVertical(true)
        manager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
        manager.setOverlayInterpolator(LinearInterpolator())
        // The manager is set before the adapter so the card stack lays out the first items with
        // the card settings.
        view!!.findViewById<CardStackView>(R.id.cardStackView).layoutManager = manager
        view!!.findViewById<CardStackView>(R.id.cardStackView).adapter = adapter
        loadEvents()
        // Turning off change animations makes adapter.update redraw changed cards in place without
        // a cross-fade.
        val itemAnimator = view!!.findViewById<CardStackView>(R.id.cardStackView).getItemAnimator()
        if (itemAnimator is DefaultItemAnimator) {
            itemAnimator.setSupportsChangeAnimations(false)
        }


    }

    private fun quickLinks() {

    }

    /**
     * The card events below (dragging, swiped, rewound, canceled, appeared, disappeared) trigger
     * no fragment action.
     */
    override fun onCardDragging(direction: Direction?, ratio: Float) {
    }

    override fun onCardSwiped(direction: Direction?) {
    }

    override fun onCardRewound() {
    }

    override fun onCardCanceled() {
    }

    override fun onCardAppeared(view: View?, position: Int) {
    }

    override fun onCardDisappeared(view: View?, position: Int) {
    }


}
