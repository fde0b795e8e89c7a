/*
 * JeMainActivity is driven through its full lifecycle and given one touch. The captured output
 * must then show one initialize call with the activity, the touch, and one status per lifecycle
 * step, in order.
 */
package com.je.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.je.Output;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class JeMainActivityTest {
    @Rule
    public Output out = new Output();

    @Test
    public void lifecycleAndTouchesReachTheHpSdk() {
        // setup runs create, start, postCreate and resume, so statuses 2 and 4 come first.
        ActivityController<JeMainActivity> controller = Robolectric.buildActivity(JeMainActivity.class).setup();
        controller.get().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 2, 0));
        controller.pause().stop().restart().resume().pause().stop().destroy();

        assertTrue(out.text().contains("nativeInitialize [com.je.game.JeMainActivity"));
        assertTrue(out.text().contains("nativeOnDispatchTouchEvent [MotionEvent { action=ACTION_DOWN"));
        StringBuilder statuses = new StringBuilder();
        // The pattern captures one digit per status, so the codes can be joined into a single
        // string.
        Matcher m = Pattern.compile("nativeOnGameActivityStatusChanged \\[(\\d)]").matcher(out.text());
        while (m.find())
            statuses.append(m.group(1));
        // The order is start 2 and resume 4 from setup, then pause 5 and stop 6. Restart gives 3
        // and then start 2 again, followed by resume 4, pause 5, stop 6 and destroy 7.
        assertEquals("2456324567", statuses.toString());
    }
}
