/*
 * Watches touches in a horizontal RecyclerView and tells the activity whether its own scrolling
 * should be on or off. DOWN records the x position, each MOVE compares against that point to get
 * the swipe direction, and UP clears it and turns scrolling back on. No event is ever consumed,
 * because every path returns false.
 */
package com.jalvovan.wootv.activity

import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AudienceZegoOnTouchListener(
    private val recyclerView: RecyclerView,
    private val activity: Audience_Zego_Activity
) : RecyclerView.OnItemTouchListener {
    var lastX = 0
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.action) {
            ACTION_DOWN -> lastX = e.x.toInt()
            ACTION_UP -> {
                lastX = 0
                activity.enableScrolling()
            }
            ACTION_MOVE -> {
                // A leftward move while the list can still scroll, e.g. last fully visible item 3
                // of 6, disables the activity's scrolling; at either end it is re-enabled below.
                if (e.x < lastX) { // Right to Left
                    if ((recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() != recyclerView.adapter!!.itemCount - 1) {
                        activity.disableScrolling()
                        return false
                    }
                } else { // Left to Right
                    if ((recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() != 0) {
                        activity.disableScrolling()
                        return false
                    }
                }
                activity.enableScrolling()
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
