/*
 * Lists room users in a RecyclerView, one row per entry showing the name and a profile photo.
 * onCreateViewHolder inflates a row, and its holder looks up the two views once. onBindViewHolder
 * then fills those views for a position from the list passed to the constructor.
 */
package com.jalvovan.wootv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jalvovan.wootv.R
import com.jalvovan.wootv.model.roomusers.Users

class AudienceCountAdapter(private val mContext: Context, private val dataArrayList : ArrayList<Users>):
    RecyclerView.Adapter<AudienceCountAdapter.InfoViewHolder>() {

    override fun getItemCount(): Int {
        return dataArrayList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InfoViewHolder {
        val inflater = LayoutInflater.from(mContext)
        return InfoViewHolder(inflater.inflate(R.layout.item_audience_count, parent, false))
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        holder.textViewAudienceName.text = dataArrayList[position].name

        // A null photo takes the else branch. A non-null photo is loaded with the user icon as
        // placeholder while it arrives, then cropped to fill the view with a 150-pixel corner
        // radius.
        if (dataArrayList[position].profilePhoto != null){
            Glide.with(mContext)
                .load(dataArrayList[position].profilePhoto)
                .placeholder(ContextCompat.getDrawable(mContext, R.drawable.ic_user))
                .transform(CenterCrop(), RoundedCorners(150))
                .into(holder.imageViewAudienceProfile)
        }else{
            // Holders are reused, so any load still pending from an earlier binding is cancelled
            // first. Otherwise that load could finish later and replace the default icon set on
            // the next line.
            Glide.with(mContext).clear(holder.imageViewAudienceProfile)
            holder.imageViewAudienceProfile.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_user))
        }
    }

    class InfoViewHolder(view:View): RecyclerView.ViewHolder(view){
        var imageViewAudienceProfile: ImageView = view.findViewById(R.id.imageViewAudienceProfile)
        var textViewAudienceName: TextView = view.findViewById(R.id.textViewAudienceName)
    }

}
