/*
 * Shows contact details from the cached app-launch settings and closes on the back arrow. It
 * inflates its binding, reads the me-section settings through SharedPreferenceUtil, and fills five
 * text fields. Without those settings the fields keep their layout text.
 */
package com.jalvovan.wootv.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jalvovan.wootv.databinding.ActivityContactUsBinding
import com.jalvovan.wootv.model.appconfig.MeSectionSettingsDto
import com.jalvovan.wootv.utils.SharedPreferenceUtil

class ContactUsActivity : AppCompatActivity() {

    private lateinit var viewBinding: ActivityContactUsBinding
    /**
     * Stays null when no launch data or me-section settings are stored.
     */
    private var meSectionDto: MeSectionSettingsDto? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityContactUsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        if (SharedPreferenceUtil.getInstance()?.getAppLaunchData(this)?.meSectionSettingsDto != null) {
            meSectionDto = SharedPreferenceUtil.getInstance()?.getAppLaunchData(this)?.meSectionSettingsDto
        }
        if (meSectionDto != null) {
            // Each field falls back to an empty string when contactUsDto or that entry is null, so
            // a missing link clears the view.
            viewBinding.textViewInstaValue.text = meSectionDto?.contactUsDto?.instagram?.toString() ?: ""
            viewBinding.textViewFbValue.text = meSectionDto?.contactUsDto?.facebook?.toString() ?: ""
            viewBinding.textViewLinkedinValue.text = meSectionDto?.contactUsDto?.linkedin?.toString() ?: ""
            viewBinding.textViewTwitterValue.text = meSectionDto?.contactUsDto?.twitter?.toString() ?: ""
            viewBinding.textViewEmailValue.text = meSectionDto?.contactUsDto?.email?.toString() ?: ""
        }

        viewBinding.imageViewBack.setOnClickListener {
            finish()
        }
    }
}
