/*
 * Shows another user's profile in a sheet-style activity and lets the viewer follow, unfollow,
 * switch host notifications on or off, report, block, unblock or kick the user out of a room.
 * onCreate reads the profile and display flags from the launching Intent, setData draws the first
 * state from them, and then one LiveData observer per action is registered on SearchVM or HostVM.
 * Each click handler starts an API call through a view model, usually after showing the loader.
 * The matching observer hides the loader, updates the isFollowed, isNotificationOn or
 * isUserBlocked flags and the views, and may set a result Intent carrying a status and a from tag
 * before finishing. Those three flags are the shared state that the bottom-button click reads to
 * choose its next call.
 */
package com.jalvovan.wootv.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.ReportAccountAdapter
import com.jalvovan.wootv.apiservices.ApiClient
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityProfileBottomSheetBinding
import com.jalvovan.wootv.model.appconfig.ReportReasons
import com.jalvovan.wootv.model.profile.Data
import com.jalvovan.wootv.model.search.UserSearchResultDTO
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.utils.OnResultListener
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import com.jalvovan.wootv.viewmodel.HostVM
import com.jalvovan.wootv.viewmodel.SearchVM
import com.jalvovan.wootv.viewmodel.vmfactory.HostVMFactory
import com.jalvovan.wootv.viewmodel.vmfactory.SearchVMFactory
import java.io.Serializable
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Most fields are filled once in onCreate from Intent extras. The exceptions are the three state
 * flags, targetUserId and localUserList, which setData, the click handlers and the observers
 * change later.
 */
class ProfileBottomSheetActivity : AppCompatActivity() {
    lateinit var viewBinding: ActivityProfileBottomSheetBinding
    private var apiService: ApiInterface? = null
    lateinit var searchVM: SearchVM
    private lateinit var hostVM: HostVM
    var userProfile: Data? = null
    /**
     * Id sent with every follow, unfollow, notification, block, unblock and kick-out call.
     * getLongExtra gives 0 when the extra is absent, so the field is null only if no Intent was
     * read.
     */
    var targetWooTvId: Long? = null
    /**
     * Decides whether a bottom-button press unblocks or toggles notifications. It starts from the
     * profile's isBlocked and is cleared only by a successful unblock that keeps the sheet open.
     */
    private var isUserBlocked = false
    /**
     * isFollowed and isNotificationOn together pick the notification call. Only when both are true
     * is the disable call sent; every other combination sends enable.
     */
    private var isFollowed = false
    private var isNotificationOn = false
    /**
     * Read by the report-and-block observer to find the saved search entry to drop. A null value
     * skips the removal, but the sheet still closes with a result.
     */
    var targetUserId: String? = null
    /**
     * Room passed to the block and kick-out calls; it is null when the extra is absent.
     */
    var roomID: String? = null
    /**
     * The leaderboard extras only shape the stats panel in setData. isHostOnLeaderboard picks the
     * beans-style host wording over the gems-style gifter wording.
     */
    private var isNeedToShowLeaderboardView = false
    private var isHostOnLeaderboard = false
    private var gemsBeansCountLeaderBoard = ""
    private var userNameLeaderboard = ""
    private var rankPlaceLeaderboard = ""
    private var selectedFilterLeaderboard = ""
    /**
     * Compared against the all, beans and votes filter constants to pick the icon and unit for a
     * host entry.
     */
    private var selectedFilterType: String? = null
    /**
     * When true, follow and notification results are set without closing, and unfollow and unblock
     * results also finish the activity. A block always returns a result, and it carries the from
     * tag only when this flag is set.
     */
    private var sendDataBack = false
    /**
     * fromAudience together with isHost hides the action controls, just as for the viewer's own
     * profile. fromHost alone decides whether the kick-out button shows.
     */
    private var fromAudience = false
    private var fromHost = false
    private var isHost = false
    /**
     * Holds the saved search list only while an entry is being removed. It is replaced wholesale
     * from SharedPreferenceUtil on each removal.
     */
    private var localUserList = ArrayList<UserSearchResultDTO>()

