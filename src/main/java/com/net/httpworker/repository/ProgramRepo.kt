/*
 * Sends anchor program requests through a single ProgramApi created lazily in the companion
 * object. getProgramList asks for an anchor's program guides, and addProgramPoints posts a program
 * order. Both build a body with RequestBuilder2, apply StringHelper's schedulers and subscribe the
 * observer. If the API call returns null, the schedulers and the subscription are skipped.
 */
package com.net.httpworker.repository

import app.api.ProgramApi
import app.callback.StringHelper
import httpclient.HttpClientHolder
import app.callback3.RequestBuilder2
import app.request.executor.ResponseObserver

// Repository for anchor program lists and program point orders.
abstract class ProgramRepo {

    companion object {
        private val service by lazy { HttpClientHolder.getInstance().create(ProgramApi::class.java) as ProgramApi }
        /**
         * This is a Lazy wrapper around service, so callers read api.value; reading it creates the
         * ProgramApi if it has not been created yet.
         */
        val api = lazy { service }

        fun getProgramList(anchorId: Int, observer: ResponseObserver) {
            val body = RequestBuilder2(18).run {
                put(anchorId, "anchor_id")
                build()
            }
            service.fetchProgramGuides(body)
                ?.let { StringHelper.applySchedulers(it) }
                ?.subscribe(observer)
        }

        fun addProgramPoints(
            programId: Int,
            anchorId: Int,
            price: Int,
            pointType: String,
            project: String,
            observer: ResponseObserver
        ) {
            val body = RequestBuilder2(18).run {
                put(programId, "program_id")
                put(anchorId, "anchor_id")
                put(price, "diamonds")
                put(pointType, "point_type")
                put(project, "project")
                build()
            }
            service.addProgramOrderN(body)
                ?.let { StringHelper.applySchedulers(it) }
                ?.subscribe(observer)
        }
    }
}
