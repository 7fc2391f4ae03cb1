/*
 * Supplies a new JsonConverter, imported as e_2, on every invocation.
 */
package com.cb.call

import json.JsonConverter as e_2

object GsonProvider : Any(), Function0<e_2> {

    override fun invoke(): e_2 = e_2()
}
