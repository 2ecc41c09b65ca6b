package com.jalvovan.wootv.activity

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.AudienceCountAdapter
import com.jalvovan.wootv.adapter.GiftAdapter
import com.jalvovan.wootv.adapter.MoreLiveAudienceAdapter
import com.jalvovan.wootv.adapter.ReportAccountAdapter
import com.jalvovan.wootv.adapter.WalletAdapter
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityAudienceBinding
import com.jalvovan.wootv.model.appconfig.Data
import com.jalvovan.wootv.model.gemsplans.GemsPlanDto
import com.jalvovan.wootv.model.gift.GiftsDto
import com.jalvovan.wootv.model.home.UserDto
import com.jalvovan.wootv.model.roomusers.Users
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.OnResultListener
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import com.jalvovan.wootv.viewmodel.AudienceVM

/**This activity shows live audience screen
 */
class Audience_Zego_Activity : AppCompatActivity(), IAnimListener {
    internal lateinit var viewBinding: ActivityAudienceBinding
    internal lateinit var audienceVM: AudienceVM
    private var currentRoomID = ""
    private var index:Int? = null
    private var selectedGemsPlans: GemsPlanDto? = null
    internal var userDtoArrayList =ArrayList<UserDto>()
    private var audienceCountAdapter: AudienceCountAdapter? = null
    private var selectedCategory = "all"
    private var moreLiveAudienceAdapter: MoreLiveAudienceAdapter? = null
    private var isLoadMoreAvailable = true
    private var isFirstTimeCall = true
    private var paginationToken: String? = null
    private var indexForAudienceCount: Int? = null
    private var paginationTokenForAudienceCount: String? = null
    private var isLoadMoreAvailableForAudienceCount: Boolean? = null
    private var usersList = ArrayList<Users>()
    private var isFirstTimeCallForAudienceCount = true
    internal var giftList =ArrayList<GiftsDto>()
    private var availableGems: Long = 0
    private var appLaunchData: Data? = null

    /** Show bottom sheet to pick a report reason
     * @param onResultListener receives the selected reason type
     */
    private fun showReportBottomSheet(onResultListener: OnResultListener) {
        val dialog = BottomSheetDialog(this, R.style.SheetDialog)
        val view = layoutInflater.inflate(R.layout.bottomsheet_list, null)
        val imageViewClose = view.findViewById<ImageView>(R.id.imageViewClose)
        val textViewTitle = view.findViewById<TextView>(R.id.textViewTitle)
        val recyclerViewList = view.findViewById<RecyclerView>(R.id.recyclerViewList)
        val buttonReportAccount = view.findViewById<Button>(R.id.buttonReportAccount)
        var selectedReasonType = ""

        // If the app launch data is null, the title and the reason list are both null.
        val reportAndBlockDto = appLaunchData?.reportAndBlockDto
        textViewTitle.text = reportAndBlockDto?.header

        buttonReportAccount.visibility = View.VISIBLE
        // The report button starts disabled. The item listener receives the button together with
        // the callback that stores the chosen reason.
        buttonReportAccount.isEnabled = false
        val reportAccountAdapter = ReportAccountAdapter(this, reportAndBlockDto?.reportReasons)
        recyclerViewList.layoutManager = LinearLayoutManager(this)
        recyclerViewList.adapter = reportAccountAdapter
        reportAccountAdapter.setOnClickListener(ReportAccountItemClickListener(recyclerViewList,
            buttonReportAccount, {
                // This stores the reason type that the report button later passes to
                // onResultListener.
                selectedReasonType = it
            }, reportAndBlockDto, reportAccountAdapter))
        buttonReportAccount.setOnClickListener {
            // The reason is passed on first, and the sheet is closed after that.
            onResultListener.getResult(selectedReasonType)
            dialog.dismiss()
        }
        imageViewClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCancelable(true)
        dialog.setContentView(view)
        dialog.show()
    }

