package com.jalvovan.wootv.activity

import com.jalvovan.wootv.databinding.ActivityProfileSettingsBinding
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.OnResultListener

internal class DobResultListener : OnResultListener {
    private val activity: ProfileSettingsActivity

    constructor(context: ProfileSettingsActivity) {
        activity = context
    }

    /**
     * The picked string is stored unconverted in selectedDOB, which holds only the date; the
     * gender has its own field. The button state is then re-evaluated.
     */
    override fun getResult(result: String) {
        val viewBinding: ActivityProfileSettingsBinding = activity.viewBinding
        viewBinding.textViewDOB.text = AppUtils.convertDateFormat("dd-mm-yyyy", "dd-mm-yyyy", result)
        activity.selectedDOB = result
        activity.checkButtonEnable()
    }
}
