/*
 * Builds the app's custom views, list rows, scan sheet and warning dialog inside an
 * AppCompatActivity that uses the app theme. It asserts that each one inflates and contains the
 * child views its code looks up. A theme provider that returns one fixed resource for every type
 * is set first, so views that ask it for colors, drawables or styles can resolve something. The
 * sheet and the dialog are also given data, and their shown text is checked.
 */
package no.lorlanor.map.ui

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.asset.state.AssetIssue
import app.style.ThemeResources
import com.google.android.material.bottomsheet.BottomSheetBehavior
import no.lorlanor.admin.R
import no.lorlanor.admin.tools.customview.AbaxSearchView
import no.lorlanor.admin.tools.customview.DarkModeRowView
import no.lorlanor.admin.tools.customview.LoginButton
import no.lorlanor.admin.tools.customview.OdometerView
import no.lorlanor.admin.tools.customview.TooltipView
import no.lorlanor.admin.tools.customview.TripView
import no.lorlanor.admin.tools.customview.filter.FilterComponent
import no.lorlanor.admin.tools.customview.section.DetailsSectionView
import no.lorlanor.admin.tools.customview.section.EquipmentLiveStateSectionView
import no.lorlanor.admin.tools.customview.section.EquipmentSensorDataSectionView
import no.lorlanor.admin.tools.customview.section.HistorySectionView
import no.lorlanor.admin.tools.customview.section.SettingsSectionView
import no.lorlanor.admin.tools.customview.section.ToggleSectionView
import no.lorlanor.admin.tools.dialogs.warning.WarningDialog
import no.lorlanor.map.ui.customview.MapTypeItemCell
import no.lorlanor.map.ui.customview.section.SectionView
import no.lorlanor.map.ui.search.SearchListView
import no.lorlanor.minirelay.list.adapter.MiniClickListener
import no.lorlanor.minirelay.model.MiniAsset
import no.lorlanor.minirelay.scanview.ScanSheetLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CustomViewsInflationTest {

    /**
     * The provider ignores the requested type and gives the same color, drawable and style for any
     * request.
     */
    private val themeProvider = object : ThemeResources.ResourceProvider {
        override fun getColor(colorType: ThemeResources.ColorType) = R.color.accent
        override fun getDrawableResource(drawableType: ThemeResources.DrawableType) = R.drawable.custom_switch_view
        override fun getStyleResource(styleType: ThemeResources.StyleType): Int? = R.style.BodyTextView
        override fun getLottieResource(lottieResource: ThemeResources.LottieResource) = ""
    }

    @Test
    fun viewsSheetsAndDialogsInflateWithTheAppTheme() {
        // The provider is set before any view below is built, because the views read it while they
        // inflate.
        ThemeResources.access.getThemeResources().setProvider(themeProvider)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup, so onCreate and every later inflation use
        // it.
        controller.get().setTheme(R.style.Theme_Admin)
        val activity = controller.setup().get()

        // The views do not override equals, so each instance is its own key and no entry can
        // replace another. An empty id list, as for HistorySectionView, checks only that the
        // constructor succeeds.
        val views: Map<View, List<Int>> = mapOf(
            AbaxSearchView(activity, null) to listOf(R.id.searchView, R.id.searchViewBackground, R.id.searchInput, R.id.backButton, R.id.clearButton, R.id.filterButton, R.id.filterDivider),
            LoginButton(activity, null) to listOf(R.id.loginButtonText, R.id.loginButtonProgressAnimationView, R.id.loginButtonSuccessAnimationView),
            DarkModeRowView(activity, null) to listOf(R.id.darkModeSwitch),
            SearchListView(activity, null) to listOf(R.id.emptySearchIcon, R.id.emptySearchLabel, R.id.recentSearchesLabel, R.id.clearAllButton, R.id.filterLabel, R.id.recyclerSearchAssetsList, R.id.recyclerRecentSearches, R.id.recentSearchesSection, R.id.filterLabelContainer, R.id.filterClear),
            TooltipView(activity, null) to listOf(R.id.messageText),
            TripView(activity, null) to listOf(R.id.mapBackground, R.id.startTimeLabel, R.id.finishTimeLabel, R.id.distanceLabel, R.id.durationLabel, R.id.commercialClassLabel, R.id.manuallyCreatedLabel),
            FilterComponent(activity, null) to listOf(R.id.filtersRecyclerView),
            MapTypeItemCell(activity, null) to listOf(R.id.imgViewMapType, R.id.mapTypeTitleLabelCell),
            DetailsSectionView(activity) to listOf(R.id.iconImageView, R.id.titleLabel, R.id.valueLabel),
            SettingsSectionView(activity) to listOf(R.id.iconImageView, R.id.infoDescriptionLabel),
            ToggleSectionView(activity) to listOf(R.id.iconImageView, R.id.titleLabel, R.id.descriptionLabel, R.id.descriptionLabelContainer, R.id.rowSwitch),
            EquipmentLiveStateSectionView(activity, null) to listOf(R.id.liveStateLayout),
            EquipmentSensorDataSectionView(activity, null) to listOf(R.id.tv_subtitle),
            HistorySectionView(activity, null) to emptyList(),
        )
        // The failure message names the view class and the resource entry name of the missing id.
        views.forEach { (view, ids) ->
            ids.forEach { assertNotNull("${view.javaClass.simpleName} lacks ${activity.resources.getResourceEntryName(it)}", view.findViewById<View>(it)) }
        }
        // The section's background has to be a GradientDrawable, not some other drawable.
        assertTrue(SectionView(activity, null).background is GradientDrawable)
        // Sets the reading 4521 and asserts that the view then has exactly 7 children.
        OdometerView(activity, null).apply { setReading(4521) }.also { assertEquals(7, it.childCount) }

        // Layouts the code names in camel case resolve to their files.
        val parent = FrameLayout(activity)
        // The layout resources are referred to by their camel-case names.
        mapOf(
            R.layout.miniListItem to listOf(R.id.miniName, R.id.updatedOn, R.id.miniDistance),
            R.layout.searchAssetItem to listOf(R.id.assetAlias, R.id.secondaryHitsLabel, R.id.licensePlateLabel, R.id.licensePlateView, R.id.assetTypeIcon),
            R.layout.searchQueryItem to listOf(R.id.queryLabel, R.id.queryClearButton),
            R.layout.permissionsFragment to listOf(R.id.btnBluetoothPermissions, R.id.btnLocationPermissions, R.id.warningTextView, R.id.btnContinue, R.id.permissionsAnimation),
        ).forEach { (layout, ids) ->
            val row = LayoutInflater.from(activity).inflate(layout, parent, false)
            ids.forEach { assertNotNull(row.findViewById<View>(it)) }
        }

        // The scan sheet is a bottom sheet of its own layout and lists the minis it is given.
        val sheet = object : ScanSheetLayout(activity, null) {
            override fun startScan() = Unit
        }
        // The sheet is attached as the content view before initialize, so it has a parent when the
        // bottom sheet is set up.
        activity.setContentView(sheet)
        // Every callback and the click listener do nothing. Only the views are checked.
        sheet.initialize(object : ScanSheetLayout.Callback {
            override fun onHidden() = Unit
            override fun onExpanded() = Unit
            override fun onRescan() = Unit
            override fun onStop() = Unit
            override fun onSlide() = Unit
        }, object : MiniClickListener {
            override fun onMiniSelected(miniAsset: MiniAsset) = Unit
        })
        // BottomSheetBehavior.from throws if the view's layout params carry no
        // BottomSheetBehavior, so success shows that the scanning root is a real bottom sheet.
        assertNotNull(BottomSheetBehavior.from(sheet.findViewById<View>(R.id.bottomSheetScanningRoot)))
        sheet.showResults(listOf(MiniAsset("1", "Mini 1", Date(), 3f), MiniAsset("2", "Mini 2", Date(), 8f)))
        // With two minis, the counter reads the found label, a space and 2.
        assertEquals("${activity.getString(R.string.sl_found_label)} 2", sheet.findViewById<TextView>(R.id.counterInfo).text.toString())

        // The warning dialog shows the texts of the issue it is given.
        WarningDialog().apply {
            // The issue reaches the dialog only through the "type" argument.
            arguments = Bundle().apply { putSerializable("type", AssetIssue.EQUIPMENT_DEACTIVATED) }
        }.also {
            it.show(activity.supportFragmentManager, "warning")
            // Idling runs the fragment transaction, so the dialog's view exists before
            // requireView.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(activity.getString(R.string.dialog_warning_equipment_deactivated_title), it.requireView().findViewById<TextView>(R.id.titleLabel).text.toString())
        }
    }
}
