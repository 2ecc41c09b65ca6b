/*
 * Handles a tap on a filter row in a bottom sheet. It redraws the filter list, stores the chosen
 * filter on the activity and shows its name, then requests host data for the first category's type
 * with that filter's type and closes the sheet.
 */
package com.jalvovan.wootv.activity

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalvovan.wootv.adapter.LeaderboardFilterAdapter

class FilterBottomSheetClickListener(
    private val recyclerViewList: RecyclerView,
    private val activity: WooTvFestActivity,
    private val dialog: BottomSheetDialog,
    private val leaderboardFilterAdapter: LeaderboardFilterAdapter
) : LeaderboardFilterAdapter.OnClickListener {

    override fun setOnItemClickListener(position: Int) {
        // Posting runs the redraw on the list's next message-loop turn instead of inside the
        // adapter's click callback.
        recyclerViewList.post { leaderboardFilterAdapter.notifyDataSetChanged() }
        activity.selectedFilter = activity.wootvFestDto?.filter?.get(position)
        activity.viewBinding.textViewFilter.text = activity.selectedFilter?.name
        activity.festHostApiCall(
            "${activity.wootvFestDto?.categories?.get(0)?.type}",
            activity.filterArrayList[position].type
        )
        dialog.dismiss()
    }
}
