/*
 * Holds one video entry with its author, like and play counts, and whether it is liked; every
 * field has a default, so the record can be built with no arguments.
 */
package com.net.httpworker.entity

data class HistoryRecord(
    // 作者id
    var anchor_id: Int = 0,
    var avatar: String = "",
    var extra_url: String = "",
    // 点赞数
    var like_count: Int = 0,
    // 作者昵称
    var nickname: String = "",
    // 播放数
    var play_count: Int = 0,
    // 用户id
    var user_id: Int = 0,
    // 视频id
    var video_id: Int = 0,
    // 是否已点赞
    var isLiked: Boolean = false
)
