package com.cb.peachu.callkit

import android.net.Uri
import com.social.peachu.PeauchApp

/**
 * Builds an android.resource Uri for the call notification sound in the app's own package on every
 * call.
 */
internal val CALL_NOTIFICATION_SOUND_URI_FACTORY_REF: () -> Uri = {
    Uri.parse("android.resource://${PeauchApp.instance.packageName}/${R.raw.call_notification_sound}")
}
