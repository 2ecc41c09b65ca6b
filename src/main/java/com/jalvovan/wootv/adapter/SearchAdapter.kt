/*
 * Binds each user search result to a row showing the name, the user id and a profile photo, and
 * forwards taps to one registered OnClickListener. A tap on the row calls
 * setOnClickListener(position). A tap on the close icon calls setOnCloseListener(position), but
 * only when the adapter was built with shouldShowCloseIcon. Without a registered listener, both
 * kinds of tap are ignored.
 */
package com.jalvovan.wootv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jalvovan.wootv.R
import com.jalvovan.wootv.model.search.UserSearchResultDTO

/**
 * Shows user search results. shouldShowCloseIcon applies to every row at once. userArrayList must
 * be non-null by the time the list is laid out, because getItemCount asserts it.
 */
class SearchAdapter(private val mContext: Context,
                    private val userArrayList: ArrayList<UserSearchResultDTO>?,
                    private val shouldShowCloseIcon: Boolean) : RecyclerView.Adapter<SearchAdapter.InfoViewHolder>() {

    private var onClickListener: OnClickListener? = null

    override fun getItemCount(): Int {
        return userArrayList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        return InfoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search, parent, false))
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {

        holder.textViewUserName.text = userArrayList?.get(position)?.name
        holder.textViewUserId.text = userArrayList?.get(position)?.userId

        // Glide first center-crops the photo to the view's bounds, then rounds its corners with a
        // 25-pixel radius. The rounding therefore applies to the cropped image, not to the parts
        // cut away.
        Glide.with(mContext)
                .load(userArrayList?.get(position)?.profilePhoto)
                .transform(CenterCrop(), RoundedCorners(25))
                .into(holder.imageViewProfile)

        // Visibility is set in both branches because rows are recycled and a reused row keeps its
        // old state. GONE also removes the icon from the layout, so it takes no space.
        if (shouldShowCloseIcon) {
            holder.imageViewClose.visibility = View.VISIBLE

            holder.imageViewClose.setOnClickListener { v ->
                if (onClickListener != null) {
                    onClickListener!!.setOnCloseListener(position)
                }
            }
        } else {
            holder.imageViewClose.visibility = View.GONE
        }

        // The whole row is clickable. The close icon has its own click listener, so it handles its
        // own taps instead of passing them to this one.
        holder.layoutRoot.setOnClickListener { v ->
            if (onClickListener != null) {
                onClickListener!!.setOnClickListener(position)
            }
        }


    }


    interface OnClickListener {
        fun setOnCloseListener(position: Int)
        fun setOnClickListener(position: Int)
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var imageViewProfile: ImageView = view.findViewById(R.id.imageViewProfile)
        var imageViewClose: ImageView = view.findViewById(R.id.imageViewClose)

        var textViewUserName: TextView = view.findViewById(R.id.textViewUserName)
        var textViewUserId: TextView = view.findViewById(R.id.textViewUserId)

        var layoutRoot: RelativeLayout = view.findViewById(R.id.layoutRoot)


    }
}
