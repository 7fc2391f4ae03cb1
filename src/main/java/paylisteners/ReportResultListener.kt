package paylisteners

import app.request.executor.ResponseObserver

/** Observer for the pay-page location report; the result is not used. */
class ReportResultListener(@JvmField val kind: Int) : ResponseObserver()