    // read a serializable extra in a way that works on all API levels
    private inline fun <reified T : Serializable> Intent.serializable(key: String): T? = when {
        // On API 33 and up the typed overload is used. Below that, the untyped result is cast with
        // as?, so a value of another type yields null instead of throwing.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializableExtra(key, T::class.java)
        else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
    }

    @SuppressLint("SourceLockedOrientationActivity", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityProfileBottomSheetBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Portrait is locked on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Both view models share one Repository built on the same service instance, and each
        // factory passes that repository in.
        apiService = ApiClient.createService(ApiInterface::class.java, this)
        val repository = Repository(apiService!!, this)
        searchVM = ViewModelProvider(this, SearchVMFactory(repository))[SearchVM::class.java]
        hostVM = ViewModelProvider(this, HostVMFactory(repository))[HostVM::class.java]
        // Every extra is copied into fields here, before setData and the listeners below use them.
        if (intent != null) {
            userProfile = intent.serializable("profileData")
            // getLongExtra returns the default 0 when the key is missing.
            targetWooTvId = intent.getLongExtra("targetWooTvId", 0)
            isNeedToShowLeaderboardView =
                intent.getBooleanExtra("isNeedToShowLeaderboardView", false)
            isHostOnLeaderboard = intent.getBooleanExtra("isHostOnLeaderboard", false)
            gemsBeansCountLeaderBoard = (intent.getStringExtra("gemsBeansCount") as String?).toString()
            userNameLeaderboard = (intent.getStringExtra("userName") as String?).toString()
            rankPlaceLeaderboard = (intent.getStringExtra("rankPlace") as String?).toString()
            selectedFilterLeaderboard = (intent.getStringExtra("selectedFilter") as String?).toString()
            selectedFilterType = intent.getStringExtra("selectedFilterType")

            // whether to send results back to the caller
            sendDataBack = intent.getBooleanExtra("sendDataBack", false)

            fromAudience = intent.getBooleanExtra("fromAudience", false)
            fromHost = intent.getBooleanExtra("fromHost", false)
            roomID = intent.getStringExtra("roomID")
            isHost = intent.getBooleanExtra("isHost", false)
        }
        // setData fills isUserBlocked, isFollowed and isNotificationOn from the profile; the click
        // handlers registered next read them on each tap.
        setData()
        setOnClickListener()
        // Each observer uses this activity as its lifecycle owner, so responses are delivered only
        // while it is at least started and stop when it is destroyed.
        setFollowObserver()
        setUnFollowObserver()
        setReportAndBlockObserver()
        setEnableHostNotificationObserver()
        setDisableHostNotificationObserver()
        setKickOutObserver()
        setUnblockObserver()
    }

