package app.callkit

/** Marks a view that records audio (AudioRecordView). */
interface AudioRecordListener
