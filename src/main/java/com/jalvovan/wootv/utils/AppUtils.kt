/*
 * Groups stateless Android helpers in a companion object: keyboard control, snackbars, toasts and
 * custom dialogs, chip builders, date and number formatting, device and app identifiers, reverse
 * geocoding, downloads and file hashing. Content URIs are copied into externalCacheDir under a
 * name resolved from the provider's display name and MIME type, and compressImage builds on that
 * copy to shrink an image through repeated JPEG passes. Every custom dialog follows the same
 * order: inflate a layout, bind text and listeners, make the window background transparent, show
 * it, then set its width to a fraction of the screen width. Geocoding and downloads do not return
 * their results: they save to SharedPreferenceUtil, write files, or report through a callback.
 * Apart from the fixed hexDigits table, the companion's only field is the mutable cityState list.
 */
package com.jalvovan.wootv.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.hardware.display.DisplayManager
import android.location.Address
import android.location.Geocoder
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.chip.ChipGroup
import com.google.android.material.snackbar.Snackbar
import com.jalvovan.wootv.R
import com.jalvovan.wootv.activity.LoginActivity
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.model.gift.GiftsDto
import com.jalvovan.wootv.model.location.LocationAddressModel
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import org.apache.commons.io.IOUtils
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.security.MessageDigest
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.math.ln
import kotlin.math.pow

/**
 * Has no instance members; every helper lives in the companion object, so callers write
 * AppUtils.name(...) without creating an instance.
 */
