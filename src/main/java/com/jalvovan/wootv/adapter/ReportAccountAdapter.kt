/*
 * Lists report reasons as radio buttons and keeps the single chosen row in selectedPosition. Each
 * bind sets the button's label from the reason's text and its checked state from selectedPosition.
 * It then installs a listener that records a newly checked row and passes that row's position to
 * the registered OnClickListener. Unchecking a button records nothing and reports nothing.
 */
package com.jalvovan.wootv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.jalvovan.wootv.R
import com.jalvovan.wootv.model.appconfig.ReportReasons

class ReportAccountAdapter(private val mContext: Context,
                           private val reportArrayList: ArrayList<ReportReasons>?) : RecyclerView.Adapter<ReportAccountAdapter.InfoViewHolder>() {

    private var onClickListener: OnClickListener? = null

    /**
     * This is public so the hosting screen can read the choice. The value -1 means nothing is
     * chosen, and because no position equals -1, every row binds unchecked until the user picks
     * one.
     */
    var selectedPosition = -1

    override fun getItemCount(): Int {
        return reportArrayList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        return InfoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_report_account, parent, false))
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {

        holder.radioButtonTitle.text = reportArrayList?.get(position)?.text
        // The checked state comes from selectedPosition, not from whatever the reused view last
        // showed. The reused view's old listener is dropped first, so this does not report the
        // row it was bound to before as chosen.
        holder.radioButtonTitle.setOnCheckedChangeListener(null)
        holder.radioButtonTitle.isChecked = position == selectedPosition

        holder.radioButtonTitle.setOnCheckedChangeListener { v, isChecked ->
            if (isChecked) {
                selectedPosition = position
                if (onClickListener != null) {
                    onClickListener!!.setOnItemClickListener(position)
                }
            }
        }


    }


    interface OnClickListener {
        fun setOnItemClickListener(position: Int)
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var radioButtonTitle: RadioButton = view.findViewById(R.id.radioButtonTitle)


    }
}
