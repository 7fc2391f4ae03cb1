package callback

/** Result listener held by ProgramListDialog; ProgramBuyBridge carries the service caller's callback. */
interface ProgramListCallback
