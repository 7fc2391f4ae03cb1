package com.social.peachu;

import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program as a user does (not a test: Surefire's name patterns skip it):
 *   mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dclick=a,b] [-Dtype=id=text] [-Dwait=8000]
 * The launcher screen starts against the stand-in server (or -Dapp.server=URL); then each view named in -Dclick
 * (id name or shown text) is clicked in turn, after -Dtype has typed text into views by id name. It prints the
 * screen and the texts it shows, and saves target/start/screen.png.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        long wait = Long.getLong("wait", 8000);
        AppDriver app = new AppDriver().launch(wait);
        for (String pair : System.getProperty("type", "").split(",")) {
            if (pair.contains("=")) {
                String[] kv = pair.split("=", 2);
                ((android.widget.TextView) app.find(app.current.getWindow().getDecorView(), kv[0])).setText(kv[1]);
            }
        }
        for (String name : System.getProperty("click", "").split(",")) {
            if (!name.isEmpty()) {
                app.click(name).settle(wait);
            }
        }
        System.out.println("screen: " + app.current.getClass().getName());
        for (String text : app.texts()) {
            System.out.println("  " + text);
        }
        System.out.println("screenshot: " + app.screenshot(new File("target/start/screen.png")));
    }
}
