package com.jalvovan.wootv.activity

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.AudienceCountAdapter
import com.jalvovan.wootv.adapter.CoHostRequestAdapter
import com.jalvovan.wootv.adapter.VoiceAdapter
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityHostBinding
import com.jalvovan.wootv.model.cohostpendingrequest.UserDto
import com.jalvovan.wootv.model.roomusers.Users
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.viewmodel.HostVM
import im.zego.zegoexpress.constants.ZegoVoiceChangerPreset
import java.util.Locale

/**
 * IAnimListener lets this activity receive animation player callbacks.
 */
class HostActivity : AppCompatActivity(), IAnimListener {

    //View Binding
    private lateinit var viewBinding: ActivityHostBinding

    //Variables
    private var seconds = 0
    private var roomID = ""
    private var paginationToken: String? = null
    private var index: Int? = null
    private var isLoadMoreAvailable = false  //this variable will check whether here are still more items to fetch from server
    private var isFirstTimeCall =
        false  //variable to check if the request is called before or not so that only one call will be made

    //view model, lists & adapters
    private lateinit var hostVM: HostVM
    private var usersList = ArrayList<Users>()
    private var audienceCountAdapter: AudienceCountAdapter? = null
    /**
     * The map preserves insertion order, which setCorrespondingRequestId relies on when it reads
     * the first key.
     */
    private var streamViewMap = LinkedHashMap<String, RelativeLayout>()

    //co-host variables
    private var requestId1: String? = null
    private var requestId2: String? = null

    //co-host request list & adapter
    private var coHostPendingRequestList = ArrayList<UserDto>()
    private var coHostRequestAdapter: CoHostRequestAdapter? = null

    //variables for co-host request
    private var paginationTokenForCoHostRequest: String? = null
    private var indexForCoHostRequest: Int? = null
    private var isLoadMoreAvailableForCoHostRequest =
        false  //this variable will check whether here are still more items to fetch from server
    private var isFirstTimeCallForCoHostRequest =
        false  //variable to check if the request is called before or not so that only one call will be made

    //function to display co-host1
    private fun showCoHost1() {
        // This shows the co-host video surface and hides the audio-off and camera-off indicators.
        viewBinding.layoutCoHost1.visibility = View.VISIBLE
        viewBinding.surfaceViewCoHost1.visibility = View.VISIBLE
        viewBinding.imageViewAudioOnOffCoHost1.visibility = View.GONE
        viewBinding.imageViewCameraOnOffCoHost1.visibility = View.GONE
    }

    //function to display co-host2
    private fun showCoHost2() {
        viewBinding.layoutCoHost2.visibility = View.VISIBLE
        viewBinding.surfaceViewCoHost2.visibility = View.VISIBLE
        viewBinding.imageViewAudioOnOffCoHost2.visibility = View.GONE
        viewBinding.imageViewCameraOnOffCoHost2.visibility = View.GONE
    }

    //function to call co-host request API call
    private fun callConnectRequestApi(requestId: String) {
        // The connect request is only sent when AppUtils.checkNullValue(requestId) returns false.
        if (!AppUtils.checkNullValue(requestId)) {
            hostVM.coHostRequestApiCall(
                this@HostActivity,
                "connect",
                null,
                null,
                requestId
            )
        }
    }

    //function to set correspondingRequestId
    private fun setCorrespondingRequestId(requestId: String) {
        // Assigns the incoming request to a free co-host slot based on how many streams are
        // already shown. With two or more streams, neither id changes.
        when (streamViewMap.size) {
            0 -> {
                requestId1 = requestId
            }
            1 -> {
                val key = streamViewMap.keys.toList()[0]
                when (streamViewMap[key]) {
                    // The LinkedHashMap holds exactly one entry here, so key 0 is the only stream,
                    // and its layout decides which slot is still free.
                    viewBinding.layoutCoHost1 -> {  //the only stream is shown at co-host1, so the new request takes the co-host2 place
                        requestId2 = requestId
                    }
                    else -> {   //otherwise the new request takes the co-host1 place
                        requestId1 = requestId
                    }
                }
            }
        }
    }

    //function to show timer
    private fun showTimer() {
        val handler = Handler(Looper.getMainLooper())
        handler.post(object : Runnable {
            override fun run() {
                // The value is read before the increment, so the first tick shows 00:00:00. For
                // example, 3725 elapsed seconds shows as 01:02:05.
                val remainingTime = seconds
                seconds++

                // Update the TextView with the elapsed time
                val hours = remainingTime / 3600
                val minutes = (remainingTime % 3600) / 60
                // This local shadows the seconds field inside run(). Only the field is
                // incremented.
                val seconds = remainingTime % 60
                val timeString =
                    String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
                viewBinding.textViewTimer.text = timeString

                // Schedule the next update after 1 second
                handler.postDelayed(this, 1000)
            }
        })
    }

