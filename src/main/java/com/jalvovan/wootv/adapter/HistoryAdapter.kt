/*
 * Binds one of two transaction histories, gem recharges or gem spending, into rows of the
 * item_history layout for a RecyclerView. The recharge list takes precedence: when it is non-null
 * it alone drives the row count and the binding, and the gems list is used only otherwise. Two
 * constructor flags choose which block of each row is visible (amount with status, or gem/bean
 * count) and which icon is shown, regardless of which list supplied the data. A click callback can
 * be registered through setOnClickListener.
 */
package com.jalvovan.wootv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalvovan.wootv.R
import com.jalvovan.wootv.model.gemshistory.GemsHistoryDto
import com.jalvovan.wootv.model.gemsrechargehistory.GemsRechargeHistoryDto
import com.jalvovan.wootv.utils.Constant

import java.util.ArrayList

class HistoryAdapter(
    private val mContext: Context,
    private val gemsRechargeHistoryArrayList: ArrayList<GemsRechargeHistoryDto>?,
    private val gemsHistoryArrayList: ArrayList<GemsHistoryDto>?,
    private val isAmountView: Boolean,
    private val isGems: Boolean
) : RecyclerView.Adapter<HistoryAdapter.InfoViewHolder>() {

    private var onClickListener: OnClickListener? = null

    /**
     * Uses the same precedence as onBindViewHolder, so the count always matches the list being
     * bound; with both lists null there are zero rows and binding never runs.
     */
    override fun getItemCount(): Int {
        return if (gemsRechargeHistoryArrayList != null)
            gemsRechargeHistoryArrayList.size
        else if (gemsHistoryArrayList != null)
            gemsHistoryArrayList.size
        else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        return InfoViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_history, parent, false)
        )
    }

    /**
     * Each branch fills only its own views: recharge rows set amount and status, gems rows set the
     * item count, while isAmountView, not the list, decides which of those blocks is visible.
     */
    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        if (gemsRechargeHistoryArrayList != null) {
            val dto = gemsRechargeHistoryArrayList[position]
            holder.textViewTitle.text = dto.title
            holder.textViewSubTitle.text = dto.transactionDate
            holder.textViewTransStatus.text = dto.status
            setTextColor(dto.status, holder.textViewTransStatus)
            // For example, priceUnit "USD" and price "4.99" produce "USD 4.99".
            holder.textViewAmount.text = dto.priceUnit + " " + dto.price
        } else if (gemsHistoryArrayList != null) {
            val dto = gemsHistoryArrayList[position]
            holder.textViewTitle.text = dto.title
            holder.textViewSubTitle.text = dto.transactionDate
            holder.textViewItemCount.text = dto.gemsCount
        }

        // Both layouts get an explicit visibility on every bind because holders are recycled;
        // setting just one would leave whatever a previous row had.
        if (isAmountView) {
            holder.layoutAmount.visibility = View.VISIBLE
            holder.layoutGemsBeans.visibility = View.GONE
        } else {
            holder.layoutAmount.visibility = View.GONE
            holder.layoutGemsBeans.visibility = View.VISIBLE
        }

        if (isGems) {
            holder.imageViewItemIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.ic_diamond
                )
            )
        } else {
            holder.imageViewItemIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.ic_beans
                )
            )
        }

        // Alternate row backgrounds
        if (position % 2 == 0) {
            // Rows at positions 0, 2, 4 get a transparent background and 1, 3, 5 get grey_90_;
            // both branches set a color so a recycled row never keeps its old stripe.
            holder.layoutRoot.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    android.R.color.transparent
                )
            )
        } else {
            holder.layoutRoot.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.grey_90_
                )
            )
        }

    }

    /**
     * Resolves every row view once when the holder is created, so onBindViewHolder only assigns
     * values.
     */
    class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var layoutRoot: RelativeLayout = view.findViewById(R.id.layoutRoot)
        var textViewTitle: TextView = view.findViewById(R.id.textViewTitle)
        var textViewSubTitle: TextView = view.findViewById(R.id.textViewSubTitle)
        var layoutAmount: LinearLayout = view.findViewById(R.id.layoutAmount)
        var textViewAmount: TextView = view.findViewById(R.id.textViewAmount)
        var textViewTransStatus: TextView = view.findViewById(R.id.textViewTransStatus)
        var layoutGemsBeans: LinearLayout = view.findViewById(R.id.layoutGemsBeans)
        var imageViewItemIcon: ImageView = view.findViewById(R.id.imageViewItemIcon)
        var textViewItemCount: TextView = view.findViewById(R.id.textViewItemCount)
    }

    /**
     * Callback that receives the adapter position of an item.
     */
    interface OnClickListener {
        fun setOnItemClickListener(position: Int)
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Compares the status string with the toString of each PaymentStatus value: Success gives
     * green_20, Failure gives red_20, and anything else, including null, gives sunny_30. Only
     * recharge rows call this.
     */
    private fun setTextColor(status: String?, textViewTransStatus: TextView) {
        if (status == Constant.Companion.PaymentStatus.Success.toString()) {
            textViewTransStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green_20))
        } else if (status == Constant.Companion.PaymentStatus.Failure.toString()) {
            textViewTransStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red_20))
        } else {
            textViewTransStatus.setTextColor(ContextCompat.getColor(mContext, R.color.sunny_30))
        }
    }


}
