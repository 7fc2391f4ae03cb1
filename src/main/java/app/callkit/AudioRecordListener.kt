package app.callkit

/** A view that records audio (AudioRecordView); AudioRecordManager hands it each finished recording. */
interface AudioRecordListener {
    fun onRecordFinished(path: String, seconds: Int)
}
