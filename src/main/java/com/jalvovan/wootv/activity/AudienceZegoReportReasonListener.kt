/*
 * Records the report reason the user picked in a report list and enables the report button.
 */
package com.jalvovan.wootv.activity

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.jalvovan.wootv.adapter.ReportAccountAdapter
import com.jalvovan.wootv.model.appconfig.ReportAndBlockDto
import kotlin.jvm.internal.Ref

class AudienceZegoReportReasonListener(
    private val recyclerViewList: RecyclerView,
    private val buttonReportAccount: Button,
    private val selectedReasonType: Ref.ObjectRef<String>,
    private val reportAndBlockDto: ReportAndBlockDto?,
    private val reportAccountAdapter: ReportAccountAdapter
) : ReportAccountAdapter.OnClickListener {

    override fun setOnItemClickListener(position: Int) {
        // The refresh is posted to the list's queue rather than run inside the click, so the
        // adapter redraws after the current event.
        recyclerViewList.post {
            reportAccountAdapter.notifyDataSetChanged()
        }
        buttonReportAccount.isEnabled = true
        // Writing into the shared Ref lets any holder of the same Ref read the choice.
        selectedReasonType.element = reportAndBlockDto?.reportReasons?.get(position)?.type.toString()
    }
}