    /**Bottom sheet to show all the audience in room
     */
    private fun showAudienceBottomSheet() {
        val dialog = BottomSheetDialog(this, R.style.SheetDialog)
        val view = layoutInflater.inflate(R.layout.bottomsheet_list, null)
        val textViewTitle = view.findViewById<TextView>(R.id.textViewTitle)
        val imageViewClose = view.findViewById<ImageView>(R.id.imageViewClose)
        val recyclerViewList = view.findViewById<RecyclerView>(R.id.recyclerViewList)
        textViewTitle?.text = resources.getString(R.string.whos_watching)
        audienceCountAdapter = AudienceCountAdapter(this, usersList)
        recyclerViewList.also {
            // The audience is shown in a grid with five columns.
            it.layoutManager = GridLayoutManager(this,5)
            it.adapter = audienceCountAdapter
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // A new page is requested only when the grid cannot scroll further down and
                    // scrolling has come to rest.
                    if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // This flag lets only one page request start when the list sits idle at
                        // its bottom, even if several idle events arrive. Tapping the close icon
                        // sets it back to true, so the next opening of the sheet can load again.
                        if (isFirstTimeCallForAudienceCount) {
                            isFirstTimeCallForAudienceCount = false
                            if (isLoadMoreAvailableForAudienceCount!!) {
                                AppUtils.showLoader(this@Audience_Zego_Activity,
                                    viewBinding.layoutLoader.imageViewLoader)
                                // The token and index are passed as text only when both are
                                // present. If either one is null, both are sent as null.
                                if (paginationTokenForAudienceCount != null && indexForAudienceCount != null) {
                                    audienceVM.getRoomUsersApiCall(this@Audience_Zego_Activity,
                                        currentRoomID,
                                        paginationTokenForAudienceCount.toString(),
                                        indexForAudienceCount.toString())
                                } else {
                                    audienceVM.getRoomUsersApiCall(this@Audience_Zego_Activity,
                                        currentRoomID, null, null)
                                }
                            }
                        }
                    }
                }
            })
        }

        imageViewClose.setOnClickListener {
            isFirstTimeCallForAudienceCount = true
            dialog.dismiss()
        }
        dialog.setCancelable(true)
        dialog.setContentView(view)
        dialog.show()
    }


    /**Bottom Sheet to show available dynamic rooms
     */
    private fun showMoreLivesBottomSheet() {
        val dialog = BottomSheetDialog(this, R.style.SheetDialog)
        val view = layoutInflater.inflate(R.layout.bottomsheet_list, null)
        val textViewTitle = view.findViewById<TextView>(R.id.textViewTitle)
        val imageViewClose = view.findViewById<ImageView>(R.id.imageViewClose)
        val recyclerViewList = view.findViewById<RecyclerView>(R.id.recyclerViewList)
        textViewTitle?.text = resources.getString(R.string.explore_more_lives)
        moreLiveAudienceAdapter = MoreLiveAudienceAdapter(this, selectedCategory, userDtoArrayList)
        recyclerViewList.also {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = moreLiveAudienceAdapter
        }
        moreLiveAudienceAdapter?.setOnClickListener(MoreLiveAudienceClickListener(dialog, this))
        // The explore-live item is hidden when a further page can be requested, and shown
        // otherwise. When token or index is null, toString() turns it into the text "null" before
        // the check runs.
        if (!AppUtils.checkNullValue(paginationToken.toString())
            && !AppUtils.checkNullValue(index.toString())
            && !AppUtils.checkNullValue(selectedCategory)) {
            moreLiveAudienceAdapter?.showExploreLive(false)
        } else {
            moreLiveAudienceAdapter?.showExploreLive(true)
        }

        recyclerViewList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!recyclerView.canScrollHorizontally(1) &&
                    newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // More rooms are requested only at the right end of the horizontal list, while
                    // the list is idle, when more is available, and when the token, index and
                    // category all pass the null-value check. In every other case the explore-live
                    // item is shown.
                    if (isFirstTimeCall && isLoadMoreAvailable && !AppUtils.checkNullValue(paginationToken.toString()) &&
                        !AppUtils.checkNullValue(index.toString()) &&
                        !AppUtils.checkNullValue(selectedCategory)) {
                        // The flag is cleared before the request starts, so a repeated idle event
                        // at the end of the list cannot start a second recommendation call.
                        isFirstTimeCall = false
                        AppUtils.showLoader(this@Audience_Zego_Activity,
                            viewBinding.layoutLoader.imageViewLoader)
                        recommendationApiCall(paginationToken.toString(), index.toString())
                        moreLiveAudienceAdapter?.showExploreLive(false)
                    } else {
                        moreLiveAudienceAdapter?.showExploreLive(true)
                    }
                }
            }
        })
        imageViewClose.setOnClickListener {

            isFirstTimeCallForAudienceCount = true
            dialog.dismiss()
        }
        dialog.setCancelable(true)
        dialog.setContentView(view)
        dialog.show()
    }


    /**Bottom sheet to show gift list and available gems in wallet
     */
    private fun showSendGiftBottomSheet(receiverDto: UserDto) {
        val dialog = BottomSheetDialog(this, R.style.SheetDialog)
        val view = layoutInflater.inflate(R.layout.bottomsheet_send_gift, null)
        val textViewBalance = view.findViewById<TextView>(R.id.textViewBalance)
        val imageViewClose = view.findViewById<ImageView>(R.id.imageViewClose)
        val recyclerViewGifts = view.findViewById<RecyclerView>(R.id.recyclerViewList)
        // The balance is set from availableGems once, at the moment the sheet opens.
        textViewBalance.text = availableGems.toString()
        val giftAdapter = GiftAdapter(this, giftList)
        recyclerViewGifts.also {
            // The gifts are shown in a grid with five columns.
            it.layoutManager = GridLayoutManager(this,5)
            it.adapter = giftAdapter
        }
        // The listener receives the balance view, this activity, the gift receiver and the dialog.
        giftAdapter.setOnClickListener(GiftItemClickListener(textViewBalance, this,
            receiverDto, dialog))
        imageViewClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCancelable(true)
        dialog.setContentView(view)
        dialog.show()
    }

    /**Bottom sheet to show plans to purchase gems
     */
    internal fun showRechargeGemsBottomSheet(giftDto: GiftsDto) {
        val dialog = BottomSheetDialog(this, R.style.SheetDialog)
        val view = layoutInflater.inflate(R.layout.bottomsheet_recharge_gems, null)
        val imageViewClose = view.findViewById<ImageView>(R.id.imageViewClose)
        val recyclerViewList = view.findViewById<RecyclerView>(R.id.recyclerViewList)
        val buttonRecharge = view.findViewById<Button>(R.id.buttonRecharge)
        var gemsPlansDtoList: java.util.ArrayList<GemsPlanDto> =
            java.util.ArrayList()

        // The saved plans are read from preferences. If none are stored, an empty list is used
        // instead.
        gemsPlansDtoList = if (SharedPreferenceUtil.getInstance()
                ?.getGemsPlansDtoList(this) != null
        ) {
            SharedPreferenceUtil.getInstance()
                ?.getGemsPlansDtoList(this)!!
        } else {
            java.util.ArrayList()
        }
        // The first plan is pre-selected so that Recharge has a plan even if no cell is tapped.
        // With an empty list nothing is marked, and selectedGemsPlans keeps whatever value it held
        // before.
        if (gemsPlansDtoList.size > 0) {
            gemsPlansDtoList[0].setSelected(true)
            selectedGemsPlans = gemsPlansDtoList[0]
        }

        val walletAdapter = WalletAdapter(this, gemsPlansDtoList, true)
        recyclerViewList.also {
            // The gem plans are shown in a grid with three columns.
            it.layoutManager = GridLayoutManager(this, 3)
            it.adapter = walletAdapter
        }
        walletAdapter.setOnClickListener(object : WalletAdapter.OnClickListener {
            override fun setOnItemClickListener(position: Int) {
                // The tapped plan replaces the current selection, and all cells are redrawn
                // afterwards.
                selectedGemsPlans = gemsPlansDtoList[position]
                walletAdapter.notifyDataSetChanged()
            }
        })
        buttonRecharge.setOnClickListener {
            // The same event name is sent to Firebase and to Mixpanel.
            WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_recharge_audience")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_recharge_audience")
            dialog.dismiss()
            // If the plan has exactly one purchase option, the payment gateway is opened straight
            // away with option index 0. If it has none or several, or no plan is selected, the
            // purchase sheet is shown so the user can choose.
            val isSinglePurchaseOption =
                (selectedGemsPlans?.purchaseDetails != null && selectedGemsPlans?.purchaseDetails?.size == 1)
            if (isSinglePurchaseOption) {
                proceedWithPaymentGateways(selectedGemsPlans?.purchaseDetails?.get(0)!!, 0)
            } else {
                showPurchaseGemsBottomSheet(selectedGemsPlans)
            }

        }
        imageViewClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCancelable(true)
        dialog.setContentView(view)
        dialog.show()
    }

}
