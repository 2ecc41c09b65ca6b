/*
 * Binds a nullable list of UserDto entries into one of two layouts fixed at construction: a table
 * row with cover, host, title, start time, status and an optional action button, or a grid card
 * with cover, audience count, title and a nested horizontal tag list. Every item gets the same
 * view type, so one list never mixes the two layouts. Taps are forwarded by position to a single
 * OnClickListener registered through setOnClickListener. updateText stores a pending text and
 * position and asks for a rebind, and onBindViewHolder uses that text the first time that row
 * binds.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jalvovan.wootv.R
import com.jalvovan.wootv.model.home.UserDto
import com.jalvovan.wootv.utils.Constant

class HomeAdapter(private val mContext: Context,private val userArrayList:ArrayList<UserDto>?,private val isTableView: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setOnClickListener runs; the click lambdas read this field at tap time, so a
     * listener set after binding still receives later taps, and taps before that do nothing.
     */
    private var onClickListener : OnClickListener? = null

    // One-shot text shown in place of the button on the next bind of the requested table item
    private var notifiedText = ""
    /**
     * NO_POSITION matches no adapter position, so no row shows a pending text before updateText
     * has been called.
     */
    private var notifiedPosition = RecyclerView.NO_POSITION

    /**
     * The position is ignored: the result comes only from isTableView, 1 for table rows and 2 for
     * grid cards.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isTableView){
            1
        }else{
            2
        }
    }

    /**
     * A null list is shown as an empty list instead of failing.
     */
    override fun getItemCount(): Int {
        return userArrayList?.size?:0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Because getItemViewType ignores its argument, passing viewType here still yields 1 or 2
        // from isTableView alone.
        return if (getItemViewType(viewType) == 1){
            TableViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_woo_live,parent,false))
        }else{
            GridViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_all,parent,false))
        }
    }

    /**
     * Each bind wraps holder.itemView in a new holder of the expected type, which repeats the
     * findViewById lookups. A null entry in the list skips all binding for that row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            1 -> {
                val tableViewHolder = TableViewHolder(holder.itemView)

                val modal = userArrayList?.get(position)

                modal?.let {
                    Glide.with(mContext).load(modal.coverPhoto)
                            .transform(CenterCrop(), RoundedCorners(30))
                            .into(tableViewHolder.imageViewProfile)

                    // The button appears only when both buttonUrl and actionUrl are non-null;
                    // otherwise the row's own notifiedText is shown in its place.
                    if (modal.buttonUrl != null && modal.actionUrl != null){
                        tableViewHolder.imageViewButton.visibility = View.VISIBLE
                        // Disk and memory caching are both turned off for the button image, so
                        // each bind loads it again from its source.
                        Glide.with(mContext).load(modal.buttonUrl)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(tableViewHolder.imageViewButton)
                        tableViewHolder.textViewNotify.visibility = View.GONE
                    }else{
                        tableViewHolder.imageViewButton.visibility = View.GONE
                        tableViewHolder.textViewNotify.visibility = View.VISIBLE
                        tableViewHolder.textViewNotify.text = modal.notifiedText.toString()
                    }
                    // A pending text from updateText overrides the button for one bind and is then
                    // cleared. Only the row at the requested position takes it.
                    if (notifiedText != "" && position == notifiedPosition){
                        tableViewHolder.imageViewButton.visibility = View.GONE
                        tableViewHolder.textViewNotify.visibility = View.VISIBLE
                        tableViewHolder.textViewNotify.text = notifiedText
                        notifiedText = ""
                    }else{
                        // Without a matching pending text, the row's own notifiedText is written
                        // back, even on rows where the notify view is hidden.
                        tableViewHolder.textViewNotify.text = modal.notifiedText.toString()
                    }
                    // If any of these fields is null, toString writes the text "null" into the
                    // view.
                    tableViewHolder.textViewHostName.text = modal.name.toString()
                    tableViewHolder.textViewTitle.text = modal.title.toString()
                    tableViewHolder.textViewDateTime.text = modal.displayStartTime.toString()

                    // A LIVE status shows the audience count on a green tint; any other status,
                    // null included, hides the count and uses a blue tint.
                    if (modal.status == Constant.Companion.UserDtoStatus.LIVE.toString()){
                        tableViewHolder.textViewAudienceCount.visibility = View.VISIBLE
                        tableViewHolder.textViewStatus.text = modal.status
                        tableViewHolder.textViewAudienceCount.text = modal.userCount.toString()
                        tableViewHolder.layoutAudienceCount.backgroundTintList = mContext.resources.getColorStateList(R.color.green_30, null)
                    }else{
                        tableViewHolder.textViewAudienceCount.visibility = View.GONE
                        tableViewHolder.textViewStatus.text = modal.status.toString()
                        tableViewHolder.layoutAudienceCount.backgroundTintList = mContext.resources.getColorStateList(R.color.blue_30, null)
                    }

                    // The position captured at this bind is what the listener receives, not one
                    // looked up at tap time.
                    tableViewHolder.imageViewButton.setOnClickListener{
                        onClickListener?.setOnButtonClickListener(position)
                    }
                }

            }
            else -> {
                val gridViewHolder = GridViewHolder(holder.itemView)

                val modal = userArrayList?.get(position)

                modal?.let {
                    Glide.with(mContext).load(modal.coverPhoto)
                            .transform(CenterCrop(), RoundedCorners(30))
                            .into(gridViewHolder.imageViewProfile)

                    gridViewHolder.textViewHostName.text = modal.name.toString()
                    gridViewHolder.textViewAudienceCount.text = modal.userCount.toString()
                    gridViewHolder.textViewTagLine.text = modal.title.toString()
                    // Selecting the view lets a marquee-ellipsized TextView scroll its text; it
                    // has no visible effect on a view without marquee.
                    gridViewHolder.textViewTagLine.isSelected = true

                    // A null tag list counts as empty, which hides the nested list.
                    val tagArrayList = modal.tagName ?: ArrayList()
                    if (tagArrayList.size > 0) {
                        gridViewHolder.recyclerViewTags.visibility = View.VISIBLE
                        setTags(gridViewHolder.recyclerViewTags, tagArrayList)
                    } else {
                        gridViewHolder.recyclerViewTags.visibility = View.GONE
                    }

                    gridViewHolder.layoutRoot.setOnClickListener{
                        onClickListener?.setOnLiveClickListener(position)
                    }
                }

            }
        }
    }

    /**
     * Builds a new HomeTagsAdapter and horizontal LinearLayoutManager on every bind, replacing
     * whatever the recycled nested list held before.
     */
    private fun setTags(recyclerViewTags: RecyclerView, tagArrayList: ArrayList<String>) {
        val adapter = HomeTagsAdapter(mContext, tagArrayList)
        val layoutManager1: RecyclerView.LayoutManager
        layoutManager1 = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        recyclerViewTags.layoutManager = layoutManager1
        recyclerViewTags.adapter = adapter
    }

    /**
     * Replaces any earlier listener; only one listener receives clicks at a time.
     */
    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * The text is not stored per row. It stays pending until the row at that position binds.
     */
    fun updateText(notifiedText: String, position: Int) {
        // A second call before the row binds overwrites the earlier text and position, so only the
        // last request is shown.
        this.notifiedText = notifiedText
        this.notifiedPosition = position
        notifyItemChanged(position)
    }

    /**
     * Looks up all views when constructed; onBindViewHolder constructs one of these on every bind
     * of a table row.
     */
    class TableViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageViewProfile :ImageView = view.findViewById(R.id.imageViewProfile)
        var textViewTitle : TextView = view.findViewById(R.id.textViewTitle)
        var textViewHostName : TextView = view.findViewById(R.id.textViewHostName)
        var textViewAudienceCount : TextView = view.findViewById(R.id.textViewAudienceCount)
        var textViewDateTime : TextView = view.findViewById(R.id.textViewDateTime)
        var imageViewButton : ImageView = view.findViewById(R.id.imageViewButton)
        var textViewStatus : TextView = view.findViewById(R.id.textViewStatus)
        var textViewNotify : TextView = view.findViewById(R.id.textViewNotify)
        var layoutAudienceCount : LinearLayout = view.findViewById(R.id.layoutAudienceCount)
        var layoutRoot :RelativeLayout = view.findViewById(R.id.layoutRoot)
    }

    /**
     * layoutRoot is the tap target for whole-card clicks in grid mode.
     */
    class GridViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageViewProfile :ImageView = view.findViewById(R.id.imageViewProfile)
        var textViewHostName : TextView = view.findViewById(R.id.textViewHostName)
        var textViewAudienceCount : TextView = view.findViewById(R.id.textViewAudienceCount)
        var recyclerViewTags : RecyclerView = view.findViewById(R.id.recyclerViewTags)
        var textViewTagLine : TextView = view.findViewById(R.id.textViewTagLine)
        var layoutRoot : RelativeLayout = view.findViewById(R.id.layoutRoot)
    }

    /**
     * Table rows call only setOnButtonClickListener, from the button image, and grid cards call
     * only setOnLiveClickListener, from the card root.
     */
    interface OnClickListener {
        fun setOnLiveClickListener(position: Int)
        fun setOnButtonClickListener(position: Int)
    }

}