    //function to display the voice bottomsheet
    private fun showVoiceBottomSheet() {
        val bottomSheetDialog = BottomSheetDialog(this@HostActivity, R.style.SheetDialog)
        val dialogView = layoutInflater.inflate(R.layout.bottomsheet_list, null)
        val imageViewClose = dialogView.findViewById<ImageView>(R.id.imageViewClose)
        val recyclerViewList = dialogView.findViewById<RecyclerView>(R.id.recyclerViewList)

        val voiceAdapter = VoiceAdapter(this@HostActivity, WooTvApplication.voiceList)
        // Two rows scrolling horizontally, so voice items fill column by column.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        recyclerViewList.layoutManager = layoutManager
        recyclerViewList.adapter = voiceAdapter
        voiceAdapter.setOnClickListener(object : VoiceAdapter.OnClickListener {
            override fun setOnItemClickListener(position: Int) {
                setPreselectedAudio(selectedVoice = position)
                // The whole list is redrawn so the adapter can update its selected item after the
                // preset changes.
                voiceAdapter.notifyDataSetChanged()
            }
        })

        imageViewClose.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        var isBottomSheetDialogCancellable = true
        // Cancelable means back or an outside tap also closes the sheet.
        bottomSheetDialog.let {
            it.setCancelable(isBottomSheetDialogCancellable)
            it.setContentView(dialogView)
            it.show()
        }
    }

