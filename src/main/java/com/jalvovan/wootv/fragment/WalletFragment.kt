/*
 * Shows the user's wallet with a gems tab and a beans tab, and lets the user buy a gems plan
 * through Google Play billing, a PhonePe web flow or the Paytm SDK. Every payment path ends the
 * same way: it calls walletVM.gemsPurchaseApiCall with the plan id, the channel name and a
 * channel-specific token. It then relies on the gemsPurchaseLiveData observer to store the new gem
 * and bean counts and redraw the balance. The fields selectedTab, selectedGems and
 * gemsPlansDtoList are shared by the click handlers, bottom sheets and payment callbacks. walletVM
 * is built in onCreateView before onViewCreated registers observers. The billing manager is set up
 * in onViewCreated, queried in onResume and torn down in onDestroy.
 */
package com.jalvovan.wootv.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.paytm.pgsdk.TransactionManager
import com.jalvovan.wootv.R
import com.jalvovan.wootv.activity.HistoryActivity
import com.jalvovan.wootv.activity.WebViewActivity
import com.jalvovan.wootv.adapter.PaymentGatewayListAdapter
import com.jalvovan.wootv.adapter.WalletAdapter
import com.jalvovan.wootv.apiservices.ApiClient
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.FragmentWalletBinding
import com.jalvovan.wootv.model.GooglePlayRequest
import com.jalvovan.wootv.model.gemsplans.GemsPlanDto
import com.jalvovan.wootv.model.gemsplans.PurchaseDetails
import com.jalvovan.wootv.model.paytm.Data
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.utils.GooglePlayBillingManager
import com.jalvovan.wootv.utils.OnPaymentResultListener
import com.jalvovan.wootv.utils.OnResultListener
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import com.jalvovan.wootv.viewmodel.WalletVM
import com.jalvovan.wootv.viewmodel.vmfactory.WalletVMFactory
import java.util.ArrayList
import org.json.JSONObject

class WalletFragment : Fragment() {

    private lateinit var viewBinding: FragmentWalletBinding
    private lateinit var walletVM: WalletVM
    /**
     * Tab state: 1 means gems and 2 means beans. It is set only by setTabSelection and is read by
     * the history and recharge click handlers. The default of 1 matches the gems layout shown
     * first.
     */
    private var selectedTab = 1
    /**
     * Plans read from SharedPreferenceUtil in onViewCreated. The same list instance is handed to
     * WalletAdapter, so index positions from the grid map directly into it. When it is empty, the
     * recharge button stays hidden and no plan is preselected.
     */
    private var gemsPlansDtoList = ArrayList<GemsPlanDto>()
    private lateinit var apiService: ApiInterface
    /**
     * Filled in onAttach and dereferenced with !! in the Google Play purchase paths, so those
     * paths assume the fragment has been attached.
     */
    private var mContext: Context? = null
    /**
     * Billing manager taken from GooglePlayBillingManager().getInstance(). Every use goes through
     * ?., so a null manager silently skips billing work.
     */
    private var sdkManager: GooglePlayBillingManager? = null
    /**
     * The plan whose planId goes into every purchase request. It starts as the first plan and is
     * replaced on each grid tap. If it is null, the string templates send the literal text null as
     * the plan id.
     */
    private var selectedGems: GemsPlanDto? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

         // attachToRoot is false because the fragment returns the root view and the framework
         // attaches it to the container.
         viewBinding = FragmentWalletBinding.inflate(inflater, container, false)

        // onAttach runs before onCreateView and normally has already stored mContext.
        if (context == null)
            mContext = this.requireContext()

        // One ApiInterface instance is built here and passed through Repository and
        // WalletVMFactory into WalletVM. The factory is only used when ViewModelProvider has no
        // WalletVM stored for this fragment yet.
        apiService = ApiClient.createService(ApiInterface::class.java, mContext)
        val repository = Repository(apiService, this.requireContext())
        val walletVMFactory = WalletVMFactory(repository)
        walletVM = ViewModelProvider(this, walletVMFactory)[WalletVM::class.java]

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Billing must be set up against the hosting activity before the recharge button can
        // launch Google Play billing and before onResume queries owned purchases.
        sdkManager = GooglePlayBillingManager().getInstance()
        sdkManager?.setUpBilling(requireActivity())

