package com.jalvovan.wootv.activity

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.WooTvFestHostAdapter
import com.jalvovan.wootv.adapter.WooTvFestVotesAdapter
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityWooTvFestBinding
import com.jalvovan.wootv.model.appconfig.Filter
import com.jalvovan.wootv.model.wootvfestgifter.GifterWootvFestDto
import com.jalvovan.wootv.model.wootvfesthost.HostWootvFestDto
import com.jalvovan.wootv.model.wootvfesthostlist.HostListWootvFestDto
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant

/**
 * Leaderboard screen with host, gifter and host list tabs. Tabs 1 and 2 share the podium views and
 * the list view.
 */
class WooTvFestActivity : AppCompatActivity(), IAnimListener {
    lateinit var viewBinding: ActivityWooTvFestBinding
    private var selectedTab = 1 // 1 = host,2 = gifter,3 = host list
    /**
     * Its type picks the row icon and whether the info button shows on the host tab.
     */
    var selectedFilter: Filter? = null
    private var wooTvFestVotesAdapter: WooTvFestVotesAdapter? = null
    private var hostWootvFestDto: HostWootvFestDto? = null
    private var gifterWootvFestDto: GifterWootvFestDto? = null
    private var hostListWootvFestDto: HostListWootvFestDto? = null
    /**
     * Position in the host list of the last vote click.
     */
    private var votedHostPosition: Int = 0

