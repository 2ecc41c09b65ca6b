package com.jalvovan.wootv.activity

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.LeaderboardFilterAdapter
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityWooTvFestBinding
import com.jalvovan.wootv.model.appconfig.Filter
import com.jalvovan.wootv.model.wootvfestgifter.GifterWootvFestDto
import com.jalvovan.wootv.model.wootvfesthost.HostWootvFestDto
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.viewmodel.WooTvFestVM

/**
 * Also acts as the IAnimListener for the winner animation that play() starts when a response
 * carries a winner.
 */
class WooTvFestActivity : AppCompatActivity(), IAnimListener {

    lateinit var viewBinding: ActivityWooTvFestBinding
    private lateinit var wooTvFestVM: WooTvFestVM
    var filterArrayList: ArrayList<Filter?> = ArrayList<Filter?>()
    private var hostWootvFestDto: HostWootvFestDto? = null
    private var gifterWootvFestDto: GifterWootvFestDto? = null

    /**
     * Bottom sheet listing filterArrayList. Picking a row resets both leaderboard headers, updates
     * the filter label and reloads data for the chosen period.
     */
    private fun showFilterBottomSheet() {
        val context: Context = this
        val dialog = BottomSheetDialog(this, R.style.SheetDialog)
        val view = layoutInflater.inflate(R.layout.bottomsheet_list, null)
        val imageViewClose: ImageView = view.findViewById(R.id.imageViewClose)
        val textViewTitle: TextView = view.findViewById(R.id.textViewTitle)
        val recyclerViewList: RecyclerView = view.findViewById(R.id.recyclerViewList)

        textViewTitle.setText(resources.getString(R.string.show_by))

        val leaderboardFilterAdapter = LeaderboardFilterAdapter(context, filterArrayList)
        recyclerViewList.layoutManager = LinearLayoutManager(context)
        recyclerViewList.adapter = leaderboardFilterAdapter

        leaderboardFilterAdapter.setOnClickListener(object : LeaderboardFilterAdapter.OnClickListener {
            override fun onClick(v: View?, position: Int, name: String?) {
                val mLayoutManager = recyclerViewList.layoutManager
                // Clears the pressed state on the first two rows so that only the tapped row stays
                // highlighted.
                mLayoutManager?.findViewByPosition(0)?.isPressed = false
                mLayoutManager?.findViewByPosition(1)?.isPressed = false

                // getChildAt counts laid-out children rather than adapter positions, so the two
                // agree only while the list is not scrolled.
                val viewMain = recyclerViewList.getChildAt(position)
                viewMain.isPressed = true

                viewBinding.apply {
                    textViewFilter.text = name
                    textViewGifter.text = resources.getString(R.string.gifters)
                    textViewHost.text = resources.getString(R.string.hosts)
                    animationViewGifter.setAnimation(R.raw.winner_default)
                    animationViewHost.setAnimation(R.raw.winner_default)
                    animationViewGifter.playAnimation()
                    animationViewHost.playAnimation()
                    // A null name throws here, before any event is logged or any request is made.
                    WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_my_national_leaderboard_WooTV_fest_"+name?.lowercase()!!)
                    WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_my_national_leaderboard_WooTV_fest_"+name?.lowercase()!!)
                    // The match ignores case. Any name other than daily or monthly loads the
                    // weekly board.
                    if (name?.lowercase()!! == "daily") {
                        AppUtils.showLoader(layoutLoader.imageViewLoader)
                        wooTvFestVM.getWooTvFestToday()
                    }  else if (name?.lowercase()!! == "monthly") {
                        AppUtils.showLoader(layoutLoader.imageViewLoader)
                        wooTvFestVM.getWooTvFestMonth()
                    } else {
                        AppUtils.showLoader(layoutLoader.imageViewLoader)
                        wooTvFestVM.getWooTvFestWeek()
                    }
                }



                // Dismissal is delayed so the pressed highlight stays visible for a moment after
                // the tap.
                Handler(Looper.getMainLooper()).postDelayed({
                    dialog.dismiss()
                }, Constant.DRAWABLE_HIGHLIGHT_DELAY_MILI)

            }
        })

        imageViewClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.apply {
            setCancelable(true)
            setContentView(view)
        }.show()
    }

    /**
     * Shows beans and votes in a dismissable reward dialog and logs its open and close to Firebase
     * and Mixpanel.
     */
    private fun showRewardDialog(beans: String, votes: String) {
        WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_information_icon_fest")
        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_information_icon_fest")
        val context: Context = this
        val alertDialogBuilder = AlertDialog.Builder(context)
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.dialog_reward,
            findViewById<LinearLayout>(R.id.layoutRewardRoot)
        )
        alertDialogBuilder.apply {
            setView(view)
        }
        alertDialogBuilder.setCancelable(true)


        val textViewBeans: TextView = view.findViewById(R.id.textViewBeans)
        val textViewVotes: TextView = view.findViewById(R.id.textViewVotes)

        textViewBeans.setText(beans)
        textViewVotes.setText(votes)