        // The cached plan list is read once for the null check and again for the assignment. A
        // null result leaves the empty default list in place.
        if (SharedPreferenceUtil.getInstance()?.getGemsPlansDtoList(requireContext()) != null) {
            gemsPlansDtoList = SharedPreferenceUtil.getInstance()?.getGemsPlansDtoList(requireContext())!!

            // The first plan is preselected by setting its isSelected flag and pointing
            // selectedGems at it. This way the recharge button has a plan even if the user never
            // taps the grid.
            if (gemsPlansDtoList.size > 0) {
                this.gemsPlansDtoList[0].isSelected = true
                selectedGems = this.gemsPlansDtoList[0]
                setWalletData(true)
                viewBinding.buttonRecharge.visibility = View.VISIBLE
            }

        }
        // Call this method to check if there is any pending gems purchase api call or not
        checkCallGemsPurchaseApiCall()
        // The three observers are attached to viewLifecycleOwner, so they stop receiving results
        // once the view is destroyed and are re-added when the view is recreated.
        setOnClickListener()
        setGemsPurchaseObserver()
        setPhonePayInitiateTransactionObserver()
        setPaytmInitiateTransactionObserver()

        // The application-level wallet call ignores the returned string and redraws the balance
        // from the gems count stored in preferences. The try/catch covers requireContext throwing
        // when the callback arrives after the fragment has detached.
        WooTvApplication.getInstance()?.callWalletDetailsApi(object : OnResultListener {
            override fun getResult(result: String) {

                try {
                    viewBinding.textViewCurrentBalance.text = SharedPreferenceUtil.getInstance()?.getGemsCount(requireContext()).toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })

        WooTvApplication.getInstance()?.sendFirebaseEvent("Wallet_screen_landing")
        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Wallet_screen_landing")
    }

    /**
     * This is the only place mContext receives the attached context that later purchase calls
     * dereference.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    private fun setOnClickListener() {

        // Tapping a tab header only changes styling and content through setTabSelection. No
        // network call is made.
        viewBinding.textViewGems.setOnClickListener {
            setTabSelection(1)
        }
        viewBinding.textViewBeans.setOnClickListener {
            setTabSelection(2)
        }
        // HistoryActivity receives isGems = true for the gems tab and false for the beans tab.
        viewBinding.textViewHistory.setOnClickListener {
            if (selectedTab == 1)
                startActivity(Intent(this.requireActivity(), HistoryActivity::class.java).putExtra("isGems", true))
            else
                startActivity(Intent(this.requireActivity(), HistoryActivity::class.java).putExtra("isGems", false))
        }
        // On the gems tab, a plan with exactly one purchase channel skips the chooser. For
        // example, purchaseDetails = [GOOGLE_PLAY] calls proceedWithPaymentGateways(details[0], 0)
        // directly. Two or more channels, or a null list, open the chooser bottom sheet instead.
        viewBinding.buttonRecharge.setOnClickListener {
            if (selectedTab == 1) {
                WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_recharge_wallet")
                WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_recharge_wallet")
                if(selectedGems?.purchaseDetails != null && selectedGems?.purchaseDetails?.size == 1)
                    proceedWithPaymentGateways(selectedGems?.purchaseDetails!![0], 0)
                else
                    showPurchaseGemsBottomSheet(selectedGems)
            }
            else {
                // On the beans tab, the same button opens the withdraw sheet and passes the
                // currently selected gems plan.
                WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_withdraw_wallet")
                WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_withdraw_wallet")
                showWithdrawMoneyBottomSheet(selectedGems)
            }
        }
    }

    /*  It manages the selection of tab (Gems, Beans), which will affect in updating
        some text content, color, background drawable, styles(color, bold, normal)    */
    private fun setTabSelection(position: Int) {

        // Here we assigned selected tab position OR type of wallet tab
        selectedTab = position

        // The fonts are loaded on every tab switch. The !! throws if either font resource cannot
        // be loaded.
        val fontBold = ResourcesCompat.getFont(requireContext(), R.font.worksans_bold)!!
        val fontRegular = ResourcesCompat.getFont(requireContext(), R.font.worksans_regular)!!

        when (position) {

            // Gems tab: the gems header turns white and bold with a purple underline, the beans
            // header turns grey, and the history box, icon and button text switch to gems styling.
            1 -> {
                viewBinding.textViewGems.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                viewBinding.textViewGems.typeface = fontBold
                viewBinding.viewGems.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.purple_50))
                val params = viewBinding.viewGems.layoutParams as LinearLayout.LayoutParams
                // LayoutParams height is in raw pixels, so the selected underline is 6 px and the
                // unselected one is 3 px regardless of screen density.
                params.height = 6
                viewBinding.viewGems.layoutParams = params
                viewBinding.textViewBeans.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_50))
                viewBinding.textViewBeans.typeface = fontRegular
                viewBinding.viewBeans.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey_80))
                val params1 = viewBinding.viewBeans.layoutParams as LinearLayout.LayoutParams
                params1.height = 3
                viewBinding.viewBeans.layoutParams = params1
                viewBinding.layoutHistory.background = ContextCompat.getDrawable(requireContext(), R.drawable.radius_10_blue_bg)
                viewBinding.imageViewDiamond.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_diamond))
                viewBinding.layoutExchange.visibility = View.GONE
                viewBinding.layoutWithdrawPolicy.visibility = View.GONE
                // The recharge button is only made visible when there is at least one plan.
                // Otherwise it keeps whatever visibility it had.
                if (gemsPlansDtoList.size > 0) {
                    viewBinding.buttonRecharge.visibility = View.VISIBLE
                    viewBinding.buttonRecharge.text = requireContext().resources.getString(R.string.recharge)
                }
                setWalletData(true)
                // The balance text switches to the stored gems count. A null SharedPreferenceUtil
                // instance would show the text null.
                viewBinding.textViewCurrentBalance.text = SharedPreferenceUtil.getInstance()?.getGemsCount(requireContext()).toString()
                viewBinding.textViewHistory.visibility = View.VISIBLE
            }
            2 -> {
                // Beans tab: this mirrors the gems styling with the highlight on the beans header,
                // an orange history background and the beans icon.
                viewBinding.textViewBeans.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                viewBinding.textViewBeans.typeface = fontBold
                viewBinding.viewBeans.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.purple_50))
                val params = viewBinding.viewBeans.layoutParams as LinearLayout.LayoutParams
                params.height = 6
                viewBinding.viewBeans.layoutParams = params
                viewBinding.textViewGems.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_50))
                viewBinding.textViewGems.typeface = fontRegular
                viewBinding.viewGems.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey_80))
                val params1 = viewBinding.viewGems.layoutParams as LinearLayout.LayoutParams
                params1.height = 3
                viewBinding.viewGems.layoutParams = params1
                viewBinding.layoutHistory.background = ContextCompat.getDrawable(requireContext(), R.drawable.radius_10_orange_bg)
                viewBinding.imageViewDiamond.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_beans))
                viewBinding.layoutExchange.visibility = View.VISIBLE
                viewBinding.layoutWithdrawPolicy.visibility = View.VISIBLE
                viewBinding.buttonRecharge.text = requireContext().resources.getString(R.string.withdraw)
                // setWalletData(false) does nothing, so the grid still holds the gems adapter
                // until it is hidden below.
                setWalletData(false)
                // The balance text switches to the stored beans count.
                viewBinding.textViewCurrentBalance.text = SharedPreferenceUtil.getInstance()?.getBeansCount(requireContext()).toString()
                // The beans tab finishes with the exchange box, history link, action button,
                // withdraw policy and plan grid all hidden, leaving only the tab headers and the
                // beans balance.
                viewBinding.layoutExchange.visibility = View.GONE
                viewBinding.textViewHistory.visibility = View.GONE
                viewBinding.buttonRecharge.visibility = View.GONE
                viewBinding.layoutWithdrawPolicy.visibility = View.GONE
                viewBinding.recyclerViewWallet.visibility = View.GONE
            }
        }
    }

    /**
     * Binds the plans grid only for gems. A false argument leaves the RecyclerView unchanged.
     */
    private fun setWalletData(isGems: Boolean) {

        if (isGems) {
            viewBinding.recyclerViewWallet.visibility = View.VISIBLE
            // A new adapter and a 3-column grid are created on every call, all over the same
            // gemsPlansDtoList instance.
            val walletAdapter = WalletAdapter(requireContext(), gemsPlansDtoList, isGems)
            val gridLayoutManager = GridLayoutManager(requireContext(), 3)
            viewBinding.recyclerViewWallet.layoutManager = gridLayoutManager
            viewBinding.recyclerViewWallet.adapter = walletAdapter

            walletAdapter.setOnClickListener(object : WalletAdapter.OnClickListener {
                override fun setOnItemClickListener(position: Int) {

                    // A tap only moves selectedGems to the tapped plan and redraws the whole grid.
                    // This listener does not change any isSelected flag itself.
                    selectedGems = gemsPlansDtoList[position]
                    walletAdapter.notifyDataSetChanged()
                }
            })
        }
    }

    // Open bottom sheet & display information of the pack which user selected
    private fun showPurchaseGemsBottomSheet(selectedGems: GemsPlanDto?) {

        // The sheet shows the plan's gem count and "priceUnit price". A null plan prints the text
        // null in both fields.
        val dialog = BottomSheetDialog(requireContext(), R.style.SheetDialog)
        val view = layoutInflater.inflate(R.layout.bottomsheet_selected_recharge_gems, null)
        val imageViewClose = view.findViewById<ImageView>(R.id.imageViewClose)
        val textViewGems = view.findViewById<TextView>(R.id.textViewGemsAmount)
        val textViewAmount = view.findViewById<TextView>(R.id.textViewAmount)
        val recyclerViewPurchaseOptions = view.findViewById<RecyclerView>(R.id.recyclerViewButtons)
        textViewGems.text = "${selectedGems?.gemsCount}"
        textViewAmount.text = "${selectedGems?.priceUnit} ${selectedGems?.price}"

        // Channel buttons are only listed when the plan has purchaseDetails. A null list leaves a
        // sheet with just the close button.
        if (selectedGems?.purchaseDetails != null) {
            val paymentGatewayListAdapter = PaymentGatewayListAdapter(requireContext(), selectedGems.purchaseDetails!!)
            recyclerViewPurchaseOptions.layoutManager = LinearLayoutManager(requireContext())
            recyclerViewPurchaseOptions.adapter = paymentGatewayListAdapter
            paymentGatewayListAdapter.setOnClickListener(object : PaymentGatewayListAdapter.OnClickListener {
                override fun setOnButtonClickListener(position: Int) {

                    // The tapped row index is forwarded as positionOfGooglePlay, which
                    // initiateGooglePlay passes on to launchTheBilling. The sheet is dismissed
                    // after the payment starts.
                    proceedWithPaymentGateways(selectedGems.purchaseDetails!![position], position)

                    dialog.dismiss()
                }
            })
        }
        imageViewClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCancelable(true)
        dialog.setContentView(view)
        dialog.show()
    }

    // This method will called when user selects any payment gateway
    fun proceedWithPaymentGateways(purchaseDetails: PurchaseDetails, positionOfGooglePlay: Int) {

        // The GEMS_PACK_SELECTED event is sent only while the preference flag reads false. Nothing
        // in this method sets the flag.
        if (SharedPreferenceUtil.getInstance()?.isGemsPackSelectionEventTriggered(requireContext()) == false)
            WooTvApplication.getInstance()?.callEventApi(Constant.Companion.EventTypes.GEMS_PACK_SELECTED.toString(), null)

        // The channel name is appended to the analytics event name. For example, a GOOGLE_PLAY
        // channel logs Clicked_recharge_wallet_GOOGLE_PLAY.
        val payment = purchaseDetails.purchaseChannel
        WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_recharge_wallet_$payment")
        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_recharge_wallet_$payment")
        // Dispatch compares the channel string with each enum constant's toString. A channel
        // matching none of the three only produces the analytics events.
        when (purchaseDetails.purchaseChannel) {

            Constant.Companion.PaymentModes.GOOGLE_PLAY.toString() -> {
                initiateGooglePlay(positionOfGooglePlay)
            }
            Constant.Companion.PaymentModes.PHONEPE.toString() -> {
                initiatePhonePe()
            }

            Constant.Companion.PaymentModes.PAYTM.toString() -> {
                initiatePaytm()
            }

        }
    }

    // This method will called to check any pending call to api of gems purchase if user comes for the same
    private fun checkCallGemsPurchaseApiCall() {

        // Replays a Google Play purchase that preferences still hold as pending. The
        // gemsPurchaseLiveData observer clears the stored transaction on the success,
        // non-success-status and Failure paths, so the replay happens only until one of those
        // runs.
        val googlePlayRequestDto : GooglePlayRequest? =
            SharedPreferenceUtil.getInstance()?.getGooglePlayTransaction(requireContext())

        // The stored transaction is read again from preferences for each field. All three of
        // planId, purchaseChannel and purchaseToken must be non-null before the request is sent.
        if (googlePlayRequestDto != null) {
            val planId = SharedPreferenceUtil.getInstance()?.getGooglePlayTransaction(requireContext())?.planId
            val purchaseChannel =
                SharedPreferenceUtil.getInstance()?.getGooglePlayTransaction(requireContext())?.purchaseChannel
            val purchaseToken =
                SharedPreferenceUtil.getInstance()?.getGooglePlayTransaction(requireContext())?.purchaseToken

            if (planId != null && purchaseChannel != null && purchaseToken != null) {

                val jsonObject = JSONObject()
                jsonObject.put("planId",planId)
                jsonObject.put("purchaseChannel",purchaseChannel)

                val googlePurchaseDto = JSONObject()
                googlePurchaseDto.put("purchaseToken",purchaseToken)

                jsonObject.put("googlePurchaseDto", googlePurchaseDto)
                // The replayed request uses the stored channel and token. It goes through walletVM
                // like a fresh purchase, so the same observer handles the result.
                walletVM.gemsPurchaseApiCall(mContext!!, planId, purchaseChannel, purchaseToken)

            }
        }
    }

    // This method will called if user selects google play payment gateway
    private fun initiateGooglePlay(positionOfGooglePlay: Int) {
        // The plan and the chooser row index are handed to the billing manager. On success it
        // returns a purchase token, which becomes the proof sent to the server.
        sdkManager?.launchTheBilling(selectedGems, positionOfGooglePlay, object : OnPaymentResultListener {
            override fun onSuccess(purchaseToken: String) {

                WooTvApplication.getInstance()?.sendFirebaseEvent("Gems_purchase_api_calling_wallet")
                WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Gems_purchase_api_calling_wallet")
                // The server request uses the selected plan's id, the GOOGLE_PLAY channel name and
                // the billing token.
                walletVM.gemsPurchaseApiCall(
                    mContext!!,
                    "${selectedGems?.planId}",
                    Constant.Companion.PaymentModes.GOOGLE_PLAY.toString(),
                    purchaseToken
                )

                // The analytics event name embeds the plan id, channel and full purchase token.
                WooTvApplication.getInstance()?.sendFirebaseEvent("Gems_purchase_api_request_wallet_${selectedGems?.planId}_${Constant.Companion.PaymentModes.GOOGLE_PLAY}_$purchaseToken")
                WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Gems_purchase_api_request_wallet_${selectedGems?.planId}_${Constant.Companion.PaymentModes.GOOGLE_PLAY}_$purchaseToken")
            }

            // Billing failures are only logged under PAYMENT_RESULT and sent to analytics with the
            // numeric BillingClient response code. No message is shown to the user.
            override fun onFailure(responseCode: Int) {

                when (responseCode) {
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        Log.d("PAYMENT_RESULT", "ITEM ALREADY OWNED")
                    }
                    BillingClient.BillingResponseCode.USER_CANCELED -> {
                        Log.d("PAYMENT_RESULT", "USER CANCELLED")
                    }
                    else -> {
                        Log.d("PAYMENT_RESULT", "SOMETHING WENT WRONG, PLEASE TRY AGAIN LATER")
                    }
                }
                WooTvApplication.getInstance()?.sendFirebaseEvent("Payment_failure_wallet_$responseCode")
                WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Payment_failure_wallet_$responseCode")
            }

        })
    }

    // This method will initialize PhonePe payment
    private fun initiatePhonePe() {

        // The loader stays up until the phonePayTransactionLiveData observer hides it on any
        // outcome.
        AppUtils.showLoader(requireContext(), viewBinding.layoutLoader.imageViewLoader)
        walletVM.phonePayInitiateTransactionApiCall(requireContext(), "${selectedGems?.planId}")
    }

    // This method will initialize Paytm payment
    private fun initiatePaytm() {

        // Same pattern as PhonePe: the loader is hidden by the paytmTransactionLiveData observer,
        // which then launches the SDK on success.
        AppUtils.showLoader(requireContext(), viewBinding.layoutLoader.imageViewLoader)
        walletVM.paytmInitiateTransactionApiCall(requireContext(), "${selectedGems?.planId}")
    }

    /**
     * The withdraw sheet fills its beans field from the selected gems plan's gemsCount and its
     * button label from the plan's price. Both the withdraw and close buttons dismiss the sheet.
     */
    private fun showWithdrawMoneyBottomSheet(selectedGems: GemsPlanDto?) {

        val dialog = BottomSheetDialog(requireContext(), R.style.SheetDialog)
        val view = layoutInflater.inflate(R.layout.bottomsheet_withdraw_money, null)
        val imageViewClose = view.findViewById<ImageView>(R.id.imageViewClose)
        val textViewInfo = view.findViewById<TextView>(R.id.textViewInfo)
        val textViewBeans = view.findViewById<TextView>(R.id.textViewBeans)
        val buttonWithdraw = view.findViewById<Button>(R.id.buttonWithdraw)

        // FROM_HTML_MODE_LEGACY renders the br tag as a line break between the two sentences.
        textViewInfo.text = HtmlCompat.fromHtml(
            "You can redeem your beans into money." + "<br/>Current exchange rate: 5 Beans = ₹ 6 ",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        textViewBeans.text = "${selectedGems?.gemsCount}"
        buttonWithdraw.text = "${resources.getString(R.string.withdraw)} ${selectedGems?.priceUnit} ${this.selectedGems?.price}"

        buttonWithdraw.setOnClickListener {
            dialog.dismiss()
        }
        imageViewClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCancelable(true)
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * This is the single point where every channel's purchase result updates local state: stored
     * gem and bean counts, the pending Google Play record, the balance text and a toast.
     */
    private fun setGemsPurchaseObserver() {

        walletVM.gemsPurchaseLiveData.observe(viewLifecycleOwner) { baseResponse ->

            if (baseResponse is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                // The status string is compared with the SUCCESS enum's toString. A null data
                // object falls through to the else branch.
                if (baseResponse.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {

                    // Only a response that carries a walletDto clears the pending Google Play
                    // transaction and overwrites both stored counts with the server's totals.
                    if (baseResponse.data.data.walletDto != null) {
                        WooTvApplication.getInstance()?.sendFirebaseEvent("Payment_success_wallet")
                        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Payment_success_wallet")
                        SharedPreferenceUtil.getInstance()?.saveGooglePlayTransaction(requireContext(), null)
                        SharedPreferenceUtil.getInstance()?.saveGemsCount(requireContext(), baseResponse.data.data.walletDto.gems)
                        SharedPreferenceUtil.getInstance()?.saveBeansCount(requireContext(), baseResponse.data.data.walletDto.beans)
                    }
                    // The balance is redrawn from stored gems even when walletDto was null, in
                    // which case it shows the previous count.
                    viewBinding.textViewCurrentBalance.text = SharedPreferenceUtil.getInstance()?.getGemsCount(requireContext()).toString()
                    AppUtils.showShortMsg(requireContext(), baseResponse.data.data.message)

                } else {
                    // A non-success status still clears the pending Google Play transaction, so it
                    // will not be replayed on the next visit.
                    WooTvApplication.getInstance()?.sendFirebaseEvent("Payment_success_wallet_${baseResponse.data?.data}")
                    WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Payment_success_wallet_${baseResponse.data?.data}")
                    SharedPreferenceUtil.getInstance()?.saveGooglePlayTransaction(requireContext(), null)
                }

            } else if (baseResponse is ResponseListener.Failure) {
                // A Failure response shows the server's failure data and also clears the pending
                // transaction.
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(requireContext(), "${baseResponse.failureData}")
                SharedPreferenceUtil.getInstance()?.saveGooglePlayTransaction(requireContext(), null)
                WooTvApplication.getInstance()?.sendFirebaseEvent("Gems_purchase_api_failure_wallet_${baseResponse.failureData}")
                WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Gems_purchase_api_failure_wallet_${baseResponse.failureData}")
            } else if (baseResponse is ResponseListener.Error) {
                // An Error response does not clear the pending Google Play transaction. The next
                // onViewCreated will therefore replay it through checkCallGemsPurchaseApiCall.
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(requireContext(), resources.getString(R.string.something_went_wrong))
                WooTvApplication.getInstance()?.sendFirebaseEvent("Gems_purchase_api_error_wallet_${baseResponse.failureData}")
                WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Gems_purchase_api_error_wallet_${baseResponse.failureData}")
            } else {
                // This catches any other ResponseListener state and only hides the loader and
                // shows a generic message.
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(requireContext(), resources.getString(R.string.something_went_wrong))
            }
        }

    }

    /**
     * On a successful initiation, this opens WebViewActivity with the redirect URL and dynamic
     * link. The outcome then comes back through resultLauncher rather than through this observer.
     */
    private fun setPhonePayInitiateTransactionObserver() {

        walletVM.phonePayTransactionLiveData.observe(viewLifecycleOwner) { baseResponse ->

            if (baseResponse is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                // A Success wrapper whose status is not SUCCESS, or whose data is null, only hides
                // the loader, with no message.
                if (baseResponse.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString() && baseResponse.data.data != null) {
                    WooTvApplication.getInstance()?.sendFirebaseEvent("Phone_pe_landing")
                    WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Phone_pe_landing")
                    val intent = Intent(requireActivity(), WebViewActivity::class.java)
                    intent.putExtra("url",baseResponse.data.data.redirecturl)
                    intent.putExtra("dynamicLink",baseResponse.data.data.dynamicLink)
                    intent.putExtra("title",resources.getString(R.string.app_name))
                    resultLauncher.launch(intent)

                }
            } else if (baseResponse is ResponseListener.Failure) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(requireContext(), "${baseResponse.failureData}")
            } else if (baseResponse is ResponseListener.Error) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(requireContext(), resources.getString(R.string.something_went_wrong))
            } else {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(requireContext(), resources.getString(R.string.something_went_wrong))
            }
        }

    }

    private fun setPaytmInitiateTransactionObserver() {

        // On a successful initiation, this hands the server's order data to launchPaytm. The other
        // branches hide the loader and show a message.
        walletVM.paytmTransactionLiveData.observe(viewLifecycleOwner) { baseResponse ->

            if (baseResponse is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                if (baseResponse.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString() && baseResponse.data.data != null) {
                    launchPaytm(baseResponse.data.data)
                }
            } else if (baseResponse is ResponseListener.Failure) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(requireContext(), "${baseResponse.failureData}")
            } else if (baseResponse is ResponseListener.Error) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(requireContext(), resources.getString(R.string.something_went_wrong))
            } else {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(requireContext(), resources.getString(R.string.something_went_wrong))
            }
        }
    }

    /**
     * The Paytm order is built from the fields returned by the initiate-transaction call: order
     * id, merchant id, transaction token, amount and callback URL.
     */
    private fun launchPaytm(data: Data) {
        WooTvApplication.getInstance()?.sendFirebaseEvent("Paytm_landing")
        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Paytm_landing")
        val paytmOrder = PaytmOrder(
            data.orderId,
            data.mid,
            data.txnToken,
            data.amount,
            data.callbackUrl
        )

        val transactionManager = TransactionManager(paytmOrder, object : PaytmPaymentTransactionCallback {
            override fun someUIErrorOccurred(inErrorMessage: String?) {
                AppUtils.showShortMsg(requireContext(), "Something went wrong, Please try after sometime")
            }

            override fun onTransactionResponse(bundle: Bundle?) {
                // Kotlin's nullable equals makes a null bundle or missing STATUS compare false.
                // Only TXN_SUCCESS with an ORDERID sends a purchase request, using the order id as
                // the PAYTM token.
                if (bundle?.getString("STATUS").equals("TXN_SUCCESS")) {
                    try {
                        if (bundle?.getString("ORDERID") != null) {
                            val orderId = "${bundle.getString("ORDERID")}"
                            walletVM.gemsPurchaseApiCall(
                                requireContext(),
                                "${selectedGems?.planId}",
                                Constant.Companion.PaymentModes.PAYTM.toString(),
                                orderId
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            override fun networkNotAvailable() {
                AppUtils.showShortMsg(requireContext(), resources.getString(R.string.no_internet_description))
            }

            // Errors reported through onErrorProceed are ignored with no message.
            override fun onErrorProceed(p0: String?) {

            }

            override fun clientAuthenticationFailed(p0: String?) {
                AppUtils.showShortMsg(requireContext(), "Something went wrong, Please try after sometime")
            }

            override fun onErrorLoadingWebPage(p0: Int, p1: String?, p2: String?) {
                AppUtils.showShortMsg(requireContext(), "Something went wrong, Please try after sometime")
            }

            override fun onBackPressedCancelTransaction() {
                AppUtils.showShortMsg(requireContext(), "You've cancelled the PAYTM billing process...")
            }

            override fun onTransactionCancel(p0: String?, p1: Bundle?) {
                AppUtils.showShortMsg(requireContext(), "Your transaction has been cancelled...")
            }
        })
        // With app invoke enabled, the SDK can complete the payment in the Paytm app. That result
        // returns through onActivityResult, which checks the same request code 101 passed to
        // startTransaction.
        transactionManager.setAppInvokeEnabled(true)
        transactionManager.startTransaction(requireActivity(), 101)

    }

    /**
     * For Paytm Response
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The response extra is wrapped in a string template, so a missing extra becomes the text
        // null. JSONObject rejects that text, and the catch shows the cancelled message.
        if (requestCode == 101 && data != null) {
            try {
                val response = JSONObject("${data.getStringExtra("response")}")
                if (response.getString("STATUS") == "TXN_SUCCESS") {
                    try {
                        // The ORDERID must pass AppUtils.checkNullValue before it is sent as the
                        // PAYTM purchase token for the selected plan.
                        if (!AppUtils.checkNullValue(response.getString("ORDERID"))) {
                            val orderId = response.getString("ORDERID").toString()
                            walletVM.gemsPurchaseApiCall(
                                requireContext(),
                                "${selectedGems?.planId}",
                                Constant.Companion.PaymentModes.PAYTM.toString(),
                                orderId
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AppUtils.showShortMsg(requireContext(), "Your transaction has been cancelled...")
            }
        }
    }

    // For Inapp Purchase Response
    override fun onResume() {
        super.onResume()

        // Each resume queries owned in-app purchases. When the billing manager's
        // shouldExecuteByQueryPurchaseAsync flag is true, each purchase is passed to
        // handleConsumableProduct. Nothing runs while billingClient is null.
        val queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
        if (sdkManager?.billingClient != null) {
            sdkManager?.billingClient?.queryPurchasesAsync(queryPurchasesParams.build()
            ) { billingResult, purchaseList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    for (purchase in purchaseList) {

                        if (sdkManager?.shouldExecuteByQueryPurchaseAsync == true)
                            sdkManager?.handleConsumableProduct(purchase)
                    }
                }
            }
        }
    }

    /**
     * The billing client is released when the fragment itself is destroyed, not when its view is
     * destroyed, so it outlives view recreation.
     */
    override fun onDestroy() {
        super.onDestroy()
        sdkManager?.destroyBillingClient()
    }

    /**
     * registerForActivityResult is called as a property initializer because the launcher must be
     * registered before the fragment is created. Only RESULT_OK with both merchantTransactionId
     * and status extras present, and a status equal to SUCCESS's toString, sends a PHONEPE
     * purchase request. The merchantTransactionId is used as the token.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result->
        if (result.resultCode == Activity.RESULT_OK) {

            if (result.data?.getStringExtra("merchantTransactionId") != null && result.data?.getStringExtra("status") != null) {
                if (String.format("%s", result.data?.getStringExtra("status")) == Constant.Companion.ResponseStatus.SUCCESS.toString())
                {
                    walletVM.gemsPurchaseApiCall(
                        requireContext(),
                        "${selectedGems?.planId}",
                        Constant.Companion.PaymentModes.PHONEPE.toString(),
                            "${result.data?.getStringExtra("merchantTransactionId")}"
                    )
                }
            }
        }
    }
}
