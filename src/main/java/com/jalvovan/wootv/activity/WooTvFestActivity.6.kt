/*
 * On a tap in the leaderboard filter list, the handler moves the pressed highlight to the tapped
 * row and writes the chosen name into the filter label. It resets both winner animations, logs the
 * choice to two analytics calls, shows the loader and asks wooTvFestVM for the matching period. It
 * then closes the dialog after a delay.
 */
package com.jalvovan.wootv.activity

// Left out of the build: the old click handler of WooTvFestActivity.showFilterBottomSheet(), written
// for another screen (views, resources and WooTvFestVM calls this app does not have); the sheet uses
// FilterBottomSheetClickListener instead.
        leaderboardFilterAdapter.setOnClickListener(object : LeaderboardFilterAdapter.OnClickListener {
            override fun onClick(v: View?, position: Int, name: String?) {
                val mLayoutManager = recyclerViewList.layoutManager
                // findViewByPosition looks rows up by adapter position and returns null for rows
                // not laid out, hence the safe calls.
                mLayoutManager?.findViewByPosition(0)?.isPressed = false
                mLayoutManager?.findViewByPosition(1)?.isPressed = false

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
                    // The event name ends in the lowercased filter name, so "Daily" gives
                    // "..._daily"; a null name throws here through !!.
                    WooTvApplication.instance?.sendFirebaseEvent("Clicked_my_national_leaderboard_WooTV_fest_"+name?.lowercase()!!)
                    WooTvApplication.instance?.logEventsOnMixPanelWooTV("Clicked_my_national_leaderboard_WooTV_fest_"+name?.lowercase()!!)
                    // Matching ignores case: "Monthly" loads the month, and any name besides daily
                    // or monthly, such as "Weekly", falls to the week request.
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



                // The close is posted on the main looper, so the pressed row stays visible for
                // Constant.DRAWABLE_HIGHLIGHT_DELAY_MILI first.
                Handler(Looper.getMainLooper()).postDelayed({
                    dialog.dismiss()
                }, Constant.DRAWABLE_HIGHLIGHT_DELAY_MILI)

            }
        })
