/*
 * Drives a connected call through its controls. It sends a typed line and checks that it heads the
 * call's chat list. It taps the microphone and reads the RTC engine's audio-muted flag, then taps
 * the programme button and expects a ProgramListDialog.
 */
package com.social.peachu;

import static com.social.peachu.CallSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.message.MessageEntity;
import com.library.common.base.BaseRVAdapter;
import com.cb.rtm.im.entity.custom.TextMessage;
import com.cb.peachu.programkit.ProgramListDialog;
import com.cb.rtc.RtcManager;
import org.junit.Test;
import org.junit.runner.RunWith;

/** In a call, a chat line, the microphone and the programme button. */
@RunWith(AppRunner.class)
public class CallControlsTest {

    @Test
    @SuppressWarnings("unchecked")
    public void call3ChatMuteAndProgrammeButtonInACall() throws Exception {
        AppDriver app = openChat();
        connectedCall(app);
        ((EditText) app.find(app.current.getWindow().getDecorView(), "et_message_input")).setText("hello from the call");
        // The send gets a second of running before the chat list's adapter is read.
        run(app.click("iv_message_send"), 1000);
        // the line sent over the call's RTM channel is listed in the call's chat
        MessageEntity line = ((BaseRVAdapter<MessageEntity>) ((RecyclerView) app.find(app.current.getWindow().getDecorView(), "chat_recycler_view")).getAdapter()).mList.get(0);
        assertEquals("hello from the call", ((TextMessage) line.message).getMessage_content());
        // No run follows this click: the mute flag is read right after the tap, whose last step
        // idles the main looper.
        app.click("fl_mike");
        assertTrue(RtcManager.Companion.getIns().getEngine().audioMuted);
        run(app.click("iv_video_program"), 1000);
        assertNotNull(dialog(app, ProgramListDialog.class));
    }
}
