package app.callbacks

// Type 0 reports an error to the recorder's callback, any other type reports the recorded file
class CallbackTask(val recorder:AudioRecorder,val text:String,val type:Int) :Runnable{
    /**
     * Nothing is reported when the recorder has no callback set.
     */
    override fun run() {
        when(type){
            0->{
                recorder.callback?.cancelRecord(text)
            }
            else ->{recorder.callback?.sendRecord(text)}
        }
    }
}
