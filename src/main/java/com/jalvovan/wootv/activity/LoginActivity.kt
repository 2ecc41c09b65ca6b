/*
 * Signs the user in either by phone number or with a Google account, then stores the session and
 * opens the next screen. For the phone path, country code 91 first asks the backend for an OTP
 * through loginVM. The OTP observer either opens OTPActivity with the backend's expiry and access
 * token, or falls back to Firebase phone verification, whose onCodeSent opens OTPActivity with a
 * verification id instead. For the Google path, the Google ID token becomes a Firebase credential,
 * and the Firebase user's ID token is sent to loginVM.loginApiCall. The login observer saves the
 * returned data in SharedPreferenceUtil and waits for the app config call before routing to home
 * or profile setup. countryCode and callbacks are shared across these steps, and callbacks must be
 * built by callBackForPhoneAuth before any call to login().
 */
package com.jalvovan.wootv.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.jalvovan.wootv.R
import com.jalvovan.wootv.apiservices.ApiClient
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityLoginBinding
import com.jalvovan.wootv.model.login.Data
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.utils.OnResultListener
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import com.jalvovan.wootv.viewmodel.LoginVM
import com.jalvovan.wootv.viewmodel.vmfactory.LoginVMFactory
import java.io.Serializable
import java.util.concurrent.TimeUnit

class LoginActivity : AppCompatActivity() {

    private lateinit var loginVM: LoginVM
    /**
     * Assigned only inside callBackForPhoneAuth; reading it earlier, as sendVerificationCode does,
     * throws UninitializedPropertyAccessException, so every caller of login() builds it first.
     */
    private lateinit var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks
    private lateinit var auth: FirebaseAuth
    private var apiService: ApiInterface? = null
    private lateinit var viewBinding: ActivityLoginBinding
    /**
     * Digits without the plus sign, replaced whenever the picker changes; it chooses between the
     * backend OTP path and Firebase, and whether a 10-digit number is required.
     */
    private var countryCode: String = "91"
    /**
     * Holds the full international form built by login(), e.g. "+15551234567", which is what
     * Firebase verifies.
     */
    private var number: String = ""
    /**
     * Holds the token from the most recent onCodeSent callback.
     */
    private var resendToken: PhoneAuthProvider.ForceResendingToken? = null
    private val reqCode: Int = 123
    private lateinit var mGoogleSignInClient: GoogleSignInClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // The Google row stays hidden when the preference is false or when SharedPreferenceUtil
        // has no instance, because the comparison is against true.
        if (SharedPreferenceUtil.getInstance()?.isGoogleLoginEnabled(this) == true) {
            viewBinding.layoutLoginWithGoogle.visibility = View.VISIBLE
        } else {
            viewBinding.layoutLoginWithGoogle.visibility = View.GONE
        }
        apiService = ApiClient.createService(ApiInterface::class.java, this)
        // The non-null assertion holds because apiService was assigned on the previous line.
        val repository = Repository(apiService!!, this)
        loginVM = ViewModelProvider(
            this,
            LoginVMFactory(repository)
        )[LoginVM::class.java]

        // Firebase is initialised before FirebaseAuth.getInstance below, which needs a default
        // FirebaseApp.
        FirebaseApp.initializeApp(this)
        // Requesting the ID token with the web client id is what makes account.idToken available
        // to GoogleAuthProvider.getCredential in updateUI.
        val gso: GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail().build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        auth = FirebaseAuth.getInstance()

        //Custom spannable text click support
        setTextSpannable()

        setCountryCodePicker()

        setOnClickListener()

        // Both observers use this activity as lifecycle owner, so LiveData results reach them only
        // while the screen is started, and the observers are removed when it is destroyed.
        setRequestOtpApiObserver()

        setLoginApiObserver()

