/*
 * Shows the rest of a leaderboard after the top three, from either a host list or a gifter list of
 * UserDto. Row position p binds list entry p + 3 and displays rank p + 4. Each row also shows the
 * shared symbol image and the entry's count, and rows alternate between two background colours. A
 * tap reports the entry's index in the full list to an optional OnClickListener.
 */
package com.jalvovan.wootv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalvovan.wootv.R
import com.jalvovan.wootv.model.leaderboard.UserDto

class LeaderBoardAdapter(
    private val mContext: Context,
    private val hostDtoList: ArrayList<UserDto>?,
    private val gifterDtoList: ArrayList<UserDto>?,
    private val symbol: String
) : RecyclerView.Adapter<LeaderBoardAdapter.InfoViewHolder>() {

    class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var imageViewProfile: ImageView = itemView.findViewById(R.id.imageViewProfile)
        var imageViewBeans: ImageView = itemView.findViewById(R.id.imageViewBeans)
        var textViewIndex: TextView = itemView.findViewById(R.id.textViewIndex)
        var textViewUserName: TextView = itemView.findViewById(R.id.textViewUserName)
        var textViewBeans: TextView = itemView.findViewById(R.id.textViewBeans)
        var layoutRoot: RelativeLayout = itemView.findViewById(R.id.layoutRoot)
    }

    /**
     * When both lists are given, the host list is used and the gifter list is ignored;
     * coerceAtLeast keeps the count from going negative.
     */
    override fun getItemCount(): Int {
        // Leaves out the first three entries, so a list of 10 gives 7 rows and a shorter list none.
        return (if (hostDtoList != null) {
            hostDtoList.size - 3
        } else {
            if (gifterDtoList != null) {
                gifterDtoList.size - 3
            } else {
                return 0
            }
        }).coerceAtLeast(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        return InfoViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.item_leaderboard, parent, false)
        )
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {

        // Row 0 shows entry 3 of the list, which is rank 4 on a one-based scale, so the label is
        // position + 4.
        holder.textViewIndex.text = (position + 4).toString()

        // The same symbol image is loaded into every row.
        Glide.with(mContext)
            .load(symbol)
            .circleCrop()
            .into(holder.imageViewBeans)

        // Even rows are transparent and odd rows grey, giving a striped list; both branches set a
        // colour because views are recycled.
        if(position % 2 == 0) {
            holder.layoutRoot.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent))
        }else{
            holder.layoutRoot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_90_))
        }

        // This checks the lists in the same order as getItemCount, so the rows counted and the
        // entries bound come from the same list.
        if(hostDtoList != null){
            val dto = hostDtoList[position + 3]
            Glide.with(mContext)
                .load(dto.profilePhotoUrl)
                .circleCrop()
                .into(holder.imageViewProfile)
            holder.textViewUserName.text = dto.firstName
            holder.textViewBeans.text = dto.count.toString()
        }else if(gifterDtoList != null){
            val dto = gifterDtoList[position + 3]
            Glide.with(mContext)
                .load(dto.profilePhotoUrl)
                .circleCrop()
                .into(holder.imageViewProfile)
            holder.textViewUserName.text = dto.firstName
            holder.textViewBeans.text = dto.count.toString()
        }

        holder.layoutRoot.setOnClickListener {
            // Reports position + 3, the index in the full list including the top three. For
            // example, the first row reports 3. The position is the one captured at bind time.
            onClickListener?.setOnItemClickListener(position + 3)
        }
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    private var onClickListener: OnClickListener? = null

    interface OnClickListener {
        fun setOnItemClickListener(position: Int)
    }

}
