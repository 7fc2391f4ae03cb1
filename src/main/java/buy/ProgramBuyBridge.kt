package buy

import callback.ProgramListCallback

/** Hands ProgramListDialog's buy results to the ProgramBuyResultCallback given to the programme service. */
class ProgramBuyBridge(@JvmField val callback: Any?) : ProgramListCallback
