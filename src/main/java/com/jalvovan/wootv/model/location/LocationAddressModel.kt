/*
 * Mutable holder of coordinates and address parts, each nullable, so any may be unset.
 */
package com.jalvovan.wootv.model.location

data class LocationAddressModel(
    var latitude: Double?,
    var longitude: Double?,
    var countryName: String?,
    var state: String?,
    var locality: String?,
    var subLocality: String?,
    var fullAddress: String?
)
