/*
 * The companion object holds request codes, a highlight delay and enums. Because they sit in the
 * companion, callers reach them as Constant.Companion.X or Constant.X.
 */
package com.jalvovan.wootv.utils

/**
 * App-wide constants. Enum entry names are the values the server sends and expects.
 */
class Constant {
    companion object {
        // Zego account: placeholders, read only by the Zego/ZIM stand-ins.
        const val ZEGO_APP_ID = "0"
        const val ZEGO_APP_SIGN = ""

        /**
         * The three request codes must stay distinct, so that a result callback can tell the
         * location, camera and gallery requests apart by code alone.
         */
        const val REQUEST_CODE_LOCATION = 1001
        const val REQUEST_CODE_PICK_CAMERA = 1002
        const val REQUEST_CODE_PICK_GALLERY = 1003

        /**
         * A Long in milliseconds; 500L is half a second.
         */
        const val DRAWABLE_HIGHLIGHT_DELAY_MILI = 500L

        enum class ResponseStatus { SUCCESS }
        enum class ProfileStatus { COMPLETED }
        enum class ProfileSettingView { SIGNUP, PRE_LIVE, EDIT_PROFILE }
        /**
         * The entries are lowercase, so toString() yields these exact lowercase strings. Renaming
         * an entry changes the string it produces and matches.
         */
        enum class ActionUrl { home, leaderboard, wallet, me, login, editProfile, search, preLive, wootvFest, live, notifyMe, watchNow }
        enum class CoHostRequestType {
            HOST_SEND_REQUEST_TO_COHOST, HOST_ACCEPT_COHOST_REQUEST, HOST_REJECT_COHOST_REQUEST, HOST_CANCEL_REQUEST, HOST_CONNECTED, COHOST_REMOVED,
            COHOST_SEND_REQUEST_TO_HOST, COHOST_ACCEPT_HOST_REQUEST, COHOST_REJECT_HOST_REQUEST, COHOST_CANCEL_REQUEST, COHOST_CONNECTED
        }
        enum class FilterType { all, beans, votes }
        enum class PaymentModes { GOOGLE_PLAY, PAYTM, PHONEPE }
        enum class PaymentStatus { Success, Failure }
        enum class UserDtoStatus { LIVE }
        enum class TagCategory { USER_TAGS }
        enum class NotificationType { NORMAL }
        enum class UtmMediumType { WOOTV_REFERRAL, WOOTV_LIVE_STREAM }
        enum class ViewType { GRID_VIEW, TABLE_VIEW }
        enum class Gender { MALE, FEMALE, TRANS }
        enum class MessageType { ALERT, VIDEO, MESSAGE, CONNECTED, INFO }
        enum class EventTypes { GEMS_PACK_SELECTED }
    }
}
