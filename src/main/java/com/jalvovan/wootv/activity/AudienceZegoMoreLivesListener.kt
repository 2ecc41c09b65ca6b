/*
 * Handles taps in the more-lives sheet: picking a live moves the pager to that page, while the
 * explore option opens HomeActivity and finishes the task's activities.
 */
package com.jalvovan.wootv.activity

import android.content.Intent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalvovan.wootv.adapter.MoreLiveAudienceAdapter

class AudienceZegoMoreLivesListener(
    private val dialog: BottomSheetDialog,
    private val activity: Audience_Zego_Activity
) : MoreLiveAudienceAdapter.OnClickListener {

    override fun setOnLiveClickListener(position: Int) {
        dialog.dismiss()
        // The chat is reset and the welcome message added only when the picked page differs from
        // the current one.
        if (activity.currentPosition != position) {
            activity.addMsgOnChatList(null)
            activity.addWooTvWelcomeMsg()
            activity.currentPosition = position
        }
        activity.viewBinding.viewPager.setCurrentItem(position, false)
        // Page selection runs 300 ms after setCurrentItem.
        activity.handler.postDelayed({
            activity.onItemPageSelected(position)
        }, 300)
    }

    override fun setOnExploreLiveClickListener() {
        dialog.dismiss()
        activity.startActivity(Intent(activity, HomeActivity::class.java))
        activity.finishAffinity()
    }
}
