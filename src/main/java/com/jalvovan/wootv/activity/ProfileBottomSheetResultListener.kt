/*
 * Handles the report reason chosen in the profile bottom sheet. It copies the profile's userId
 * into targetUserId and shows the loader. It then asks searchVM to report and block targetWooTvId,
 * passing the result string as the reason along with the current room id.
 */
package com.jalvovan.wootv.activity

import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.OnResultListener

class ProfileBottomSheetResultListener(private val activity: ProfileBottomSheetActivity) :
    OnResultListener {

    override fun getResult(result: String) {
        activity.targetUserId = activity.userProfile?.userId
        AppUtils.showLoader(activity, activity.viewBinding.layoutLoader.imageViewLoader)
        activity.searchVM.reportAndBlockApiCall(
            activity,
            activity.targetWooTvId,
            result,
            activity.roomID
        )
    }
}