class AppUtils {
    companion object {
        /**
         * Chooses the snackbar colours in showMessage: INFO uses a bg_color background with
         * button_color text, and ERROR uses red with white text.
         */
        enum class MessageType {
            INFO, ERROR
        }

        /**
         * Mutable list shared by every caller through the companion. It starts as null, and
         * nothing in this class reads or assigns it.
         */
        var cityState: ArrayList<String>? = null

        fun hideKeyboard(context: Context, view: View) {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The token comes from the given view, so the view must be attached to the window that
            // currently owns the keyboard. Flags 0 add no extra conditions to the hide request.
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }

        fun showKeyboard(context: Context, view: View) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT marks the request as not directly asked for by the user. The view must
            // be focusable and hold focus, or the keyboard has nothing to attach to.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }

        /**
         * Builds the name from local time down to the minute in day-month-year-hour-minute order,
         * joined by dashes. Two calls within the same minute return the same string.
         */
        fun generateFileName(): String {
            var fileName = ""
            val sdf = SimpleDateFormat("dd-MM-yyyy-HH-mm", Locale.getDefault())
            val currentDateAndTime = sdf.format(Date(System.currentTimeMillis()))
            fileName = currentDateAndTime
            fileName = fileName.replace(" ", "")
            return fileName
        }


        /**
         * Copies the bytes behind uri into externalCacheDir under the name from getFileName and
         * returns a file Uri to the copy. A file of that name is overwritten: createNewFile does
         * nothing when the file exists, and FileOutputStream truncates it. uri must be non-null. A
         * null gets past the cursor lookup but fails on the uri!! in getFileExtension. IO errors
         * while creating or copying reach the caller.
         */
        @Throws(IOException::class)
        fun getFilePathFromUri(context: Context, uri: Uri?): Uri {
            val filename = getFileName(context, uri)
            if (filename != null) {
                val file = File(context.externalCacheDir, filename)
                file.createNewFile()
                FileOutputStream(file).use { out ->
                    context.contentResolver.openInputStream(uri!!).use { inputStream ->
                        IOUtils.copy(inputStream, out)
                        out.flush()
                    }
                }
                return Uri.fromFile(file)
            }
            return Uri.parse("")
        }


        /**
         * Resolves a name in three cases. With no display name, it returns "temp_file" plus the
         * MIME extension, e.g. "temp_file.jpg" for image/jpeg. With a name that has no dot, such
         * as "photo" with type image/png, it returns "photo.png". Otherwise it returns the display
         * name unchanged. The result is never null; without a known extension the suffix is just
         * left off.
         */
        private fun getFileName(context: Context, uri: Uri?): String? {
            val fileName = getFileNameFromCursor(context, uri)
            return if (fileName == null) {
                val fileExtension = getFileExtension(context, uri)
                "temp_file" + if (fileExtension != null) ".$fileExtension" else ""
            } else if (!fileName.contains(".")) {
                val fileExtension = getFileExtension(context, uri)
                fileName + if (fileExtension != null) ".$fileExtension" else ""
            } else {
                fileName
            }
        }

        private fun getFileExtension(context: Context, uri: Uri?): String? {
            // getType returns the provider's MIME type for the uri. MimeTypeMap turns a known type
            // into its usual extension, and a null or unknown type gives null, which leaves the
            // name without a suffix.
            val fileType: String? = context.contentResolver.getType(uri!!)
            return MimeTypeMap.getSingleton().getExtensionFromMimeType(fileType)
        }

        /**
         * Reads DISPLAY_NAME from the first row of a one-column query. A null uri skips the query.
         * A null cursor, an empty cursor, a missing column (index -1) or any exception during the
         * query all give null. An exception is printed rather than thrown.
         */
        private fun getFileNameFromCursor(context: Context, uri: Uri?): String? {
            var filename: String? = null
            if (uri != null) {
                try {
                    val fileCursor: Cursor? =
                        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                    // use closes the cursor even when reading fails. It also accepts a null
                    // cursor, which the null check inside then handles.
                    fileCursor.use {
                        if (fileCursor != null && fileCursor.moveToFirst()) {
                            val cIndex = fileCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            if (cIndex != -1) {
                                filename = fileCursor.getString(cIndex)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            return toPlainFileName(filename)
        }

        /**
         * File(...).name keeps only the last path segment, so a display name such as
         * "a/b/photo.png" becomes "photo.png". The copy then lands directly inside
         * externalCacheDir. An empty result, ".", or ".." counts as no name, and the callers fall
         * back to "temp_file".
         */
        private fun toPlainFileName(fileName: String?): String? {
            if (fileName == null) return null
            val name = File(fileName).name
            return if (name.isEmpty() || name == "." || name == "..") null else name
        }

        /**
         * Shows a long snackbar pinned to the bottom and coloured by messageType. It is shown only
         * after both colours are set.
         */
        fun showMessage(view: View, message: String, messageType: MessageType) {
            val snackBar: Snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
            val snackBarView: View = snackBar.view
            // The cast holds only when Snackbar attaches to a FrameLayout-style parent. Under a
            // CoordinatorLayout the params are CoordinatorLayout.LayoutParams, and this line
            // throws ClassCastException; unlike showCopiedSnackbar, nothing here catches it.
            val params = snackBarView.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.BOTTOM
            snackBarView.layoutParams = params
            when (messageType) {
                MessageType.INFO -> {
                    snackBarView.setBackgroundColor(
                        ContextCompat.getColor(
                            snackBarView.context,
                            R.color.bg_color
                        )
                    )
                    snackBar.setTextColor(
                        ContextCompat.getColor(
                            snackBarView.context,
                            R.color.button_color
                        )
                    )
                }
                MessageType.ERROR -> {
                    snackBarView.setBackgroundColor(
                        ContextCompat.getColor(
                            snackBarView.context,
                            R.color.red
                        )
                    )
                    snackBar.setTextColor(
                        ContextCompat.getColor(
                            snackBarView.context,
                            R.color.white
                        )
                    )
                }
            }
            snackBar.show()
        }

        /**
         * Shows a long snackbar at the top of the screen whose content is the inflated
         * layout_snackbar view. The text passed to make is empty because the visible content comes
         * from that custom layout.
         */
        fun showCopiedSnackbar(context: Context, view: View) {
            try {
                val snackBar: Snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG)
                val snackBarView = snackBar.view as Snackbar.SnackbarLayout
                val layoutInflater = LayoutInflater.from(context)
                val customSnackView: View = layoutInflater.inflate(R.layout.layout_snackbar, null)
                val params = snackBarView.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.TOP
                snackBarView.layoutParams = params
                // The close icon inside the custom layout dismisses the snackbar before its long
                // timeout ends.
                customSnackView.findViewById<ImageView>(R.id.imageViewClose)
                    .setOnClickListener { snackBar.dismiss() }
                // Clears the default padding of the snackbar layout so the custom view can reach
                // its edges.
                snackBarView.setPadding(0, 0, 0, 0)
                // The custom view is added to the SnackbarLayout next to the built-in content
                // view, which here carries the empty text.
                snackBarView.addView(customSnackView)
                snackBar.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Opens a themed date picker that starts at today and cannot go past the current moment,
         * then passes the picked date to resultListener as a string.
         */
        fun showDatePickerDialog(
            context: Context,
            dateFormat: String,
            resultListener: OnResultListener
        ) {
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            val dialog = DatePickerDialog(
                context, R.style.DatePickerDialogTheme,
                { view, year, month, dayOfMonth ->
                    val selectedDate = "$dayOfMonth-${month + 1}-$year"
                    // The result reaches resultListener only when dateFormat matches "dd-mm-yyyy",
                    // ignoring case. For any other dateFormat value, picking a date calls nothing.
                    if (dateFormat.equals("dd-mm-yyyy", true)) {
                        resultListener.getResult(selectedDate)
                    }
                },
                year, month, day
            )

            // Uses the current time in milliseconds as the upper bound, so future dates cannot be
            // selected.
            dialog.datePicker.maxDate = Date().time

            dialog.show()

            // DatePickerDialog creates its buttons only once the dialog is shown. Before show()
            // these lookups return null, so the recolouring has to come after it.
            val positiveButton = dialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
            val negativeButton = dialog.getButton(DatePickerDialog.BUTTON_NEGATIVE)

            positiveButton.setTextColor(ContextCompat.getColor(context, R.color.purple_60))
            negativeButton.setTextColor(ContextCompat.getColor(context, R.color.purple_60))
        }

        /**
         * Parses time with inputFormat and re-renders it with outputFormat, both in the default
         * locale. For example, input "HH:mm" and output "hh:mm a" turn "14:05" into "02:05 PM" in
         * an English locale. A ParseException is printed and the result is "".
         */
        fun convertDateFormat(inputFormat: String, outputFormat: String, time: String?): String {
            val inputDateFormat = SimpleDateFormat(inputFormat)
            val outputDateFormat = SimpleDateFormat(outputFormat)
            var date: Date? = null
            var formattedTime = ""
            try {
                // time must be non-null. The !! throws NullPointerException, which the
                // ParseException catch does not handle, so it reaches the caller.
                date = inputDateFormat.parse(time!!)
                formattedTime = outputDateFormat.format(date!!)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return formattedTime
        }

        /**
         * Shows a cancelable bottom sheet with camera and gallery options. Each option calls the
         * matching PhotoPickerDialog method and then closes the sheet; the close icon only closes
         * it.
         */
        fun showPhotoChoosePickerBottomSheet(
            activity: Activity,
            photoPickerDialog: PhotoPickerDialog
        ) {
            val bottomSheetDialog = BottomSheetDialog(activity, R.style.SheetDialog)
            val view: View =
                activity.layoutInflater.inflate(R.layout.bottomsheet_photo_picker, null)
            val imgCloseBottomSheet = view.findViewById<ImageView>(R.id.imageViewClose)
            val llCamera = view.findViewById<LinearLayout>(R.id.layoutCamera)
            val llGallery = view.findViewById<LinearLayout>(R.id.layoutGallery)
            llCamera.setOnClickListener {
                photoPickerDialog.openCamera()
                bottomSheetDialog.dismiss()
            }
            llGallery.setOnClickListener {
                photoPickerDialog.openGallery()
                bottomSheetDialog.dismiss()
            }
            imgCloseBottomSheet.setOnClickListener { bottomSheetDialog.dismiss() }
            bottomSheetDialog.setCancelable(true)
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
        }


        /**
         * Reports whether the active network is available and connected, using
         * ConnectivityManager.activeNetworkInfo.
         */
        fun isOnline(context: Context): Boolean {
            var connected = true
            try {
                val cm =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // activeNetworkInfo is null when there is no default network, and the check then
                // gives false.
                val nInfo = cm.activeNetworkInfo
                connected = nInfo != null && nInfo.isAvailable && nInfo.isConnected
                return connected
            } catch (e: Exception) {
                // If the lookup throws, connected keeps its initial value, so the method returns
                // true.
                Log.i("AppUtils", "Message: " + e.message)
            }
            return connected
        }


        fun showShortMsg(context: Context, message: String) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        fun showLongMsg(context: Context, message: String) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }

        /**
         * Loads the loader drawable into the given ImageView with Glide and makes it visible.
         * Failures are logged and swallowed, leaving the view's visibility as it was.
         */
        fun showLoader(context: Context, imageViewLoader: ImageView) {
            try {
                val img = R.drawable.loader
                Glide.with(context).load(img).into(imageViewLoader)
                imageViewLoader.visibility = View.VISIBLE
            } catch (error: Exception) {
                Log.e("SHOW_LOADER", "SHOW_LOADER ${error.printStackTrace()}")
                error.printStackTrace()
            }
        }

        fun hideLoader(imageViewLoader: ImageView) {
            // GONE removes the loader from layout entirely, not just from sight.
            imageViewLoader.visibility = View.GONE
        }

        /**
         * Returns the SDK level followed by the release name in parentheses, in the form "<sdk>
         * (<release>)".
         */
        fun getCurrentOsVersion(): String {
            val release = Build.VERSION.RELEASE
            val sdkVersion = Build.VERSION.SDK_INT
            return "$sdkVersion ($release)"
        }

        /**
         * Prefers the ANDROID_ID from secure settings. When that is null or empty, it uses the ID
         * stored through SharedPreferenceUtil, and only when that is also null does it create a
         * random UUID and store it, so later calls return the same value. A null context falls
         * back to the application context.
         */
        fun getDeviceId(context: Context?): String? {
            val resolvedContext: Context = context ?: WooTvApplication.getAppContext()
            var deviceId = getAndroidID(resolvedContext)
            if (deviceId.isNullOrEmpty()) {
                // alternate solution
                deviceId = SharedPreferenceUtil.getInstance()?.getWooDeviceId(resolvedContext)
                if (deviceId == null) {
                    // A random UUID has no link to the hardware. It stays stable only through the
                    // stored copy written on the next line.
                    deviceId = UUID.randomUUID().toString()
                    SharedPreferenceUtil.getInstance()?.updateWooDeviceId(resolvedContext, deviceId!!)
                }
            }
            return deviceId
        }

        /**
         * Reads Settings.Secure.ANDROID_ID. The lint suppression is for reading a hardware-style
         * identifier, which this code does on purpose.
         */
        @SuppressLint("HardwareIds")
        private fun getAndroidID(context: Context): String? {
            // Getting device Id
            return Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        }

        /**
         * Returns the default time zone's offset from UTC at the current instant in seconds, as a
         * string, with daylight saving included. For example, UTC+05:30 gives "19800" and
         * UTC-03:00 gives "-10800".
         */
        fun getUserTimeZoneInMillis(): String {
            val tz = TimeZone.getDefault()
            val now = Date()
            val offsetFromUtc = tz.getOffset(now.time) / 1000
            return "" + offsetFromUtc
        }

        /**
         * Returns the integer versionCode of this app's package. A null context falls back to the
         * application context. NameNotFoundException is rethrown as an unchecked RuntimeException.
         */
        fun getAppVersion(context: Context?): Int {
            return try {
                val pInfo = if (context != null) {
                    context.packageManager.getPackageInfo(context.packageName, 0)
                } else {
                    val appContext = WooTvApplication.getAppContext()
                    appContext.packageManager.getPackageInfo(appContext.packageName, 0)
                }
                pInfo.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                throw RuntimeException("Could not get package name: $e")
            }
        }

        /**
         * Fixed platform tag, the same for every device.
         */
        fun getDeviceType(): String = "ANDROID"

        fun getPhoneModel(): String = Build.MODEL

        fun getPhoneBrand(): String = Build.BRAND

        fun getPhoneManufacturer(): String = Build.MANUFACTURER


        /**
         * MediaStore.Images.Media.insertImage adds the bitmap to the shared image collection with
         * the title "Title" and returns the new item's URI as a string. That string is parsed into
         * the returned Uri.
         */
        fun getImageUriFromBitmap(context: Context, bitmap: Bitmap): Uri {
            val bytes = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes)
            val path = MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "Title", null)
            return Uri.parse(path.toString())
        }


        /**
         * Builds a chip styled by selected_chips_without_close with white text. Tapping its close
         * icon only reports the chip through onChipClickListener; unlike getSelectedChip, the chip
         * is not removed from any group.
         */
        fun getSelectedChipWithoutClose(
            context: Context,
            chipId: Int,
            text: String,
            onChipClickListener: OnChipClickListener?
        ): Chip {
            val chip = Chip(context)
            val drawable = ChipDrawable.createFromResource(context, R.xml.selected_chips_without_close)
            chip.setChipDrawable(drawable)
            chip.setTextColor(ContextCompat.getColor(context, R.color.white))

            val paddingDp =30f
            // Converts 30dp into pixels for the current screen density and truncates to Int. At
            // density 2.0 this gives 60px on every side.
            val paddingPixel: Int = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                paddingDp,
                context.resources.displayMetrics
            ).toInt()
            chip.setPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel)
            chip.text = text
            // The caller's chipId becomes the view id, so a ChipGroup can tell chips apart by id,
            // for example when checking which one is selected.
            chip.id = chipId
            chip.setOnCloseIconClickListener {
                onChipClickListener?.getResult(chip)
            }
            return chip
        }

        /**
         * Builds a chip styled by selected_chips with white text. Its close icon first reports the
         * chip and then removes it from entryChipGroup, so the listener still sees a chip that is
         * attached to the group.
         */
        fun getSelectedChip(
            context: Context,
            entryChipGroup: ChipGroup,
            chipId: Int,
            text: String,
            onChipClickListener: OnChipClickListener?
        ): Chip {
            val chip = Chip(context)
            val drawable = ChipDrawable.createFromResource(context, R.xml.selected_chips)
            chip.setChipDrawable(drawable)
            chip.setTextColor(ContextCompat.getColor(context, R.color.white))

            val paddingDp =30f
            val paddingPixel: Int = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                paddingDp,
                context.resources.displayMetrics
            ).toInt()
            chip.setPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel)
            chip.text = text
            chip.id = chipId
            chip.setOnCloseIconClickListener {
                onChipClickListener?.getResult(chip)
                entryChipGroup.removeView(chip)
            }
            return chip
        }
        /**
         * Builds a chip styled by unselected_chips with grey_80 text. A tap anywhere on it reports
         * the chip; no close-icon listener is set.
         */
        fun getUnSelectedChip(
            context: Context,
            chipId: Int,
            text: String,
            onChipClickListener: OnChipClickListener?
        ): Chip {
            val chip = Chip(context)
            val drawable = ChipDrawable.createFromResource(context, R.xml.unselected_chips)
            chip.setChipDrawable(drawable)
            chip.setTextColor(ContextCompat.getColor(context, R.color.grey_80))

            val paddingDp =30f
            val paddingPixel: Int = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                paddingDp,
                context.resources.displayMetrics
            ).toInt()
            chip.setPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel)
            chip.text = text
            chip.id = chipId
            chip.setOnClickListener {
                onChipClickListener?.getResult(chip)
            }

