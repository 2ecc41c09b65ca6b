/*
 * Handles a tap on a report reason row. It refreshes the list, enables the report button and
 * writes the tapped reason's type into a shared reference that the code which built this listener
 * can read later.
 */
package com.jalvovan.wootv.activity

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.jalvovan.wootv.adapter.ReportAccountAdapter
import com.jalvovan.wootv.model.appconfig.ReportAndBlockDto
import kotlin.jvm.internal.Ref

class ProfileReportItemClickListener(
    private val recyclerViewList: RecyclerView,
    private val buttonReportAccount: Button,
    private val selectedReasonType: Ref.ObjectRef<String>,
    private val reportAndBlockDto: ReportAndBlockDto?,
    private val reportAccountAdapter: ReportAccountAdapter
) : ReportAccountAdapter.OnClickListener {
    override fun setOnItemClickListener(position: Int) {
        // notifyDataSetChanged is posted to the RecyclerView's queue so it runs after the current
        // click has been handled, not while the list is still handling it.
        recyclerViewList.post {
            reportAccountAdapter.notifyDataSetChanged()
        }
        buttonReportAccount.isEnabled = true
        // If the DTO, the reasons list or the item is null, the chain gives null and toString
        // stores the text "null"; a position outside the list throws from get.
        selectedReasonType.element =
            reportAndBlockDto?.reportReasons?.get(position)?.type.toString()
    }
}
