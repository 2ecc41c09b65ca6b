/*
 * Robolectric tests of the interest-tag filter screen and the people search, each opened from Home
 * through openFromHome. The filter test drives the search field, the result chips, the tag groups
 * and the selected chips. It then reads the result intent's selectedTags map and passes it to a
 * second filter screen to check clearing. The search tests type queries through search, read
 * result rows by their last text, and open a profile sheet from a row's intent. They also check
 * the recent-search history, both on screen and in the saved preferences list.
 */
package com.jalvovan.wootv.home

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.jalvovan.wootv.R
import com.jalvovan.wootv.activity.FilterActivity
import com.jalvovan.wootv.activity.ProfileBottomSheetActivity
import com.jalvovan.wootv.activity.SearchActivity
import com.jalvovan.wootv.model.appconfig.Tags
import com.jalvovan.wootv.model.profile.Data as Profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Jobs F1 (interest tags) and SE1-SE3 (people search). */
class FilterSearchTest : HomeTestBase() {
    /**
     * Casts every child to Chip, so a group that holds any other kind of view fails here.
     */
    private fun chips(g: ChipGroup) = (0 until g.childCount).map { (g.getChildAt(it) as Chip).text.toString() }

    @Test
    fun pickInterestTags() { // F1
        val ctl = openFromHome(R.id.layoutFilter, FilterActivity::class.java)
        val f = ctl.get()
        val apply = f.view<View>(R.id.buttonApplyFilter)
        val selected = f.view<ChipGroup>(R.id.chipGroupSelected)
        // Apply stays disabled and Clear all stays hidden until a tag is picked.
        assertFalse(apply.isEnabled) // nothing picked yet
        assertEquals(View.GONE, f.view<View>(R.id.textViewClearAll).visibility)
        val search = f.view<EditText>(R.id.editTextSearch)
        search.setText("da")
        // Two characters are not enough to show results.
        assertEquals(View.GONE, f.view<View>(R.id.layoutResult).visibility)
        search.setText("DAN") // 3+ characters, any case
        assertEquals(View.VISIBLE, f.view<View>(R.id.layoutResult).visibility)
        assertEquals(listOf("Dance"), chips(f.view(R.id.chipGroupResult)))
        tap(findText(f.view(R.id.chipGroupResult), "Dance")!!)
        assertEquals(listOf("Dance"), chips(selected))
        assertTrue(apply.isEnabled)
        search.setText("")
        val groups = f.view<RecyclerView>(R.id.recyclerViewTags)
        // Once picked, Dance no longer appears in the first group's row.
        assertTrue(findText(groups.row(0), "Dance") == null) // picked tags leave the list
        tap(findText(groups.row(1), "Study")!!)
        assertEquals(listOf("Dance", "Study"), chips(selected))
        (selected.getChildAt(1) as Chip).performCloseIconClick() // the chip's ✕ puts it back
        idle()
        assertEquals(listOf("Dance"), chips(selected))
        // Study may come back in either of the first two rows, so both rows are checked.
        assertTrue((0..1).any { findText(groups.row(it), "Study") != null }) // offered again
        tap(apply)
        assertEquals(Activity.RESULT_OK, shadowOf(f).resultCode)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val picked = shadowOf(f).resultIntent.getSerializableExtra("selectedTags") as HashMap<Int, Tags>
        // The result maps a key to each picked tag. Only tag names are compared, and the expected
        // key for Dance is 2.
        assertEquals(mapOf(2 to "Dance"), picked.mapValues { it.value.tagName })
        // opened again with that pick: "Clear all", confirmed, answers an empty selection
        val again = Robolectric.buildActivity(FilterActivity::class.java, android.content.Intent(app, FilterActivity::class.java).putExtra("selectedTags", picked)).setup().get()
        assertEquals(listOf("Dance"), chips(again.view(R.id.chipGroupSelected)))
        tap(again.view(R.id.textViewClearAll))
        tapDialog(app.getString(R.string.yes))
        @Suppress("DEPRECATION")
        assertTrue((shadowOf(again).resultIntent.getSerializableExtra("selectedTags") as HashMap<*, *>).isEmpty())
        assertTrue(again.isFinishing)
    }

