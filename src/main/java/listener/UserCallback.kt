/*
 * Lambda-friendly callback that receives a possibly null IMUser.
 */
package listener

import app.message.IMUser

fun interface UserCallback {
    fun onResult(user: IMUser?)
}