    /**
     * Wires every control on the sheet to a view change, the report dialog or a view-model call.
     * Each call that shows the loader relies on its observer to hide it again.
     */
    private fun setOnClickListener() {
        // close the activity on cross icon click
        viewBinding.imageViewClose.setOnClickListener { finish() }

        // hide the more menu if shown, otherwise close the activity on screen click
        viewBinding.layoutRoot.setOnClickListener {
            if (viewBinding.layoutMore.visibility == View.VISIBLE) {
                viewBinding.layoutMore.visibility = View.GONE
            } else {
                finish()
            }
        }

        // show more menu on more icon click
        viewBinding.imageViewMore.setOnClickListener {
            if (viewBinding.layoutMore.visibility == View.VISIBLE) {
                viewBinding.layoutMore.visibility = View.GONE
            } else {
                viewBinding.layoutMore.visibility = View.VISIBLE
            }
        }

        // unblock the user or turn on/off host notification on bottom button click
        viewBinding.layoutButtons.setOnClickListener {
            // A blocked user gets unblock, with no loader shown. Otherwise a followed user with
            // notifications on gets disable, and every other case, including a user not followed,
            // gets enable.
            if (isUserBlocked) {
                searchVM.unBlockApiCall(this, targetWooTvId)
            } else {
                if (isFollowed && isNotificationOn) { // if UI is showing button for turning off notification
                    AppUtils.showLoader(this, viewBinding.layoutLoader.imageViewLoader)
                    searchVM.disableHostNotificationApiCall(this, targetWooTvId)
                } else {
                    AppUtils.showLoader(this, viewBinding.layoutLoader.imageViewLoader)
                    searchVM.enableHostNotificationApiCall(this, targetWooTvId)
                }
            }
        }

        // show report bottom sheet on report option click
        viewBinding.textViewReport.setOnClickListener {
            // showReportBottomSheet hands the chosen reason string to this listener's getResult
            // when its report button is pressed.
            showReportBottomSheet(ProfileBottomSheetResultListener(this))
        }

        // call report and block api on block option click
        viewBinding.textViewBlock.setOnClickListener {
            // targetUserId is written here and read later by the report-and-block observer through
            // blockUserWithRemoveFromLocal. It must be assigned before the call, or the saved
            // search entry is not removed. No report reason is sent for a plain block.
            targetUserId = userProfile?.userId
            AppUtils.showLoader(this@ProfileBottomSheetActivity, viewBinding.layoutLoader.imageViewLoader)
            searchVM.reportAndBlockApiCall(this@ProfileBottomSheetActivity, targetWooTvId, null, roomID)
        }

        // call follow api on follow button click
        viewBinding.buttonFollow.setOnClickListener {
            AppUtils.showLoader(this, viewBinding.layoutLoader.imageViewLoader)
            // On success the follow observer swaps the follow button for unfollow and raises the
            // shown follower count.
            searchVM.followApiCall(this, targetWooTvId)
        }

        // call unfollow api on unfollow button click
        viewBinding.layoutUnfollow.setOnClickListener {
            AppUtils.showLoader(this, viewBinding.layoutLoader.imageViewLoader)
            searchVM.unFollowApiCall(this, targetWooTvId)
        }

        // call kickout api for kick out a audience
        viewBinding.buttonKickOff.setOnClickListener {
            // Both analytics events are sent before the call, so they record the tap even if the
            // kick-out fails. With no application instance the safe calls skip them.
            WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_kick_off")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_kick_off")
            AppUtils.showLoader(this, viewBinding.layoutLoader.imageViewLoader)
            // The kick-out needs the room id; on success its observer finishes with the user's
            // name in the result.
            hostVM.kickOutApiCall(this, roomID, targetWooTvId)
        }
    }

    /**
     * Fills the views once from userProfile and the leaderboard extras, copies isBlocked,
     * isFollower and isNotificationOn into the state flags, and decides which action controls are
     * visible. Nothing here calls the server.
     */
    @SuppressLint("SetTextI18n")
    private fun setData() {
        // A null isBlocked leaves the flag at its default of false.
        if (userProfile?.isBlocked != null) {
            isUserBlocked = userProfile?.isBlocked!!
        }
        viewBinding.textViewUserName.text = userProfile?.name

        // The value is turned into a string first, so a null count reaches checkNullValue as the
        // text null. When the check returns true, the view keeps whatever the layout set.
        if (!AppUtils.checkNullValue(userProfile?.follower.toString())) {
            viewBinding.textViewFollowers.text = userProfile?.follower
        }

        if (!AppUtils.checkNullValue(userProfile?.following.toString())) {
            viewBinding.textViewFollowing.text = userProfile?.following
        }

        if (!AppUtils.checkNullValue(userProfile?.since.toString())) {
            viewBinding.textViewSince.text = userProfile?.since
        }

        if (userProfile?.profilePhoto != null) {
            Glide.with(this)
                .load(userProfile?.profilePhoto)
                .placeholder(R.drawable.ic_user)
                .transform(CenterCrop(), RoundedCorners(150))
                .into(viewBinding.imageViewProfile)
        }
        // Gender is re-cased with Locale.ROOT so the result does not depend on device language,
        // and it is appended after the user id with a comma. For example, id 1234 and gender
        // FEMALE give 1234, Female.
        if (!AppUtils.checkNullValue(userProfile?.gender.toString())) {
            val genderFirstLetter =
                userProfile?.gender?.substring(0, 1)?.uppercase(Locale.ROOT)
            val restGenderLetters =
                userProfile?.gender?.substring(1)?.lowercase(Locale.ROOT)
            val gender = "$genderFirstLetter$restGenderLetters"

            viewBinding.textViewUserId.text = "${userProfile?.userId}, $gender"

        } else {
            // Without a gender the id is shown alone, and the view is hidden when there is no id
            // either.
            if (!AppUtils.checkNullValue(userProfile?.userId.toString())) {
                viewBinding.textViewUserId.text = userProfile?.userId
            } else {
                viewBinding.textViewUserId.visibility = View.GONE
            }
        }
        // A null region or bio hides its view, so no empty row is left in the sheet.
        if (userProfile?.regionName != null) {
            viewBinding.textViewCountryName.text = userProfile?.regionName
        } else {
            viewBinding.textViewCountryName.visibility = View.GONE
        }
        if (userProfile?.bio != null) {
            viewBinding.textViewBio.text = userProfile?.bio
        } else {
            viewBinding.layoutBio.visibility = View.GONE
        }
        if (isNeedToShowLeaderboardView) { // show stats view,beans and gems won view. if isHostOnLeaderboard=true it is beans and if isHostOnLeaderboard=false then it is gems.
            viewBinding.layoutLeaderboard.visibility = View.VISIBLE
            var htmlTxt: String
            // A host entry uses the beans animation and, depending on the filter type, a points,
            // beans or votes icon and unit. A filter type that checkNullValue rejects falls back
            // to beans.
            if (isHostOnLeaderboard) {
                Glide.with(this)
                    .load(R.drawable.beans_anim)
                    .into(viewBinding.imageViewGif)
                // selectedFilterType is turned into a string before the check, so null arrives as
                // the text null.
                if (!AppUtils.checkNullValue(selectedFilterType.toString())) {
                    if (selectedFilterType == Constant.Companion.FilterType.all.toString()) {
                        viewBinding.imageViewGemsBeans.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_points
                            )
                        )
                        viewBinding.textViewGemsBeansCount.text =
                            "$gemsBeansCountLeaderBoard ${resources.getString(R.string.points)}"

                    } else if (selectedFilterType == Constant.Companion.FilterType.beans.toString()) {
                        viewBinding.imageViewGemsBeans.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_beans
                            )
                        )
                        viewBinding.textViewGemsBeansCount.text =
                            "$gemsBeansCountLeaderBoard ${resources.getString(R.string.beans)}"
                    } else if (selectedFilterType == Constant.Companion.FilterType.votes.toString()) {
                        viewBinding.imageViewGemsBeans.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_thumbs_up
                            )
                        )
                        viewBinding.textViewGemsBeansCount.text =
                            "$gemsBeansCountLeaderBoard ${resources.getString(R.string.votes)}"
                    }
                } else {
                    viewBinding.imageViewGemsBeans.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_beans
                        )
                    )
                    viewBinding.textViewGemsBeansCount.text =
                        "$gemsBeansCountLeaderBoard ${resources.getString(R.string.beans)}"
                }

                // The description is HTML: the name and the leaderboard title are bold, and the
                // title is coloured with the integer ContextCompat.getColor returns for
                // button_color. For example, name U, rank 3rd and filter weekly give U in bold,
                // then got 3rd place in weekly, then the coloured host title and an exclamation
                // mark.
                htmlTxt =
                    "<b>$userNameLeaderboard</b> ${resources.getString(R.string.got)} $rankPlaceLeaderboard ${
                        resources.getString(
                            R.string.place_in
                        )
                    } $selectedFilterLeaderboard " +
                            "<font color=${(ContextCompat.getColor(this, R.color.button_color))}><b>${resources.getString(R.string.host_leaderboard)}</b></font>!"


            } else {
                // A gifter entry always uses the gems animation, diamond icon and gems unit,
                // whatever the filter type.
                Glide.with(this)
                    .load(R.drawable.gems_anim)
                    .into(viewBinding.imageViewGif)
                viewBinding.imageViewGemsBeans.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_diamond
                    )
                )
                viewBinding.textViewGemsBeansCount.text =
                    "$gemsBeansCountLeaderBoard ${resources.getString(R.string.gems)}"


                htmlTxt =
                    "<b>$userNameLeaderboard</b> ${resources.getString(R.string.got)} $rankPlaceLeaderboard ${
                        resources.getString(
                            R.string.place_in
                        )
                    } $selectedFilterLeaderboard " +
                            "<font color=${(ContextCompat.getColor(this, R.color.button_color))}><b>${
                                resources.getString(
                                    R.string.gifter_leaderboard
                                )
                            }</b></font>!"


            }
            // FROM_HTML_MODE_LEGACY turns the b and font tags into spans, so the bold text and
            // colour appear in the TextView.
            viewBinding.textViewGemsBeansDes.text = HtmlCompat.fromHtml(
                htmlTxt,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

        } else {
            viewBinding.layoutLeaderboard.visibility = View.GONE
        }


        // From here on, the bottom button and the observers read these copies rather than the
        // profile. A null value keeps false.
        if (userProfile?.isFollower != null) {
            isFollowed = userProfile?.isFollower!!
        }

        if (userProfile?.isNotificationOn != null) {
            isNotificationOn = userProfile?.isNotificationOn!!
        }

        // check whether the profile belongs to self or other user
        if (userProfile?.userId.toString() == SharedPreferenceUtil.getInstance()
                ?.getUserProfile(this)?.userId
            || (fromAudience && isHost)
        ) {
            // Only the bottom button area and the more menu are hidden. The comparison uses the
            // stringified profile id, so a null id becomes the text null.
            viewBinding.layoutBottomButton.visibility = View.GONE
            viewBinding.imageViewMore.visibility = View.GONE
        } else {
            // For another user, three cases are checked in this order. If the target has blocked
            // the viewer, only the blocked message shows. If the viewer has blocked the target,
            // the unblock button and blocked-on notice show. Otherwise the follow state picks
            // between follow, or unfollow plus the notification toggle.
            if (userProfile?.isBlockedByTarget == true) {
                viewBinding.imageViewMore.visibility = View.GONE
                viewBinding.buttonFollow.visibility = View.GONE
                viewBinding.layoutButtons.visibility = View.GONE
                viewBinding.layoutBlocked.visibility = View.VISIBLE
                viewBinding.textViewBlockedMsg.text = userProfile?.blockedMessage.toString()
            } else {
                // Here the bottom button doubles as unblock. This matches the click handler, which
                // routes to unBlockApiCall while isUserBlocked is true.
                if (userProfile?.isBlocked == true) {
                    viewBinding.imageViewMore.visibility = View.GONE
                    viewBinding.buttonFollow.visibility = View.GONE
                    viewBinding.layoutButtons.visibility = View.VISIBLE
                    viewBinding.imageViewBottomButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_block
                        )
                    )
                    viewBinding.layoutBlockedOn.visibility = View.VISIBLE
                    viewBinding.textViewBlockedOn.text = userProfile?.blockedMessage.toString()
                    val htmlString = "<b>${getString(R.string.unblock)}</b>"
                    val formattedHtml = HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    viewBinding.textViewBottomButtonText.text = formattedHtml.toString()

                } else {
                    // A followed user gets the unfollow control and the notification toggle in its
                    // current state. A user not followed gets only the follow button.
                    if (userProfile?.isFollower == true) {
                        viewBinding.buttonFollow.visibility = View.GONE
                        viewBinding.layoutButtons.visibility = View.VISIBLE
                        if (userProfile?.isNotificationOn == true) {
                            setBottomButtonUI(true)
                        } else {
                            setBottomButtonUI(false)
                        }
                        viewBinding.layoutUnfollow.visibility = View.VISIBLE
                    } else {
                        viewBinding.layoutUnfollow.visibility = View.GONE
                        viewBinding.buttonFollow.visibility = View.VISIBLE
                    }
                }
            }

        }

        // The kick-out button depends only on fromHost, independent of the own-profile and block
        // checks above.
        if (fromHost) {
            viewBinding.buttonKickOff.visibility = View.VISIBLE
        } else {
            viewBinding.buttonKickOff.visibility = View.GONE
        }
    }

    // update bottom button UI based on notification status
    private fun setBottomButtonUI(isNotification: Boolean) {
        // Makes the button visible itself, so callers such as the follow observer need not do so
        // first.
        viewBinding.layoutButtons.visibility = View.VISIBLE
        val bottomBtnIcon: Drawable?
        val htmlTxt: String
        // The icon and label show the state now in effect: switch_on with Notification: On, or
        // switch_off with Notification: Off.
        if (isNotification) {
            bottomBtnIcon = ContextCompat.getDrawable(this, R.drawable.switch_on)
            htmlTxt = "${resources.getString(R.string.notification)}: <b>${
                resources.getString(
                    R.string.on
                )
            }</b>"
        } else {
            bottomBtnIcon = ContextCompat.getDrawable(this, R.drawable.switch_off)
            htmlTxt = "${resources.getString(R.string.notification)}: <b>${
                resources.getString(
                    R.string.off
                )
            }</b>"
        }
        viewBinding.imageViewBottomButton.setImageDrawable(bottomBtnIcon)
        val formattedHtml = HtmlCompat.fromHtml(htmlTxt, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // toString on the parsed Spanned keeps only its characters, so the label is set as plain
        // text without the bold span.
        viewBinding.textViewBottomButtonText.text = formattedHtml.toString()

    }


    /**
     * Runs after a successful block. It drops the first saved search entry whose userId equals
     * targetUserId, saves the shortened list, then returns RESULT_OK and finishes. The loop breaks
     * right after removeAt, so the shifted indices are never read. For example, a saved list a, b,
     * c with target b becomes a, c and is saved; with no match nothing is saved.
     */
    private fun blockUserWithRemoveFromLocal(targetUserId: String?) {
        if (targetUserId != null) {
            // A null saved list skips the removal, but the result is still set and the activity
            // still finishes.
            if (SharedPreferenceUtil.getInstance()?.getUserSearchList(this) != null) {
                localUserList = SharedPreferenceUtil.getInstance()?.getUserSearchList(this)!!
                for (i in 0 until localUserList.size) {
                    if (targetUserId == localUserList[i].userId) {
                        localUserList.removeAt(i)
                        SharedPreferenceUtil.getInstance()
                            ?.saveUserSearchObject(this, localUserList)
                        break
                    }
                }
            }
        }

        // The block result always carries status SUCCESS and the user's name.
        val intent = Intent()
        intent.putExtra("status", Constant.Companion.ResponseStatus.SUCCESS.toString())
        intent.putExtra("userName", userProfile?.name)
        // The from tag block is added only when the caller asked for data back.
        if (sendDataBack) {
            intent.putExtra("from", "block")
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    // show report bottom sheet
    private fun showReportBottomSheet(onResultListener: OnResultListener) {

        // define bottom sheet dialog and its layout
        val dialog = BottomSheetDialog(this, R.style.SheetDialog)
        // Inflated with no parent, because the dialog receives this view through setContentView
        // below.
        val view = layoutInflater.inflate(R.layout.bottomsheet_list, null)
        val imageViewClose = view.findViewById<ImageView>(R.id.imageViewClose)
        val textViewTitle = view.findViewById<TextView>(R.id.textViewTitle)
        val recyclerViewList = view.findViewById<RecyclerView>(R.id.recyclerViewList)
        val buttonReportAccount = view.findViewById<Button>(R.id.buttonReportAccount)

        // report selected text will be stored here
        val selectedReportStr = Ref.ObjectRef<String>().apply { element = "" }
        // The title and reasons come from the app launch config stored in SharedPreferenceUtil. If
        // that config or its reportAndBlockDto is missing, both are null.
        val appConfigData = SharedPreferenceUtil.getInstance()?.getAppLaunchData(this)
        val reportAndBlockDto = appConfigData?.reportAndBlockDto
        textViewTitle.text = reportAndBlockDto?.header
        buttonReportAccount.visibility = View.VISIBLE
        // The report button starts disabled, and the item click listener set below is what enables
        // it once a reason is tapped.
        buttonReportAccount.isEnabled = false


        // set adapter for report list
        val adapter = ReportAccountAdapter(this, reportAndBlockDto?.reportReasons)
        recyclerViewList.layoutManager = LinearLayoutManager(this)
        recyclerViewList.adapter = adapter

        // enable the report button and keep the chosen reason's type on click
        adapter.setOnClickListener(ProfileReportItemClickListener(recyclerViewList, buttonReportAccount, selectedReportStr, reportAndBlockDto, adapter))

        // pass the selected reason back and close the bottom sheet
        buttonReportAccount.setOnClickListener {
            // selectedReportStr is a mutable holder shared with the item click listener, so this
            // sends whatever reason it last stored; it starts as an empty string.
            onResultListener.getResult(selectedReportStr.element)
            dialog.dismiss()
        }

        // close the bottom sheet
        imageViewClose.setOnClickListener { dialog.dismiss() }
        // A back press dismisses the sheet without anything reaching the result listener.
        dialog.setCancelable(true)

        // show the bottom sheet
        dialog.setContentView(view)
        dialog.show()
    }

    // handle response of follow api here
    private fun setFollowObserver() {
        // Handles the follow response. Only a SUCCESS status changes state; any other status just
        // hides the loader.
        searchVM.followLiveData.observe(this) {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        // A follow sets the result but keeps the sheet open, so the caller
                        // receives it when the user closes the sheet.
                        if (sendDataBack) {
                            val intent = Intent()
                            intent.putExtra("status", it.data.status)
                            intent.putExtra("from", "follow")
                            setResult(RESULT_OK, intent)
                        }
                        viewBinding.buttonFollow.visibility = View.GONE
                        viewBinding.layoutUnfollow.visibility = View.VISIBLE
                        // Counts the profile gave in thousands, with a k in either case, are left
                        // as shown, because one follower does not change them. Plain numbers go up
                        // by one, so 41 becomes 42.
                        val followerCountUpdateStr =
                            if (userProfile?.follower.toString().contains("k", true)) {
                                viewBinding.textViewFollowers.text.toString()
                            } else {
                                (viewBinding.textViewFollowers.text.toString()
                                    .toInt() + 1).toString()
                            }
                        viewBinding.textViewFollowers.text = followerCountUpdateStr
                        // The new follow and notification flags come from the server response
                        // rather than a local toggle.
                        isFollowed = it.data.data?.isFollower!!
                        isNotificationOn = it.data.data.isNotificationOn
                        // After a follow, the notification toggle appears in whatever state the
                        // server reports.
                        if (it.data.data.isNotificationOn) {
                            setBottomButtonUI(true)
                        } else {
                            setBottomButtonUI(false)
                        }

                    }

                }
                is ResponseListener.Failure -> {
                    // A Failure shows the server's failure data as text. An Error or any other
                    // state shows the generic something-went-wrong message instead.
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }
                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@ProfileBottomSheetActivity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@ProfileBottomSheetActivity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    // handle response of unfollow api here
    private fun setUnFollowObserver() {
        searchVM.unFollowLiveData.observe(this) {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    // Handles the unfollow response. The sheet closes only when the caller asked
                    // for data back.
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        // With sendDataBack the caller is told and the sheet closes at once.
                        // Without it, the follow button returns and the notification toggle hides.
                        if (sendDataBack) {
                            val intent = Intent()
                            intent.putExtra("status", it.data.status)
                            intent.putExtra("from", "unfollow")
                            setResult(RESULT_OK, intent)
                            finish()
                        } else {
                            viewBinding.layoutUnfollow.visibility = View.GONE
                            viewBinding.layoutButtons.visibility = View.GONE
                            viewBinding.buttonFollow.visibility = View.VISIBLE
                            isFollowed = it.data.data?.isFollower!!
                            isNotificationOn = it.data.data.isNotificationOn
                            // The count drops by one unless it was shown in thousands, so 42
                            // becomes 41.
                            val followerCountUpdateStr =
                                if (userProfile?.follower.toString().contains("k", true)) {
                                    viewBinding.textViewFollowers.text.toString()
                                } else {
                                    (viewBinding.textViewFollowers.text.toString()
                                        .toInt() - 1).toString()
                                }
                            viewBinding.textViewFollowers.text = followerCountUpdateStr
                        }

                    }
                }
                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }
                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@ProfileBottomSheetActivity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@ProfileBottomSheetActivity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    // handle the report and block response
    private fun setReportAndBlockObserver() {
        // Every block reaches this observer, whether from the block option or a report with a
        // reason.
        searchVM.reportAndBlockLiveData.observe(this) {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        // A successful block always closes the sheet, through
                        // blockUserWithRemoveFromLocal.
                        isFollowed = it.data.data?.isFollower!!
                        isNotificationOn = it.data.data.isNotificationOn
                        // targetUserId holds whatever the block click last stored; a null value
                        // only skips the local list removal.
                        blockUserWithRemoveFromLocal(targetUserId)

                    }
                }
                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }
                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@ProfileBottomSheetActivity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@ProfileBottomSheetActivity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    /**
     * Handles the unblock response, which leaves the blocked state and restores the follow path.
     */
    private fun setUnblockObserver() {
        searchVM.unBlockLiveData.observe(this) {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {

                        // With sendDataBack the sheet closes with the from tag unblock.
                        if (sendDataBack) {
                            val intent = Intent()
                            intent.putExtra("status", it.data.status)
                            intent.putExtra("from", "unblock")
                            setResult(RESULT_OK, intent)
                            finish()
                        } else {
                            // Clearing isUserBlocked keeps the next bottom-button press from being
                            // routed to unblock again. The follow button and more menu come back,
                            // and the bottom button and blocked-on notice hide.
                            isUserBlocked = false
                            isFollowed = it.data.data?.isFollower!!
                            isNotificationOn = it.data.data.isNotificationOn
                            viewBinding.buttonFollow.visibility = View.VISIBLE
                            viewBinding.imageViewMore.visibility = View.VISIBLE
                            viewBinding.layoutButtons.visibility = View.GONE
                            viewBinding.layoutBlockedOn.visibility = View.GONE
                        }
                    }

                }
                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }
                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@ProfileBottomSheetActivity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@ProfileBottomSheetActivity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    // handle response of enable notification api here
    private fun setEnableHostNotificationObserver() {
        searchVM.enableHostNotificationLiveData.observe(this) {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    // Handles the enable-notification response; only a SUCCESS status changes
                    // anything.
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        isFollowed = it.data.data?.isFollower!!
                        isNotificationOn = it.data.data.isNotificationOn
                        // The button is set to On directly, not from the isNotificationOn value in
                        // the response.
                        setBottomButtonUI(true)

                        // The result is set without finishing, so the sheet stays open for further
                        // actions.
                        if (sendDataBack) {
                            val intent = Intent()
                            intent.putExtra("status", it.data.status)
                            intent.putExtra("from", "notiOn")
                            setResult(RESULT_OK, intent)
                        }

                    }

                }
                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }
                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@ProfileBottomSheetActivity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@ProfileBottomSheetActivity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    // handle response of disable notification api here
    private fun setDisableHostNotificationObserver() {
        searchVM.disableHostNotificationLiveData.observe(this) {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        // Mirrors the enable path: on SUCCESS the flags come from the response and
                        // the button is forced to Off.
                        isFollowed = it.data.data?.isFollower!!
                        isNotificationOn = it.data.data.isNotificationOn
                        setBottomButtonUI(false)

                        // The result is set without finishing, and the from tag is notiOff.
                        if (sendDataBack) {
                            val intent = Intent()
                            intent.putExtra("status", it.data.status)
                            intent.putExtra("from", "notiOff")
                            setResult(RESULT_OK, intent)
                        }

                    }

                }
                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }
                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@ProfileBottomSheetActivity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@ProfileBottomSheetActivity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    // handle the response of kick out api
    private fun setKickOutObserver() {
        // Handles the kick-out response from HostVM, the only observer here not on SearchVM.
        hostVM.kickOutLiveData.observe(this) {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    // A successful kick-out always closes the sheet with the status and the user's
                    // name, whatever sendDataBack holds, and it adds no from tag.
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        val intent = Intent()
                        intent.putExtra("status", it.data.status)
                        intent.putExtra("userName", userProfile?.name)
                        setResult(RESULT_OK, intent)
                        finish()
                    }

                }
                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }
                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@ProfileBottomSheetActivity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@ProfileBottomSheetActivity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }
}
