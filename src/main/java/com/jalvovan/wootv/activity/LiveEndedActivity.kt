/*
 * Shows the summary screen after a live room ends. onCreate builds the API service, repository and
 * LiveEndedVM, reads roomId and beansCount from the intent, shows the loader, requests the
 * room-end data and then observes roomEndLiveData. The observer hides the loader on every outcome.
 * It either fills the views from a successful payload or shows a short error message. Both exit
 * controls go back to HomeActivity and close the activities beneath this one.
 */
package com.jalvovan.wootv.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.jalvovan.wootv.R
import com.jalvovan.wootv.apiservices.ApiClient
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.databinding.ActivityLiveEndedBinding
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.viewmodel.LiveEndedVM
import com.jalvovan.wootv.viewmodel.vmfactory.LiveEndedVMFactory

class LiveEndedActivity : AppCompatActivity() {

    private var apiService: ApiInterface? = null
    private lateinit var liveEndedVM: LiveEndedVM
    private lateinit var viewBinding: ActivityLiveEndedBinding

    //intent data
    private var roomId: String = ""
    /**
     * The room-end response does not set the beans count; this intent value is shown as it is in
     * textViewBeans.
     */
    private var beansCount: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityLiveEndedBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // apiService must be set here, before the non-null assertion on the next line.
        apiService = ApiClient.createService(ApiInterface::class.java, this)
        val repository = Repository(apiService!!, this)
        val factory = LiveEndedVMFactory(repository)
        liveEndedVM = ViewModelProvider(this, factory)[LiveEndedVM::class.java]

        //retrieve value here from intent's.
        if (intent != null) {
            // If an extra is missing, getStringExtra returns null and toString turns it into the
            // text "null", which is then sent as the room id or shown as the beans count.
            roomId = intent.getStringExtra("roomId").toString()
            beansCount = intent.getStringExtra("beansCount").toString()
        }
        setOnClickListener()

        // The loader starts before the request, and every observer branch hides it.
        AppUtils.showLoader(this, viewBinding.layoutLoader.imageViewLoader)
        liveEndedVM.roomEndApiCall(this, roomId)
        // Observation starts after the call is made, but LiveData gives a new active observer its
        // latest value, so a response that arrived earlier is still handled.
        setRoomEndedObserver()
    }

    private fun setOnClickListener() {
        viewBinding.imageViewClose.setOnClickListener {
            startActivity(Intent(this@LiveEndedActivity, HomeActivity::class.java))
            // finishAffinity closes this activity and the ones beneath it with the same affinity,
            // so Back from HomeActivity does not come back here.
            finishAffinity()
        }
        viewBinding.textViewBackToHome.setOnClickListener {
            startActivity(Intent(this@LiveEndedActivity, HomeActivity::class.java))
            finishAffinity()
        }
    }

    private fun setRoomEndedObserver() {
        liveEndedVM.roomEndLiveData.observe(this@LiveEndedActivity) { response ->
            when (response) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    // A Success result still needs the body status to match the SUCCESS constant;
                    // otherwise the views stay empty and no message is shown.
                    if (response.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        if (response.data?.data != null) {
                            Glide.with(this@LiveEndedActivity).load(response.data?.data?.image)
                                .into(viewBinding.imageViewLiveEnded)
                            viewBinding.textViewStatus.text = response.data?.data?.status
                            viewBinding.textViewTime.text = response.data?.data?.streamingTiming
                            // congratulationsText is asserted non-null and rendered as HTML in
                            // legacy mode, so its markup is styled; a null value throws here.
                            viewBinding.textViewCongrats.text =
                                HtmlCompat.fromHtml(
                                    response.data?.data?.congratulationsText!!,
                                    HtmlCompat.FROM_HTML_MODE_LEGACY
                                )
                            // A null viewer or follower count is shown as the text "null" because
                            // toString is called on the nullable value.
                            viewBinding.textViewViewers.text =
                                response.data?.data?.viewers.toString()
                            viewBinding.textViewNewFollowers.text =
                                response.data?.data?.newFollowers.toString()
                            viewBinding.textViewBeans.text = beansCount
                        }
                    }
                }
                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, response.failureData.toString())
                }
                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this@LiveEndedActivity, resources.getString(R.string.something_went_wrong))
                }
                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this@LiveEndedActivity, resources.getString(R.string.something_went_wrong))
                }
            }
        }
    }
}
