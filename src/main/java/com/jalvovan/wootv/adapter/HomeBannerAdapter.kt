/*
 * Shows a RecyclerView of carousel images from a list of Carousals, one rounded image per item,
 * and forwards taps by position to one OnClickListener registered with setOnClickListener. The
 * Activity is used only to check whether it is finishing before Glide loads an image.
 */
package com.jalvovan.wootv.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jalvovan.wootv.R
import com.jalvovan.wootv.model.home.Carousals

class HomeBannerAdapter(val context:Context, val activity: Activity, val images:ArrayList<Carousals>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onClickListener : OnClickListener? = null

    override fun getItemCount(): Int = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return InfoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_banner,parent,false))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as InfoViewHolder
        // When the activity is finishing, Glide is skipped, so the view keeps whatever image it
        // held, while the click handler below is still attached.
        if (!activity.isFinishing) {
            Glide.with(context).load(images[position].imageUrl)
                    .transform(RoundedCorners(30))
                    .into(holder.myImage)
        }
        // The listener field is read at tap time, so one set after binding still gets taps; before
        // that, taps do nothing.
        holder.myImage.setOnClickListener {
            onClickListener?.setOnBannerClickListener(position)
        }
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val myImage : ImageView = view.findViewById(R.id.imageSlides)
    }

    interface OnClickListener {
        fun setOnBannerClickListener(position: Int)
    }
}
