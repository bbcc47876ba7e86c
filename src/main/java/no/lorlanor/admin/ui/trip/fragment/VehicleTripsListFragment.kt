/*
 * Shows one vehicle's trips for the last seven days as a swipeable pager, with one page per day
 * and a calendar tab strip that follows it. When the view is created, the vehicle argument fills
 * the header and then the pager and tabs are built. Trips are observed only after that, because
 * building each tab records its day of the year in dayIndexByDayOfYear. Incoming trips are sorted
 * into seven day groups through that map and handed to the shared adapter, and then the tab
 * colours are repainted. Each page change stores selectedDayIndex, logs the choice and repaints
 * the tabs.
 */
package no.lorlanor.admin.ui.trip.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigator
import androidx.transition.TransitionInflater
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import no.lorlanor.admin.R
import no.lorlanor.admin.extensions.findNavController
import no.lorlanor.admin.extensions.firstNonEmpty
import no.lorlanor.admin.extensions.formatTripPeriod
import no.lorlanor.admin.extensions.getColor
import no.lorlanor.admin.extensions.navigate
import no.lorlanor.admin.extensions.visibility as setVisibility
import no.lorlanor.admin.review.ReviewPromptCondition
import no.lorlanor.admin.review.VehicleTripsViewedEvent
import no.lorlanor.admin.trips.model.Trip
import no.lorlanor.admin.trips.model.TripGroup
import no.lorlanor.admin.ui.base.BaseFragment
import no.lorlanor.admin.ui.dashboard.equipment.DashboardViewModel
import no.lorlanor.admin.ui.home.HomeViewModel
import no.lorlanor.admin.ui.trips.TripsPageAdapter
import no.lorlanor.admin.utils.DateUtils2 as DateUtil
import no.lorlanor.admin.utils.EventParam
import app.asset.VehicleAsset

class VehicleTripsListFragment : BaseFragment() {

