/*
 * Notification spec with appId 1 that parses a JSON payload and looks up its pay_notify object;
 * empty input returns at once and malformed JSON is caught and printed.
 */
package com.cb.rtm.im.entity.notify

import app.message.MessageSpec
import org.json.JSONException
import org.json.JSONObject

class PaySuccessNotify : MessageSpec() {
     override fun appId(): Int = 1

     override fun parseJson(json: String?) {
          if (json.isNullOrEmpty()) return
          try {
               val rootJson = JSONObject(json)
               val payNotify = rootJson.optJSONObject("pay_notify")
               val orderNo = payNotify?.optString("order_no")
          } catch (e: JSONException) {
               e.printStackTrace()
          }
     }
}