        WooTvApplication.getInstance()?.sendFirebaseEvent("Login_screen_landing")
        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Login_screen_landing")
    }

    /**
     * Login
     */
    private fun login() {
        // Example: countryCode "1" and input " 5551234567 " give "+15551234567" after trimming and
        // prefixing.
        number = viewBinding.editTextMobile.text.toString().trim()
        number = "+" + countryCode + number

        sendVerificationCode(number)
    }

    /**
     * Verify phone number
     */
    private fun sendVerificationCode(number: String) {
        // let only hands auth to the builder; the 60-second timeout here matches the "60" expiry
        // that onCodeSent passes on to the OTP screen.
        val options = auth.let {
            PhoneAuthOptions.newBuilder(it)
                .setPhoneNumber(number)
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(this)
                .setCallbacks(callbacks)
                .build()
        }

        // Verification runs asynchronously; its outcome arrives only through the callbacks object,
        // not through a return value.
        PhoneAuthProvider.verifyPhoneNumber(options)

        Log.d("WooTV", "Auth started")
    }

    private fun setOnClickListener() {
        viewBinding.buttonNext.setOnClickListener {
            // Any non-empty text passes this check; the 10-digit rule for code 91 is enforced only
            // through buttonNext's enabled state in the watcher below.
            if (viewBinding.editTextMobile.text.isNotEmpty()) {
                WooTvApplication.getInstance()?.sendFirebaseEvent("Click_on_next_login_screen")
                WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Click_on_next_login_screen")
                viewBinding.layoutLogin.isEnabled = true
                viewBinding.textViewError.visibility = View.GONE
                AppUtils.showLoader(this, viewBinding.layoutLoader.imageViewLoader)
                // Indian numbers go through the backend OTP API first; all other codes go straight
                // to Firebase, building callbacks before login() reads them.
                if (countryCode == "91") {
                    loginVM.requestOtpApiCall(
                        this,
                        "+$countryCode",
                        viewBinding.editTextMobile.text.toString().trim()
                    )
                } else {
                    callBackForPhoneAuth()
                    login()
                }
            } else {
                // An empty field shows the error text and sends no request.
                viewBinding.layoutLogin.isEnabled = false
                viewBinding.textViewError.visibility = View.VISIBLE
            }
        }

        /**
         * It handles the enable and disable UI
         */
        viewBinding.editTextMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Assumes the Editable passed in is non-null.
                if (s!!.toString().isNotEmpty()) {
                    viewBinding.layoutLogin.isEnabled = true
                    viewBinding.textViewError.visibility = View.GONE
                    // Examples: code "91" with "98765" disables Next, and with "9876543210"
                    // enables it; code "44" enables it for any non-empty text. The length counts
                    // every character, spaces included.
                    viewBinding.buttonNext.isEnabled = (countryCode == "91" && s.toString().length == 10) || countryCode != "91"
                } else {
                    viewBinding.layoutLogin.isEnabled = false
                    viewBinding.buttonNext.isEnabled = false
                    viewBinding.textViewError.visibility = View.VISIBLE
                }
            }
        })

        // Starts the Google flow; signInGoogle disables this row until a result or a failure
        // re-enables it.
        viewBinding.layoutGoogle.setOnClickListener {
            WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_on_google")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_on_google")
            signInGoogle()
        }
    }

    /**
     * Set country codes and countryCode/country name/flag
     */
    private fun setCountryCodePicker() {
        viewBinding.countryCodePicker.setOnCountryChangeListener {
            viewBinding.countryCodePicker.selectedCountryName
            // Only the calling code is stored, e.g. "44" for the United Kingdom, without the plus
            // sign.
            countryCode = viewBinding.countryCodePicker.selectedCountryCode
            viewBinding.countryCodePicker.selectedCountryNameCode
            viewBinding.countryCodePicker.selectedCountryCodeWithPlus
            viewBinding.countryCodePicker.selectedCountryFlagResourceId
        }
    }

    /**
     * Makes the privacy policy and terms parts of the text clickable
     */
    private fun setTextSpannable() {
        val spannableString =
            SpannableStringBuilder(resources.getString(R.string.by_continuing_you_agree_to_our_privacy_policy_amp_service))
        val privacyPolicy = resources.getString(R.string.privacy_policy)
        // The full sentence resource must contain this phrase verbatim; otherwise indexOf returns
        // -1 and setSpan rejects the range.
        val startPrivacyPolicy = spannableString.indexOf(privacyPolicy)

        val service = resources.getString(R.string.service)
        val startService = spannableString.indexOf(service)

        // The span covers exactly the phrase, from its start index for the phrase's length, and
        // opens WebViewActivity with "url" and "title" extras.
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(
                        Intent(
                            this@LoginActivity,
                            WebViewActivity::class.java
                        ).putExtra(
                            "url",
                            "http://www.streaming-app.example/PrivacyPolicy.html"
                        ).putExtra("title", resources.getString(R.string.privacy_policy))
                    )
                }
            },
            startPrivacyPolicy,
            startPrivacyPolicy + resources.getString(R.string.privacy_policy).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Same pattern as the privacy span, pointed at the terms page and titled with the service
        // string.
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(
                        Intent(
                            this@LoginActivity,
                            WebViewActivity::class.java
                        ).putExtra(
                            "url",
                            "http://www.streaming-app.example/TermsConditions.html"
                        ).putExtra("title", resources.getString(R.string.service))
                    )
                }
            },
            startService,
            startService + resources.getString(R.string.service).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, so neither
        // link would open.
        viewBinding.textViewPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.textViewPrivacyPolicy.text = spannableString
    }

    /**
     * Api responses live-data observer for RequestOtp
     */
    private fun setRequestOtpApiObserver() {
        loginVM.requestOtpMutableLiveData.observe(this) {
            if (it is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                // On backend success the Firebase verification id is empty, and the expiry and
                // access token come from the response; a null field turns into the text "null"
                // through toString.
                if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                    redirectToOtpActivity(
                        "", it.data.data?.expiryInSec.toString(),
                        it.data.data?.accessToken.toString()
                    )
                } else {
                    // A non-success status falls back to Firebase. The loader stays visible until
                    // onVerificationFailed or onCodeSent hides it.
                    callBackForPhoneAuth()
                    login()

                }
            } else if (it is ResponseListener.Failure) {
                // A Failure result also falls back to Firebase, while Error and any other state
                // stop the flow with a generic message.
                callBackForPhoneAuth()
                login()
            } else if (it is ResponseListener.Error) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
            } else {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
            }
        }
    }

    /**
     * Each call replaces callbacks with a fresh object, so only the most recent verification
     * request's handlers are kept.
     */
    private fun callBackForPhoneAuth() {
        // Callback function for Phone Auth
        callbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            // Automatic verification only logs; it neither hides the loader nor navigates, so the
            // user continues through onCodeSent and the OTP screen.
            override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                Log.d("WooTV", "onVerificationCompleted Success")
            }

            // The loader is hidden and Firebase's message is shown, which ends the phone attempt.
            override fun onVerificationFailed(e: FirebaseException) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showLongMsg(this@LoginActivity, e.message.toString())
                Log.d("WooTV", "onVerificationFailed  " + e)
            }

            override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
                Log.d("WooTV", "onCodeSent: $verificationId")
                resendToken = token
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                // The expiry is fixed at "60" to match the timeout, and the access token is empty;
                // OTPActivity therefore receives either a verification id or a backend token, with
                // the other left empty.
                redirectToOtpActivity(verificationId, "60", "")
            }
        }
    }

    /**
     * Opens the OTP screen with the entered mobile number
     */
    private fun redirectToOtpActivity(
        storedVerificationId: String,
        expiryInSec: String,
        accessToken: String
    ) {
        // The mobile extra is re-read from the field without the country code, which travels
        // separately in countryCode.
        startActivity(
            Intent(
                this,
                OTPActivity::class.java
            )
                .putExtra("countryCode", countryCode)
                .putExtra("mobile", viewBinding.editTextMobile.text.toString().trim())
                .putExtra("expiryInSec", expiryInSec)
                .putExtra("accessToken", accessToken)
                .putExtra("storedVerificationId", storedVerificationId)
        )
    }

    /**
     * handle signIn with google
     */
    private fun signInGoogle() {
        val acct = GoogleSignIn.getLastSignedInAccount(this)
        // Disabling the row blocks repeated taps; every failure path and every login result sets
        // it clickable again.
        viewBinding.layoutGoogle.isClickable = false
        if (acct == null) {
            val signInIntent: Intent = mGoogleSignInClient.signInIntent
            resultLauncher.launch(signInIntent)
        } else {
            // If an account is already cached, its access is revoked first so the chooser appears
            // again rather than reusing that account.
            revokeAccess(mGoogleSignInClient)
        }
    }

    private fun revokeAccess(mGoogleSignInClient: GoogleSignInClient) {
        mGoogleSignInClient.revokeAccess()
            .addOnCompleteListener(this) {
                val signInIntent: Intent = mGoogleSignInClient.signInIntent
                resultLauncher.launch(signInIntent)
            }
    }

    /**
     * It is registered in a property initializer, which runs during construction, before the
     * activity starts, as registerForActivityResult requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val task: Task<GoogleSignInAccount> =
                    GoogleSignIn.getSignedInAccountFromIntent(result.data)
                handleResult(task)
            } else {
                // A cancelled or failed chooser re-enables the Google row so the user can try
                // again.
                viewBinding.layoutGoogle.isClickable = true
            }
        }

    private fun handleResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // Passing ApiException makes getResult rethrow a failed sign-in as that type, which
            // the catch below turns into a short message.
            val account: GoogleSignInAccount? = completedTask.getResult(ApiException::class.java)
            if (account != null) {
                updateUI(account)
            } else {
                viewBinding.layoutGoogle.isClickable = true
            }
        } catch (e: ApiException) {
            viewBinding.layoutGoogle.isClickable = true
            AppUtils.showShortMsg(this, e.toString())
        }
    }

    private fun updateUI(account: GoogleSignInAccount) {
        val idToken = account.idToken
        // Only the Google ID token is used; the access-token argument is null.
        val authCredential: AuthCredential = GoogleAuthProvider.getCredential(idToken, null)
        auth.signInWithCredential(authCredential)
            .addOnCompleteListener { task: Task<AuthResult?> ->
                if (task.isSuccessful) {
                    val user = task.result?.user
                    // The backend receives the Firebase user's ID token, not the Google one.
                    // getIdToken(false) returns the cached token when it is still valid.
                    val token = user?.getIdToken(false)?.result?.token
                    AppUtils.showLoader(this, viewBinding.layoutLoader.imageViewLoader)
                    loginVM.loginApiCall(this, token.toString())
                } else {
                    viewBinding.layoutGoogle.isClickable = true
                }
            }
    }

    /**
     * Api responses live-data observer for Login
     */
    private fun setLoginApiObserver() {
        loginVM.loginLiveData.observe(this) {
            if (it is ResponseListener.Success) {
                viewBinding.layoutGoogle.isClickable = true
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                    // The stored referral id is cleared by saving null before the new login data
                    // is written.
                    SharedPreferenceUtil.getInstance()?.saveReferSharedId(this, null)
                    SharedPreferenceUtil.getInstance()?.saveLoginData(this, it.data.data)
                    SharedPreferenceUtil.getInstance()?.saveWooTvID(
                        this,
                        it.data.data?.wootvId.toString()
                    )
                    SharedPreferenceUtil.getInstance()?.saveWooTvAccessToken(
                        this,
                        it.data.data?.wootvAccessToken.toString()
                    )
                    SharedPreferenceUtil.getInstance()?.saveShowNotificationPermissionPopup(this, true)
                    // Navigation waits until the app config call reports back; the result string
                    // itself is ignored.
                    WooTvApplication.getInstance()?.callAppConfigApi(object : OnResultListener {
                        override fun getResult(result: String) {
                            redirectToNextScreen(it.data.data)
                        }
                    })

                } else {
                    // A response with a non-success status only shows the server message, and the
                    // user stays on this screen.
                    AppUtils.showShortMsg(this, it.data?.message.toString())
                }
            } else if (it is ResponseListener.Failure) {
                viewBinding.layoutGoogle.isClickable = true
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, it.failureData.toString())
            } else if (it is ResponseListener.Error) {
                viewBinding.layoutGoogle.isClickable = true
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
            } else {
                viewBinding.layoutGoogle.isClickable = true
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
            }
        }
    }

    /**
     * Marks the user as logged in and opens home, or profile setup for a new user
     */
    private fun redirectToNextScreen(data: Data?) {
        // The logged-in flag is saved before routing, so it is set whichever screen opens next.
        SharedPreferenceUtil.getInstance()?.saveUserLoggedIn(this, true)
        // The flag is read from the login data just saved, not from the data parameter, and the
        // non-null assertion needs it present.
        val isUserRegistered = SharedPreferenceUtil.getInstance()?.getLoginData(this)?.isUserRegistered
        if (isUserRegistered!!) {
            startActivity(Intent(this, HomeActivity::class.java))
        } else {
            val intent = Intent(this, ProfileSettingsActivity::class.java)
            // The data parameter is passed as a Serializable extra so profile setup receives the
            // new user's details.
            intent.putExtra("userData", data as Serializable?)
            intent.putExtra("viewFor", Constant.Companion.ProfileSettingView.SIGNUP.toString())
            startActivity(intent)
        }
        // finishAffinity closes this activity and those below it in the task, so Back does not
        // return to login.
        finishAffinity()
    }
}
