/*
 * Pairs upgrade message text with a flag marking the upgrade mandatory.
 */
package com.jalvovan.wootv.model.appconfig

data class AppUpgradeDto(
    val upgradeText:String,
    val isUpgradeMandatory:Boolean
)
