/*
 * Shows a list of live-stream rooms, one row per UserDto, using either a full live layout or a
 * "live ended" card depending on each entry's isLiveEnded flag. Each bind hooks every button to
 * the OnClickListener registered through setOnClickListener, passing the row's adapter position.
 * It also redraws the follow, notification, vote, join and co-host controls from the entry and
 * from preference values read when holders are created. Host name, title, cover and tags are
 * refilled only on the bind that follows onRoomStreamUpdate for the matching position. All live
 * rows share one message list and one set of camera, audio and lens flags that drive the
 * application-wide streaming engine.
 */
package com.jalvovan.wootv.adapter

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.chip.ChipGroup
import com.jalvovan.wootv.R
import com.jalvovan.wootv.activity.Audience_Zego_Activity
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.model.MessageList
import com.jalvovan.wootv.model.home.UserDto
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.SharedPreferenceUtil

import im.zego.zegoexpress.constants.ZegoUpdateType

import java.util.ArrayList

/**
 * The room list is held by reference, so changes the caller makes to it are visible here, and only
 * show on screen after a notify call such as updateDataList. The activity passed in must be an
 * Audience_Zego_Activity, because the co-host camera and audio handlers cast it to that type.
 */
class AudienceAdapter(
    private val mContext: Context,
    private val activity: Activity,
    private var userDtoArrayList: ArrayList<UserDto>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setOnClickListener is called. Every handler calls it with ?., so taps made
     * before registration only change the local views and report nothing.
     */
    private var onClickListener: OnClickListener? = null
    /**
     * Shared by every live row and read by the MessageAdapter built on each bind. Messages must be
     * added here for any row to show them.
     */
    var msgList = ArrayList<MessageList>()
    /**
     * Replaced on every live-row bind by setMessageOnList, so it always refers to the adapter
     * created for the most recently bound live row.
     */
    var msgAdapter: MessageAdapter? = null
    /**
     * Overwritten on each live bind. With more than one live row bound, it refers to whichever
     * bound last, not to a particular position.
     */
    var infoViewHolder: InfoViewHolder? = null
    /**
     * One-shot flag set by onRoomStreamUpdate and cleared by the first bind at
     * streamUpdatePosition, so the header content is refilled only once per update.
     */
    private var isRoomStreamUpdate = false
    private var streamUpdatePosition = 0
    /**
     * Stores the update type passed to onRoomStreamUpdate. Nothing shown in this adapter reads it.
     */
    private var updateType: ZegoUpdateType? = null
    /**
     * Set only in onCreateViewHolder. When true, binds hide the message icon and skip its click
     * handler.
     */
    private var isUserDisabled = false
    /**
     * Adapter-wide, not per slot: both co-host slots toggle this same flag, so toggling slot 2
     * after slot 1 flips the state slot 1 left behind.
     */
    private var isCameraOn = true
    private var isAudioOn = true
    /**
     * Tracks which camera lens the engine is told to use. It only changes while isCameraOn is
     * true.
     */
    private var isCameraFrontOpen = true
    /**
     * Decides whether the join control is shown. It is refreshed whenever a holder is inflated.
     */
    private var isCoHostEnabled = true

    /**
     * Picks the layout from isLiveEnded: false gives TYPE_LIVE (1) and true gives TYPE_LIVE_ENDED
     * (2). onBindViewHolder casts the holder using the same flag, so the two must agree for each
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return if (!userDtoArrayList[position].isLiveEnded) {
            TYPE_LIVE
        } else {
            TYPE_LIVE_ENDED
        }
    }

    override fun getItemCount(): Int {
        return userDtoArrayList.size
    }

    /**
     * Preferences are re-read only when a new holder is inflated, not on each bind. Recycled
     * holders therefore keep using the flag values from the last inflation until another holder is
     * created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val loginData = SharedPreferenceUtil.getInstance()?.getLoginData(mContext)
        // isDisabled is read only when isUserRegistered is non-null. Otherwise isUserDisabled
        // keeps its previous value, which starts as false.
        if (loginData?.isUserRegistered != null) {
            isUserDisabled =
                SharedPreferenceUtil.getInstance()?.getLoginData(mContext)?.isDisabled!!
        }

        // The result is true unless launch data exists and its coHostEnabled is exactly false. For
        // example, missing launch data makes the let return null, and null != false gives true, so
        // the join control stays visible.
        isCoHostEnabled = SharedPreferenceUtil.getInstance()?.getAppLaunchData(mContext)
            ?.let { SharedPreferenceUtil.getInstance()?.getAppLaunchData(mContext)?.coHostEnabled } != false

        return if (viewType == TYPE_LIVE_ENDED) {
            LiveEndedViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_audience_live_ended,
                    parent, false
                )
            )
        } else {
            InfoViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_audience, parent, false)
            )
        }
    }

    /**
     * The cast below relies on getItemViewType having chosen the holder type from the same
     * isLiveEnded value, so the entry must not flip between viewType and bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val obj = userDtoArrayList[position]
        if (obj.isLiveEnded) {
            holder as LiveEndedViewHolder
            // The keyboard is dismissed as soon as a live-ended card is bound.
            AppUtils.hideKeyboard(mContext, holder.layoutLiveEnded)
            setLiveEndedContent(holder, position)

        } else {
            holder as InfoViewHolder
            // Records this holder as the latest live one before any views are touched.
            infoViewHolder = holder

            // offView is hidden on every live bind, whatever the update state.
            holder.offView.visibility = View.GONE

            // Header content is filled only here, so rows bound without a pending stream update
            // keep whatever name, title, cover and tags their view already showed.
            if (isRoomStreamUpdate && position == streamUpdatePosition) {
                isRoomStreamUpdate = false
                holder.layoutContent.visibility = View.VISIBLE
                holder.textViewHostName.text = obj.name
                holder.textViewTitle.text = obj.title

                holder.imageViewProfile.setPadding(0, 0, 0, 0)

                // Loads the cover into the profile image, center-cropped with a 12-pixel corner
                // radius.
                Glide
                    .with(mContext)
                    .load(obj.coverPhoto)
                    .transform(CenterCrop(), RoundedCorners(12))
                    .into(holder.imageViewProfile)

                // Titles with at least one tag get a down arrow and become a toggle for the tag
                // chips. Titles with a null or empty tag list get no arrow and no new click
                // handler.
                if (obj.tagName != null && obj.tagName?.size!! > 0) {
                    setArrowIconOnTextViewTitle(
                        holder,
                        mContext.getDrawable(R.drawable.ic_down_arrow)
                    )

                    // The chip group's visibility is the toggle state. Visible means expanded, so
                    // a tap collapses it and shows the down arrow again.
                    holder.textViewTitle.setOnClickListener {
                        if (holder.chipGroupSelectedTag.visibility == View.VISIBLE) {
                            holder.chipGroupSelectedTag.visibility = View.GONE
                            setArrowIconOnTextViewTitle(
                                holder,
                                mContext.getDrawable(R.drawable.ic_down_arrow)
                            )
                        } else {
                            holder.chipGroupSelectedTag.visibility = View.VISIBLE
                            // Clears old chips before adding new ones, so reopening the tags does
                            // not duplicate them.
                            holder.chipGroupSelectedTag.removeAllViews()
                            obj.tagName?.forEach { tag ->
                                holder.chipGroupSelectedTag.addView(
                                    AppUtils.getSelectedChipWithoutClose(
                                        mContext,
                                        1,
                                        tag, null
                                    )
                                )
                            }
                            setArrowIconOnTextViewTitle(
                                holder,
                                mContext.getDrawable(R.drawable.ic_up_arrow)
                            )
                        }
                    }
                } else {
                    // Removes the arrow drawable when there are no tags to expand.
                    setArrowIconOnTextViewTitle(holder, null)
                }
            }

            // Tapping the row background toggles the overlay content. When the content reappears,
            // the message list jumps to its last item, index msgList.size - 1. The listener is
            // told about the tap after the toggle.
            holder.rootLayout.setOnClickListener {
                AppUtils.hideKeyboard(mContext, holder.rootLayout)
                if (holder.layoutContent.visibility == View.VISIBLE) {
                    holder.layoutContent.visibility = View.GONE
                } else {
                    holder.layoutContent.visibility = View.VISIBLE
                    holder.recyclerViewMsg.scrollToPosition(msgList.size - 1)
                }

                onClickListener?.setOnRootClickListener(position)
            }

            // Disabled users get no message icon. Enabled users get the icon plus a handler that
            // reports the tap.
            if (isUserDisabled) {
                holder.imageViewMsg.visibility = View.GONE
            } else {
                holder.imageViewMsg.visibility = View.VISIBLE

                holder.imageViewMsg.setOnClickListener {
                    onClickListener?.setOnMsgIconClickListener(position)
                }
            }


            // The join control's visibility follows isCoHostEnabled. Its layout and its text both
            // report through setOnJoinClickListener.
            if (isCoHostEnabled) {
                holder.layoutJoin.visibility = View.VISIBLE
            } else {
                holder.layoutJoin.visibility = View.GONE
            }

            // The notification layout's visibility stands in for the follow state, since
            // setFollowed shows it and setFollow hides it. A tap while it is visible unfollows and
            // reports false; otherwise it follows and reports true.
            holder.textViewFollow.setOnClickListener {
                if (holder.layoutNotification.visibility == View.VISIBLE) {
                    setFollow(holder, null, false)
                    onClickListener?.setOnFollowClickListener(position, false)
                } else {
                    setFollowed(holder, null, false)
                    onClickListener?.setOnFollowClickListener(position, true)
                }
            }

            holder.layoutNotification.setOnClickListener {
                // The state is read from the label text. A label showing noti_on switches to
                // noti_off and reports true; any other text switches back and reports false.
                if (holder.textViewNotiOnOff.text == mContext.resources.getString(R.string.noti_on)) {
                    setNotificationOff(holder, null, false)
                    onClickListener?.setOnNotificationClickListener(position, true)
                } else {
                    setNotificationOn(holder, null, false)
                    onClickListener?.setOnNotificationClickListener(position, false)
                }
            }

            holder.layoutAudienceCount.setOnClickListener {
                onClickListener?.setOnAudienceCountClickListener(position)
            }

            holder.layoutProfile.setOnClickListener {
                onClickListener?.setOnProfileClickListener(position)
            }

            holder.imageViewClose.setOnClickListener {
                onClickListener?.setOnCloseClickListener(position)
            }

            holder.imageViewMore.setOnClickListener {
                onClickListener?.setOnMoreClickListener(position)
            }

            holder.imageViewMoreLives.setOnClickListener {
                onClickListener?.setOnMoreLiveClickListener(position)
            }

            holder.imageViewShare.setOnClickListener {
                onClickListener?.setOnShareClickListener(position)
            }

            holder.imageViewGift.setOnClickListener {
                onClickListener?.setOnGiftClickListener(position)
            }

            holder.buttonVote.setOnClickListener {
                onClickListener?.setOnVoteClickListener(position)
            }

            holder.layoutJoin.setOnClickListener {
                onClickListener?.setOnJoinClickListener(position)
            }

            holder.textViewJoin.setOnClickListener {
                onClickListener?.setOnJoinClickListener(position)
            }

            // Co-host close callbacks get the slot index (0 or 1), not the adapter position.
            holder.imageViewCloseCoHost1.setOnClickListener {
                onClickListener?.setOnCoHostCloseClickListener(0)
            }

            holder.imageViewCloseCoHost2.setOnClickListener {
                onClickListener?.setOnCoHostCloseClickListener(1)
            }

            holder.imageViewCameraOnOffCoHost1.setOnClickListener {
                // Camera and audio toggles act only when the current user's stored id matches the
                // id in that slot on the activity. Taps on another participant's slot do nothing.
                if ((activity as Audience_Zego_Activity).coHostId1 == SharedPreferenceUtil.getInstance()
                        ?.getWooTvId(mContext)
                ) {
                    setCameraOnOffCoHost(holder, true)
                }
            }

            holder.imageViewCameraOnOffCoHost2.setOnClickListener {
                if ((activity as Audience_Zego_Activity).coHostId2 == SharedPreferenceUtil.getInstance()
                        ?.getWooTvId(mContext)
                ) {
                    setCameraOnOffCoHost(holder, false)
                }
            }

            holder.imageViewAudioOnOffCoHost1.setOnClickListener {
                if ((activity as Audience_Zego_Activity).coHostId1 == SharedPreferenceUtil.getInstance()
                        ?.getWooTvId(mContext)
                ) {
                    setAudioOnOffCoHost(holder, true)
                }
            }

            holder.imageViewAudioOnOffCoHost2.setOnClickListener {
                if ((activity as Audience_Zego_Activity).coHostId2 == SharedPreferenceUtil.getInstance()
                        ?.getWooTvId(mContext)
                ) {
                    setAudioOnOffCoHost(holder, false)
                }
            }

            // Lens flipping has no slot check. Either slot's button flips the local camera, and
            // setCameraFlipCoHost ignores it while the camera is off.
            holder.imageViewCameraFlipCoHost1.setOnClickListener {
                setCameraFlipCoHost()
            }

            holder.imageViewCameraFlipCoHost2.setOnClickListener {
                setCameraFlipCoHost()
            }

            // Tapping a co-host block toggles its inner content, using the current visibility as
            // the state.
            holder.layoutCoHost1.setOnClickListener {
                if (holder.layoutContentCoHost1.visibility == View.VISIBLE) {
                    holder.layoutContentCoHost1.visibility = View.GONE
                } else {
                    holder.layoutContentCoHost1.visibility = View.VISIBLE
                }
            }

            holder.layoutCoHost2.setOnClickListener {
                if (holder.layoutContentCoHost2.visibility == View.VISIBLE) {
                    holder.layoutContentCoHost2.visibility = View.GONE
                } else {
                    holder.layoutContentCoHost2.visibility = View.VISIBLE
                }
            }

            // Builds a new message adapter for this row on every bind. See setMessageOnList for
            // when it gets attached.
            setMessageOnList(holder)

            // Follow and notification controls are redrawn from the entry on every bind, which
            // overrides any toggles made in the view since the last bind.
            if (!obj.isFollower) {
                setFollow(holder, null, false)
            } else {
                setFollowed(holder, null, false)
            }

            // The label is the inverse of the flag: isNotificationON false shows noti_on, and true
            // shows noti_off.
            if (!obj.isNotificationON) {
                setNotificationOn(holder, null, false)
            } else {
                setNotificationOff(holder, null, false)
            }

            // The vote button is shown only when AppUtils.checkNullValue rejects the text form of
            // voted. Otherwise the button is hidden.
            if (!AppUtils.checkNullValue(obj.voted.toString())) {
                holder.buttonVote.visibility = View.VISIBLE
                // Only an explicit true locks the button as voted in grey. Any other value leaves
                // it enabled, labelled vote, in the normal text color.
                if (obj.voted == true) {
                    holder.buttonVote.isEnabled = false
                    holder.buttonVote.isClickable = false
                    holder.buttonVote.text =
                        mContext.resources.getString(R.string.voted)
                    holder.buttonVote.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.grey_70
                        )
                    )

                } else {
                    holder.buttonVote.isEnabled = true
                    holder.buttonVote.isClickable = true
                    holder.buttonVote.text =
                        mContext.resources.getString(R.string.vote)
                    holder.buttonVote.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.text_color
                        )
                    )
                }
            } else {
                holder.buttonVote.visibility = View.GONE
            }
        }
    }

    /**
     * isLiveEnded chooses which of the two holders to update; the other is expected to be null.
     * Calls are null-safe, so a missing holder simply leaves the views unchanged.
     */
    private fun setFollow(
        holder: InfoViewHolder?,
        liveEndedHolder: LiveEndedViewHolder?,
        isLiveEnded: Boolean,
    ) {
        if (isLiveEnded) {
            liveEndedHolder?.textViewLiveEndedFollow?.text =
                mContext.resources.getString(R.string.follow)
            liveEndedHolder?.textViewLiveEndedFollow?.setTextColor(
                ContextCompat.getColor(mContext, R.color.white)
            )
            liveEndedHolder?.textViewLiveEndedFollow?.backgroundTintList =
                mContext.resources.getColorStateList(R.color.purple_50, null)
            liveEndedHolder?.layoutLiveEndedNotification?.visibility = View.GONE
        } else {
            holder?.textViewFollow?.text = mContext.resources.getString(R.string.follow)
            holder?.textViewFollow?.setTextColor(
                ContextCompat.getColor(mContext, R.color.white)
            )
            holder?.textViewFollow?.backgroundTintList =
                mContext.resources.getColorStateList(R.color.purple_50, null)
            holder?.layoutNotification?.visibility = View.GONE
            // Gives the host name 360 pixels while the notification control is hidden. setFollowed
            // narrows it to 200 when that control is shown.
            holder?.textViewHostName?.maxWidth = 360
        }
    }

    /**
     * The reverse of setFollow: the label reads followed, the colors are swapped, and the
     * notification control is shown. The follow click handlers later read that visibility as the
     * follow state.
     */
    private fun setFollowed(
        holder: InfoViewHolder?,
        liveEndedHolder: LiveEndedViewHolder?,
        isLiveEnded: Boolean,
    ) {
        if (isLiveEnded) {
            liveEndedHolder?.textViewLiveEndedFollow?.text =
                mContext.resources.getString(R.string.followed)
            liveEndedHolder?.textViewLiveEndedFollow?.setTextColor(
                ContextCompat.getColor(mContext, R.color.purple_50)
            )
            liveEndedHolder?.textViewLiveEndedFollow?.backgroundTintList =
                mContext.resources.getColorStateList(R.color.white, null)
            liveEndedHolder?.layoutLiveEndedNotification?.visibility = View.VISIBLE
        } else {
            holder?.textViewFollow?.text = mContext.resources.getString(R.string.followed)
            holder?.textViewFollow?.setTextColor(
                ContextCompat.getColor(mContext, R.color.purple_50)
            )
            holder?.textViewFollow?.backgroundTintList =
                mContext.resources.getColorStateList(R.color.white, null)
            holder?.layoutNotification?.visibility = View.VISIBLE
            holder?.textViewHostName?.maxWidth = 200
        }
    }

    /**
     * Sets the label to noti_off with the off icon on whichever holder isLiveEnded selects. The
     * notification click handlers read this label back as their state.
     */
    private fun setNotificationOff(
        holder: InfoViewHolder?,
        liveEndedHolder: LiveEndedViewHolder?,
        isLiveEnded: Boolean,
    ) {
        if (isLiveEnded) {
            liveEndedHolder?.textViewLiveEndedNotiOnOff?.text =
                mContext.resources.getString(R.string.noti_off)
            liveEndedHolder?.imageViewLiveEndedNotiOnOff?.setImageResource(R.drawable.ic_notification_off)
        } else {
            holder?.textViewNotiOnOff?.text = mContext.resources.getString(R.string.noti_off)
            holder?.imageViewNotiOnOff?.setImageResource(R.drawable.ic_notification_off)
        }
    }

    /**
     * Sets the label to noti_on with the on icon. A later tap while this label is showing reports
     * true and switches to off.
     */
    private fun setNotificationOn(
        holder: InfoViewHolder?,
        liveEndedHolder: LiveEndedViewHolder?,
        isLiveEnded: Boolean,
    ) {
        if (isLiveEnded) {
            liveEndedHolder?.textViewLiveEndedNotiOnOff?.text =
                mContext.resources.getString(R.string.noti_on)
            liveEndedHolder?.imageViewLiveEndedNotiOnOff?.setImageResource(R.drawable.ic_notification_on)
        } else {
            holder?.textViewNotiOnOff?.text = mContext.resources.getString(R.string.noti_on)
            holder?.imageViewNotiOnOff?.setImageResource(R.drawable.ic_notification_on)
        }
    }

    /**
     * Marks one position for a header refill, then rebinds the whole list. Every visible row is
     * bound again, but only the row at position reloads its name, title, cover and tags, and the
     * flag is cleared on that first matching bind.
     */
    fun onRoomStreamUpdate(updateType: ZegoUpdateType?, position: Int) {
        this.updateType = updateType
        isRoomStreamUpdate = true
        streamUpdatePosition = position
        notifyDataSetChanged()
    }

    /**
     * Looks up every view of the live layout once, when the holder is created.
     */
    class InfoViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var surfaceView: SurfaceView = itemView.findViewById(R.id.surfaceView)
        var offView: View = itemView.findViewById(R.id.offView)
        var textViewHostName: TextView = itemView.findViewById(R.id.textViewHostName)
        var textViewFollow: TextView = itemView.findViewById(R.id.textViewFollow)
        var textViewTitle: TextView = itemView.findViewById(R.id.textViewTitle)
        var textViewTimer: TextView = itemView.findViewById(R.id.textViewTimer)
        var textViewAudienceCount: TextView = itemView.findViewById(R.id.textViewAudienceCount)
        var textViewGiftCount: TextView = itemView.findViewById(R.id.textViewGiftCount)
        var imageViewClose: ImageView = itemView.findViewById(R.id.imageViewClose)
        var imageViewProfile: ImageView = itemView.findViewById(R.id.imageViewProfile)
        var recyclerViewMsg: RecyclerView = itemView.findViewById(R.id.recyclerViewMsg)
        var imageViewMsg: ImageView = itemView.findViewById(R.id.imageViewMsg)
        var imageViewShare: ImageView = itemView.findViewById(R.id.imageViewShare)
        var imageViewMore: ImageView = itemView.findViewById(R.id.imageViewMore)
        var imageViewMoreLives: ImageView = itemView.findViewById(R.id.imageViewMoreLives)
        var imageViewGift: ImageView = itemView.findViewById(R.id.imageViewGift)
        var rootLayout: RelativeLayout = itemView.findViewById(R.id.layoutRoot)
        var layoutContent: RelativeLayout = itemView.findViewById(R.id.layoutContent)
        var layoutNotification: LinearLayout = itemView.findViewById(R.id.layoutNotification)
        var layoutBottomButtons: LinearLayout = itemView.findViewById(R.id.layoutBottomButtons)
        var imageViewNotiOnOff: ImageView = itemView.findViewById(R.id.imageViewNotiOnOff)
        var imageViewTopCameraOff: ImageView = itemView.findViewById(R.id.imageViewTopCameraOff)
        var imageViewTopMute: ImageView = itemView.findViewById(R.id.imageViewTopMute)
        var textViewNotiOnOff: TextView = itemView.findViewById(R.id.textViewNotiOnOff)
        var chipGroupSelectedTag: ChipGroup = itemView.findViewById(R.id.chipGroupSelectedTag)
        var layoutProfile: RelativeLayout = itemView.findViewById(R.id.layoutProfile)
        var layoutAudienceCount: RelativeLayout = itemView.findViewById(R.id.layoutAudienceCount)
        var buttonVote: Button = itemView.findViewById(R.id.buttonVote)
        var layoutJoin: RelativeLayout = itemView.findViewById(R.id.layoutJoin)
        var textViewJoin: TextView = itemView.findViewById(R.id.textViewJoin)

        var layoutCoHost1: RelativeLayout = itemView.findViewById(R.id.layoutCoHost1)
        /**
         * Both co-host blocks contain children with the same ids, so each lookup is scoped to its
         * own container rather than to itemView.
         */
        var layoutContentCoHost1: RelativeLayout =
            layoutCoHost1.findViewById(R.id.layoutContentCoHost)
        var surfaceViewCoHost1: SurfaceView = layoutCoHost1.findViewById(R.id.surfaceViewCoHost)
        var imageViewCameraFlipCoHost1: ImageView =
            layoutCoHost1.findViewById(R.id.imageViewCameraFlipCoHost)
        var imageViewCloseCoHost1: ImageView = layoutCoHost1.findViewById(R.id.imageViewCloseCoHost)
        var imageViewCameraOnOffCoHost1: ImageView =
            layoutCoHost1.findViewById(R.id.imageViewCameraOnOffCoHost)
        var imageViewAudioOnOffCoHost1: ImageView =
            layoutCoHost1.findViewById(R.id.imageViewAudioOnOffCoHost)

        var layoutCoHost2: RelativeLayout = itemView.findViewById(R.id.layoutCoHost2)
        var layoutContentCoHost2: RelativeLayout =
            layoutCoHost2.findViewById(R.id.layoutContentCoHost)
        var surfaceViewCoHost2: SurfaceView = layoutCoHost2.findViewById(R.id.surfaceViewCoHost)
        var imageViewCameraFlipCoHost2: ImageView =
            layoutCoHost2.findViewById(R.id.imageViewCameraFlipCoHost)
        var imageViewCloseCoHost2: ImageView = layoutCoHost2.findViewById(R.id.imageViewCloseCoHost)
        var imageViewCameraOnOffCoHost2: ImageView =
            layoutCoHost2.findViewById(R.id.imageViewCameraOnOffCoHost)
        var imageViewAudioOnOffCoHost2: ImageView =
            layoutCoHost2.findViewById(R.id.imageViewAudioOnOffCoHost)

    }

    /**
     * Views of the live-ended card. They are bound only by setLiveEndedContent.
     */
    class LiveEndedViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var layoutLiveEnded: RelativeLayout = itemView.findViewById(R.id.layoutLiveEnded)
        var layoutFollow: LinearLayout = itemView.findViewById(R.id.layoutFollow)
        var imageViewLiveEndedClose: ImageView =
            itemView.findViewById(R.id.imageViewLiveEndedClose)
        var imageViewLiveEndedProfile: ImageView =
            itemView.findViewById(R.id.imageViewLiveEndedProfile)
        var textViewLiveEndedUserName: TextView =
            itemView.findViewById(R.id.textViewLiveEndedUserName)
        var textViewLiveEndedFollow: TextView = itemView.findViewById(R.id.textViewLiveEndedFollow)
        var layoutLiveEndedNotification: LinearLayout =
            itemView.findViewById(R.id.layoutLiveEndedNotification)
        var imageViewLiveEndedNotiOnOff: ImageView =
            itemView.findViewById(R.id.imageViewLiveEndedNotiOnOff)
        var textViewLiveEndedNotiOnOff: TextView =
            itemView.findViewById(R.id.textViewLiveEndedNotiOnOff)
    }

    /**
     * Fills the ended card with the cover, the name and a close handler. Follow and notification
     * controls appear only when the host is not the current user.
     */
    private fun setLiveEndedContent(holder: LiveEndedViewHolder, position: Int) {
        holder.layoutLiveEnded.visibility = View.VISIBLE
        Glide
            .with(mContext)
            .load(userDtoArrayList[position].coverPhoto)
            .transform(CenterCrop(), RoundedCorners(12))
            .into(holder.imageViewLiveEndedProfile)

        holder.textViewLiveEndedUserName.text = userDtoArrayList[position].name
        holder.imageViewLiveEndedClose.setOnClickListener {
            onClickListener?.setOnCloseClickListener(position)
        }

        // Compares the text forms of both ids. For example, a hostId of 42 and a stored id of 42
        // both give "42", so the follow block is hidden for the user's own room; a missing stored
        // id gives "null".
        if ("${userDtoArrayList[position].hostId}" != "${
                SharedPreferenceUtil.getInstance()?.getWooTvId(mContext)
            }"
        ) {
            holder.layoutFollow.visibility = View.VISIBLE

            if (!userDtoArrayList[position].isFollower) {
                setFollow(null, holder, true)
            } else {
                setFollowed(null, holder, true)
            }

            if (!userDtoArrayList[position].isNotificationON) {
                setNotificationOn(null, holder, true)
            } else {
                setNotificationOff(null, holder, true)
            }

            // Uses the same follow and notification toggle rules as the live row, applied to the
            // ended card's views.
            holder.textViewLiveEndedFollow.setOnClickListener {
                if (holder.layoutLiveEndedNotification.visibility == View.VISIBLE) {
                    setFollow(null, holder, true)
                    onClickListener?.setOnFollowClickListener(position, false)
                } else {
                    setFollowed(null, holder, true)
                    onClickListener?.setOnFollowClickListener(position, true)
                }
            }

            holder.layoutLiveEndedNotification.setOnClickListener {
                if (holder.textViewLiveEndedNotiOnOff.text == mContext.resources.getString(R.string.noti_on)) {
                    setNotificationOff(null, holder, true)
                    onClickListener?.setOnNotificationClickListener(position, true)
                } else {
                    setNotificationOn(null, holder, true)
                    onClickListener?.setOnNotificationClickListener(position, false)
                }
            }
        } else {
            holder.layoutFollow.visibility = View.GONE
        }
    }

    /**
     * Places the drawable at the right end of the title, sized to its intrinsic bounds. Passing
     * null removes it.
     */
    private fun setArrowIconOnTextViewTitle(holder: InfoViewHolder, drawable: Drawable?) {
        holder.textViewTitle.setCompoundDrawablesWithIntrinsicBounds(
            null, null, drawable, null
        )
    }

    /**
     * Callbacks for row interactions. Most receive the adapter position captured when the row was
     * bound; setOnCoHostCloseClickListener receives a slot index, and setOnNameClickListener
     * receives the wootvId of the tapped message.
     */
    interface OnClickListener {
        fun setOnFollowClickListener(position: Int, isFollow: Boolean)
        fun setOnAudienceCountClickListener(position: Int)
        fun setOnCloseClickListener(position: Int)
        fun setOnMoreClickListener(position: Int)
        fun setOnMoreLiveClickListener(position: Int)
        fun setOnRootClickListener(position: Int)
        fun setOnMsgIconClickListener(position: Int)
        fun setOnShareClickListener(position: Int)
        fun setOnGiftClickListener(position: Int)
        fun setOnVoteClickListener(position: Int)
        fun setOnProfileClickListener(position: Int)
        fun setOnNotificationClickListener(position: Int, isNotificationOn: Boolean)
        fun setOnJoinClickListener(position: Int)
        fun setOnCoHostCloseClickListener(position: Int)
        fun setOnNameClickListener(wootvId: Long?)
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Flips the shared isCameraOn flag, tells the engine to enable or disable the camera, and then
     * shows or hides the chosen slot's surface and swaps its icon. The other slot's icon is left
     * unchanged.
     */
    private fun setCameraOnOffCoHost(holder: InfoViewHolder?, isCoHost1: Boolean) {
        if (isCameraOn) {
            isCameraOn = false
            WooTvApplication.engine.enableCamera(false)

            if (isCoHost1) {
                holder?.surfaceViewCoHost1?.visibility = View.GONE

                holder?.imageViewCameraOnOffCoHost1?.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_camera_off
                    )
                )
            } else {
                holder?.surfaceViewCoHost2?.visibility = View.GONE

                holder?.imageViewCameraOnOffCoHost2?.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_camera_off
                    )
                )
            }
        } else {
            isCameraOn = true
            WooTvApplication.engine.enableCamera(true)

            if (isCoHost1) {
                holder?.surfaceViewCoHost1?.visibility = View.VISIBLE
                holder?.imageViewCameraOnOffCoHost1?.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_camera_on
                    )
                )
            } else {
                holder?.surfaceViewCoHost2?.visibility = View.VISIBLE
                holder?.imageViewCameraOnOffCoHost2?.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_camera_on
                    )
                )
            }
        }
    }

    /**
     * Flips the shared isAudioOn flag and mutes or unmutes the published stream's audio through
     * the engine. Only the chosen slot's icon is changed to match.
     */
    private fun setAudioOnOffCoHost(holder: InfoViewHolder?, isCoHost1: Boolean) {
        if (isAudioOn) {
            isAudioOn = false
            WooTvApplication.engine.mutePublishStreamAudio(true)

            if (isCoHost1) {
                holder?.imageViewAudioOnOffCoHost1?.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_mute
                    )
                )
            } else {
                holder?.imageViewAudioOnOffCoHost2?.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_mute
                    )
                )
            }
        } else {
            isAudioOn = true
            WooTvApplication.engine.mutePublishStreamAudio(false)

            if (isCoHost1) {
                holder?.imageViewAudioOnOffCoHost1?.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_unmute
                    )
                )
            } else {
                holder?.imageViewAudioOnOffCoHost2?.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_unmute
                    )
                )
            }
        }
    }

    /**
     * Alternates between the front and back lens only while isCameraOn is true. While the camera
     * is off, taps leave both the flag and the engine unchanged.
     */
    private fun setCameraFlipCoHost() {
        if (isCameraOn) {
            if (isCameraFrontOpen) {
                isCameraFrontOpen = false
                WooTvApplication.engine.useFrontCamera(false)
            } else {
                isCameraFrontOpen = true
                WooTvApplication.engine.useFrontCamera(true)
            }
        }
    }

    /**
     * Takes the caller's list as is and refreshes every row. Later changes to that list show up
     * only after another notify.
     */
    fun updateDataList(userDtoList: ArrayList<UserDto>) {
        userDtoArrayList = userDtoList
        notifyDataSetChanged()
    }

    /**
     * Creates a new MessageAdapter over the shared msgList and a vertical layout manager for this
     * row.
     */
    private fun setMessageOnList(holder: InfoViewHolder) {
        msgAdapter = MessageAdapter(mContext, msgList)
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = RecyclerView.VERTICAL
        holder.recyclerViewMsg.layoutManager = layoutManager

        // The new adapter is attached, and the list scrolled to the newest message, only while the
        // overlay content is visible. Otherwise the adapter stays detached and is just notified.
        if (holder.layoutContent.visibility == View.VISIBLE) {
            holder.recyclerViewMsg.adapter = msgAdapter
            holder.recyclerViewMsg.scrollToPosition(msgList.size - 1)
        } else {
            msgAdapter?.notifyDataSetChanged()
        }

        // Turns a tapped message position into that message's wootvId and forwards it to the row
        // listener.
        msgAdapter?.setOnClickListener(object : MessageAdapter.OnClickListener {
            override fun setOnNameClickListener(position: Int) {
                onClickListener?.setOnNameClickListener(msgList[position].wootvId)
            }
        })
    }

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    companion object {
        private const val TYPE_LIVE = 1
        private const val TYPE_LIVE_ENDED = 2
    }
}
