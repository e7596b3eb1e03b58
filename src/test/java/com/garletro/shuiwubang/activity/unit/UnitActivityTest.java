/*
 * Tests the question screen. ask() types a question, taps send and returns the answer view, which
 * the tests poll because the reply arrives asynchronously. One test checks that each reply starts
 * with its topic word and that a second question replaces the first answer. The other points the
 * Q&A address at a closed port and expects an ERROR log under the tag JLog with the answer still
 * empty.
 */
package com.garletro.shuiwubang.activity.unit;

import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.garletro.shuiwubang.Injection;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The tax Q&A screen asks the UNIT stand-in and shows its answer; a failed call is only logged.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    private static TextView ask(UnitActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.question)).setText(text);
        activity.findViewById(R.id.send).performClick();
        return (TextView) activity.findViewById(R.id.answer);
    }

    @Test
    public void aQuestionGetsTheAnswerOfItsTopic() throws Exception {
        UnitActivity activity = Robolectric.buildActivity(UnitActivity.class).setup().get();
        final TextView answer = ask(activity, "小规模纳税人的增值税怎么算？");
        // The answer stays empty until the reply arrives, so any text at all means the request has
        // finished.
        TestSupport.waitFor(() -> answer.getText().length() > 0);
        // The answer text doubles as the assertion message, so a wrong reply is visible in the
        // failure output.
        assertTrue(answer.getText().toString(), answer.getText().toString().startsWith("增值税"));

        // The next question replaces the answer.
        ask(activity, "发票开错了怎么开红字发票");
        TestSupport.waitFor(() -> answer.getText().toString().startsWith("发票"));
    }

    @Test
    public void aFailedCallLeavesNoAnswer() throws Exception {
        int closedPort;
        // A port that was bound and then released refuses connections, which makes the call fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(Injection.PROPERTY_UNIT, "http://127.0.0.1:" + closedPort + "/unit/");
        Injection.reset();
        UnitActivity activity = Robolectric.buildActivity(UnitActivity.class).setup().get();
        final TextView answer = ask(activity, "个人所得税专项附加扣除");
        // ShadowLog keeps every Log call, and waiting for the ERROR entry first means the empty
        // answer is checked only after the call has failed.
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("JLog").stream().anyMatch(l -> l.type == Log.ERROR));
        assertEquals("", answer.getText().toString());
    }
}
