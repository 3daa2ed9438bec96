/*
 * Robolectric tests of the main screen FVitchH, opened by openMain behind a held subscription.
 * setUp wipes the stored favourites and keeps the mod titles as the expected values. The helpers
 * read the current nav destination's label and force a layout to get list rows. They click and
 * then idle the looper, and reach the detail's image fragment through nested fragment managers.
 * Together they check the full list, favourite toggling in SelectedDBMods8kmajd, navigation to the
 * detail and between the lists, survival across recreate, and the back key.
 */
package wwee.arema.smoorfarena

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

import io.paperdb.Paper

import wwee.arema.smoorfarena.package2Mods8kmajd.package8Mods8kmajd.GetPositonMods8kmajd
import wwee.arema.smoorfarena.package3Mods8kmajd.package9Mods8kmajd.FVitchH
import wwee.arema.smoorfarena.package4Mods8kmajd.package10Mods8kmajd.ImageFragmentMods8kmajd
import wwee.arema.smoorfarena.package5Mods8kmajd.package11Mods8kmajd.SelectedDBMods8kmajd

@RunWith(RobolectricTestRunner::class)
class FVitchHTest {

    private lateinit var main: ActivityController<FVitchH>
    private val activity get() = main.get()
    private lateinit var titles: List<String>

    @Before
    fun setUp() {
        resetStore()
        main = openMain()
        // Destroying the default book after opening clears favourites left by earlier tests, so
        // each test starts with none marked.
        Paper.book().destroy()
        titles = GetPositonMods8kmajd.getModsMods8kmajd(activity).map { it.title_defMods8kmajd }
    }

    /**
     * The labels the tests compare are "FirstFragment", "SecondFragment" and "DetailFragment".
     */
    private fun screen() = Navigation.findNavController(activity, R.id.nav_host_mods8kmajd).currentDestination!!.label

    /**
     * Measuring and laying out by hand makes RecyclerView bind its rows; only rows that fit in
     * 2000 px become children.
     */
    private fun rows(): List<View> = activity.findViewById<RecyclerView>(R.id.recyclerView_mods8kmajd).let { list ->
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        (0 until list.childCount).map { list.getChildAt(it) } }

    private fun rowTitles() = rows().map { it.findViewById<TextView>(R.id.txtTitle_mods8kmajd).text.toString() }

    /**
     * Idling lets navigation and list updates posted by the click finish before the next check.
     */
    private fun click(view: View) { view.performClick(); idle() }

    private fun clickAdd(row: Int) = click(rows()[row].findViewById(R.id.imgAdd_mods8kmajd))

    private fun topBar(id: Int) = click(activity.findViewById(id))

    private fun detailTitle() = activity.findViewById<TextView>(R.id.txtTitle_mods8kmajd).text.toString()

    private fun image(): ImageFragmentMods8kmajd {
        // The activity's primary navigation fragment is the nav host, and the host's own primary
        // fragment is the shown destination.
        val detail: Fragment = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        return detail.childFragmentManager.findFragmentById(R.id.frameImage_mods8kmajd) as ImageFragmentMods8kmajd
    }

    /**
     * The check matches the resource id the background drawable was created from.
     */
    private fun selectedBackground(id: Int) =
        shadowOf(activity.findViewById<View>(id).background).createdFromResId == R.drawable.background_menu_btn_selected_mods8kmajd

    @Test
    fun theModsListShowsEveryMod() {
        assertEquals("FirstFragment", screen())
        assertEquals(3, titles.size)
        assertEquals(titles, rowTitles())
        assertTrue(rows().all { it.findViewById<ImageView>(R.id.img_mods8kmajd).drawable != null })
    }

    @Test
    fun theAddIconTogglesTheModInTheStore() {
        // The icon is looked up once, so the same view must show the new drawable after each
        // click.
        val icon = rows()[1].findViewById<ImageView>(R.id.imgAdd_mods8kmajd)
        clickAdd(1)
        assertEquals(listOf(titles[1]), SelectedDBMods8kmajd.getModsMods8kmajd().map { it.title_defMods8kmajd })
        assertEquals(R.drawable.ic_add_selected_mods8kmajd, shadowOf(icon.drawable).createdFromResId)
        clickAdd(1)
        assertTrue(SelectedDBMods8kmajd.getModsMods8kmajd().isEmpty())
        assertEquals(R.drawable.ic_add_mods8kmajd, shadowOf(icon.drawable).createdFromResId)
    }

