/*
 * Stores seek bar progress in one of four shared values on LiveCoverActivity, chosen by its
 * selectedBeauty field. When the user releases the bar, all four values are copied into the beauty
 * parameter object and pushed to the Zego engine. Values for the other sliders keep whatever was
 * stored earlier, so each release reapplies all four together.
 */
package com.jalvovan.wootv.activity

import android.widget.SeekBar
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.entity.ZegoEffectsBeautyParam

internal class BeautySeekBarListener(private val beautyParam: ZegoEffectsBeautyParam) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only values 1 to 4 pick a target; any other selection drops the progress.
        if (LiveCoverActivity.selectedBeauty == 1) {
            LiveCoverActivity.skinToneValue = progress
        } else if (LiveCoverActivity.selectedBeauty == 2) {
            LiveCoverActivity.blusherValue = progress
        } else if (LiveCoverActivity.selectedBeauty == 3) {
            LiveCoverActivity.smoothingValue = progress
        } else if (LiveCoverActivity.selectedBeauty == 4) {
            LiveCoverActivity.sharpeningValue = progress
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Runs on release rather than on every progress tick, so the engine gets one update per
        // drag.
        beautyParam.whitenIntensity = LiveCoverActivity.skinToneValue
        beautyParam.rosyIntensity = LiveCoverActivity.blusherValue
        beautyParam.smoothIntensity = LiveCoverActivity.smoothingValue
        beautyParam.sharpenIntensity = LiveCoverActivity.sharpeningValue
        ZegoExpressEngine.getEngine().setEffectsBeautyParam(beautyParam)
    }
}
