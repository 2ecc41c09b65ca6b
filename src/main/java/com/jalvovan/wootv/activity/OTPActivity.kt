/*
 * Verifies a one-time code for a phone number passed in by the caller, then logs the user in. If
 * an access token came in the intent, Continue sends the entered code to the view model's validate
 * call. Otherwise it builds a phone credential from the stored verification id and signs in
 * through FirebaseAuth. Both routes end in the view model's login call, whose observer saves the
 * login data, loads the app config and opens the home or signup screen. Resend clears the access
 * token, so later Continue presses take the credential route, and the countdown is restarted only
 * from onCodeSent.
 */
package com.jalvovan.wootv.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken
import com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks
import com.jalvovan.wootv.R
import com.jalvovan.wootv.apiservices.ApiClient
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityOtpBinding
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.utils.OnResultListener
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import com.jalvovan.wootv.viewmodel.OtpVM
import com.jalvovan.wootv.viewmodel.vmfactory.OtpVMFactory
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.concurrent.TimeUnit

/**
 * Holds the state for one phone-number verification attempt. Its fields are filled from the
 * launching intent and then updated by the resend flow.
 */
class OTPActivity : AppCompatActivity() {
    lateinit var viewBinding: ActivityOtpBinding
    private lateinit var otpVM: OtpVM
    private var apiService: ApiInterface? = null
    private lateinit var auth: FirebaseAuth
    /**
     * Digits without a plus sign. The "+" is added both for display and in resendOtp, so a stored
     * "91" becomes "+91" followed by the mobile digits.
     */
    private var countryCode = "91"
    private var mobile = ""
    /**
     * Starts from the intent value and is replaced by every onCodeSent. createPhoneAuthCredentials
     * pairs it with the typed code.
     */
    private var storedVerificationId = ""
    /**
     * Seconds kept as a string and parsed by setCountDownTimer. Resend sets it to "60", matching
     * the 60 second timeout given to verifyPhoneNumber.
     */
    private var expiryInSec = ""
    /**
     * A non-empty value selects the server validation route on Continue. An empty value selects
     * the FirebaseAuth credential route.
     */
    private var accessToken = ""
    private var resendToken: PhoneAuthProvider.ForceResendingToken? = null
    /**
     * Assigned only by callBackForPhoneAuth. sendVerificationCode reads it, so that method must
     * run first.
     */
    private lateinit var callbacks: OnVerificationStateChangedCallbacks
    /**
     * Holds the most recently started timer so onDestroy can cancel it.
     */
    private var countDownTimer: CountDownTimer? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityOtpBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        auth = FirebaseAuth.getInstance()
        apiService = ApiClient.createService(ApiInterface::class.java, this)
        val repository = Repository(apiService!!, this)
        val viewModelFactory = OtpVMFactory(repository)
        // The factory injects the repository, so the view model gets its API access from here.
        otpVM = ViewModelProvider(this, viewModelFactory)[OtpVM::class.java]

        if (intent != null) {
            countryCode = intent.getStringExtra("countryCode").toString()
            mobile = intent.getStringExtra("mobile").toString()
            expiryInSec = intent.getStringExtra("expiryInSec").toString()
            accessToken = intent.getStringExtra("accessToken").toString()
            storedVerificationId = intent.getStringExtra("storedVerificationId").toString()
        }

