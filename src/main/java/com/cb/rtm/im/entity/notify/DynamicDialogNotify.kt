/*
 * Notification spec with appId 4 that unpacks a dialog_content object into an image, a type, a
 * close-button flag and an optional jump configuration. Parsing stops early when the input is
 * empty or dialog_content is absent, and JSON errors are printed rather than thrown.
 */
package com.cb.rtm.im.entity.notify

import app.dialog.DynamicDialogConfig
import app.dialog.DynamicDialogNativeContent
import app.message.MessageSpec
import org.json.JSONException
import org.json.JSONObject

class DynamicDialogNotify : MessageSpec() {

     var dialogId: String? = null
     var imgUrl: String = ""
     var dialogType: String = ""
     /**
      * Defaults to true, but parseJson overwrites it with optBoolean, which yields false when
      * display_close_btn is missing.
      */
     var displayCloseButton: Boolean = true

     var jumpConfig: DynamicDialogConfig? = null


     override fun appId(): Int = 4

     override fun parseJson(json: String?) {
          if (json.isNullOrEmpty()) return
          try {
               val rootJson = JSONObject(json)
               val dialogContent: JSONObject? = rootJson.optJSONObject("dialog_content")
               // Runs before the null check, so a payload without dialog_content resets dialogId
               // to null while leaving the other fields untouched.
               dialogId = dialogContent?.optString("dialog_id")
               if (dialogContent == null) return
               imgUrl = dialogContent.optString("img")
               dialogType = dialogContent.optString("type")
               displayCloseButton = dialogContent.optBoolean("display_close_btn")
               val jumpConfigObj = dialogContent.optJSONObject("jump_config")
               // Without jump_config the existing jumpConfig is kept; with it, native_content is
               // optional and a missing user_id becomes 0 through optLong.
               if (jumpConfigObj != null) {
                    var nativeContent: DynamicDialogNativeContent? = null
                    val nativeContentObj = jumpConfigObj.optJSONObject("native_content")
                    if (nativeContentObj != null) {
                         nativeContent = DynamicDialogNativeContent(
                                 uiPage = nativeContentObj.optString("ui_page"),
                                 userId = nativeContentObj.optLong("user_id")
                         )
                    }
                    jumpConfig = DynamicDialogConfig(
                            url = jumpConfigObj.optString("url"),
                            popCode = jumpConfigObj.optString("pop_code"),
                            nativeContent = nativeContent
                    )
               }
          } catch (e: JSONException) {
               e.printStackTrace()
          }
     }

}
