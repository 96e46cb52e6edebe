/*
 * Holds the parsed configuration, whose info, region and freeRegion lists, options and ad settings
 * Gson fills by their serialized keys.
 */
package com.sec.free.vpn.model

import com.google.gson.annotations.SerializedName

data class ConfigModel(
    @SerializedName("info") val info : ConfigInfo,
    @SerializedName("region")  val region : List<Region>,
    @SerializedName("freeRegion")  val freeRegion : List<Region>,
    @SerializedName("a")  val options : ConfigOptions,
    @SerializedName("r")  val route : AdConfig
)
