/*
 * Lets the user pick tags from the launch data's tag categories and returns the chosen set to the
 * caller as a map from tag id to tag under the "selectedTags" extra. On start it reads any
 * incoming selection, shows each tag as a selected chip and removes it from its category list so
 * it isn't offered twice. Picking a tag from the list or from a search result moves it into the
 * map and the selected chip group, and removing a chip puts it back. Apply and clear-all both
 * finish with RESULT_OK, while back finishes without a result.
 */
package com.jalvovan.wootv.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.FilterAdapter
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityFilterBinding
import com.jalvovan.wootv.model.appconfig.Tags
import com.jalvovan.wootv.model.appconfig.UserTags
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.OnChipClickListener
import com.jalvovan.wootv.utils.OnResultListener
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import java.io.Serializable

class FilterActivity : AppCompatActivity() {
    private var filterAdapter: FilterAdapter? = null
    private lateinit var viewBinding: ActivityFilterBinding
    /**
     * Selected tags keyed by tag id; chip removal looks entries up by the clicked chip's id, the
     * same tagId passed when the chip is built.
     */
    var tagSelectedListHasMap = HashMap<Int, Tags>()
    /**
     * Category lists from the launch data, changed in place as tags are selected and deselected.
     */
    private var userTagsList = ArrayList<UserTags>()
    /**
     * Reads a Serializable extra with the typed overload on Android 13 and up and the untyped one
     * below, casting to T either way.
     */
    private inline fun <reified T : Serializable> Intent.serializable(key: String): T {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializableExtra(
                key,
                T::class.java
            ) as T
        } else {
            @Suppress("DEPRECATION") getSerializableExtra(key) as T
        }
    }
    /**
     * Tags already shown as search result chips, checked so repeated keystrokes don't add
     * duplicate chips.
     */
    private var resultList = ArrayList<Tags>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityFilterBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Without launch tags userTagsList stays empty, so neither the list nor the search shows
        // anything.
        if (SharedPreferenceUtil.getInstance()?.getAppLaunchData(this)
                ?.userTags != null
        ) userTagsList =
            SharedPreferenceUtil.getInstance()?.getAppLaunchData(this)
                ?.userTags!!
        if (intent != null) {
            // Incoming selection from the caller, in the same map shape this screen returns.
            tagSelectedListHasMap =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra(
                        "selectedTags",
                        HashMap::class.java
                    ) as HashMap<Int, Tags>
                } else {
                    @Suppress("DEPRECATION") intent.getSerializableExtra("selectedTags") as HashMap<Int, Tags>
                }
        }
        for (integer in tagSelectedListHasMap.keys) {
            setTagsOnChipSelected(
                viewBinding.chipGroupSelected,
                tagSelectedListHasMap[integer]!!
            )
            // Drops each preselected tag from its matching category so it can't be picked again;
            // remove depends on Tags equality matching the instance in the list.
            for (i in userTagsList.indices) {
                if (tagSelectedListHasMap[integer]?.category == userTagsList[i].category) {
                    userTagsList[i].tags.remove(tagSelectedListHasMap[integer])
                }
            }
        }
        // Runs after the preselection pass so the controls reflect it, and before setFilterData so
        // the adapter is built from the already-trimmed lists.
        checkSelectedGroupSize()
        setFilterData()
        setOnClickListener()
        WooTvApplication.getInstance()?.sendFirebaseEvent("Filter_screen_landing")
        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Filter_screen_landing")
    }

    private fun setOnClickListener() {
        viewBinding.imageViewBack.setOnClickListener { finish() }
        viewBinding.textViewClearAll.setOnClickListener {
            // The listener ignores the result string; any callback clears the map and returns the
            // empty selection.
            AppUtils.showMsgDialogWithDoubleButton(this,
                resources.getString(R.string.are_you_sure_want_to_clear_all_selected_tags),
                resources.getString(R.string.no), resources.getString(
                    R.string.yes
                ), null, object : OnResultListener {
                    override fun getResult(result: String) {
                        tagSelectedListHasMap.clear()
                        val intent = Intent()
                        intent.putExtra("selectedTags", tagSelectedListHasMap)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                })
        }
        // Returns the current map; checkSelectedGroupSize enables this button only while the map
        // is non-empty.
        viewBinding.buttonApplyFilter.setOnClickListener {
            val intent = Intent()
            intent.putExtra("selectedTags", tagSelectedListHasMap)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        viewBinding.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Search starts at three characters. For example, typing "spo" hides the category
                // list, shows the result area and adds a chip for every tag whose name contains
                // "spo", ignoring case. Typing "spor" keeps the earlier chips and only adds new
                // matches, because resultList isn't cleared until the text drops below three
                // characters.
                if (s.toString().length >= 3) {
                    viewBinding.layoutResult.visibility = View.VISIBLE
                    viewBinding.recyclerViewTags.visibility = View.GONE
                    for (j in userTagsList.indices) {
                        for (r in userTagsList[j].tags.indices) {
                            if (userTagsList[j].tags[r].tagName.contains(s.toString(), true) && !resultList.contains(
                                    userTagsList[j].tags[r]
                                )
                            ) {
                                resultList.add(userTagsList[j].tags[r])
                                // Passes the category index j so a tap on the chip removes the tag
                                // from the right list.
                                setTagsOnChipUnSelected(userTagsList[j].tags[r], j)
                            }
                        }
                    }
                } else {
                    // Below three characters the full list is rebuilt so it reflects tags picked
                    // from search results, and the result chips and list are reset.
                    viewBinding.layoutResult.visibility = View.GONE
                    viewBinding.recyclerViewTags.visibility = View.VISIBLE
                    setFilterData()
                    resultList.clear()
                    viewBinding.chipGroupResult.removeAllViews()
                }
            }
        })
    }

    /**
     * Builds a new adapter over userTagsList on each call; it is called again whenever the lists
     * change, so the list shows additions and removals.
     */
    private fun setFilterData() {
        filterAdapter = FilterAdapter(this, userTagsList)
        val manager = LinearLayoutManager(this)
        viewBinding.recyclerViewTags.layoutManager = manager
        viewBinding.recyclerViewTags.adapter = filterAdapter
        filterAdapter?.setOnClickListener(object : FilterAdapter.OnClickListener {
            override fun setOnTagClickListener(tags: Tags, position: Int) {
                // A tag already in the map is ignored, so tapping it twice adds no second chip.
                if (!tagSelectedListHasMap.containsKey(tags.tagId)) {
                    tagSelectedListHasMap[tags.tagId] = tags
                    setTagsOnChipSelected(viewBinding.chipGroupSelected, tags)
                    checkSelectedGroupSize()
                }
            }
        })
    }

    private fun setTagsOnChipSelected(chipGroupSelected: ChipGroup, tags: Tags) {
        // Callers put the tag into the map before calling, so this check passes and the chip
        // matches an entry.
        if (tagSelectedListHasMap.size > 0) {
            chipGroupSelected.visibility = View.VISIBLE
            viewBinding.buttonApplyFilter.isEnabled = true
            chipGroupSelected.addView(
                AppUtils.getSelectedChip(
                    this,
                    chipGroupSelected,
                    tags.tagId,
                    tags.tagName,
                    object : OnChipClickListener {
                        // Deletes the map entry, appends the tag to the first category list with
                        // the same category, and rebuilds the list. If no category matches, the
                        // tag is not put back anywhere.
                        override fun getResult(result: Chip) {
                            tagSelectedListHasMap.remove(result.id)
                            for (i in userTagsList.indices) {
                                if (tags.category == userTagsList[i].category) {
                                    userTagsList[i].tags.add(tags)
                                    setFilterData()
                                    break
                                }
                            }
                            checkSelectedGroupSize()
                        }
                    })
            )
        }
    }

    private fun setTagsOnChipUnSelected(tags: Tags, userTagListPosition: Int) {
        // Tapping a result chip moves the tag out of its category list and the result group, and
        // into the map and the selected group.
        viewBinding.chipGroupResult.addView(AppUtils.getUnSelectedChip(
            this,
            tags.tagId,
            tags.tagName,
            object : OnChipClickListener {
                override fun getResult(result: Chip) {
                    if (!tagSelectedListHasMap.containsKey(tags.tagId)) {
                        userTagsList[userTagListPosition].tags.remove(tags)
                        viewBinding.chipGroupResult.removeView(result)
                        tagSelectedListHasMap[tags.tagId] = tags
                        setTagsOnChipSelected(viewBinding.chipGroupSelected, tags)
                        checkSelectedGroupSize()
                    }
                }
            })
        )
    }

    /**
     * Ties the selected group's visibility, clear-all's visibility and the apply button's enabled
     * state to whether the map is empty; it must run after each change to the map.
     */
    private fun checkSelectedGroupSize() {
        if (tagSelectedListHasMap.size > 0) {
            viewBinding.chipGroupSelected.visibility = View.VISIBLE
            viewBinding.buttonApplyFilter.isEnabled = true
            viewBinding.textViewClearAll.visibility = View.VISIBLE
        } else {
            viewBinding.chipGroupSelected.visibility = View.GONE
            viewBinding.buttonApplyFilter.isEnabled = false
            viewBinding.textViewClearAll.visibility = View.GONE
        }
    }
}
