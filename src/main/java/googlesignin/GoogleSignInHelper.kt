/*
 * Wraps a GoogleSignInClient built with the default sign-in options plus email. An ID token is
 * requested only when the "google.server.client.id" system property is set. Both factories build a
 * new client on each call; getSignedInAccountFromIntent reads the result Intent the sign-in flow
 * returns.
 */
package googlesignin

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task

/** Google sign-in client; the ID token is requested for the server client id set in "google.server.client.id". */
class GoogleSignInHelper private constructor(val client: GoogleSignInClient?) {
    /**
     * Turns the sign-in activity's result Intent into a Task that either gives the account or
     * fails with the sign-in error.
     */
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)

    companion object {
        private fun options(): GoogleSignInOptions {
            val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
            // Without the property no ID token is requested, so the account carries none.
            System.getProperty("google.server.client.id")?.let { builder.requestIdToken(it) }
            return builder.build()
        }

        @JvmStatic
        fun getSignInClient(activity: Activity): GoogleSignInHelper = GoogleSignInHelper(GoogleSignIn.getClient(activity, options()))

        @JvmStatic
        fun init(context: Context): GoogleSignInHelper? = GoogleSignInHelper(GoogleSignIn.getClient(context, options()))
    }
}