    @Inject
    lateinit var appReviewHelper: ReviewPromptCondition

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_trips_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventLogger.logEvent("screen_vehicle_trips")
        // Lays the view out as if the navigation bar were hidden, with stable insets.
        view.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)

        sharedElementEnterTransition =
            TransitionInflater.from(view.context).inflateTransition(android.R.transition.move)

        (arguments?.get(ARG_VEHICLE) as? VehicleAsset)?.let {
            initVehicleHeader(it)
            // This must run before observeTrips, because attaching the tab mediator creates the
            // tabs, and creating them fills the map that groupTripsByDay reads. Without a vehicle
            // argument none of these steps run.
            setupPager()
            refreshTabSelection(selectedDayIndex)
            observeTrips()
        }

        appReviewHelper.onEvent(VehicleTripsViewedEvent)
    }

    /**
     * Index 0 is six days ago and index 6 is today. Because this is a fragment field, it outlives
     * the view, so a rebuilt pager reopens on the same day.
     */
    private var selectedDayIndex = DEFAULT_DAY_INDEX

    /**
     * Both view models are scoped to the activity and stay null if the fragment has no activity
     * when they are first read.
     */
    private val vehicleTripsViewModel: DashboardViewModel? by lazy {
        val factory = viewModelFactory
        activity?.let { ViewModelProvider(it, factory).get(DashboardViewModel::class.java) }
    }

    private val tripsViewModel: HomeViewModel? by lazy {
        val factory = viewModelFactory
        activity?.let { ViewModelProvider(it, factory).get(HomeViewModel::class.java) }
    }

    private val tripClickListener = object : TripsPageAdapter.TripInteractionCallback {
        override fun onTripClick(trip: Trip, transitionView: View) {
            val bundle = Bundle().apply { putParcelable(ARG_TRIP, trip) }
            tripsViewModel?.logTrace(15, formatTripPeriod(trip, dateUtil))
            // Uses the trip id as the transition name of the tapped view, so the next screen can
            // animate from it.
            val extras = FragmentNavigator.Extras.Builder()
                .addSharedElements(mapOf(transitionView to trip.id))
                .build()
            // The action belongs to the list destination. Once a first tap has navigated away, a
            // second quick tap finds another destination and is ignored.
            if (findNavController().currentDestination?.id == R.id.tripsListFragment) {
                navigate(
                    R.id.action_tripsListFragment_to_tripRouteFragment, bundle,
                    null, extras
                )
            }
        }
    }

    /**
     * The adapter is kept for the fragment's whole life and is reattached to each new view's
     * pager.
     */
    private val tripListAdapter by lazy {
        TripsPageAdapter(tripClickListener)
    }

    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Detaches the mediator and clears the pager's adapter before calling super, which drops the
     * links from the long-lived adapter to the dying view.
     */
    override fun onDestroyView() {
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        requireView().findViewById<ViewPager2>(R.id.tripsViewPager).adapter = null
        super.onDestroyView()
    }

    @Inject
    lateinit var dateUtil: DateUtil

    private fun observeTrips() {
        // Bound to the view lifecycle, so the observer goes away with the view and is added again
        // in the next onViewCreated.
        vehicleTripsViewModel?.getTrips()?.observe(viewLifecycleOwner, Observer {
            showTrips(it)
        })
    }

    private fun initVehicleHeader(vehicle: VehicleAsset) {
        // Chains firstNonEmpty over the owner name, the unit serial number and a single ellipsis
        // character.
        requireView().findViewById<TextView>(R.id.vehicleNameLabel).text = vehicle.ownerName.firstNonEmpty(vehicle.unit?.serialNumber).firstNonEmpty(
            '\u2026'.toString()
        )

        requireView().findViewById<ConstraintLayout>(R.id.layout_toolbar).setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun setupPager() {
        // Seven empty groups make every page and tab exist before any trips arrive.
        val groups = (0..DAY_MAX_INDEX).map { TripGroup(it, mutableListOf()) }

        tripListAdapter.submitList(groups)
        val viewPager = requireView().findViewById<ViewPager2>(R.id.tripsViewPager).apply {

            adapter = tripListAdapter
            // Restores the saved day without animation. On first open this is today, index 6.
            setCurrentItem(selectedDayIndex, false)
            offscreenPageLimit = 1

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    saveDateSelection(position)
                    selectedDayIndex = position
                    refreshTabSelection(position)
                }
            })
        }
        // Attaching creates one tab per page and calls createDayTabView for each, which fills the
        // day-of-year map.
        tabLayoutMediator = TabLayoutMediator(
            requireView().findViewById(R.id.tripsCalendarTabLayout), viewPager
        ) { tab, position ->
            createDayTabView(tab, position)
        }.also { it.attach() }
    }

    // Tab position for each day of the year shown in the calendar tabs
    private val dayIndexByDayOfYear: MutableMap<Int, Int> = mutableMapOf()

    private var dayGroups: List<TripGroup> = emptyList()


    private fun showTrips(trips: List<Trip>) {
        dayGroups = groupTripsByDay(trips)

        // The callback runs after the adapter commits the new list, so the tab colours match the
        // groups the pages actually show.
        tripListAdapter.submitList(dayGroups) {
            requireView().findViewById<ViewPager2>(
                R.id.tripsViewPager
            ).currentItem.let { index ->
                refreshTabSelection(index, dayGroups)
            }
        }
    }

    /**
     * The selected tab gets a white number and the selection icon. Any other day shows light grey
     * when it has no trips and steel grey when it has some. groups is indexed by tab position, so
     * it needs an entry for every tab.
     */
    private fun refreshTabSelection(
        selectedIndex: Int = DEFAULT_DAY_INDEX,
        groups: List<TripGroup> = tripListAdapter.currentList
    ) {
        for (index in 0 until requireView().findViewById<TabLayout>(
            R.id.tripsCalendarTabLayout
        ).tabCount) {
            val tabView =
                requireView().findViewById<TabLayout>(R.id.tripsCalendarTabLayout).getTabAt(index)?.customView
                    ?: continue
            tabView.findViewById<ImageView>(R.id.selectedDayIcon).setVisibility(
                if (index == selectedIndex) true else null
            )

            val color = when {
                index == selectedIndex -> tabView.getColor(R.color.white)
                else -> when (groups[index].trips.isEmpty()) {
                    true -> tabView.getColor(R.color.light_grey)
                    false -> tabView.getColor(R.color.steel_grey)
                }
            }
            tabView.findViewById<TextView>(R.id.text_day).setTextColor(color)
        }
    }

    /**
     * Each trip goes to the page whose tab has the same day of the year as the trip's start
     * timestamp. Trips outside the seven days find no map entry and are dropped, and empty input
     * gives seven empty groups.
     */
    private fun groupTripsByDay(trips: List<Trip>): List<TripGroup> {
        val tripMap =
            (0..DAY_MAX_INDEX).map { TripGroup(it, mutableListOf()) }
        trips.forEach { trip ->
            Calendar.getInstance().apply {
                time = trip.start.location.locatedAt
            }.let { calendar ->
                dayIndexByDayOfYear[calendar.get(Calendar.DAY_OF_YEAR)]?.let { index ->
                    (tripMap[index].trips as MutableList).add(trip)
                }
            }
        }
        return tripMap
    }

    private fun createDayTabView(
        tab: TabLayout.Tab,
        position: Int
    ) {
        Calendar.getInstance().apply {
            // Counts back from today. Position 2 subtracts 6 − 2 = 4 days, and position 6
            // subtracts nothing.
            add(Calendar.DAY_OF_YEAR, -(DAY_MAX_INDEX - position))
        }.let {
            val dayOfMonth = it.get(Calendar.DAY_OF_MONTH)
            // Records which tab shows this day of the year. Only tab creation fills this map.
            dayIndexByDayOfYear[it.get(
                Calendar.DAY_OF_YEAR
            )] = position

            val tabView = View.inflate(requireContext(), R.layout.layout_trips_calendar_day, null)
            tabView.findViewById<TextView>(R.id.text_day).text = dayOfMonth.toString()

            // Today's tab starts with a white number and the current-day icon.
            if (position == DAY_MAX_INDEX) {
                tabView.findViewById<TextView>(R.id.text_day).setTextColor(Color.WHITE)
            }

            tabView.findViewById<TextView>(R.id.dayOfWeekLabel).text =
                formatDayName(it.time)
            tabView.findViewById<ImageView>(R.id.currentDayIcon).setVisibility(position == DAY_MAX_INDEX)
            tabView.findViewById<ImageView>(R.id.selectedDayIcon).setVisibility(
                if (position == requireView().findViewById<TabLayout>(R.id.tripsCalendarTabLayout).selectedTabPosition) true else null
            )

            tab.customView = tabView
        }
    }

    /**
     * Takes the full weekday name and keeps its first two letters.
     */
    private fun formatDayName(time: Date) =
        dateUtil.formatWith(time, "EEEE").take(2)

    private fun saveDateSelection(index: Int) {
        eventLogger.logEvent("selected_date_in_vehicle_trips", eventLogger.vehicleTripsScreen)
        // days_back counts from today, so selecting index 4 logs 6 − 4 = 2.
        eventLogger.logEvent(
            "selected_days_back_in_vehicle_trips",
            eventLogger.vehicleTripsScreen,
            EventParam("days_back", (DEFAULT_DAY_INDEX - index))
        )
    }
}

/**
 * Pages run from 0 to 6, which is seven days ending today.
 */
private const val DAY_MAX_INDEX = 6
private const val DEFAULT_DAY_INDEX = DAY_MAX_INDEX
private const val ARG_VEHICLE = "vehicle"
private const val ARG_TRIP = "trip"
