/*
 * Runs when the report flow returns its result: it shows the loader, sends a report-and-block call
 * for the host at the stored position with that result, and then closes the sheet.
 */
package com.jalvovan.wootv.activity

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.OnResultListener

class AudienceZegoReportResultListener(
    private val activity: Audience_Zego_Activity,
    private val position: Int,
    private val dialog: BottomSheetDialog
) :
    OnResultListener {
    override fun getResult(result: String) {
        AppUtils.showLoader(activity, activity.viewBinding.layoutLoader.imageViewLoader)
        activity.audienceVM.reportAndBlockApiCall(
            activity,
            activity.userDtoArrayList[position].hostId,
            result
        )
        dialog.dismiss()
    }
}
