package com.jalvovan.wootv.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.jalvovan.wootv.R
import com.jalvovan.wootv.databinding.ActivityWooTvFestBinding
import com.jalvovan.wootv.model.appconfig.Filter
import com.jalvovan.wootv.model.wootvfestgifter.GifterWootvFestDto
import com.jalvovan.wootv.model.wootvfesthost.HostWootvFestDto
import com.jalvovan.wootv.utils.Constant

class WooTvFestActivity : AppCompatActivity(), IAnimListener {
    private var hostWootvFestDto: HostWootvFestDto? = null

    private var gifterWootvFestDto: GifterWootvFestDto? = null

    lateinit var viewBinding: ActivityWooTvFestBinding

    var selectedFilter: Filter? = null

    private fun setTop3HostData(
        position: Int,
        imageView: ImageView,
        textViewName: TextView,
        imageViewSymbol: ImageView,
        imageViewInfo: ImageView,
        textViewBeans: TextView
    ) {
        // A null list makes this a null-safe chain, but get(position) still needs position to be a
        // valid index into a non-null userDto. A null URL becomes the string "null", which Glide
        // gets as the model instead of null.
        val load = Glide.with(this).load(
            hostWootvFestDto?.userDto?.get(position)?.profilePhotoUrl.toString()
        )
        load.circleCrop().placeholder(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_user
            )
        ).into(imageView)
        // The symbol and info icon depend on the currently selected ranking filter
        if (selectedFilter?.type == Constant.Companion.FilterType.all.toString()) {
            imageViewSymbol.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_points))
            imageViewInfo.visibility = View.VISIBLE
        } else if (selectedFilter?.type == Constant.Companion.FilterType.beans.toString()) {
            imageViewSymbol.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_beans))
            imageViewInfo.visibility = View.GONE
        } else if (selectedFilter?.type == Constant.Companion.FilterType.votes.toString()) {
            imageViewSymbol.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_thumbs_up))
            imageViewInfo.visibility = View.GONE
        }
        textViewName.text = hostWootvFestDto?.userDto?.get(position)?.firstName.toString()
        textViewBeans.text = hostWootvFestDto?.userDto?.get(position)?.count.toString()
    }

    /**
     * Fills one gifter podium slot with the same indexing rules as the host version, always using
     * the diamond symbol.
     */
    private fun setTop3GifterData(
        position: Int,
        imageView: ImageView,
        textViewName: TextView,
        imageViewSymbol: ImageView,
        textViewBeans: TextView
    ) {
        val load = Glide.with(this).load(
            gifterWootvFestDto?.userDto?.get(position)?.profilePhotoUrl.toString()
        )
        load.circleCrop().placeholder(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_user
            )
        ).into(imageView)
        imageViewSymbol.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_diamond
            )
        )
        textViewName.text =
            gifterWootvFestDto?.userDto?.get(position)?.firstName.toString()
        textViewBeans.text =
            gifterWootvFestDto?.userDto?.get(position)?.count.toString()
        // The gifter ranking never shows info icons, so all three slots are hidden whichever
        // position is being filled.
        viewBinding.imageViewInfo1.visibility = View.GONE
        viewBinding.imageViewInfo2.visibility = View.GONE
        viewBinding.imageViewInfo3.visibility = View.GONE
    }



    /**
     * Swaps the ranking list for the no-data scroll view. The no-data image stays hidden and only
     * the title and subtitle are shown.
     */
    private fun showNoDataView(title: String, subTitle: String) {
        viewBinding.imageViewNoData.visibility = View.GONE
        viewBinding.layout123.visibility = View.VISIBLE
        viewBinding.scrollViewNoData.visibility = View.VISIBLE
        viewBinding.recyclerViewFest.visibility = View.GONE
        viewBinding.textViewNoDataTitle.text = title
        viewBinding.textViewNoDataSubTitle.text = subTitle
        viewBinding.textViewNoDataSubTitle.visibility = View.VISIBLE
    }
}
