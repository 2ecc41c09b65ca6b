package com.jalvovan.wootv.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.jalvovan.wootv.R
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityWooTvFestBinding
import com.jalvovan.wootv.model.wootvfestgifter.GifterWootvFestDto
import com.jalvovan.wootv.model.wootvfestgifter.UserDto
import com.jalvovan.wootv.model.wootvfesthost.HostDto
import com.jalvovan.wootv.model.wootvfesthost.HostWootvFestDto

// Click listeners of the fest screen: back, the host/gifters/votes tabs, the filter,
// the beans and votes reward info, and the top user rows.
//
// Members declared elsewhere in this class and used here:
//   private fun getProfileApiCall(targetWooTvId: Long?, needToShowLeaderboard: Boolean)
//   private fun setTabSelection()
//   private fun showFilterBottomSheet()
//   private fun showRewardDialog(beans: String, votes: String)
class WooTvFestActivity : AppCompatActivity(), IAnimListener  {

    lateinit var viewBinding: ActivityWooTvFestBinding

    //tab selection 1 = host, 2 = gifters, 3 = votes
    private var selectedTab: Int = 1
    /**
     * Kept on the activity rather than in the listener so the values of the last tapped row stay
     * available after the click.
     */
    private var userName: String = ""
    private var rankPlace: String = ""
    private var gemsBeansCount: String = ""
    private var hostWootvFestDto: HostWootvFestDto? = null
    private var gifterWootvFestDto: GifterWootvFestDto? = null

    /**
     * Registers every click handler of the screen; call it once the binding is set.
     */
    private fun setOnClickListener() {

        viewBinding.imageViewBack.setOnClickListener {
            finish()
        }


        viewBinding.textViewHost.setOnClickListener {
            selectedTab = 1
            setTabSelection()
        }


        viewBinding.textViewGifters.setOnClickListener {

            // Each tracked click is sent to both Firebase and Mixpanel under the same event name.
            WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_gifter_fest")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_gifter_fest")
            selectedTab = 2
            setTabSelection()
        }


        viewBinding.textViewVotes.setOnClickListener {
            WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_votes_fest")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_votes_fest")
            selectedTab = 3
            setTabSelection()
        }


        viewBinding.layoutFilter.setOnClickListener {
            WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_filter_fest")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_filter_fest")
            showFilterBottomSheet()
        }


        viewBinding.layoutBeans1.setOnClickListener {
            // The reward dialog opens only while this row's info icon is shown; otherwise the tap
            // does nothing.
            if (viewBinding.imageViewInfo1.isVisible) {

                // Row 1 always reads host data at index 0, whichever tab is selected.
                val beans =
                    hostWootvFestDto?.userDto?.get(0)?.beansCollected.toString() + " " + resources.getString(
                        R.string.beans
                    )

                val votes =
                    hostWootvFestDto?.userDto?.get(0)?.votesCollected + " " + resources.getString(
                        R.string.votes
                    )

                showRewardDialog(beans, votes)
            }

        }


        viewBinding.layoutBeans2.setOnClickListener {


            if (viewBinding.imageViewInfo2.isVisible) {

                val beans =
                    hostWootvFestDto?.userDto?.get(1)?.beansCollected.toString() + " " + resources.getString(
                        R.string.beans
                    )

                val votes =
                    hostWootvFestDto?.userDto?.get(1)?.votesCollected + " " + resources.getString(
                        R.string.votes
                    )

                showRewardDialog(beans, votes)

            }


        }

        viewBinding.layoutBeans3.setOnClickListener {


            if (viewBinding.imageViewInfo3.isVisible) {

                val beans =
                    hostWootvFestDto?.userDto?.get(2)?.beansCollected.toString() + " " + resources.getString(
                        R.string.beans
                    )

                val votes =
                    hostWootvFestDto?.userDto?.get(2)?.votesCollected + " " + resources.getString(
                        R.string.votes
                    )

                showRewardDialog(beans, votes)

            }

        }


        viewBinding.layoutUser2.setOnClickListener {
            var wootVId : Long? = null
            // The row's shown count, name and rank are stored on the activity before the tab
            // check, so they change on every tap even when no profile call follows.
            gemsBeansCount = viewBinding.textViewBeansCount2.text.toString().trim()
            userName = viewBinding.textViewUserName2.text.toString().trim()
            rankPlace = "2nd"

            // Only the host and gifters tabs open a profile; on the votes tab (3) this click
            // stores the row's text and makes no call.
            if (selectedTab == 1) {
                // The size check makes sure index 1 exists before reading it, so a list with fewer
                // than two users leaves this row inert.
                if (hostWootvFestDto?.userDto != null && (hostWootvFestDto?.userDto?.size ?: 0) >= 2) {
                    wootVId = hostWootvFestDto?.userDto?.get(1)?.wootvId
                    getProfileApiCall(wootVId, true)
                }
            } else if (selectedTab == 2) {
                if (gifterWootvFestDto?.userDto != null && (gifterWootvFestDto?.userDto?.size ?: 0) >= 2) {
                    wootVId = gifterWootvFestDto?.userDto?.get(1)?.wootvId
                    getProfileApiCall(wootVId, true)
                }
            }



            //go to user profile
        }


        // First-place row: needs at least one user in the list of the selected tab and passes the
        // id at index 0.
        viewBinding.layoutUser1.setOnClickListener {
            var wootVId : Long? = null
            gemsBeansCount = viewBinding.textViewBeansCount1.text.toString().trim()
            userName = viewBinding.textViewUserName1.text.toString().trim()
            rankPlace = "1st"

            if (selectedTab == 1) {
                if (hostWootvFestDto?.userDto != null && (hostWootvFestDto?.userDto?.size ?: 0) >= 1) {
                    wootVId = hostWootvFestDto?.userDto?.get(0)?.wootvId
                    getProfileApiCall(wootVId, true)
                }
            } else if (selectedTab == 2) {
                if (gifterWootvFestDto?.userDto != null && (gifterWootvFestDto?.userDto?.size ?: 0) >= 1) {
                    wootVId = gifterWootvFestDto?.userDto?.get(0)?.wootvId
                    getProfileApiCall(wootVId, true)
                }
            }


            //go to user profile
        }


        // Third-place row: needs at least three users and reads index 2; the rank label is fixed
        // to this row's position.
        viewBinding.layoutUser3.setOnClickListener {

            var wootVId : Long? = null
            gemsBeansCount = viewBinding.textViewBeansCount3.text.toString().trim()
            userName = viewBinding.textViewUserName3.text.toString().trim()
            rankPlace = "3rd"

            if (selectedTab == 1) {
                if (hostWootvFestDto?.userDto != null && (hostWootvFestDto?.userDto?.size ?: 0) >= 3) {
                    wootVId = hostWootvFestDto?.userDto?.get(2)?.wootvId
                    getProfileApiCall(wootVId, true)
                }
            } else if (selectedTab == 2) {
                if (gifterWootvFestDto?.userDto != null && (gifterWootvFestDto?.userDto?.size ?: 0) >= 3) {
                    wootVId = gifterWootvFestDto?.userDto?.get(2)?.wootvId
                    getProfileApiCall(wootVId, true)
                }
            }

        }



    }

}