    /**
     * Renders the tab given by selectedTab from its cached DTO. Call it after that DTO has been
     * set and whenever the tab or filter changes.
     */
    private fun setData() {
        var adapter: WooTvFestHostAdapter? = null
        viewBinding.layoutContent.visibility = VISIBLE
        if (selectedTab == 1 && hostWootvFestDto != null) {
            if (!AppUtils.checkNullValue(hostWootvFestDto?.header.toString())) {
                viewBinding.textViewHeader.visibility = VISIBLE
                viewBinding.textViewHeader.text = hostWootvFestDto?.header.toString()
            }
            if (hostWootvFestDto?.iText != null) {
                viewBinding.layoutInfo.visibility = VISIBLE
                // iText is HTML and is rendered in legacy mode. When it is null the info block is
                // hidden, so a previous tab's text is not left showing.
                viewBinding.textViewInfo.text = HtmlCompat.fromHtml(hostWootvFestDto?.iText.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else
                viewBinding.layoutInfo.visibility = GONE
            // With no users and an empty-state DTO, only the no-data view with its image is shown
            // and the podium is hidden.
            if (hostWootvFestDto?.userDto == null || hostWootvFestDto?.userDto?.size == 0) {
                hostWootvFestDto?.emptyWootvFestDto?.let {
                    showNoDataView(it.emptyResponseTitle.toString(), it.emptyResponseSubTitle.toString())
                    viewBinding.imageViewNoData.visibility = VISIBLE
                    viewBinding.layout123.visibility = GONE
                    Glide.with(this).load(it.emptyResponseImageUrl.toString()).into(viewBinding.imageViewNoData)
                    return
                }
            }
            // With one to three users and an empty-state DTO, the podium is filled and the empty
            // message is shown under it. The method returns before the list adapter below is
            // attached. Without an empty-state DTO these sizes fall through to the full render.
            if (hostWootvFestDto?.userDto?.size!! == 1) {
                hostWootvFestDto?.emptyWootvFestDto?.let {
                    setTop3HostData(0, viewBinding.imageViewProfile1, viewBinding.textViewUserName1, viewBinding.imageViewBeans1, viewBinding.imageViewInfo1, viewBinding.textViewBeansCount1)
                    showNoDataView(it.emptyResponseTitle.toString(), it.emptyResponseSubTitle.toString())
                    // The podium views are shared by the host and gifter tabs, so unused slots are
                    // reset to the placeholder image and blank text. Otherwise a previous render's
                    // users would stay visible.
                    viewBinding.imageViewProfile2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_user))
                    viewBinding.imageViewProfile3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_user))
                    viewBinding.textViewUserName2.text = ""
                    viewBinding.textViewUserName3.text = ""
                    viewBinding.imageViewBeans2.setImageDrawable(null)
                    viewBinding.imageViewBeans3.setImageDrawable(null)
                    viewBinding.textViewBeansCount2.text = ""
                    viewBinding.textViewBeansCount3.text = ""
                    return
                }
            } else if (hostWootvFestDto?.userDto?.size!! == 2) {
                hostWootvFestDto?.emptyWootvFestDto?.let {
                    setTop3HostData(0, viewBinding.imageViewProfile1, viewBinding.textViewUserName1, viewBinding.imageViewBeans1, viewBinding.imageViewInfo1, viewBinding.textViewBeansCount1)
                    setTop3HostData(1, viewBinding.imageViewProfile2, viewBinding.textViewUserName2, viewBinding.imageViewBeans2, viewBinding.imageViewInfo2, viewBinding.textViewBeansCount2)
                    showNoDataView(it.emptyResponseTitle.toString(), it.emptyResponseSubTitle.toString())
                    viewBinding.imageViewProfile3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_user))
                    viewBinding.textViewUserName3.text = ""
                    viewBinding.imageViewBeans3.setImageDrawable(null)
                    viewBinding.textViewBeansCount3.text = ""
                    return
                }
            } else if (hostWootvFestDto?.userDto?.size!! == 3) {
                hostWootvFestDto?.emptyWootvFestDto?.let {
                    setTop3HostData(0, viewBinding.imageViewProfile1, viewBinding.textViewUserName1, viewBinding.imageViewBeans1, viewBinding.imageViewInfo1, viewBinding.textViewBeansCount1)
                    setTop3HostData(1, viewBinding.imageViewProfile2, viewBinding.textViewUserName2, viewBinding.imageViewBeans2, viewBinding.imageViewInfo2, viewBinding.textViewBeansCount2)
                    setTop3HostData(2, viewBinding.imageViewProfile3, viewBinding.textViewUserName3, viewBinding.imageViewBeans3, viewBinding.imageViewInfo3, viewBinding.textViewBeansCount3)
                    showNoDataView(it.emptyResponseTitle.toString(), it.emptyResponseSubTitle.toString())
                    return
                }
            }
            viewBinding.scrollViewNoData.visibility = GONE
            viewBinding.layout123.visibility = VISIBLE
            viewBinding.recyclerViewFest.visibility = VISIBLE
            setTop3HostData(0, viewBinding.imageViewProfile1, viewBinding.textViewUserName1, viewBinding.imageViewBeans1, viewBinding.imageViewInfo1, viewBinding.textViewBeansCount1)
            setTop3HostData(1, viewBinding.imageViewProfile2, viewBinding.textViewUserName2, viewBinding.imageViewBeans2, viewBinding.imageViewInfo2, viewBinding.textViewBeansCount2)
            setTop3HostData(2, viewBinding.imageViewProfile3, viewBinding.textViewUserName3, viewBinding.imageViewBeans3, viewBinding.imageViewInfo3, viewBinding.textViewBeansCount3)
            // The info button is shown only for the "all" filter. The row icon is points for
            // "all", beans for "beans", and thumbs up for any other filter or no filter.
            var showInfo = selectedFilter?.type == Constant.Companion.FilterType.all.toString()
            var chartId = R.drawable.ic_thumbs_up
            if (selectedFilter?.type == Constant.Companion.FilterType.all.toString()) {
                chartId = R.drawable.ic_points
            } else if (selectedFilter?.type == Constant.Companion.FilterType.beans.toString()) {
                chartId = R.drawable.ic_beans
            }
            // The first three entries also fill the podium above. The adapter gets the host list
            // and a null gifter list. The gifter tab passes them the other way round, with no icon
            // and no info button.
            adapter = WooTvFestHostAdapter(this, hostWootvFestDto?.userDto, null, chartId, showInfo)
        } else if (selectedTab == 2 && gifterWootvFestDto != null) {
            if (!AppUtils.checkNullValue(gifterWootvFestDto?.header.toString())) {
                viewBinding.textViewHeader.visibility = VISIBLE
                viewBinding.textViewHeader.text = gifterWootvFestDto?.header.toString()
            }
            if (gifterWootvFestDto?.iText != null) {
                viewBinding.layoutInfo.visibility = VISIBLE
                viewBinding.textViewInfo.text = HtmlCompat.fromHtml(gifterWootvFestDto?.iText.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else
                viewBinding.layoutInfo.visibility = GONE
            if (gifterWootvFestDto?.userDto == null || gifterWootvFestDto?.userDto?.size == 0) {
                gifterWootvFestDto?.emptyWootvFestDto?.let {
                    showNoDataView(it.emptyResponseTitle.toString(), it.emptyResponseSubTitle.toString())
                    viewBinding.imageViewNoData.visibility = VISIBLE
                    viewBinding.layout123.visibility = GONE
                    Glide.with(this).load(it.emptyResponseImageUrl.toString()).into(viewBinding.imageViewNoData)
                    return
                }
            }
            if (gifterWootvFestDto?.userDto?.size!! == 1) {
                gifterWootvFestDto?.emptyWootvFestDto?.let {
                    setTop3GifterData(0, viewBinding.imageViewProfile1, viewBinding.textViewUserName1, viewBinding.imageViewBeans1, viewBinding.textViewBeansCount1)
                    showNoDataView(it.emptyResponseTitle.toString(), it.emptyResponseSubTitle.toString())
                    viewBinding.imageViewProfile2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_user))
                    viewBinding.imageViewProfile3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_user))
                    viewBinding.textViewUserName2.text = ""
                    viewBinding.textViewUserName3.text = ""
                    viewBinding.imageViewBeans2.setImageDrawable(null)
                    viewBinding.imageViewBeans3.setImageDrawable(null)
                    viewBinding.textViewBeansCount2.text = ""
                    viewBinding.textViewBeansCount3.text = ""
                    return
                }
            } else if (gifterWootvFestDto?.userDto?.size!! == 2) {
                gifterWootvFestDto?.emptyWootvFestDto?.let {
                    setTop3GifterData(0, viewBinding.imageViewProfile1, viewBinding.textViewUserName1, viewBinding.imageViewBeans1, viewBinding.textViewBeansCount1)
                    setTop3GifterData(1, viewBinding.imageViewProfile2, viewBinding.textViewUserName2, viewBinding.imageViewBeans2, viewBinding.textViewBeansCount2)
                    showNoDataView(it.emptyResponseTitle.toString(), it.emptyResponseSubTitle.toString())
                    viewBinding.imageViewProfile3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_user))
                    viewBinding.textViewUserName3.text = ""
                    viewBinding.imageViewBeans3.setImageDrawable(null)
                    viewBinding.textViewBeansCount3.text = ""
                    return
                }
            } else if (gifterWootvFestDto?.userDto?.size!! == 3) {
                gifterWootvFestDto?.emptyWootvFestDto?.let {
                    setTop3GifterData(0, viewBinding.imageViewProfile1, viewBinding.textViewUserName1, viewBinding.imageViewBeans1, viewBinding.textViewBeansCount1)
                    setTop3GifterData(1, viewBinding.imageViewProfile2, viewBinding.textViewUserName2, viewBinding.imageViewBeans2, viewBinding.textViewBeansCount2)
                    setTop3GifterData(2, viewBinding.imageViewProfile3, viewBinding.textViewUserName3, viewBinding.imageViewBeans3, viewBinding.textViewBeansCount3)
                    showNoDataView(it.emptyResponseTitle.toString(), it.emptyResponseSubTitle.toString())
                    return
                }
            }
            viewBinding.scrollViewNoData.visibility = GONE
            viewBinding.layout123.visibility = VISIBLE
            viewBinding.recyclerViewFest.visibility = VISIBLE
            setTop3GifterData(0, viewBinding.imageViewProfile1, viewBinding.textViewUserName1, viewBinding.imageViewBeans1, viewBinding.textViewBeansCount1)
            setTop3GifterData(1, viewBinding.imageViewProfile2, viewBinding.textViewUserName2, viewBinding.imageViewBeans2, viewBinding.textViewBeansCount2)
            setTop3GifterData(2, viewBinding.imageViewProfile3, viewBinding.textViewUserName3, viewBinding.imageViewBeans3, viewBinding.textViewBeansCount3)
            adapter = WooTvFestHostAdapter(this, null, gifterWootvFestDto?.userDto, null, false)
        } else if (selectedTab == 3) {
            if (hostListWootvFestDto != null) {
                if (hostListWootvFestDto?.emptyWootvFestDto == null) {
                    viewBinding.scrollViewNoData.visibility = GONE
                    viewBinding.layout123.visibility = GONE
                    viewBinding.recyclerViewFest.visibility = VISIBLE
                    // header fills the day label here, and subHeader, not header, goes into
                    // textViewHeader.
                    viewBinding.textViewDay.text = hostListWootvFestDto?.header
                    if (!AppUtils.checkNullValue(hostListWootvFestDto?.subHeader.toString())) {
                        viewBinding.textViewHeader.visibility = VISIBLE
                        viewBinding.textViewHeader.text = hostListWootvFestDto?.subHeader
                    }
                    // The host list tab has no podium and its own vote adapter, so it wires the
                    // list here and returns before the shared adapter setup below.
                    wooTvFestVotesAdapter = WooTvFestVotesAdapter(this, hostListWootvFestDto?.userDto)
                    val linearLayoutManager = LinearLayoutManager(this)
                    linearLayoutManager.orientation = RecyclerView.VERTICAL
                    viewBinding.recyclerViewFest.layoutManager = linearLayoutManager
                    viewBinding.recyclerViewFest.adapter = wooTvFestVotesAdapter
                    wooTvFestVotesAdapter?.setOnClickListener(object : WooTvFestVotesAdapter.OnClickListener {
                        override fun setOnItemClickListener(position: Int) {
                            getProfileApiCall(hostListWootvFestDto?.userDto?.get(position)?.wootvId, false)
                        }

                        override fun setOnVoteClickListener(position: Int) {
                            WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_on_vote")
                            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_on_vote")
                            // Recorded before festVoteApiCall so the voted row's position is kept
                            // outside this listener.
                            votedHostPosition = position
                            festVoteApiCall(hostListWootvFestDto?.userDto?.get(position)?.wootvId)
                        }
                    })
                    return
                } else {
                    // An empty host list is signalled by emptyWootvFestDto being present, not by
                    // userDto size as in the other tabs. adapter stays null on this path, so the
                    // lines below attach a null adapter and the previous tab's rows disappear.
                    Glide.with(this).load(hostListWootvFestDto?.emptyWootvFestDto?.emptyResponseImageUrl.toString()).into(viewBinding.imageViewNoData)
                    viewBinding.textViewNoDataTitle.text = hostListWootvFestDto?.emptyWootvFestDto?.emptyResponseTitle.toString()
                    viewBinding.scrollViewNoData.visibility = VISIBLE
                    viewBinding.imageViewNoData.visibility = VISIBLE
                    // The host list empty state shows only the image and title. Subtitle, day and
                    // header are hidden.
                    viewBinding.textViewNoDataSubTitle.visibility = GONE
                    viewBinding.textViewDay.visibility = GONE
                    viewBinding.textViewHeader.visibility = GONE
                }
            }
        } else {
            // Reached for an unknown tab, or for tab 1 or 2 before its DTO is loaded.
            // layoutContent is already visible by then, but the list and podium keep what they
            // showed before.
            return
        }
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        viewBinding.recyclerViewFest.layoutManager = linearLayoutManager
        viewBinding.recyclerViewFest.adapter = adapter
        adapter?.setOnClickListener(object : WooTvFestHostAdapter.OnClickListener {
            override fun setOnItemClickListener(position: Int) {
                // The tab is read when the click happens, not when the adapter was built, and the
                // position indexes straight into that tab's userDto, so adapter rows must follow
                // the DTO list order.
                if (selectedTab == 1) getProfileApiCall(hostWootvFestDto?.userDto?.get(position)?.wootvId, false)
                else if (selectedTab == 2) getProfileApiCall(gifterWootvFestDto?.userDto?.get(position)?.wootvId, false)
            }

            // This always reads the host list. Info buttons are enabled only by the host tab with
            // the "all" filter.
            override fun setOnInfoClickListener(position: Int) {
                showRewardDialog("${hostWootvFestDto?.userDto?.get(position)?.beansCollected} ${resources.getString(R.string.beans)}", "${hostWootvFestDto?.userDto?.get(position)?.votesCollected} ${resources.getString(R.string.votes)}")
            }
        })
    }
}