        val alertDialog: AlertDialog = alertDialogBuilder.create()
        view.findViewById<TextView>(R.id.textViewClose).setOnClickListener {
            WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_information_icon_closed_fest")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_information_icon_closed_fest")

            alertDialog.dismiss()

        }
        if (alertDialog.window != null) {
            // Color 0 is fully transparent, so only the inflated layout's own background shows.
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(0))
        }

        // The width is applied after show(). The other window attributes are copied across first,
        // so only the width changes.
        alertDialog.show()

        // Size the dialog to 70% of the screen width
        val displayMetrics = DisplayMetrics()
        // From API 30 the activity's own display is read. Older versions read display 0 from
        // DisplayManager. If either lookup returns null, the metrics stay at their defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display?.getRealMetrics(displayMetrics)
        } else {
            ContextCompat.getSystemService(context, DisplayManager::class.java)
                ?.getDisplay(0)
                ?.getMetrics(displayMetrics)
        }

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(alertDialog.window?.attributes)
        val displayWidth: Int = displayMetrics.widthPixels
        // For example, a 1080 px wide screen gives a 756 px dialog.
        val dialogWindowWidth = (displayWidth * 0.7f).toInt()
        layoutParams.width = dialogWindowWidth

        alertDialog.window?.attributes = layoutParams
    }

    /**
     * Confirmation dialog that closes on its own.
     */
    private fun showSuccessDialog() {
        val context: Context = this
        val alertDialogBuilder = AlertDialog.Builder(context)
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.dialog_success,
            findViewById<LinearLayout>(R.id.layoutRewardRoot)
        )
        alertDialogBuilder.apply {
            setView(view)
        }
        alertDialogBuilder.setCancelable(true)

        val alertDialog: AlertDialog = alertDialogBuilder.create()

        successDialog(alertDialog)

        // Dismiss the success dialog automatically once the timer runs out
        val countDownTimer = object : CountDownTimer(1500, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                alertDialog.dismiss()
            }
        }
        countDownTimer.start()
    }

    private fun successDialog(alertDialog: AlertDialog) {
        if (alertDialog.window != null) {
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(0))
        }

        alertDialog.show()

        // Size the dialog to 70% of the screen width
        val displayMetrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display?.getRealMetrics(displayMetrics)
        } else {
            ContextCompat.getSystemService(this, DisplayManager::class.java)
                ?.getDisplay(0)
                ?.getMetrics(displayMetrics)
        }

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(alertDialog.window?.attributes)
        val displayWidth: Int = displayMetrics.widthPixels
        val dialogWindowWidth = (displayWidth * 0.7f).toInt()
        layoutParams.width = dialogWindowWidth
        alertDialog.window?.attributes = layoutParams
    }

    /**
     * Success with a SUCCESS status stores the host board, redraws it and may play the winner
     * animation. Every other outcome hides the loader and shows a short message.
     */
    private fun setWooTvFestHostObserver() {
        wooTvFestVM.wooTvFestHostLiveData.observe(this){
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)

                    // The status arrives as a string and is compared with the enum's toString().
                    if (it?.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        it.data?.data?.let { data ->
                            data.hostWootvFestDto?.let {
                                // Stored before setData() so that setData() reads the new value
                                // from the field.
                                hostWootvFestDto = it
                                setData()

                                // toString() on a null gifterId gives the text "null", and that is
                                // what checkNullValue receives.
                                if(!AppUtils.checkNullValue(data.winnerAnimationDto?.gifterId.toString())) {
                                    play(data.winnerAnimationDto?.gifterId.toString(), data.winnerAnimationDto?.text.toString())
                                }
                            }

                        }
                    } else {
                        AppUtils.showShortMsg(this, it?.data?.message.toString())
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)

                    AppUtils.showShortMsg(this, it.failureData.toString())
                }

                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)

                    val errorMessage = resources.getString(R.string.something_went_wrong)
                    AppUtils.showShortMsg(this, errorMessage)
                }
            }
        }
    }

    /**
     * Mirrors the host observer, but fills gifterWootvFestDto from the gifter LiveData.
     */
    private fun setWooTvFestGifterObserver() {
        wooTvFestVM.wooTvFestGifterLiveData.observe(this){
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)

                    if (it?.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        it.data?.data?.let { data ->
                            data.gifterWootvFestDto?.let {
                                gifterWootvFestDto = it
                                setData()

                                // As with the host board, a null gifterId reaches checkNullValue
                                // as the text "null".
                                if(!AppUtils.checkNullValue(data.winnerAnimationDto?.gifterId.toString())) {
                                    play(data.winnerAnimationDto?.gifterId.toString(), data.winnerAnimationDto?.text.toString())
                                }
                            }

                        }
                    } else {
                        AppUtils.showShortMsg(this, it?.data?.message.toString())
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)

                    AppUtils.showShortMsg(this, it.failureData.toString())
                }

                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)

                    val errorMessage = resources.getString(R.string.something_went_wrong)
                    AppUtils.showShortMsg(this, errorMessage)
                }
            }
        }
    }
}
