/*
 * Shows a page in a WebView under a toolbar title, with the URL, the title and a return-link
 * marker taken from the launching intent. A custom WebViewClient keeps navigation inside the view
 * and shows a loading dialog while the first page loads. When a visited URL contains the marker,
 * its status and merchantTransactionId query values go back to the caller as the result, and the
 * activity closes. Certificate errors end the screen when the marker extra was passed. Otherwise
 * the user decides whether to go on.
 */
package com.jalvovan.wootv.activity

import android.app.ProgressDialog
import android.content.Intent
import android.net.UrlQuerySanitizer
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.jalvovan.wootv.R
import com.jalvovan.wootv.databinding.ActivityWebViewBinding
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.OnResultListener

class WebViewActivity : AppCompatActivity() {

    private lateinit var viewBinding: ActivityWebViewBinding

    private val TAG: String = WebViewActivity::class.java.simpleName
    private var mUrl = ""
    private var title = ""
    private var dynamicLink = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        initializeVariables()
        setUpLayout()
    }

    /**
     * method to initialize all variables
     */
    private fun initializeVariables() {
        if (intent != null) {
            // A missing extra becomes the text "null" through the template, so these fields never
            // hold null.
            mUrl = "${intent.getStringExtra("url")}"
            title = "${intent.getStringExtra("title")}"
            dynamicLink = "${intent.getStringExtra("dynamicLink")}"
        }

        viewBinding.toolBar.textViewTitle.text = title
        viewBinding.toolBar.imageViewBack.setOnClickListener {
            finish()
        }
    }


    /**
     * method to setup layout
     */
    private fun setUpLayout() {
        viewBinding.webView.settings.javaScriptEnabled = true
        viewBinding.webView.webViewClient = object : WebViewClient() {
            // Created only on the first resource load and never reset, so after it is dismissed
            // the dialog does not show again for later pages.
            var progressDialog: ProgressDialog? = null
            // Loading the URL here and returning true keeps every link inside this view instead of
            // handing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            override fun onLoadResource(view: WebView, url: String) {
                if (progressDialog == null) {
                    progressDialog = ProgressDialog(this@WebViewActivity)
                    progressDialog?.setMessage(resources.getString(R.string.loading_text))
                    progressDialog?.show()
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                try {
                    // The null check comes first, so isShowing!! is never evaluated on a null
                    // dialog.
                    if (progressDialog != null && progressDialog?.isShowing!!) {
                        progressDialog?.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // A payment page hands its status and transaction id back in a URL, so it never
                // goes on over a connection whose certificate is not trusted.
                if (intent.hasExtra("dynamicLink")) {
                    handler.cancel()
                    progressDialog?.dismiss()
                    finish()
                    return
                }
                // Without the extra, the first listener cancels the load and closes the screen,
                // and the second lets the load continue despite the error.
                AppUtils.showMsgDialogWithDoubleButton(this@WebViewActivity,
                    resources.getString(R.string.webview_ssl_confirmation_msg),
                    resources.getString(R.string.dismiss),
                    resources.getString(R.string.yes),
                    object : OnResultListener {
                        override fun getResult(result: String) {
                            handler.cancel()
                            finish()
                        }
                    },
                    object : OnResultListener {
                        override fun getResult(result: String) {
                            handler.proceed()
                        }
                    })
            }

            override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                // Only URLs containing the dynamicLink text go on. A null url returns here as
                // well.
                if (url?.contains(
                        dynamicLink
                    ) != true
                ) return
                try {
                    val sanitizer = UrlQuerySanitizer()
                    // Without this, parseUrl would drop status and merchantTransactionId because
                    // they are not registered with the sanitizer.
                    sanitizer.allowUnregisteredParamaters = true
                    sanitizer.parseUrl(url)
                    // For a URL ending in ".../return?status=OK&merchantTransactionId=42", status
                    // is "OK" and merchantTransactionId is "42". getValue returns null for a
                    // parameter that is absent.
                    val status = sanitizer.getValue("status")
                    val merchantTransactionId = sanitizer.getValue("merchantTransactionId")
                    val resultIntent = Intent()
                    resultIntent.putExtra("status", status)
                    resultIntent.putExtra("merchantTransactionId", merchantTransactionId)
                    // The caller receives RESULT_OK together with both values, even when either
                    // value is null.
                    setResult(RESULT_OK, resultIntent)
                    progressDialog?.dismiss()
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The first load starts only after the client is set, so that load also goes through the
        // overrides above.
        viewBinding.webView.loadUrl(mUrl)
    }

}