    @Test
    fun aTapOnARowOpensTheDetailOfThatMod() {
        click(rows()[2])
        assertEquals("DetailFragment", screen())
        assertEquals(titles[2], detailTitle())
        // The detail hands its position to the image fragment, so row 2 gives 2.
        assertEquals(2, image().positionList)
    }

    @Test
    fun theDetailSurvivesARecreate() {
        click(rows()[2])
        // recreate rebuilds the activity and its fragments; the detail must come back from its
        // saved "position" argument.
        main.recreate(); idle()
        assertEquals("DetailFragment", screen())
        assertEquals(titles[2], detailTitle())
        assertEquals(2, image().positionList)
    }

    @Test
    fun theFavouritesListHoldsTheMarkedModsInOrderAndSurvivesARestart() {
        // Marking 2 then 0 must list [titles[2], titles[0]], which is marking order rather than
        // file order, after a restart.
        clickAdd(2); clickAdd(0)
        main.recreate(); idle()
        topBar(R.id.txtFavorites_mods8kmajd)
        assertEquals("SecondFragment", screen())
        assertEquals(listOf(titles[2], titles[0]), rowTitles())
        assertTrue(selectedBackground(R.id.txtFavorites_mods8kmajd))
        assertFalse(selectedBackground(R.id.txtMods_mods8kmajd))
    }

    @Test
    fun unmarkingAFavouriteDropsItsRow() {
        clickAdd(0); clickAdd(1)
        topBar(R.id.txtFavorites_mods8kmajd)
        // Row 0 of the favourites is titles[0]; removing it must drop both its row and its stored
        // entry.
        clickAdd(0)
        assertEquals(listOf(titles[1]), rowTitles())
        assertEquals(listOf(titles[1]), SelectedDBMods8kmajd.getModsMods8kmajd().map { it.title_defMods8kmajd })
    }

    @Test
    fun aFavouriteOpensTheDetailAtItsIndexInTheFullList() {
        clickAdd(2)
        topBar(R.id.txtFavorites_mods8kmajd)
        // The only favourite sits at row 0 but must open position 2, its index in the full list.
        click(rows()[0])
        assertEquals("DetailFragment", screen())
        assertEquals(titles[2], detailTitle())
    }

    @Test
    fun theTopBarSwitchesBetweenTheListsFromAnyScreen() {
        clickAdd(0)
        // This tap opens the detail, so the switch below starts from it.
        click(rows()[0])
        topBar(R.id.txtFavorites_mods8kmajd)
        assertEquals("SecondFragment", screen())
        assertTrue(selectedBackground(R.id.txtFavorites_mods8kmajd))
        topBar(R.id.txtMods_mods8kmajd)
        assertEquals("FirstFragment", screen())
        assertTrue(selectedBackground(R.id.txtMods_mods8kmajd))
        assertFalse(selectedBackground(R.id.txtFavorites_mods8kmajd))
        click(rows()[0])
        topBar(R.id.txtMods_mods8kmajd)
        assertEquals("FirstFragment", screen())
    }

    @Test
    fun backLeavesTheDetailForItsListAndClosesTheAppOnAList() {
        clickAdd(1)
        topBar(R.id.txtFavorites_mods8kmajd)
        click(rows()[0])
        // The detail records the position of the favourite it shows, here mod 1.
        assertEquals(1, FVitchH.modsPositionMods8kmajd)
        activity.onBackPressed(); idle()
        assertEquals("SecondFragment", screen())
        assertEquals(0, FVitchH.modsPositionMods8kmajd)
        assertFalse(activity.isFinishing)
        // On a list, back finishes the activity instead of moving to another screen.
        activity.onBackPressed(); idle()
        assertTrue(activity.isFinishing)
    }
}
