package app.callkit

/** Listener handed to AudioRecordView for finished recordings (the view keeps no reference to it). */
interface AudioFinishListener