    /**
     * Takes the row at each adapter position and keeps its last text, which is compared as the
     * person's name.
     */
    private fun names(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { texts(list.row(it)).last() }

    @Test
    fun searchPeopleAndOpenAProfile() { // SE1, SE3
        val s = openFromHome(R.id.imageViewSearch, SearchActivity::class.java).get()
        assertEquals(View.GONE, s.view<View>(R.id.layoutData).visibility) // no history yet
        s.search("a")
        // A one-character query is refused with a toast.
        assertEquals(app.getString(R.string.please_enter_atleast_2_char), toast())
        s.search("qqq")
        waitUntil { s.view<View>(R.id.layoutBlank).visibility == View.VISIBLE }
        assertTrue(texts(s).contains("No results found"))
        s.search("ra")
        waitUntil { s.view<View>(R.id.layoutData).visibility == View.VISIBLE }
        assertEquals(listOf("Aarav Sharma", "Meera Iyer", "Sara Khan"), names(s.list()))
        assertEquals(View.GONE, s.view<View>(R.id.layoutTitle).visibility) // results, not history
        // SE3: a row opens that user's profile sheet
        tap(s.list().row(2).findViewById(R.id.layoutRoot))
        var i: android.content.Intent? = null
        // The intent is captured into a var inside the wait, because that is the only way the
        // lambda can hand it out. The wait ends once screen returns an intent.
        waitUntil { i = screen(); i != null }
        assertEquals(ProfileBottomSheetActivity::class.java.name, i!!.component!!.className)
        assertEquals(100006L, i!!.getLongExtra("targetWooTvId", 0))
        @Suppress("DEPRECATION")
        assertEquals("Sara Khan", (i!!.getSerializableExtra("profileData") as Profile).name)
        val sheet = Robolectric.buildActivity(ProfileBottomSheetActivity::class.java, i).setup().get()
        assertTrue(texts(sheet).containsAll(listOf("Sara Khan", "WT100006, Female", "Hyderabad, India", "Live every evening - come say hi!")))
    }

    @Test
    fun recentSearchesKeepTenNewestFirst() { // SE2
        // Registering one more user and confirming their onboarding makes the WT1000 search return
        // eleven people. That is one more than the history keeps.
        val extra = register("9876500003") // an eleventh person to find
        post("user-api/v2/onboarding/confirm?wootvId=${extra.wootvId}", "{}", extra.wootvAccessToken)
        val ctl = openFromHome(R.id.imageViewSearch, SearchActivity::class.java)
        val s = ctl.get()
        s.search("WT1000")
        waitUntil { (s.list().adapter?.itemCount ?: 0) == 11 }
        val found = names(s.list())
        // All eleven rows are tapped in list order, so for found names f0 to f10 the history
        // should show f10 down to f1: the last ten, newest first.
        for (p in 0 until 11) tap(s.list().row(p).findViewById(R.id.layoutRoot), 100)
        // Pausing and resuming the screen, as when returning from the profile sheet, makes it show
        // the history instead of the results.
        ctl.pause().resume() // back from the profile sheet: the history shows
        idle()
        assertEquals(View.VISIBLE, s.view<View>(R.id.layoutTitle).visibility)
        assertEquals(found.takeLast(10).reversed(), names(s.list()))
        assertEquals(10, prefs.getUserSearchList(app).size)
        tap(s.list().row(0).findViewById(R.id.imageViewClose)) // ✕ removes one
        // Removing the first row drops f10, leaving f9 down to f1, which equals found.subList(1,
        // 10) reversed.
        assertEquals(found.subList(1, 10).reversed(), names(s.list()))
        assertEquals(9, prefs.getUserSearchList(app).size)
        tap(s.view(R.id.textViewClearAll))
        tapDialog(app.getString(R.string.yes))
        assertTrue(prefs.getUserSearchList(app).isEmpty())
        assertEquals(View.GONE, s.view<View>(R.id.layoutData).visibility)
    }
}
