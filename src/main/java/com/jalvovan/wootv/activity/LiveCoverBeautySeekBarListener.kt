/*
 * Puts seek bar progress into one of four shared beauty values on LiveCoverActivity, picked by its
 * selectedBeauty code. All four values go to the Zego engine only when the user lets go of the
 * bar, so dragging does not reach the engine on every step.
 */
package com.jalvovan.wootv.activity

import android.widget.SeekBar
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.entity.ZegoEffectsBeautyParam

class LiveCoverBeautySeekBarListener(private val beautyParam: ZegoEffectsBeautyParam) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Codes 1 to 4 map to skin tone, blusher, smoothing and sharpening; any other
        // selectedBeauty value drops the progress.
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

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        beautyParam.whitenIntensity = LiveCoverActivity.skinToneValue
        beautyParam.rosyIntensity = LiveCoverActivity.blusherValue
        beautyParam.smoothIntensity = LiveCoverActivity.smoothingValue
        beautyParam.sharpenIntensity = LiveCoverActivity.sharpeningValue
        // The same beautyParam object is changed and sent again each time, so the three effects
        // not being edited keep the values held in the shared activity fields.
        ZegoExpressEngine.getEngine().setEffectsBeautyParam(beautyParam)
    }

}
