/*
 * Gathers the configuration payload: nested settings objects, user tags, two last-updated
 * timestamps and several on/off flags.
 */
package com.jalvovan.wootv.model.appconfig

import java.util.ArrayList

/**
 * The nullable fields can be null, and appUpgradeDto is the only var, so it can be replaced or
 * cleared after construction.
 */
data class Data(
    val zegoAuthToken: String,
    val hostScreenSettingsDto: HostScreenSettingsDto,
    val homeScreenSettingsDto: HomeScreenSettingsDto,
    val userTags: ArrayList<UserTags>,
    val reportAndBlockDto: ReportAndBlockDto,
    val meSectionSettingsDto: MeSectionSettingsDto,
    val gemsLastUpdatedTime: Long,
    val giftLastUpdatedTime: Long,
    val isGemsPackSelectionEventTriggered: Boolean,
    val leaderboardDto: LeaderboardDto?,
    var appUpgradeDto: AppUpgradeDto?,
    val screenCaptureAllowed: Boolean?,
    val showNotificationPermissionPopup: Boolean?,
    val coHostEnabled: Boolean?
)
