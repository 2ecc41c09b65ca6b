/*
 * Shows live hosts as cards, each with a rounded cover image, host name, audience count, scrolling
 * tag line and a nested horizontal list of tags. Data comes from a replaceable UserDto list and a
 * showExploreLive flag; both setters call notifyDataSetChanged, so every visible card is bound
 * again. An "explore live" footer appears only on the last card, and only when the flag is on and
 * the category is not "all". Card taps report their position, and footer taps report no argument,
 * through the OnClickListener given to setOnClickListener.
 */
package com.jalvovan.wootv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jalvovan.wootv.R
import com.jalvovan.wootv.model.home.UserDto

/**
 * selectedCategory is fixed at construction and is only compared with "all" when choosing whether
 * to show the footer.
 */
class MoreLiveAudienceAdapter(
    private val mContext: Context,
    private val selectedCategory : String,
    private var userArrayList: ArrayList<UserDto>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onClickListener: OnClickListener? = null
    /**
     * Starts false, so the footer stays hidden until showExploreLive(true) is called.
     */
    private var shouldShowExploreLive = false

    override fun getItemCount(): Int {
        // The safe call is followed by !!, so a null list throws here instead of giving zero rows.
        return userArrayList?.size!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_more_live_audience, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Views are looked up again from the bound item view
        val vh = ViewHolder(holder.itemView)

        val userDto = userArrayList?.get(position)

        // CenterCrop runs before RoundedCorners(30), so the 30-pixel corner radius is applied to
        // the already cropped image.
        Glide.with(mContext)
            .load(userDto?.coverPhoto)
            .transform(
                CenterCrop(),
                RoundedCorners(30)
            )
            .into(vh.imageViewProfile)
        // toString() on a null field shows the text "null" in the view.
        vh.textViewHostName.text = userDto?.name.toString()
        vh.textViewAudienceCount.text = userDto?.userCount.toString()
        vh.textViewTagLine.text = userDto?.title.toString()
        // Selecting the TextView is what lets it scroll when its layout sets it to marquee.
        vh.textViewTagLine.isSelected = true

        // An empty or null tag list hides the nested list; otherwise each bind gives it a new
        // HomeTagsAdapter through setTags.
        if (userDto?.tagName != null && userDto.tagName.size > 0) {
            vh.recyclerViewTags.visibility = View.VISIBLE
            setTags(vh.recyclerViewTags, userDto.tagName)
        } else
            vh.recyclerViewTags.visibility = View.GONE

        vh.layoutRoot.setOnClickListener {
            onClickListener?.setOnLiveClickListener(position)
        }

        // "Explore live" is only shown under the last item of a specific category
        if (shouldShowExploreLive){
            // Example: with 5 users, category "music" and the flag on, only position 4 shows the
            // footer; with category "all", no card shows it.
            vh.layoutExploreLive.visibility = if (position == userArrayList?.size!! - 1 && selectedCategory != "all")
                View.VISIBLE
            else View.GONE
        }else
            vh.layoutExploreLive.visibility = View.GONE

        // The listener is attached on every card, but the footer can be tapped only where it is
        // visible.
        vh.layoutExploreLive.setOnClickListener {
            onClickListener?.setOnExploreLiveClickListener()
        }

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageViewProfile: ImageView
        var textViewHostName: TextView
        var textViewAudienceCount: TextView
        var recyclerViewTags: RecyclerView
        var textViewTagLine: TextView
        var layoutRoot: RelativeLayout
        var layoutExploreLive : RelativeLayout

        init {
            imageViewProfile = view.findViewById(R.id.imageViewProfile)

            textViewHostName = view.findViewById(R.id.textViewHostName)
            textViewAudienceCount = view.findViewById(R.id.textViewAudienceCount)
            recyclerViewTags = view.findViewById(R.id.recyclerViewTags)
            textViewTagLine = view.findViewById(R.id.textViewTagLine)
            layoutRoot = view.findViewById(R.id.layoutRoot)
            layoutExploreLive = view.findViewById(R.id.layoutExploreLive)
        }
    }

    /**
     * Each call replaces both the layout manager and the adapter, so a recycled card's nested list
     * shows only the new tags.
     */
    private fun setTags(recyclerViewTags: RecyclerView, tagName: ArrayList<String>) {
        val adapter = HomeTagsAdapter(mContext, tagName)
        recyclerViewTags.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewTags.adapter = adapter
    }

    /**
     * The new list is stored as given, without a copy, and every row is redrawn from it.
     */
    fun updateDataList(userDtoList: ArrayList<UserDto>) {
        this.userArrayList = userDtoList
        notifyDataSetChanged()
    }

    interface OnClickListener {
        fun setOnLiveClickListener(position: Int)
        fun setOnExploreLiveClickListener()
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Changing the flag redraws all rows, because the footer's visibility is decided during
     * binding.
     */
    fun showExploreLive(shouldShowExploreLive : Boolean){
        this.shouldShowExploreLive = shouldShowExploreLive
        notifyDataSetChanged()
    }

}
