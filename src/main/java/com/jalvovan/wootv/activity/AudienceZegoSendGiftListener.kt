/*
 * Handles a gift tap: if the balance shown covers the gift's gem cost, the gift is sent to this
 * user's host and room; otherwise the recharge sheet opens for that gift. The dialog closes either
 * way.
 */
package com.jalvovan.wootv.activity

import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalvovan.wootv.adapter.GiftAdapter
import com.jalvovan.wootv.model.home.UserDto
import com.jalvovan.wootv.utils.AppUtils

class AudienceZegoSendGiftListener(
    private val textViewBalance: TextView,
    private val activity: Audience_Zego_Activity,
    private val userDto: UserDto,
    private val dialog: BottomSheetDialog
) : GiftAdapter.OnClickListener {

    override fun setOnItemClickListener(position: Int) {
        // The balance is parsed from the TextView and equal amounts pass, e.g. balance 50 with
        // cost 50 sends the gift.
        if (textViewBalance.text.toString()
                .toInt() >= activity.giftList[position].gemsCount
        ) {
            AppUtils.showLoader(activity, activity.viewBinding.layoutLoader.imageViewLoader)
            activity.audienceVM.sendGiftApiCall(
                activity,
                userDto.hostId,
                userDto.roomId,
                activity.giftList[position].giftId
            )
        } else {
            activity.showRechargeGemsBottomSheet(activity.giftList[position])
        }
        dialog.dismiss()
    }
}
