/*
 * Moves a tapped chip from the selected tags back to the available ones. It removes the chip id
 * from tagSelectedListHasMap, stores the id and text in tagListHasMap, then asks the activity to
 * redraw both chip groups.
 */
package com.jalvovan.wootv.activity

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.jalvovan.wootv.utils.OnChipClickListener

class LiveCoverChipClickListener(
    private val activity: LiveCoverActivity,
    private val entryChipGroupUnSelected: ChipGroup,
    private val chipGroupSelected: ChipGroup
) : OnChipClickListener {
    override fun getResult(result: Chip) {
        activity.tagSelectedListHasMap.remove(result.id)
        activity.tagListHasMap[result.id] = result.text.toString()
        activity.setTagsOnChipsUnSelected(
            entryChipGroupUnSelected,
            chipGroupSelected,
            result.id,
            result.text.toString()
        )
    }
}