            return chip
        }

        /**
         * Copies uri into the cache and compresses it to JPEG at the given quality. When the
         * result is over 1024 KB it calls itself on the compressed file with quality lowered by
         * 20. Any quality that falls to 0 or below becomes 10, and a pass already at quality 10
         * returns whatever it produced. For example, 50 tries 30, then 10, then stops.
         * Compressor.compress suspends, which is why this function is suspend. Any exception makes
         * it return null.
         */
        suspend fun compressImage(context: Context, uri: Uri, quality: Int): Uri? {
            // Uses the (uri, context) overload, which fails on a null uri or a failed cursor query
            // rather than swallowing the error.
            val fileNamePath = getFilePathFromUri(uri, context)
            val sourceFile: File = File(fileNamePath.path.toString())
            // Integer division by 1024 gives whole kilobytes for the log line; files under 1 KB
            // show as 0.
            val sourceSizeKb: Long = sourceFile.length() / 1024
            Log.d("FILE_SIZE", sourceSizeKb.toString() + "")
            try {
                // Compress file and change output file to jpeg format
                val originalFile = File(fileNamePath.path.toString())
                val compressedImage = Compressor.compress(
                    context,
                    originalFile
                ) {
                    quality(quality)
                    format(Bitmap.CompressFormat.JPEG)
                }
                val newSizeKb = compressedImage.length() / 1024

                // 1024 KB is the size target. At or under it, the first compressed file is
                // returned.
                if (newSizeKb > 1024) {
                    var newQuality = quality - 20
                    if (newQuality <= 0) newQuality = 10
                    // Checks the quality this pass used, not newQuality. A pass at 10 ends the
                    // recursion even if the file is still over 1024 KB.
                    if (quality == 10) {
                        return Uri.fromFile(compressedImage)
                    }
                    val uri = Uri.fromFile(compressedImage)
                    // The next pass reads from the compressed JPEG as a file Uri, so each round
                    // copies and compresses the previous round's output, not the original image.
                    return compressImage(context, uri, newQuality)
                } else {
                  return Uri.fromFile(compressedImage)
                }

            } catch (error: Exception) {
                error.printStackTrace()

            }
            return null
        }

        /**
         * Same cache copy as the public getFilePathFromUri, but it uses the (uri, context) helpers
         * and copyFile. The file name is never null here, because getFileName always returns a
         * string.
         */
        private fun getFilePathFromUri(uri: Uri?, context: Context): Uri {

            val filename = getFileName(uri, context)
            val file: File = File(context.externalCacheDir, filename)
            file.createNewFile()
            FileOutputStream(file).use { outputStream ->
                val inputStream: InputStream? =
                    context.contentResolver.openInputStream(uri!!)
                inputStream.use { inputStream ->
                    copyFile(inputStream, outputStream)
                    outputStream.flush()
                }

            }
            return Uri.fromFile(file)
        }

        @Throws(IOException::class)
        private fun copyFile(`in`: InputStream?, out: OutputStream) {
            val buffer = ByteArray(1024)
            var read = 0
            while (`in`?.read(buffer).apply { read = this!! } != -1) {
                out.write(buffer, 0, read)
            }
        }

        /**
         * Same three-case naming rule as the (context, uri) overload, but built on helpers that
         * require a non-null uri and do not catch query exceptions.
         */
        private fun getFileName(uri: Uri?, context: Context): String? {
            val fileName = getFileNameFromCursor(uri, context)
            return if (fileName == null) {
                val fileExtension = getFileExtension(uri, context)
                "temp_file" + if (fileExtension != null) ".$fileExtension" else ""
            } else if (!fileName.contains(".")) {
                val fileExtension = getFileExtension(uri, context)
                fileName + if (fileExtension != null) ".$fileExtension" else ""
            } else {
                fileName
            }
        }

        private fun getFileExtension(uri: Uri?, context: Context): String? {
            val fileType = context.contentResolver.getType(uri!!)
            return MimeTypeMap.getSingleton().getExtensionFromMimeType(fileType)
        }

        /**
         * Queries DISPLAY_NAME from the first row. Unlike the other overload, a null uri throws at
         * the !!, and query exceptions reach the caller. A null or empty cursor, or a missing
         * column, still gives null.
         */
        private fun getFileNameFromCursor(uri: Uri?, context: Context): String? {
            val fileCursor = context.contentResolver
                .query(uri!!, arrayOf<String>(OpenableColumns.DISPLAY_NAME), null, null, null)
            var filename: String? = null
            fileCursor.use {
                if (fileCursor != null && fileCursor.moveToFirst()) {
                    val cIndex = fileCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (cIndex != -1) {
                        filename = fileCursor.getString(cIndex)
                    }
                }
            }
            return toPlainFileName(filename)
        }

        /**
         * Treats both the empty string and the literal text "null" as no value. The literal case
         * matters because getAddressInfoByLatLng stores missing address fields as "null".
         */
        fun checkNullValue(value: String): Boolean {
            return value == "" || value == "null"
        }

        /**
         * Reverse-geocodes one coordinate pair, keeps only the first address, and saves it through
         * SharedPreferenceUtil rather than returning it. No address, or any exception, leaves the
         * saved value untouched.
         */
        fun getAddressInfoByLatLng(activity: Activity, latitude: Double, longitude: Double) {
            val addresses: List<Address>
            val geocoder = Geocoder(activity)
            try {
                // For Android Tiramisu (SDK33)
                if (Build.VERSION.SDK_INT >= 33) {
                    // The listener form of getFromLocation is used from SDK 33 onward and delivers
                    // its results on a callback, so the save happens after this method has
                    // returned.
                    geocoder.getFromLocation(latitude, longitude, 1) { addressesList ->
                        if (addressesList.size > 0) {
                            // A null subLocality is saved as "". The other fields go through
                            // toString(), which turns a null into the text "null"; checkNullValue
                            // recognises that text later.
                            val subLocalityValue = if (addressesList[0].subLocality != null) {
                                addressesList[0].subLocality.toString()
                            } else {
                                ""
                            }
                            // save the resolved address
                            SharedPreferenceUtil.getInstance()?.saveLocationAddress(
                                activity,
                                LocationAddressModel(
                                    latitude = latitude,
                                    longitude = longitude,
                                    countryName = addressesList[0].countryCode.toString(),
                                    state = addressesList[0].adminArea.toString(),
                                    locality = addressesList[0].locality.toString(),
                                    subLocality = subLocalityValue,
                                    fullAddress = addressesList[0].getAddressLine(0).toString()
                                )
                            )
                        }
                    }
                } else {
                    // For older Android versions
                    if (!activity.isFinishing) {
                        try {
                            if (geocoder.getFromLocation(latitude, longitude, 1) != null) {
                                addresses = geocoder.getFromLocation(latitude, longitude, 1)!!
                                if (!addresses.isEmpty()) {
                                    val subLocalityValue = if (addresses[0].subLocality != null) {
                                        addresses[0].subLocality.toString()
                                    } else {
                                        ""
                                    }
                                    // save the resolved address
                                    SharedPreferenceUtil.getInstance()?.saveLocationAddress(
                                        activity,
                                        LocationAddressModel(
                                            latitude = latitude,
                                            longitude = longitude,
                                            countryName = addresses[0].countryCode.toString(),
                                            state = addresses[0].adminArea.toString(),
                                            locality = addresses[0].locality.toString(),
                                            subLocality = subLocalityValue,
                                            fullAddress = addresses[0].getAddressLine(0).toString()
                                        )
                                    )
                                }
                            }
                        } catch (e: IOException) {
                            Log.e("WooUtility_IOException", "" + e)
                        } catch (e: Exception) {
                            Log.e("WooUtility_Exception", "" + e)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()

            }
        }

        /**
         * Shortens a count with a metric suffix. Values under 1000, including negatives, come back
         * unchanged. 1500 gives exp 1 and "1.5k", and 2,500,000 gives exp 2 and "2.5M". The
         * decimal separator follows the default locale.
         */
        fun convertValue(count: Long): String {
            if (count < 1000) return count.toString() + ""
            // The log base 1000 of count, truncated, is the number of thousands groups. It picks
            // both the divisor 1000^exp and the suffix at index exp - 1.
            val exp = (ln(count.toDouble()) / ln(1000.0)).toInt()
            return String.format("%.1f%c", count / 1000.0.pow(exp.toDouble()),/*kilo,MEGA,GIGA,TERA*/
                "kMGTPE"[exp - 1])
        }

        /**
         * Downloads each gift's animation into dir as "<giftId>.mp4" on a new background thread
         * and skips any gift whose file already exists. loadSuccess runs on that background
         * thread, so UI work has to be posted back to the main thread. The context argument is not
         * used.
         */
        fun copyAssetsToStorage(context: Context, dir: String, giftAnimationList: ArrayList<GiftsDto>, loadSuccess:() -> Unit) {
            Thread {
                val buffer = ByteArray(4096)
                var count: Int
                try {
                    for (i in giftAnimationList.indices) {
                        if (File("$dir/" + giftAnimationList[i].giftId + ".mp4").exists()) {     //If file exists
                            continue
                        }
                        // Download the animation into the directory
                        val url = URL(giftAnimationList[i].animationUrl)
                        val connection = url.openConnection()
                        connection.connect()
                        val outFile = File("$dir/" + giftAnimationList[i].giftId + ".mp4")
                        try {
                            // Reads through an 8 KB buffered stream in 4 KB chunks and stops once
                            // read returns -1.
                            BufferedInputStream(url.openStream(), 8192).use { `is` ->
                                FileOutputStream(outFile).use { output ->
                                    count = `is`.read(buffer)
                                    while (count > 0) {
                                        output.write(buffer, 0, count)
                                        count = `is`.read(buffer)
                                    }
                                }
                            }
                        } catch (e: IOException) {
                            outFile.delete()
                            throw e
                        }
                        Log.e("ANIMATION_FILE_NAME", giftAnimationList[i].giftId + ".mp4")
                    }
                    loadSuccess()

                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }.start()
        }

        /**
         * Same background download as the gift overload, for plain URLs. Each file keeps the text
         * after the last '/', so a URL ending in /intro.mp4 is saved as dir/intro.mp4. Two URLs
         * with the same last segment share one file, and the second is skipped.
         */
        fun copyAssetsToStorage(context: Context, dir: String, files: Array<String>, loadSuccess:() -> Unit) {
            Thread {
                val buffer = ByteArray(4096)
                var count: Int
                try {
                    for (i in files.indices) {
                        val outFile = File("$dir/" + files[i].substringAfterLast('/'))
                        if (outFile.exists()) {     //If file exists
                            continue
                        }
                        // Download the file into the directory
                        val url = URL(files[i])
                        val connection = url.openConnection()
                        connection.connect()
                        try {
                            BufferedInputStream(url.openStream(), 8192).use { `is` ->
                                FileOutputStream(outFile).use { output ->
                                    count = `is`.read(buffer)
                                    while (count > 0) {
                                        output.write(buffer, 0, count)
                                        count = `is`.read(buffer)
                                    }
                                }
                            }
                        } catch (e: IOException) {
                            outFile.delete()
                            throw e
                        }
                    }
                    loadSuccess()

                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }.start()
        }


        /**
         * Returns the file's MD5 digest as 32 lowercase hex characters. A missing path, a
         * directory, an empty file, or any error while reading gives null.
         */
        fun getFileMD5(file: File): String? {
            if (!file.exists() || !file.isFile)
                return null
            val len = file.length()
            if (len <= 0)
                return null

            val digest: MessageDigest?
            var inputStream: FileInputStream? = null
            val buffer = ByteArray(4096)
            var read: Int
            try {
                // The digest is fed in 4 KB chunks, so the file is never held in memory all at
                // once.
                digest = MessageDigest.getInstance("MD5")
                inputStream = FileInputStream(file)

                read = inputStream.read(buffer)
                while (read != -1) {
                    digest.update(buffer, 0, read)
                    read = inputStream.read(buffer)
                }

                inputStream.close()
                val md5Bytes = digest.digest()
                return bufferToHex(md5Bytes)
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                try {
                    // The finally block closes the stream on the error path too. On success it
                    // closes the stream a second time, which FileInputStream accepts.
                    inputStream?.close()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            return null
        }


        private fun bufferToHex(bytes: ByteArray): String {
            return bufferToHex(bytes, 0, bytes.size)
        }

        /**
         * Appends two hex characters for each byte in bytes[offset, offset + length). The buffer
         * is sized for exactly that length.
         */
        private fun bufferToHex(bytes: ByteArray, offset: Int, length: Int): String {
            val stringBuffer = StringBuffer(2 * length)
            val end = offset + length
            for (index in offset until end) {
                appendHexPair(bytes[index], stringBuffer)
            }
            return stringBuffer.toString()
        }

        /**
         * Masks before shifting, so sign extension of a negative byte does not matter. For
         * example, byte -81 (0xAF) gives 0xA0 >>> 4 = 10, 'a', and 0xF = 15, 'f', producing "af".
         */
        private fun appendHexPair(bt: Byte, sb: StringBuffer) {
            val c0 = hexDigits[(bt.toInt() and 0xf0) ushr 4]
            val c1 = hexDigits[bt.toInt() and 0xf]
            sb.append(c0)
            sb.append(c1)
        }

        /**
         * Lowercase digits, so the hashes are lowercase.
         */
        private val hexDigits = charArrayOf(
            '0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e',
            'f'
        )


        /**
         * Signs the Google account out, clears the stored refresh timestamps, opens LoginActivity,
         * and finishes every activity in this task that shares the caller's affinity.
         */
        fun redirectToLogin(activity: Activity) {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(WooTvApplication.getAppContext().resources.getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
            val googleSignInClient: GoogleSignInClient =
                GoogleSignIn.getClient(WooTvApplication.getAppContext(), gso)
            // signOut runs asynchronously and its completion listener is empty. The login screen
            // opens without waiting for the sign-out to finish.
            googleSignInClient.signOut()
                .addOnCompleteListener {
                }
            SharedPreferenceUtil.getInstance()?.clearAllUpdatedTimeToRefreshData(activity)
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            // finishAffinity closes the calling activity and those below it with the same
            // affinity, so Back from the login screen does not return into the signed-in screens.
            activity.finishAffinity()
        }
        /**
         * isDigitsOnly is true for an empty string, so "" is checked separately and returns null.
         * Past Long.MAX_VALUE, for example "9223372036854775808", toLong throws
         * NumberFormatException. Any non-digit character returns null.
         */
        fun convertWooTvIdToLong(wooTvId:String): Long? {
            if (wooTvId.isNotEmpty() && TextUtils.isDigitsOnly(wooTvId)) {
                return wooTvId.toLong()
            } else {
                return null
            }
        }

        /**
         * Shows a non-cancelable co-host request dialog. Accept hands the dialog to
         * acceptClickListener without dismissing it, so that listener decides when it closes.
         * Decline reports "" to declineClickListener and then dismisses.
         */
        fun showCoHostRequestDialog(activity: Activity, msg: String, acceptClickListener: OnAlertListener?, declineClickListener: OnResultListener?) {
            val builder = AlertDialog.Builder(activity)
            // inflate with a non-null root attaches the layout to that root and returns the root.
            // If the activity has no view with id layoutDialogRoot, the root is null and the
            // inflated dialog layout itself is returned.
            val view: View = LayoutInflater.from(activity)
                .inflate(
                    R.layout.dialog_co_host_request,
                    activity.findViewById<LinearLayout>(R.id.layoutDialogRoot)
                )
            builder.setView(view)
            builder.setCancelable(false)
            val textViewMsg: TextView = view.findViewById(R.id.textViewMsg)
            textViewMsg.text = msg
            val alertDialog: AlertDialog = builder.create()
            view.findViewById<View>(R.id.textViewAccept).setOnClickListener {
                acceptClickListener?.getAlertDialog(alertDialog)
            }
            view.findViewById<View>(R.id.textViewDecline).setOnClickListener {
                declineClickListener?.getResult("")
                alertDialog.dismiss()
            }
            // A transparent window background lets the layout's own shape and corners show instead
            // of the default dialog frame.
            if (alertDialog.window != null) {
                val backgroundDrawable = ColorDrawable(Color.TRANSPARENT)
                alertDialog.window!!.setBackgroundDrawable(backgroundDrawable)
            }
            // Window attributes are changed only after show(). The width override is applied to
            // the window after it has been created and laid out.
            alertDialog.show()
            val displayMetrics = DisplayMetrics()
            // From SDK 30 the activity's display gives the real screen size. Older versions read
            // the default display through DisplayManager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.display?.getRealMetrics(displayMetrics)
            } else {
                @Suppress("DEPRECATION")
                val display = ContextCompat.getSystemService(activity, DisplayManager::class.java)?.getDisplay(Display.DEFAULT_DISPLAY)
                display?.getMetrics(displayMetrics)
            }
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(alertDialog.window?.attributes)

            // The dialog takes 85% of the screen width, e.g. 918 px on a 1080 px wide screen.
            val dialogWindowWidth = (displayMetrics.widthPixels * 0.85f).toInt()
            layoutParams.width = dialogWindowWidth
            alertDialog.window?.attributes = layoutParams
        }

        /**
         * Shows a non-cancelable reward dialog with an HTML message, an image loaded with Glide,
         * and one button. Tapping the button reports "" to onResultListener and dismisses the
         * dialog.
         */
        fun showBonusRewardDialogWithSingleButton(activity: Activity, msg: String, buttonText: String, onResultListener: OnResultListener?) {
            val builder = AlertDialog.Builder(activity)
            val view: View = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_bonus_reward, activity.findViewById<LinearLayout>(R.id.layoutDialogRoot))
            builder.setView(view)
            builder.setCancelable(false)

            val layoutButtons: LinearLayout = view.findViewById(R.id.layoutButtons)
            val textViewCancel: TextView = view.findViewById(R.id.textViewCancel)
            val textViewSingleOk: TextView = view.findViewById(R.id.textViewSingleOk)
            val textViewOk: TextView = view.findViewById(R.id.textViewOk)

            // Hides the two-button row and the cancel button and shows only the single OK button,
            // since the layout holds both button sets.
            layoutButtons.visibility = View.GONE
            textViewCancel.visibility = View.GONE
            textViewSingleOk.visibility = View.VISIBLE

            textViewSingleOk.text = buttonText
            val textViewMsg: TextView = view.findViewById(R.id.textViewMsg)
            textViewMsg.text = HtmlCompat.fromHtml(msg, HtmlCompat.FROM_HTML_MODE_LEGACY)
            val imgGif: ImageView = view.findViewById(R.id.imageViewGif)
            // Glide is bound to the activity's base context, so the image load follows that
            // context's lifecycle.
            Glide.with(activity.baseContext).load(R.drawable.refer_earn).into(imgGif)

            val alertDialog: AlertDialog = builder.create()

            val textViewOkClickListener: View = view.findViewById(R.id.textViewSingleOk)
            textViewOkClickListener.setOnClickListener {
                onResultListener?.getResult("")
                alertDialog.dismiss()
            }

            if (alertDialog.window != null) {
                val backgroundDrawable = ColorDrawable(Color.TRANSPARENT)
                alertDialog.window!!.setBackgroundDrawable(backgroundDrawable)
            }
            alertDialog.show()
            val displayMetrics = DisplayMetrics()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.display?.getRealMetrics(displayMetrics)
            } else {
                @Suppress("DEPRECATION")
                val display = ContextCompat.getSystemService(activity, DisplayManager::class.java)?.getDisplay(Display.DEFAULT_DISPLAY)
                display?.getMetrics(displayMetrics)
            }
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(alertDialog.window?.attributes)

            val dialogWindowWidth = (displayMetrics.widthPixels * 0.85f).toInt()
            layoutParams.width = dialogWindowWidth
            alertDialog.window?.attributes = layoutParams
        }

        /**
         * Shows a non-cancelable dialog built from dialog_wootv with an HTML title message, an
         * optional HTML description, and a single button that reports "" and dismisses.
         */
        fun showMsgDialogWithSingleButton(activity: Activity, msg: String, desMsg: String, buttonText: String, onResultListener: OnResultListener?) {
            val builder = AlertDialog.Builder(activity)
            val view: View = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_wootv, activity.findViewById<LinearLayout>(R.id.layoutDialogRoot))
            builder.setView(view)
            builder.setCancelable(false)

            val layoutButtons: LinearLayout = view.findViewById(R.id.layoutButtons)
            val textViewCancel: TextView = view.findViewById(R.id.textViewCancel)
            val textViewSingleOk: TextView = view.findViewById(R.id.textViewSingleOk)
            val textViewOk: TextView = view.findViewById(R.id.textViewOk)

            layoutButtons.visibility = View.GONE
            textViewCancel.visibility = View.GONE
            textViewSingleOk.visibility = View.VISIBLE


            textViewSingleOk.text = buttonText
            val textViewMsg: TextView = view.findViewById(R.id.textViewMsg)
            textViewMsg.text = HtmlCompat.fromHtml(msg, HtmlCompat.FROM_HTML_MODE_LEGACY)
            val textViewDesMsg: TextView = view.findViewById(R.id.textViewDes)

            // Only the empty string hides the description. Any other text, even whitespace, is
            // shown.
            if(desMsg != "") {
                textViewDesMsg.visibility = View.VISIBLE
                textViewDesMsg.text = HtmlCompat.fromHtml(desMsg, HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                textViewDesMsg.visibility = View.GONE
            }
            val alertDialog: AlertDialog = builder.create()
            val textViewOkClickListener: View = view.findViewById(R.id.textViewSingleOk)
            textViewOkClickListener.setOnClickListener {
                onResultListener?.getResult("")
                alertDialog.dismiss()
            }

            if (alertDialog.window != null) {
                val backgroundDrawable = ColorDrawable(Color.TRANSPARENT)
                alertDialog.window!!.setBackgroundDrawable(backgroundDrawable)
            }
            alertDialog.show()
            val displayMetrics = DisplayMetrics()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.display?.getRealMetrics(displayMetrics)
            } else {
                val display = ContextCompat.getSystemService(activity, DisplayManager::class.java)?.getDisplay(Display.DEFAULT_DISPLAY)
                display?.getMetrics(displayMetrics)
            }
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(alertDialog.window?.attributes)

            val dialogWindowWidth = (displayMetrics.widthPixels * 0.85f).toInt()
            layoutParams.width = dialogWindowWidth
            alertDialog.window?.attributes = layoutParams
        }

        /**
         * Shows a non-cancelable two-button dialog. The left text goes on textViewCancel and the
         * right on textViewOk. Each button reports "" to its own listener and then dismisses.
         */
        fun showMsgDialogWithDoubleButton(activity: Activity, msg: String, leftButtonText: String, rightButtonText: String, leftListener: OnResultListener?, rightListener: OnResultListener?) {
            val builder = AlertDialog.Builder(activity)
            val view: View = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_wootv, activity.findViewById<LinearLayout>(R.id.layoutDialogRoot))
            builder.setView(view)
            builder.setCancelable(false)
            val textViewLeftButtonText: TextView = view.findViewById(R.id.textViewCancel)
            val textViewRightButtonText: TextView = view.findViewById(R.id.textViewOk)
            textViewLeftButtonText.text = leftButtonText
            textViewRightButtonText.text = rightButtonText
            val textViewMsg: TextView = view.findViewById(R.id.textViewMsg)
            textViewMsg.text = HtmlCompat.fromHtml(msg, HtmlCompat.FROM_HTML_MODE_LEGACY)

            val alertDialog: AlertDialog = builder.create()
            val textViewCancelClickListener: TextView = view.findViewById(R.id.textViewCancel)
            textViewCancelClickListener.setOnClickListener {
                leftListener?.getResult("")
                alertDialog.dismiss()
            }
            val textViewOkClickListener: TextView = view.findViewById(R.id.textViewOk)
            textViewOkClickListener.setOnClickListener {
                rightListener?.getResult("")
                alertDialog.dismiss()
            }
            if (alertDialog.window != null) {
                val backgroundDrawable = ColorDrawable(Color.TRANSPARENT)
                alertDialog.window!!.setBackgroundDrawable(backgroundDrawable)
            }
            alertDialog.show()
            val displayMetrics = DisplayMetrics()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.display?.getRealMetrics(displayMetrics)
            } else {
                val display = ContextCompat.getSystemService(activity, DisplayManager::class.java)?.getDisplay(Display.DEFAULT_DISPLAY)
                display?.getMetrics(displayMetrics)
            }
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(alertDialog.window?.attributes)

            val dialogWindowWidth = (displayMetrics.widthPixels * 0.85f).toInt()
            layoutParams.width = dialogWindowWidth
            alertDialog.window?.attributes = layoutParams
        }

        /**
         * Like showMsgDialogWithDoubleButton, except the right button passes the dialog to
         * rightListener and does not dismiss it. Since the dialog is non-cancelable, only the left
         * button or that listener can close it.
         */
        fun showMendatoryMsgDialog(activity: Activity, msg: String, leftButtonText: String, rightButtonText: String, leftListener: OnResultListener?, rightListener: OnAlertListener?) {
            val builder = AlertDialog.Builder(activity)
            val view: View = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_wootv, activity.findViewById<LinearLayout>(R.id.layoutDialogRoot))
            builder.setView(view)
            builder.setCancelable(false)
            val textViewLeftButtonText: TextView = view.findViewById(R.id.textViewCancel)
            val textViewRightButtonText: TextView = view.findViewById(R.id.textViewOk)
            textViewLeftButtonText.text = leftButtonText
            textViewRightButtonText.text = rightButtonText
            val textViewMsg: TextView = view.findViewById(R.id.textViewMsg)
            textViewMsg.text = HtmlCompat.fromHtml(msg, HtmlCompat.FROM_HTML_MODE_LEGACY)
            val alertDialog: AlertDialog = builder.create()
            val textViewCancelClickListener: TextView = view.findViewById(R.id.textViewCancel)
            textViewCancelClickListener.setOnClickListener {
                leftListener?.getResult("")
                alertDialog.dismiss()
            }
            val textViewOkClickListener: TextView = view.findViewById(R.id.textViewOk)
            textViewOkClickListener.setOnClickListener {
                rightListener?.getAlertDialog(alertDialog)
            }
            if (alertDialog.window != null) {
                val backgroundDrawable = ColorDrawable(Color.TRANSPARENT)
                alertDialog.window!!.setBackgroundDrawable(backgroundDrawable)
            }
            alertDialog.show()
            val displayMetrics = DisplayMetrics()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.display?.getRealMetrics(displayMetrics)
            } else {
                @Suppress("DEPRECATION")
                val display = ContextCompat.getSystemService(activity, DisplayManager::class.java)?.getDisplay(Display.DEFAULT_DISPLAY)
                display?.getMetrics(displayMetrics)
            }
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(alertDialog.window?.attributes)
            val dialogWindowWidth = (displayMetrics.widthPixels * 0.85f).toInt()
            layoutParams.width = dialogWindowWidth
            alertDialog.window?.attributes = layoutParams
        }

        /**
         * Opens this app's details page in system settings, where the user can grant permissions
         * by hand. FLAG_ACTIVITY_NEW_TASK starts that settings screen in its own task.
         */
        fun redirectToSettings(activity: Activity) {
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            activity.startActivity(intent)
        }

        /**
         * Puts text on the clipboard as plain text with the label "text", then shows copiedMsg as
         * a short toast. If no clipboard service is returned, the toast still appears.
         */
        fun copyToClipboard(context: Context, text: String, copiedMsg: String) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("text", text)
            clipboard?.setPrimaryClip(clip)
            showShortMsg(context,copiedMsg)
        }

        /**
         * Shares text through the system chooser. fromHtml(...).toString() strips any markup so
         * receivers get plain text.
         */
        fun shareContent(activity: Activity, text: String) {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_TEXT, HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
            val shareIntent = Intent.createChooser(sendIntent, activity.resources.getString(R.string.send_to))
            activity.startActivity(shareIntent)
        }

        /**
         * Shows a cancelable success dialog at 70% of the screen width that closes itself after
         * 2000 ms. A tap outside can close it earlier, and dismissing an already closed dialog
         * does nothing.
         */
        fun showSuccessDialog(activity: Activity, msg: String) {
            val builder = AlertDialog.Builder(activity)
            val view: View = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_success, activity.findViewById<LinearLayout>(R.id.layoutRewardRoot))
            val textViewMsg: TextView = view.findViewById(R.id.textViewMsg)
            textViewMsg.text = msg
            builder.setView(view)
            builder.setCancelable(true)

            val alertDialog: AlertDialog = builder.create()
            if (alertDialog.window != null) {
                val backgroundDrawable = ColorDrawable(Color.TRANSPARENT)
                alertDialog.window!!.setBackgroundDrawable(backgroundDrawable)
            }

            alertDialog.show()
            val displayMetrics = DisplayMetrics()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.display?.getRealMetrics(displayMetrics)
            } else {
                @Suppress("DEPRECATION")
                val display = ContextCompat.getSystemService(activity, DisplayManager::class.java)?.getDisplay(Display.DEFAULT_DISPLAY)
                display?.getMetrics(displayMetrics)
            }
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(alertDialog.window?.attributes)

            // 70% of a 1080 px wide screen gives 756 px.
            val dialogWindowWidth = (displayMetrics.widthPixels * 0.7f).toInt()
            layoutParams.width = dialogWindowWidth
            alertDialog.window?.attributes = layoutParams
            // Dismiss the dialog automatically after two seconds
            object : CountDownTimer(2000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    //Empty block
                }
                /**
                 * onFinish runs once, after the 2000 ms; the 1000 ms ticks do nothing.
                 */
                override fun onFinish() {
                    alertDialog.dismiss()
                }
            }.start()
        }

        /**
         * Maps a Constant MessageType name to an icon: ALERT to ic_alert, VIDEO to ic_video,
         * MESSAGE to ic_msg, CONNECTED to ic_verified, INFO to ic_info2. The match is exact and
         * case-sensitive, and any other name gives null.
         */
        fun getCorrespondingDrawable(context: Context, name: String): Drawable? {
            val videoErrorResId = R.drawable.ic_alert
            val messageResId = R.drawable.ic_msg
            val callResId = R.drawable.ic_verified
            val alertResId = R.drawable.ic_info2
            return if (name == Constant.Companion.MessageType.ALERT.toString()) {
                ContextCompat.getDrawable(context, videoErrorResId)
            } else if (name == Constant.Companion.MessageType.VIDEO.toString()) {
                ContextCompat.getDrawable(context, R.drawable.ic_video)
            } else if (name == Constant.Companion.MessageType.MESSAGE.toString()) {
                ContextCompat.getDrawable(context, messageResId)
            } else if (name == Constant.Companion.MessageType.CONNECTED.toString()) {
                ContextCompat.getDrawable(context, callResId)
            } else if (name == Constant.Companion.MessageType.INFO.toString()) {
                ContextCompat.getDrawable(context, alertResId)
            } else {
                null
            }
        }

        /**
         * Requests CAMERA and RECORD_AUDIO together when either one is missing. The outcome
         * arrives in the activity's onRequestPermissionsResult under REQUEST_CODE_PICK_CAMERA.
         * When both are already granted, nothing happens.
         */
        fun checkCameraAudioPermissions(activity: Activity) {
            if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                    Constant.REQUEST_CODE_PICK_CAMERA
                )
            }
        }

        /**
         * True only when both CAMERA and RECORD_AUDIO are granted. It does not request anything.
         */
        fun isCameraAudioPermissionGranted(activity: Activity):Boolean {
            return activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        }
    }
}
