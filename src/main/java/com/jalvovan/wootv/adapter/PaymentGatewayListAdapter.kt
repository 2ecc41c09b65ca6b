/*
 * Shows each purchase option as a tappable image. Glide loads the row's buttonUrl into the row's
 * image, and a tap on the surrounding layout passes the row position to the OnClickListener
 * registered through setOnClickListener. The click lambda reads the listener when the tap happens,
 * not when the row is bound, so a listener registered after the list is shown still receives taps.
 */
package com.jalvovan.wootv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalvovan.wootv.R
import com.jalvovan.wootv.model.gemsplans.PurchaseDetails

class PaymentGatewayListAdapter(private val mContext: Context,
                                private val purchaseArrayList: ArrayList<PurchaseDetails>) : RecyclerView.Adapter<PaymentGatewayListAdapter.InfoViewHolder>() {

    private var onClickListener: OnClickListener? = null

    override fun getItemCount(): Int {
        return purchaseArrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        return InfoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_payment_gateway_list, parent, false))
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {

        Glide.with(mContext)
                .load(purchaseArrayList[position].buttonUrl)
                .into(holder.imageViewButtonUrl)


        // With no listener registered, a tap does nothing. The callback receives only the
        // position, so the receiver must map it back to an entry of the list itself.
        holder.layoutButton.setOnClickListener { v ->
            if (onClickListener != null) {
                onClickListener!!.setOnButtonClickListener(position)
            }
        }

    }


    interface OnClickListener {
        fun setOnButtonClickListener(position: Int)
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var layoutButton: RelativeLayout = view.findViewById(R.id.layoutButton)
        var imageViewButtonUrl: ImageView = view.findViewById(R.id.imageViewButtonUrl)


    }
}
