package com.social.peachu;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's chain: aapt's resource table and R, read under Robolectric, keep the ids that the code holds. */
@RunWith(RobolectricTestRunner.class)
public class ResourceChainTest {

    @Test
    public void pinnedIdsResolveThroughGeneratedR() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(2131951988, R.string.alert_title);
        assertEquals(2131952015, com.library.common.R.string.alert_message);
        assertEquals(context.getString(R.string.alert_title), context.getString(2131951988));
    }
}