        setOnClickListener()
        // Needs expiryInSec, so it must run after the extras are read above.
        setCountDownTimer()
        // Both observers are registered before any button can start a call, so no result is
        // missed.
        setValidateOtpApiObserver()
        setLoginApiObserver()
        viewBinding.textViewMobile.text = "+$countryCode $mobile"
        WooTvApplication.getInstance()?.sendFirebaseEvent("Otp_screen_landing")
        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Otp_screen_landing")
    }

    private fun setOnClickListener() {
        // Tapping the shown number closes this screen and returns to the previous one.
        viewBinding.textViewMobile.setOnClickListener { finish() }
        viewBinding.buttonContinue.setOnClickListener {
            WooTvApplication.getInstance()?.sendFirebaseEvent("Click_on_continue_otp_screen")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Click_on_continue_otp_screen")
            // The loader is shown before either route. Each outcome handler of that route hides it
            // again.
            AppUtils.showLoader(this, viewBinding.layoutLoader.imageViewLoader)
            if (accessToken != "") {
                // Disabled so the code cannot be sent twice while a request is pending. The
                // validate observer re-enables it on every outcome.
                viewBinding.buttonContinue.isEnabled = false
                otpVM.validateOtpApiCall(this, accessToken, viewBinding.pinView.text.toString().trim())
            } else {
                createPhoneAuthCredentials()
            }
        }
        viewBinding.buttonResendCode.setOnClickListener {
            WooTvApplication.getInstance()?.sendFirebaseEvent("Click_on_resend_otp_screen")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Click_on_resend_otp_screen")
            AppUtils.showLoader(this, viewBinding.layoutLoader.imageViewLoader)
            // Clearing the token makes every later Continue press use the FirebaseAuth credential
            // route with the id delivered by onCodeSent.
            accessToken = ""
            // The timer restarted in onCodeSent reads this value, so the new countdown runs from
            // 60 seconds.
            expiryInSec = "60"
            viewBinding.buttonResendCode.isEnabled = false
            viewBinding.buttonResendCode.setTextColor(    //resend code button color
                ContextCompat.getColor(this, R.color.grey_70)
            )
            // The callbacks must exist before resendOtp builds the options that reference them.
            callBackForPhoneAuth()
            resendOtp()
        }
        viewBinding.pinView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Any edit hides a previous wrong-code message.
                viewBinding.textViewError.visibility = View.GONE
                // Continue is only enabled once the full 6-digit code is entered
                viewBinding.buttonContinue.isEnabled = s?.toString()?.length!! == 6
            }

        })
    }

    private fun setCountDownTimer() {
        try {
            // Counts down from expiryInSec with one tick per second. For example, "90" gives 90000
            // ms, and the first tick shows minutes 1 and seconds 30, displayed as "01:30".
            countDownTimer = object : CountDownTimer(expiryInSec.toLong()*1000, (1 * 1000).toLong()) {
                override fun onTick(millisUntilFinished: Long) {
                    val f: NumberFormat = DecimalFormat("00")
                    // Minutes wrap at 60, so the display only covers spans under an hour.
                    val min = millisUntilFinished / (60 * 1000) % 60
                    val sec = millisUntilFinished / 1000 % 60
                    viewBinding.buttonResendCode.text = resources.getString(R.string.resend_the_code_in).plus(" ").plus(f.format(min)).plus(":").plus(f.format(sec))
                }
                override fun onFinish() {
                    // When the countdown ends, the resend button becomes usable again and regains
                    // its white color.
                    viewBinding.buttonResendCode.text = resources.getString(R.string.resend_the_code)
                    viewBinding.buttonResendCode.isEnabled = true
                    runOnUiThread {
                        viewBinding.buttonResendCode.setTextColor(             //resend code button color
                            ContextCompat.getColor(this@OTPActivity, R.color.white)
                        )
                    }
                }
            }.start()
        } catch (e: Exception) {
            // Reached when expiryInSec cannot be parsed as a number. The fallback runs the same
            // display on a fixed 60 second countdown.
            e.printStackTrace()
            countDownTimer = object : CountDownTimer(60 * 1000L, (1 * 1000).toLong()) {
                override fun onTick(millisUntilFinished: Long) {
                    val f: NumberFormat = DecimalFormat("00")
                    val min = millisUntilFinished / (60 * 1000) % 60
                    val sec = millisUntilFinished / 1000 % 60
                    viewBinding.buttonResendCode.text = resources.getString(R.string.resend_the_code_in).plus(" ").plus(f.format(min)).plus(":").plus(f.format(sec))
                }
                override fun onFinish() {
                    viewBinding.buttonResendCode.text = resources.getString(R.string.resend_the_code)
                    viewBinding.buttonResendCode.isEnabled = true
                    runOnUiThread {
                        viewBinding.buttonResendCode.setTextColor(             //resend code button color
                            ContextCompat.getColor(this@OTPActivity, R.color.white)
                        )
                    }
                }
            }.start()
        }
    }

    private fun createPhoneAuthCredentials() {
        try {
            AppUtils.showLoader(this, viewBinding.layoutLoader.imageViewLoader)
            // The entered code is trimmed before it is paired with the stored verification id.
            val credential = PhoneAuthProvider.getCredential(storedVerificationId, viewBinding.pinView.text.toString().trim())
            signInWithPhoneAuthCredential(credential)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun signInWithPhoneAuthCredential(credential: PhoneAuthCredential) {
        // The listener is tied to this activity, so results that arrive after the activity stops
        // are not delivered.
        auth.signInWithCredential(credential).addOnCompleteListener(this) { task: Task<AuthResult> ->
                if (task.isSuccessful) {
                    // On success, the FirebaseAuth ID token is passed to the login call with
                    // isFirebaseLogin true. Passing false to getIdToken allows a cached token to
                    // be reused.
                    loginApiCall(true, task.result.user?.getIdToken(false)?.result?.token.toString())
                } else {
                    // An invalid credential means the code did not match. The error text appears
                    // under the pin and hides again on the next edit.
                    if (task.exception is FirebaseAuthInvalidCredentialsException) {
                        viewBinding.textViewError.visibility = View.VISIBLE
                        AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    } else {
                        AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                        AppUtils.showShortMsg(this@OTPActivity, resources.getString(R.string.something_went_wrong))
                    }
                }
            }
    }


    /**
     * Builds the full number as "+" + countryCode + mobile, with no separator, before starting
     * verification.
     */
    private fun resendOtp() {
        val countryCode1 = "+$countryCode"
        val mMobile = countryCode1 + mobile
        sendVerificationCode(mMobile)
    }


    private fun sendVerificationCode(mobile: String) {
        // Verification is tied to this activity and times out after 60 seconds. Results arrive
        // through the callbacks set by callBackForPhoneAuth.
        val options = PhoneAuthOptions.newBuilder(auth).setPhoneNumber(mobile).setTimeout(60L, TimeUnit.SECONDS).setActivity(this).setCallbacks(callbacks).build()
        PhoneAuthProvider.verifyPhoneNumber(options)
        Log.d("WooTV", "Auth started")
    }

    private fun callBackForPhoneAuth() {
        callbacks = object : OnVerificationStateChangedCallbacks() {
            // An instantly verified or auto-retrieved credential signs in as Continue would. After
            // an instant verification onCodeSent never comes, so no code or new id would follow.
            override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                Log.d("WooTV", "onVerificationCompleted Success")
                signInWithPhoneAuthCredential(credential)
            }

            // On failure, resend is re-enabled at once, without a countdown, so the user can try
            // again immediately.
            override fun onVerificationFailed(e: FirebaseException) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showLongMsg(this@OTPActivity, e.message.toString())
                viewBinding.buttonResendCode.isEnabled = true
                viewBinding.buttonResendCode.setTextColor(             //resend code button color
                    ContextCompat.getColor(this@OTPActivity, R.color.white)
                )
                Log.d("WooTV", "onVerificationFailed  $e")
            }

            // Starts a fresh countdown and stores the new id and resend token. Continue presses
            // after this point build credentials from the new id.
            override fun onCodeSent(s: String, forceResendingToken: ForceResendingToken) {
                setCountDownTimer()
                Log.d("WooTV", "onCodeSent: $s")
                storedVerificationId = s
                resendToken = forceResendingToken
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
            }
        }
    }

    private fun setValidateOtpApiObserver() {
        // Every branch re-enables Continue. A SUCCESS status chains into the login call with the
        // server's access token and keeps the loader visible. Any other status is treated as a
        // wrong code and shows the error text.
        otpVM.validateOtpLiveData.observe(this) { apiResponse ->
            when (apiResponse) {
                is ResponseListener.Success -> {
                    viewBinding.buttonContinue.isEnabled = true
                    if (apiResponse.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        loginApiCall(false, apiResponse.data.data?.accessToken.toString())
                    } else {
                        viewBinding.textViewError.visibility = View.VISIBLE
                        AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    }
                }
                is ResponseListener.Failure -> {
                    viewBinding.buttonContinue.isEnabled = true
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this@OTPActivity, apiResponse.failureData.toString())
                }
                is ResponseListener.Error -> {
                    viewBinding.buttonContinue.isEnabled = true
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this@OTPActivity, resources.getString(R.string.something_went_wrong))
                }
                else -> {
                    viewBinding.buttonContinue.isEnabled = true
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this@OTPActivity, resources.getString(R.string.something_went_wrong))
                }
            }
        }
    }

    /**
     * The flag tells the view model whether the token came from FirebaseAuth or from the server
     * validate response.
     */
    private fun loginApiCall(isFirebaseLogin: Boolean, accessToken: String) {
        otpVM.loginApiCall(this@OTPActivity, isFirebaseLogin, accessToken)
    }

    private fun setLoginApiObserver() {
        // Every branch hides the loader. On success, the login data, ids and tokens are saved to
        // preferences before the config call, because redirectToNextScreen reads the saved login
        // data.
        otpVM.loginLiveData.observe(this) { apiResponse ->
            when (apiResponse) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (apiResponse.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        // Stores null for the refer shared id when a login succeeds.
                        SharedPreferenceUtil.getInstance()?.saveReferSharedId(this, null)
                        SharedPreferenceUtil.getInstance()?.saveLoginData(this, apiResponse.data.data)
                        SharedPreferenceUtil.getInstance()?.saveWooTvID(this, apiResponse.data.data?.wootvId.toString())
                        SharedPreferenceUtil.getInstance()?.saveWooTvAccessToken(this, apiResponse.data.data?.wootvAccessToken.toString())
                        SharedPreferenceUtil.getInstance()?.saveShowNotificationPermissionPopup(this, true)
                        // Load the app config before leaving the OTP screen
                        WooTvApplication.getInstance()?.callAppConfigApi(object : OnResultListener {
                            override fun getResult(result: String) {
                                redirectToNextScreen()
                            }
                        })
                    } else {
                        // A non-success status shows the server's own message instead of the
                        // generic error.
                        AppUtils.showShortMsg(this@OTPActivity, apiResponse.data?.message.toString())
                    }
                }
                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this@OTPActivity, apiResponse.failureData.toString())
                }
                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this@OTPActivity, resources.getString(R.string.something_went_wrong))
                }
                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this@OTPActivity, resources.getString(R.string.something_went_wrong))
                }
            }
        }
    }

    /**
     * Marks the user as logged in, then picks the next screen from the saved login data.
     * Registered users go to Home, and everyone else goes to profile settings in signup mode.
     * finishAffinity closes this task's activities, so Back does not return to the login flow.
     */
    internal fun redirectToNextScreen() {
        SharedPreferenceUtil.getInstance()?.saveUserLoggedIn(this, true)
        if (SharedPreferenceUtil.getInstance()?.getLoginData(this)?.isUserRegistered!!) {
            startActivity(Intent(this, HomeActivity::class.java))
        } else {
            startActivity(Intent(this, ProfileSettingsActivity::class.java).putExtra("viewFor", Constant.Companion.ProfileSettingView.SIGNUP.toString()))
        }
        finishAffinity()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops its ticks from updating views after destruction.
        countDownTimer?.cancel()
        // Signs out of FirebaseAuth whenever this screen is destroyed, including after
        // redirectToNextScreen closes it. The login data saved to preferences is left as it is.
        auth.signOut()
    }
}
