package com.social.peachu;

import static org.junit.Assert.assertEquals;

import app.account.MultiCallback;
import com.sysaza.web.WebActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A dialog the server pushes over the relay shows on Home, and its picture opens its page (a class of its own, a JVM of its own: an earlier test's app would still be polling the relay for this account). */
@RunWith(AppRunner.class)
public class HomePushTest {

    @Test
    public void h23ServerPushedDialogOpensItsPage() throws Exception {
        AppDriver app = new AppDriver().launch(10000);
        String me = MultiCallback.getInstance().getUserId();
        JSONObject content = new JSONObject().put("dialog_id", "d1").put("img", System.getProperty("app.server") + "/media/d1.png").put("type", "web")
                .put("display_close_btn", true).put("jump_config", new JSONObject().put("url", System.getProperty("app.server") + "/pages/help"));
        String notify = new JSONObject().put("type", "notify").put("notify_type", 4).put("dialog_content", content).toString();
        ImHelp.call("/rtm/send", new JSONObject().put("from", "100000").put("to", me).put("text", notify));
        app.settle(3000);
        AppDriver.tap(app.find(HomeTest.dialogView(app, "DynamicContentDialog"), "iv_content"));
        app.settle(3000);
        assertEquals(WebActivity.class, app.current.getClass());
    }
}
