/*
 * Describes a priced item, in diamonds, that may nest child items of its own type, read from JSON
 * keys via Gson.
 */
package com.net.httpworker.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Callers must pass the first four values; type defaults to 1 and the child list defaults to null.
 */
data class ProgramList(
        //项目id
        @SerializedName("id")
        val programId: Int,
        //项目名称
        @SerializedName("title")
        val programName: String,
        //价格（钻石）
        @SerializedName("diamonds")
        val programPrice: Int,
        var second: Int,
        val type: Int = 1,
        val list: List<ProgramList>? = null,
) : Serializable