    //function to show audience list
    private fun showAudienceBottomSheet() {
        val bottomSheetDialog = BottomSheetDialog(this@HostActivity, R.style.SheetDialog)
        val dialogView = layoutInflater.inflate(R.layout.bottomsheet_list, null)
        val textViewTitle = dialogView.findViewById<TextView>(R.id.textViewTitle)
        val imageViewClose = dialogView.findViewById<ImageView>(R.id.imageViewClose)
        val recyclerViewList = dialogView.findViewById<RecyclerView>(R.id.recyclerViewList)

        textViewTitle?.text = resources.getString(R.string.whos_watching).toString()

        // A new adapter replaces the field each time the sheet opens. It wraps the same usersList
        // instance, so items already loaded are shown again.
        audienceCountAdapter = AudienceCountAdapter(this@HostActivity, usersList)
        // The audience grid has five columns.
        val layoutManager = GridLayoutManager(this@HostActivity, 5)
        recyclerViewList.layoutManager = layoutManager
        recyclerViewList.adapter = audienceCountAdapter
        recyclerViewList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!recyclerView.canScrollVertically(1)) { //if we are not able to scroll down
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) { //idle means this recyclerView has stopped scrolling
                        // The flag is cleared before any request is sent, so repeated idle events
                        // at the bottom fire at most one request. In this class, only the close
                        // button sets it back to true.
                        if (isFirstTimeCall) { //check if this is the first time this method is getting called
                            isFirstTimeCall = false
                            if (isLoadMoreAvailable) { // if it is true we will load more items
                                AppUtils.showLoader(
                                    this@HostActivity,
                                    viewBinding.layoutLoader.imageViewLoader
                                )
                                // Both the token and the index must be present to ask for the next
                                // page. If either is null, the first page is requested.
                                if (paginationToken != null && index != null) { //this means a request is already made which has some data items & now we have to fetch the next items
                                    hostVM.getRoomUsersApiCall(
                                        this@HostActivity,
                                        roomID,
                                        paginationToken.toString(),
                                        index.toString()
                                    )
                                } else { //here no previous items are available & we have to fetch data for the first time
                                    hostVM.getRoomUsersApiCall(this@HostActivity, roomID, null, null)
                                }
                            }
                        }
                    }
                }
            }
        })

        imageViewClose.setOnClickListener {
            // Only this close button re-arms loading. Dismissing the sheet by cancelling leaves
            // isFirstTimeCall unchanged.
            isFirstTimeCall = true
            bottomSheetDialog.dismiss()
        }
        var isBottomSheetDialogCancellable = true
        bottomSheetDialog.let {
            it.setCancelable(isBottomSheetDialogCancellable)
            it.setContentView(dialogView)
            it.show()
        }
    }

    //function used to change the voice on click of recyclerView item
    private fun setPreselectedAudio(selectedVoice: Int) {
        // The position comes from the VoiceAdapter built on WooTvApplication.voiceList, so that
        // list's order must match these cases. Positions outside 0..10 change nothing, and a null
        // engine makes every case a no-op.
        when (selectedVoice) {
            0 -> WooTvApplication.engine?.setVoiceChangerPreset(ZegoVoiceChangerPreset.NONE)
            1 -> WooTvApplication.engine?.setVoiceChangerPreset(ZegoVoiceChangerPreset.WOMEN_TO_CHILD)
            2 -> WooTvApplication.engine?.setVoiceChangerPreset(ZegoVoiceChangerPreset.MEN_TO_CHILD)
            3 -> WooTvApplication.engine?.setVoiceChangerPreset(ZegoVoiceChangerPreset.MEN_TO_WOMEN)
            4 -> WooTvApplication.engine?.setVoiceChangerPreset(ZegoVoiceChangerPreset.FOREIGNER)
            5 -> WooTvApplication.engine?.setVoiceChangerPreset(ZegoVoiceChangerPreset.ANDROID)
            6 -> WooTvApplication.engine?.setVoiceChangerPreset(ZegoVoiceChangerPreset.FEMALE_FRESH)
            7 -> WooTvApplication.engine?.setVoiceChangerPreset(ZegoVoiceChangerPreset.OPTIMUS_PRIME)
            8 -> WooTvApplication.engine?.setVoiceChangerPreset(ZegoVoiceChangerPreset.MALE_MAGNETIC)
            9 -> WooTvApplication.engine?.setVoiceChangerPreset(ZegoVoiceChangerPreset.ETHEREAL)
            10 -> WooTvApplication.engine?.setVoiceChangerPreset(ZegoVoiceChangerPreset.WOMEN_TO_MEN)
        }
    }

    //function to display co-host request
    private fun showCoHostRequestBottomSheet() {
        // Opening the request sheet clears the new-request indicator.
        viewBinding.imageViewRequestDot.visibility = View.GONE
        val bottomSheetDialog = BottomSheetDialog(this@HostActivity, R.style.SheetDialog)
        val dialogView = layoutInflater.inflate(R.layout.bottomsheet_list, null)
        val textViewTitle = dialogView.findViewById<TextView>(R.id.textViewTitle)
        val imageViewClose = dialogView.findViewById<ImageView>(R.id.imageViewClose)
        val recyclerViewList = dialogView.findViewById<RecyclerView>(R.id.recyclerViewList)

        textViewTitle?.text = resources.getString(R.string.request_received).toString()

        // A new adapter replaces the field each time, wrapping the shared
        // coHostPendingRequestList.
        coHostRequestAdapter = CoHostRequestAdapter(this@HostActivity, coHostPendingRequestList)
        val layoutManager = LinearLayoutManager(this@HostActivity)
        recyclerViewList.layoutManager = layoutManager
        recyclerViewList.adapter = coHostRequestAdapter
        coHostRequestAdapter?.setOnClickListener(object : CoHostRequestAdapter.OnClickListener {
            override fun setOnRejectClickListener(position: Int) {
                // The position indexes coHostPendingRequestList directly, so the list must not
                // change between binding and click.
                hostVM.coHostRequestApiCall(
                    this@HostActivity,
                    "reject",
                    null,
                    null,
                    coHostPendingRequestList[position].requestId.toString()
                )
                // The sheet closes right after a reject is sent. It does not wait for the
                // response.
                bottomSheetDialog.dismiss()
            }

            override fun setOnAcceptClickListener(position: Int) {
                // The slot id is set before the accept request goes out.
                setCorrespondingRequestId(coHostPendingRequestList[position].requestId.toString())

                hostVM.coHostRequestApiCall(
                    this@HostActivity,
                    "accept",
                    null,
                    null,
                    coHostPendingRequestList[position].requestId.toString()
                )
                // The sheet closes right after an accept is sent. It does not wait for the
                // response.
                bottomSheetDialog.dismiss()
            }

            override fun setOnUserClickListener(position: Int) {
                getProfileApiCall(coHostPendingRequestList[position].wootvId)
            }
        })
        recyclerViewList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!recyclerView.canScrollVertically(1)) { //if we are not able to scroll down
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) { //idle means this recyclerView has stopped scrolling
                        // This works the same way as the audience list, but uses its own flag,
                        // token and index, so the two lists paginate independently.
                        if (isFirstTimeCallForCoHostRequest) { //check if this is the first time this method is getting called
                            isFirstTimeCallForCoHostRequest = false
                            if (isLoadMoreAvailableForCoHostRequest) { // if it is true we will load more items
                                AppUtils.showLoader(this@HostActivity, viewBinding.layoutLoader.imageViewLoader)
                                if (paginationTokenForCoHostRequest != null && indexForCoHostRequest != null) { //this means a request is already made which has some data items & now we have to fetch the next items
                                    hostVM.coHostPendingRequestApiCall(
                                        this@HostActivity,
                                        roomID,
                                        paginationTokenForCoHostRequest.toString(),
                                        indexForCoHostRequest
                                    )
                                } else { //here no previous items are available & we have to fetch data for the first time
                                    hostVM.coHostPendingRequestApiCall(
                                        this@HostActivity,
                                        roomID,
                                        null,
                                        null
                                    )
                                }
                            }
                        }
                    }
                }
            }
        })

        imageViewClose.setOnClickListener {
            // Only this close button re-arms co-host request loading. A cancel dismissal leaves
            // the flag as it is.
            isFirstTimeCallForCoHostRequest = true
            bottomSheetDialog.dismiss()
        }
        var isBottomSheetDialogCancellable = true
        bottomSheetDialog.let {
            it.setCancelable(isBottomSheetDialogCancellable)
            it.setContentView(dialogView)
            it.show()
        }
    }

}
