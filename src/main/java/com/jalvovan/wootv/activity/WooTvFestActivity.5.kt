package com.jalvovan.wootv.activity

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.jalvovan.wootv.R
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityWooTvFestBinding
import com.jalvovan.wootv.model.appconfig.Filter
import com.jalvovan.wootv.model.appconfig.WootvFestDto

class WooTvFestActivity : AppCompatActivity(), IAnimListener {

    private lateinit var viewBinding: ActivityWooTvFestBinding
    private var wootvFestDto: WootvFestDto? = null
    private var selectedFilter: Filter? = null
    /**
     * Tab codes are 1 = host, 2 = gifters, 3 = votes. setTabSelection does nothing for any other
     * value, so the screen opens on the host tab.
     */
    private var selectedTab = 1

    // Styles the fest tabs (host, gifters, votes) and loads the data and analytics for the chosen one.
    private fun setTabSelection() {
        val context: Context = this
        // getFont returns null if the font cannot be loaded, and the !! then throws here, before
        // any view is changed.
        val font = ResourcesCompat.getFont(context, R.font.worksans_bold)!!
        val fontDefault = ResourcesCompat.getFont(context, R.font.worksans_regular)!!
        // Each branch restyles all three tabs, so the result does not depend on which tab was
        // selected before.
        if (selectedTab == 1) {
            // The host tab uses category 0 and the gifters tab uses category 1. A null DTO or null
            // categories gives the string "null", not null. A list shorter than the index throws.
            // A null selectedFilter sends a null filter type.
            festHostApiCall(
                wootvFestDto?.categories?.get(0)?.type.toString(),
                selectedFilter?.type
            )
            // The day label is shown only on the votes tab. The filter row is shown only on the
            // host tab.
            viewBinding.textViewDay.visibility = View.GONE
            viewBinding.layoutFilter.visibility = View.VISIBLE
            viewBinding.layout123.visibility = View.VISIBLE

            viewBinding.textViewHost.setTextColor(ContextCompat.getColor(context, R.color.white))
            viewBinding.textViewHost.typeface = font

            viewBinding.viewHost.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.purple_50
                )
            )
            // This cast requires the underline view's parent to be a LinearLayout, or it throws
            // ClassCastException.
            var params = viewBinding.viewHost.layoutParams as LinearLayout.LayoutParams
            // The selected underline is 6 px tall and the others are 3 px. These are raw pixels,
            // not dp, because LayoutParams height is in pixels.
            params.height = 6
            viewBinding.viewHost.layoutParams = params

            viewBinding.textViewGifters.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.grey_50
                )
            )
            viewBinding.textViewGifters.typeface = fontDefault

            viewBinding.viewGifters.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.grey_80
                )
            )
            params = viewBinding.viewGifters.layoutParams as LinearLayout.LayoutParams
            params.height = 3
            viewBinding.viewGifters.layoutParams = params

            viewBinding.textViewVotes.setTextColor(ContextCompat.getColor(context, R.color.grey_50))
            viewBinding.textViewVotes.typeface = fontDefault

            viewBinding.viewVotes.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.grey_80
                )
            )
            params = viewBinding.viewVotes.layoutParams as LinearLayout.LayoutParams
            params.height = 3
            viewBinding.viewVotes.layoutParams = params

            // The three rank icons show points on the host tab and diamonds on the gifters tab.
            // The votes tab hides layout123, so it leaves them unchanged.
            viewBinding.imageViewBeans1.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_points
                )
            )
            viewBinding.imageViewBeans2.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_points
                )
            )
            viewBinding.imageViewBeans3.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_points
                )
            )
        } else if (selectedTab == 2) {
            // Unlike the host call, the gifter call ignores selectedFilter, which matches the
            // filter row being hidden on this tab.
            festGifterApiCall(wootvFestDto?.categories?.get(1)?.type.toString())
            viewBinding.textViewDay.visibility = View.GONE
            // The host branch does not touch layoutInfo, so it keeps whatever visibility the
            // previous tab gave it.
            viewBinding.layoutInfo.visibility = View.VISIBLE
            viewBinding.layoutFilter.visibility = View.GONE
            viewBinding.layout123.visibility = View.VISIBLE
            viewBinding.textViewGifters.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            viewBinding.textViewGifters.typeface = font

            viewBinding.viewGifters.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.purple_50
                )
            )
            var params = viewBinding.viewGifters.layoutParams as LinearLayout.LayoutParams
            params.height = 6
            viewBinding.viewGifters.layoutParams = params

            viewBinding.textViewHost.setTextColor(ContextCompat.getColor(context, R.color.grey_50))
            viewBinding.textViewHost.typeface = fontDefault

            viewBinding.viewHost.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.grey_80
                )
            )
            params = viewBinding.viewHost.layoutParams as LinearLayout.LayoutParams
            params.height = 3
            viewBinding.viewHost.layoutParams = params

            viewBinding.textViewVotes.setTextColor(ContextCompat.getColor(context, R.color.grey_50))
            viewBinding.textViewVotes.typeface = fontDefault

            viewBinding.viewVotes.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_80))
            params = viewBinding.viewVotes.layoutParams as LinearLayout.LayoutParams
            params.height = 3
            viewBinding.viewVotes.layoutParams = params

            viewBinding.imageViewBeans1.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_diamond
                )
            )
            viewBinding.imageViewBeans2.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_diamond
                )
            )
            viewBinding.imageViewBeans3.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_diamond
                )
            )

            // The landing events go only to the gifters and votes tabs. If the application
            // instance is null, the events are skipped.
            WooTvApplication.getInstance()?.sendFirebaseEvent("Gifter_landing_fest")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Gifter_landing_fest")
        } else if (selectedTab == 3) {
            // The votes tab takes no category or filter from the DTO.
            festHostListApiCall()
            viewBinding.textViewDay.visibility = View.VISIBLE
            viewBinding.layoutInfo.visibility = View.GONE
            viewBinding.layoutFilter.visibility = View.GONE
            viewBinding.layout123.visibility = View.GONE
            viewBinding.textViewVotes.setTextColor(ContextCompat.getColor(context, R.color.white))
            viewBinding.textViewVotes.typeface = font

            viewBinding.viewVotes.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.purple_50
                )
            )
            var params = viewBinding.viewVotes.layoutParams as LinearLayout.LayoutParams
            params.height = 6
            viewBinding.viewVotes.layoutParams = params

            viewBinding.textViewHost.setTextColor(ContextCompat.getColor(context, R.color.grey_50))
            viewBinding.textViewHost.typeface = fontDefault

            viewBinding.viewHost.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.grey_80
                )
            )
            params = viewBinding.viewHost.layoutParams as LinearLayout.LayoutParams
            params.height = 3
            viewBinding.viewHost.layoutParams = params

            viewBinding.textViewGifters.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.grey_50
                )
            )
            viewBinding.textViewGifters.typeface = fontDefault

            viewBinding.viewGifters.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.grey_80
                )
            )
            params = viewBinding.viewGifters.layoutParams as LinearLayout.LayoutParams
            params.height = 3
            viewBinding.viewGifters.layoutParams = params

            WooTvApplication.getInstance()?.sendFirebaseEvent("Votes_landing_fest")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Votes_landing_fest")
        }
    }

}
