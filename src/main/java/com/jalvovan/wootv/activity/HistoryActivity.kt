/*
 * Shows a two-tab history screen in either gems or beans mode, chosen by a boolean intent extra.
 * onCreate builds the view model over a repository and API service, sets the tab titles and click
 * listeners, and in gems mode requests the recharge history and subscribes to both gems LiveData
 * streams. Tab clicks restyle the two tab indicators and, in gems mode, request the history for
 * that tab. Each observer hides the loader, and on a success reply for the tab still selected it
 * either fills the RecyclerView through setHistoryData or shows the blank layout. In beans mode
 * the shown code makes no request, and tab 1 only rebuilds the list from the recharge list already
 * held.
 */
package com.jalvovan.wootv.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.HistoryAdapter
import com.jalvovan.wootv.apiservices.ApiClient
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.databinding.ActivityHistoryBinding
import com.jalvovan.wootv.model.gemshistory.GemsHistoryDto
import com.jalvovan.wootv.model.gemsrechargehistory.GemsRechargeHistoryDto
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.viewmodel.HistoryVM
import com.jalvovan.wootv.viewmodel.vmfactory.HistoryVMFactory

class HistoryActivity : AppCompatActivity() {
    private lateinit var viewBinding: ActivityHistoryBinding
    private lateinit var historyVM: HistoryVM
    private var apiService: ApiInterface? = null
    private var isGems: Boolean = true
    /**
     * Holds 1 or 2. It starts at 1 so that the first recharge reply, requested in onCreate before
     * any click, passes the observer's tab check.
     */
    private var selectedTab: Int = 1
    /**
     * These cached lists stay null until a success reply carries a non-null list. setHistoryData
     * reads them, so an observer must store the list before calling it.
     */
    private var gemsRechargeHistoryDtoList: ArrayList<GemsRechargeHistoryDto>? = null
    private var gemsHistoryDtoList: ArrayList<GemsHistoryDto>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // The service is created before the view model because the repository handed to the
        // factory needs it.
        apiService = ApiClient.createService(ApiInterface::class.java, this)
        // ViewModelProvider returns the existing HistoryVM when the activity is recreated, so the
        // factory only builds a new one the first time.
        historyVM = ViewModelProvider(
            this, HistoryVMFactory(
                Repository(
                    apiService!!, this
                )
            )
        )[HistoryVM::class.java]
        // A missing extra falls back to false, so an intent without it opens beans mode, even
        // though the field's initial value is true.
        if(intent != null){
            isGems = intent.getBooleanExtra("isGems",false)
        }
        // This must run after isGems is read, because the tab titles depend on the mode.
        setTabsTitle()
        setOnClickListener()
        // LiveData hands its latest value to an observer once it becomes active, so starting the
        // call before the observers are registered does not lose the reply.
        if (isGems) {
            callGemsRechargeHistoryApi()
            setGemsRechargeHistoryObserver()
            setGemsHistoryObserver()
        }
    }

    /**
     * The back arrow closes the screen, and each tab passes its fixed index to setTabSelection.
     */
    private fun setOnClickListener() {
        viewBinding.imageViewBack.setOnClickListener {
            finish()
        }
        viewBinding.textViewTab1.setOnClickListener {
            setTabSelection(1)
        }
        viewBinding.textViewTab2.setOnClickListener {
            setTabSelection(2)
        }

    }

    private fun setTabsTitle() {
        if (isGems){
            viewBinding.textViewTab1.text = resources.getString(R.string.recharge_history)
            viewBinding.textViewTab2.text = resources.getString(R.string.gems_history)
        }else{
            viewBinding.textViewTab1.text = resources.getString(R.string.beans_history)
            viewBinding.textViewTab2.text = resources.getString(R.string.withdraw_history)
        }
    }

    /**
     * Only 1 and 2 are handled; any other value is stored in selectedTab and changes nothing else.
     * LayoutParams heights are in pixels, so the indicator sizes below are raw pixel values.
     */
    private fun setTabSelection(selectedTab: Int) {
        this.selectedTab = selectedTab
        val fontBold = ResourcesCompat.getFont(this, R.font.worksans_bold)!!
        val fontRegular = ResourcesCompat.getFont(this, R.font.worksans_regular)!!
        // The selected tab's indicator is drawn thicker (6) than the other one (3)
        when (selectedTab) {
            1 -> {
                viewBinding.textViewTab1.setTextColor(ContextCompat.getColor(this, R.color.white))
                viewBinding.textViewTab1.typeface = fontBold
                viewBinding.viewGems.setBackgroundColor(ContextCompat.getColor(this, R.color.purple_50))
                val paramsGems = viewBinding.viewGems.layoutParams as LinearLayout.LayoutParams
                paramsGems.height = 6
                viewBinding.viewGems.layoutParams = paramsGems
                viewBinding.textViewTab2.setTextColor(ContextCompat.getColor(this, R.color.grey_50))
                viewBinding.textViewTab2.typeface = fontRegular
                viewBinding.viewBeans.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_80))
                val paramsBeans = viewBinding.viewBeans.layoutParams as LinearLayout.LayoutParams
                paramsBeans.height = 3
                viewBinding.viewBeans.layoutParams = paramsBeans
                // In gems mode, every click on tab 1 fetches again, even when the tab is already
                // selected. In beans mode the list is only rebuilt from the held recharge list
                // with isAmountView false.
                if (isGems) {
                    callGemsRechargeHistoryApi()
                } else {
                    setHistoryData(false)
                }
            }

            2 -> {
                viewBinding.textViewTab2.setTextColor(ContextCompat.getColor(this, R.color.white))
                viewBinding.textViewTab2.typeface = fontBold
                viewBinding.viewBeans.setBackgroundColor(ContextCompat.getColor(this, R.color.purple_50))
                val paramsBeans = viewBinding.viewBeans.layoutParams as LinearLayout.LayoutParams
                paramsBeans.height = 6
                viewBinding.viewBeans.layoutParams = paramsBeans
                viewBinding.textViewTab1.setTextColor(ContextCompat.getColor(this, R.color.grey_50))
                viewBinding.textViewTab1.typeface = fontRegular
                viewBinding.viewGems.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_80))
                val paramsGems = viewBinding.viewGems.layoutParams as LinearLayout.LayoutParams
                paramsGems.height = 3
                viewBinding.viewGems.layoutParams = paramsGems
                // In beans mode, tab 2 only changes styling, and the RecyclerView keeps whatever
                // it was showing.
                if (isGems) {
                    callGemsHistoryApi()
                }
            }
        }
    }

    /**
     * The loader is shown here and hidden by the recharge observer on every outcome. The activity
     * is passed through to the view model call.
     */
    private fun callGemsRechargeHistoryApi(){
        AppUtils.showLoader(this, viewBinding.layoutLoader.imageViewLoader)
        historyVM.gemsRechargeHistoryApiCall(this)
    }

    private fun setGemsRechargeHistoryObserver() {
        // The observer is bound to this activity's lifecycle, so it is removed automatically when
        // the activity is destroyed.
        historyVM.gemsRechargeHistoryLiveData.observe(this, Observer {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    // For any other status, or a reply for a tab no longer selected, the loader is
                    // hidden but the list and blank view are left unchanged.
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString() && selectedTab == 1) {
                        // A non-null list hides the blank layout even when it is empty, so an
                        // empty list gives an empty RecyclerView rather than the blank image.
                        if (it.data.data.gemsRechargeHistoryDto != null) {
                            viewBinding.layoutBlank.visibility = View.GONE
                            gemsRechargeHistoryDtoList = it.data.data.gemsRechargeHistoryDto
                            // The recharge tab passes true for isAmountView, while the
                            // gems-history tab passes false.
                            setHistoryData(true)
                        } else {
                            viewBinding.layoutBlank.visibility = View.VISIBLE
                            viewBinding.textViewTitle.text = it.data.data.gemsRechargeHistoryEmptyDto?.title.toString()
                            // Disk and memory caching are both turned off, so the blank image is
                            // loaded fresh on every empty reply.
                            Glide.with(this)
                                .load(it.data.data.gemsRechargeHistoryEmptyDto?.imageUrl)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(viewBinding.imageViewBlank)
                        }
                    }
                }

                is ResponseListener.Failure -> {
                    // A Failure shows the string form of its failureData, while an Error or any
                    // other result shows the generic message.
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this, it.failureData.toString()
                    )
                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this,
                        resources.getString(R.string.something_went_wrong)
                    )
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


    /**
     * Only a tab 2 click calls this, so gems history is never requested until the user picks that
     * tab.
     */
    private fun callGemsHistoryApi(){
        AppUtils.showLoader(this, viewBinding.layoutLoader.imageViewLoader)
        historyVM.gemsHistoryApiCall(this)
    }
    /**
     * This mirrors the recharge observer, but it accepts only replies while tab 2 is selected and
     * fills gemsHistoryDtoList.
     */
    private fun setGemsHistoryObserver() {
        historyVM.gemsHistoryLiveData.observe(this, Observer {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    // If the user has moved back to tab 1 before this reply arrives, the loader is
                    // still hidden but the list is left as tab 1 set it.
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString() && selectedTab == 2) {
                        if (it.data.data.gemsHistoryDto != null) {
                            viewBinding.layoutBlank.visibility = View.GONE
                            gemsHistoryDtoList = it.data.data.gemsHistoryDto
                            setHistoryData(false)
                        } else {
                            viewBinding.layoutBlank.visibility = View.VISIBLE
                            viewBinding.textViewTitle.text = it.data.data.gemsHistoryEmptyDto?.title.toString()
                            Glide.with(this)
                                .load(it.data.data.gemsHistoryEmptyDto?.imageUrl)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(viewBinding.imageViewBlank)
                        }
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this, it.failureData.toString()
                    )
                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this,
                        resources.getString(R.string.something_went_wrong)
                    )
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

    /**
     * A new layout manager and a new adapter are built on every call. Only the list for the chosen
     * tab is passed, and the other is null. For example, a beans-mode tab 1 click gives
     * selectedTab 1, so the adapter receives gemsRechargeHistoryDtoList as it currently stands,
     * which is null unless a recharge reply filled it.
     */
    private fun setHistoryData(isAmountView: Boolean) {
        // The list is picked by the currently selected tab. The observers only call this when the
        // response matches the tab that is still selected.
        if (selectedTab == 1) {
            // Setting the layout manager and adapter together replaces the previous tab's rows in
            // full instead of merging with them.
            viewBinding.recyclerViewHistory.layoutManager = LinearLayoutManager(this)
            viewBinding.recyclerViewHistory.adapter = HistoryAdapter(
                mContext = this,
                gemsRechargeHistoryArrayList = gemsRechargeHistoryDtoList,
                gemsHistoryArrayList = null,
                isAmountView = isAmountView,
                isGems = isGems
            )
        } else {
            viewBinding.recyclerViewHistory.layoutManager = LinearLayoutManager(this)
            viewBinding.recyclerViewHistory.adapter = HistoryAdapter(
                mContext = this,
                gemsRechargeHistoryArrayList = null,
                gemsHistoryArrayList = gemsHistoryDtoList,
                isAmountView = isAmountView,
                isGems = isGems
            )
        }

    }

}
