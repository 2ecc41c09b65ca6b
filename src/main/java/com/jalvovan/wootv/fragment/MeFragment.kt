/*
 * Shows the signed-in user's profile screen. onCreateView builds the binding, an API service, a
 * Repository and a MeVM through MeVMFactory. onViewCreated then wires the click handlers and two
 * LiveData observers and logs a landing event. Each onResume asks MeVM for the profile behind a
 * loader, and the profile observer stores the returned Data in userProfile and
 * SharedPreferenceUtil before setData copies it into the views. Logout runs through a confirmation
 * dialog, MeVM.logoutApiCall and the logout observer, which redirects to login on a success
 * status. The observers are registered in onViewCreated because they bind to viewLifecycleOwner,
 * which exists only once the view is created.
 */
package com.jalvovan.wootv.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.jalvovan.wootv.R
import com.jalvovan.wootv.activity.BlockedUserActivity
import com.jalvovan.wootv.activity.ContactUsActivity
import com.jalvovan.wootv.activity.FollowersActivity
import com.jalvovan.wootv.activity.FollowingActivity
import com.jalvovan.wootv.activity.ProfileSettingsActivity
import com.jalvovan.wootv.activity.WebViewActivity
import com.jalvovan.wootv.apiservices.ApiClient
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.FragmentMeBinding
import com.jalvovan.wootv.model.profile.Data
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.utils.IBuildConstants
import com.jalvovan.wootv.utils.NetworkUtil
import com.jalvovan.wootv.utils.OnResultListener
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import com.jalvovan.wootv.viewmodel.MeVM
import com.jalvovan.wootv.viewmodel.vmfactory.MeVMFactory
import java.util.Locale

class MeFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it through binding before then throws, since it is
     * lateinit.
     */
    lateinit var viewBinding: FragmentMeBinding
    private val binding get() = viewBinding

    lateinit var meVM: MeVM
    private var apiService: ApiInterface? = null
     /**
      * Holds the last profile from a successful response and stays null until one arrives, so
      * setData and the share handler read it through safe calls.
      */
     private var userProfile: Data? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentMeBinding.inflate(inflater, container, false)
        // The service and repository are rebuilt on every view creation, but ViewModelProvider
        // returns the MeVM already stored for this fragment if there is one, so the factory and
        // its repository only take effect the first time.
        apiService = ApiClient.createService(ApiInterface::class.java, requireContext())
        val apiRepository = Repository(apiService!!, requireContext())
        meVM = ViewModelProvider(this, MeVMFactory(apiRepository)).get(MeVM::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClickListener()
        setProfileObserver()
        setLogoutObserver()
        // Sends the landing event to two analytics trackers through the application instance; if
        // getInstance returns null, nothing is logged.
        WooTvApplication.getInstance()?.sendFirebaseEvent("Profile_screen_landing")
        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Profile_screen_landing")

    }

    /**
     * The profile is refetched on every resume, not once, so each return from the activities this
     * screen launches shows fresh data.
     */
    override fun onResume() {
        super.onResume()
        getProfileApiCall()
    }

    private fun setData() {
        binding.textViewUserName.text = userProfile?.name
        // The count is wrapped in underline tags and parsed as HTML so it renders underlined.
        binding.textViewFollowers.text = HtmlCompat.fromHtml("<u>" + userProfile?.follower + "</u>", 0)
        binding.textViewFollowing.text = HtmlCompat.fromHtml("<u>" + userProfile?.following + "</u>", 0)
        binding.textViewSince.text = userProfile?.since
        // If gender is present, it is appended to the id, e.g. userId "u42" and gender "MALE" give
        // "u42, Male"; otherwise only the id is shown.
        if(!AppUtils.checkNullValue(userProfile?.gender.toString())){
            // Gender shown with only its first letter in upper case
            val inCapGender = userProfile?.gender?.substring(0,1)?.uppercase(Locale.ROOT)+userProfile?.gender?.substring(1)?.lowercase(Locale.ROOT)
            binding.textViewUserId.text = "${userProfile?.userId}, $inCapGender"
        }else{
            binding.textViewUserId.text = userProfile?.userId
        }

        // Region and bio collapse to GONE when null, so they take no space; an empty string still
        // counts as present and shows an empty row.
        if (userProfile?.regionName != null) { binding.textViewCountryName.text = userProfile?.regionName; binding.textViewCountryName.visibility = View.VISIBLE } else binding.textViewCountryName.visibility = View.GONE
        if (userProfile?.bio != null) { binding.textViewBio.text = userProfile?.bio; binding.layoutBio.visibility = View.VISIBLE } else binding.layoutBio.visibility = View.GONE
        // Padding is cleared only when a photo URL exists, so the circle-cropped image fills the
        // view; with no URL the view keeps its layout padding and image, and Glide ties the load
        // to this fragment's lifecycle.
        if (userProfile?.profilePhoto != null){
            binding.imageViewProfile.setPadding(0,0,0,0)
            Glide.with(this).load(userProfile?.profilePhoto).circleCrop().placeholder(R.drawable.ic_user).into(binding.imageViewProfile)
        }
        // Label text followed by the count in parentheses, e.g. a count of 3 appends " (3)".
        binding.textViewBlockedUser.text = "${requireContext().resources.getString(R.string.blocked_user)} (${userProfile?.blockedUsers})"
        // The whole referral section depends on referDto: its text is parsed as HTML, and link,
        // boarded users and gems are shown as strings.
        if (userProfile?.referDto != null){
            binding.layoutReferral.visibility = View.VISIBLE
            binding.textViewDescription.text = HtmlCompat.fromHtml(userProfile?.referDto?.text.toString(),0)
            binding.textViewRefLink.text = userProfile?.referDto?.shareLink.toString()
            binding.textViewUserBoarded.text = userProfile?.referDto?.userBoarded.toString()
            binding.textViewGems.text = userProfile?.referDto?.gemsAcquired.toString()
        }else{
            binding.layoutReferral.visibility = View.GONE
        }
        // The version label is set only in non-live builds; in live builds the view keeps the text
        // from the layout.
        if (!IBuildConstants.IS_LIVE) binding.textViewAppVersion.text = "App Version - " + AppUtils.getAppVersion(requireContext())
    }

    private fun setOnClickListener() {
        binding.layoutEditProfile.setOnClickListener {
            // The viewFor extra tells ProfileSettingsActivity which mode to open, passed as
            // EDIT_PROFILE's toString.
            startActivity(Intent(requireActivity(), ProfileSettingsActivity::class.java).putExtra("viewFor", Constant.Companion.ProfileSettingView.EDIT_PROFILE.toString()))
        }

        binding.layoutTNC.setOnClickListener {
            startActivity(Intent(requireActivity(), WebViewActivity::class.java).putExtra("url", "http://www.tv-app.example/TermsConditions.html").putExtra("title", resources.getString(R.string.terms_n_condition)))
        }

        binding.layoutContactUs.setOnClickListener {
            startActivity(Intent(requireActivity(), ContactUsActivity::class.java))
        }

        binding.layoutLogout.setOnClickListener {
            // getResult ignores the string it receives and always starts logout; the loader shown
            // here is hidden by the logout observer in every branch.
            AppUtils.showMsgDialogWithDoubleButton(requireActivity(), resources.getString(R.string.are_you_sure_want_to_logout), resources.getString(R.string.no), resources.getString(R.string.yes), null, object : OnResultListener {
                override fun getResult(result: String) {
                    AppUtils.showLoader(requireContext(), binding.layoutLoader.imageViewLoader)
                    meVM.logoutApiCall(requireContext())
                }
            })
        }

        binding.layoutFollowers.setOnClickListener {
            startActivity(Intent(requireActivity(), FollowersActivity::class.java))
        }

        binding.layoutFollowing.setOnClickListener {
            startActivity(Intent(requireActivity(), FollowingActivity::class.java))
        }

        binding.imageViewLinkCopy.setOnClickListener {
            WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_on_copy_R&E")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_on_copy_R&E")
            // Copies the displayed link text, trimmed, rather than reading userProfile, so it
            // matches whatever setData last wrote.
            AppUtils.copyToClipboard(requireContext(), binding.textViewRefLink.text.toString().trim(), requireContext().resources.getString(R.string.referral_link_copied))
        }

        binding.imageViewLinkShare.setOnClickListener {
            WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_on_share_R&E")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_on_share_R&E")
            // The share text is the share message, a space, a newline and then the share link.
            AppUtils.shareContent(requireActivity(), "${userProfile?.referDto?.shareMessage} \n${userProfile?.referDto?.shareLink}")
        }

        binding.layoutBlockedUser.setOnClickListener {
            startActivity(Intent(requireActivity(), BlockedUserActivity::class.java))
        }

        binding.layoutAboutUs.setOnClickListener {
            startActivity(Intent(requireActivity(), WebViewActivity::class.java).putExtra("url", "https://tv-app.example/aboutus.html").putExtra("title", resources.getString(R.string.about_us)))
        }
    }

    /**
     * With no network, no loader is shown and MeVM is not called; only the no-internet message
     * appears.
     */
    private fun getProfileApiCall() {
        if (NetworkUtil.networkStatusCheck(requireContext())) {
            AppUtils.showLoader(requireContext(), binding.layoutLoader.imageViewLoader)
            meVM.getProfileApiCall(requireContext())
        } else {
            AppUtils.showMessage(binding.layoutRoot, resources.getString(R.string.no_internet_description), AppUtils.Companion.MessageType.ERROR)
        }
    }

    private fun setProfileObserver() {
        // Every branch hides the loader shown by getProfileApiCall. A Success with a non-success
        // status shows the server's message, Failure shows its failureData text, and Error or any
        // other state shows a generic message.
        meVM.getProfileLiveData.observe(viewLifecycleOwner, { it ->
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(binding.layoutLoader.imageViewLoader)
                    if (it.data?.status.equals(Constant.Companion.ResponseStatus.SUCCESS.toString())) {
                        // The profile is cached before it is rendered; the double non-null
                        // assertion relies on a success status always carrying data.
                        SharedPreferenceUtil.getInstance()?.saveUserProfile(requireContext(), it.data!!.data!!)
                        userProfile = it.data!!.data
                        setData()
                    } else {
                        AppUtils.showShortMsg(requireContext(), it.data?.message.toString())
                    }
                }
                is ResponseListener.Error -> {
                    AppUtils.hideLoader(binding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(requireContext(), resources.getString(R.string.something_went_wrong))
                }
                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(binding.layoutLoader.imageViewLoader)
                   AppUtils.showShortMsg(requireContext(), it.failureData.toString())
                }
                else -> {
                    AppUtils.hideLoader(binding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(requireContext(), resources.getString(R.string.something_went_wrong))
                }
            }
        })
    }

    private fun setLogoutObserver() {
        meVM.logoutLiveData.observe(viewLifecycleOwner, { it ->
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(binding.layoutLoader.imageViewLoader)
                    // A Success whose status is not success only hides the loader, with no
                    // message, and the user stays on this screen.
                    if (it.data?.status.equals(Constant.Companion.ResponseStatus.SUCCESS.toString())) {
                        AppUtils.redirectToLogin(requireActivity())
                    }
                }
                is ResponseListener.Error -> {
                    AppUtils.hideLoader(binding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(requireContext(), resources.getString(R.string.something_went_wrong))
                }
                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(binding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(requireContext(), it.failureData.toString())
                }
                else -> {
                    AppUtils.hideLoader(binding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(requireContext(), resources.getString(R.string.something_went_wrong))
                }
            }
        })
    }
}
