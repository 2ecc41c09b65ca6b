package com.jalvovan.wootv.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.AudienceCountAdapter
import com.jalvovan.wootv.adapter.CoHostInviteAdapter
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityHostBinding
import com.jalvovan.wootv.model.cohostpendingrequest.UserDto
import com.jalvovan.wootv.model.roomusers.Users
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.viewmodel.HostVM

class HostActivity : AppCompatActivity(), IAnimListener {
    private lateinit var hostVM: HostVM
    private lateinit var viewBinding: ActivityHostBinding
    private var audienceCountAdapter: AudienceCountAdapter? = null
    private var coHostInviteAdapter: CoHostInviteAdapter? = null
    private var targetWooTvId: Long? = null
    private var index: Int? = null
    private var paginationToken: String? = null
    private var isLoadMoreAvailable: Boolean = false
    private var indexForCoHostUsers: Int? = null
    private var paginationTokenForCoHostUsers: String? = null
    private var isLoadMoreAvailableForCoHostUsers: Boolean = false
    private var streamID: String? = null
    private var usersList: ArrayList<Users> = ArrayList()
    private var coHostUsersList: ArrayList<UserDto> = ArrayList()
    private var roomID = ""
    private var isFirstTimeCall: Boolean = false
    private var isFirstTimeCallForCoHostUsers: Boolean = false

    private fun showCoHostInviteBottomSheet() {
        // Captured because `this` inside the listener objects below refers to those objects, not
        // the activity.
        val context = this
        val bottomSheetDialog = BottomSheetDialog(context, R.style.SheetDialog)
        val view = layoutInflater.inflate(R.layout.bottomsheet_list, null)
        val textViewTitle = view.findViewById<TextView>(R.id.textViewTitle)
        val imageViewClose = view.findViewById<ImageView>(R.id.imageViewClose)
        val recyclerViewList = view.findViewById<RecyclerView>(R.id.recyclerViewList)

        textViewTitle?.text = resources.getString(R.string.invite_co_host)
        // The adapter holds coHostUsersList itself, so positions from its callbacks index straight
        // into that list.
        coHostInviteAdapter = CoHostInviteAdapter(context, coHostUsersList)
        recyclerViewList.layoutManager = LinearLayoutManager(context)
        recyclerViewList.adapter = coHostInviteAdapter
        coHostInviteAdapter?.setOnClickListener(object :
            CoHostInviteAdapter.OnClickListener {
            override fun setOnUserClickListener(position: Int) {
                getProfileApiCall(coHostUsersList[position].wootvId)
            }

            override fun setOnInviteClickListener(position: Int) {
                // An invite needs the target user and room. A cancel instead identifies the
                // pending request by its requestId.
                hostVM.coHostRequestApiCall(
                    context, "send",
                    coHostUsersList[position].wootvId.toString(),
                    roomID, null
                )
                bottomSheetDialog.dismiss()
            }

            override fun setOnCancelClickListener(position: Int) {
                hostVM.coHostRequestApiCall(
                    context, "cancel", null, null,
                    coHostUsersList[position].requestId.toString()
                )
                bottomSheetDialog.dismiss()
            }
        })

        // Load the next page of co-host candidates once the list is scrolled to the bottom
        recyclerViewList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false once the list can move no further down, meaning
                // the last item is showing.
                if (!recyclerView.canScrollVertically(1)) {
                    // Waiting for the idle state loads the page after the scroll settles, not on
                    // every intermediate state change.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && isFirstTimeCallForCoHostUsers
                    ) {
                        // Clear the flag before requesting so further idle-at-bottom events cannot
                        // queue the same page again while this request is in flight.
                        isFirstTimeCallForCoHostUsers = false
                        if (isLoadMoreAvailableForCoHostUsers) {
                            AppUtils.showLoader(context, viewBinding.layoutLoader.imageViewLoader)
                            // Both values are needed to continue a page. If either is missing, the
                            // call goes out with neither.
                            if (paginationTokenForCoHostUsers != null && indexForCoHostUsers != null)
                                hostVM.coHostUsersApiCall(
                                    context,
                                    roomID, paginationTokenForCoHostUsers.toString(),
                                    indexForCoHostUsers
                                )
                            else
                                hostVM.coHostUsersApiCall(context, roomID, null, null)
                        }
                    }
                }
            }
        })

        imageViewClose.setOnClickListener {
            // Re-arms paging for the next time the sheet is shown.
            isFirstTimeCallForCoHostUsers = true
            bottomSheetDialog.dismiss()
        }
        // Back or outside-tap dismissal does not run the close handler, so the paging flag is not
        // re-armed on that path.
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Effects, preview and playback are stopped before the ZIM and room logouts.
        WooTvApplication.engine.stopEffectsEnv()
        WooTvApplication.engine.stopPreview()
        WooTvApplication.engine.stopPlayingStream(streamID)
        WooTvApplication.zim.logout()
        WooTvApplication.engine.logoutRoom()
    }

    private fun setRoomUpdateObserver() {
        hostVM.roomUpdateLiveData.observe(this, Observer { it ->
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    // The title is copied from the edit field only after the server reports
                    // success. Otherwise the edit layout stays visible.
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        viewBinding.textViewTitle.text =
                            viewBinding.editTextTitle.text.toString().trim()
                        viewBinding.layoutEditTitle.visibility = View.GONE
                        viewBinding.layoutHostInfo.visibility = View.VISIBLE
                    }
                }
                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }
                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        })
    }

    private fun setRoomUsersObserver() {
        hostVM.roomUsersLiveData.observe(this, Observer { it ->
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        val userDetail = it.data?.data
                        if (userDetail != null) {
                            index = userDetail.index
                            paginationToken = userDetail.paginationToken
                            // More pages are only assumed when the response carries both an index
                            // and a token. A missing one ends paging.
                            isLoadMoreAvailable = index != null && paginationToken != null
                            // Pages are appended to the shared list, so the adapter keeps earlier
                            // users and grows with each page.
                            usersList.addAll(userDetail.users)
                            // The first response opens the sheet. Later pages only refresh the
                            // existing adapter.
                            if (isFirstTimeCall)
                                showAudienceBottomSheet()
                            else
                                audienceCountAdapter?.notifyDataSetChanged()
                            // When no further page exists, the flag is left as it was.
                            if (isLoadMoreAvailable) isFirstTimeCall = true
                        }
                    }
                }
                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }
                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        })
    }

    private fun getProfileApiCall(wootvId: Long) {
        // Records which user's profile was requested before the call is issued.
        targetWooTvId = wootvId
        val context = this
        val imageViewLoader = viewBinding.layoutLoader.imageViewLoader
        AppUtils.showLoader(context, imageViewLoader)
        hostVM.getProfileApiCall(context, wootvId)
    }
}
