/*
 * Robolectric tests of the message screen. Each test writes rows straight into the message
 * database, opens the screen, and checks the adapter's rows, the empty view, live pushes posted on
 * the event bus, where a tapped row leads, and the back button. Helpers insert rows, open the
 * screen and idle the main looper, render one adapter row on demand, and fake a vertical drag.
 * tearDown destroys the last screen opened and clears the session uid, so a signed-in state cannot
 * leak into the next test.
 */
package com.meltarix.android.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.meltarix.android.qingpin.R;
import com.telnotix.hamster.activity.GoodDetailActivity;
import com.telnotix.hamster.activity.LoginActivity;
import com.telnotix.hamster.activity.OrderdetailActivity;
import com.telnotix.hamster.activity.TelnoTixMainActivity;
import com.telnotix.hamster.adapter.MessageDbHelper;
import com.telnotix.hamster.model.PushMessage;
import com.telnotix.hamster.model.Session;
import com.telnotix.util.event.AppEvent;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    /**
     * Day strings in the form that the rows' date_time values start with; YESTERDAY is taken as
     * exactly 86400000 ms before now.
     */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    static final String YESTERDAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
    /**
     * Kept so that tearDown can destroy the screen the last open call built.
     */
    ActivityController<MessageActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        Session.getInstance().setUid(null);
    }

    /**
     * Inserts a row with only date_time, description and json_ext set; a null jsonExt is stored as
     * SQL NULL.
     */
    static void store(String dateTime, String text, String jsonExt) {
        ContentValues row = new ContentValues();
        row.put("date_time", dateTime);
        row.put("description", text);
        row.put("json_ext", jsonExt);
        MessageDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().insert(MessageDbHelper.TABLE, null, row);
    }

    /**
     * setup runs create, start and resume. Idling the main looper afterwards lets work posted to
     * the main thread during setup finish before the test reads the adapter.
     */
    MessageActivity open(Intent intent) {
        controller = Robolectric.buildActivity(MessageActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Builds a fresh view for one adapter position, with no recycled view, then finds the child
     * with the given id; the row never has to be laid out on screen.
     */
    static <T extends View> T row(MessageActivity activity, int position, int id) {
        return activity.adapter.getView(position, null, activity.listView).findViewById(id);
    }

    /**
     * Sends down, move and up events at x=10, with the move and up offset by dy pixels, so a
     * positive dy drags downward and a negative one upward. The three events share one downTime
     * and are 10 ms apart.
     */
    public static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 10 + dy, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 10 + dy, 0));
    }

    @Test
    public void showsNewestPageAtBottomWithHeadersAndPullDownAddsOlder() {
        // Ten rows over two days: yesterday 09:00 to 09:04 as old 0 to 4, and today 10:00 to 10:04
        // as new 0 to 4.
        for (int i = 0; i < 5; i++) {
            store(YESTERDAY + " 09:0" + i, "old " + i, null);
            store(TODAY + " 10:0" + i, "new " + i, null);
        }
        MessageActivity activity = open(new Intent());
        // The first page holds the newest 8 of the 10 rows, oldest first. That puts old 2 to 4 at
        // positions 0 to 2 and new 0 to 4 at positions 3 to 7, with new 4 at the bottom.
        assertEquals(8, activity.adapter.getCount());
        assertEquals("new 4", ((TextView) row(activity, 7, R.id.message_content)).getText().toString());
        assertEquals("old 2", ((TextView) row(activity, 0, R.id.message_content)).getText().toString());
        // Row 3 is the first of today's rows and carries the full date, while row 4, the next row
        // on the same day, shows only its time.
        assertTrue(((TextView) row(activity, 3, R.id.message_date)).getText().toString().startsWith(TODAY));
        assertEquals("10:01", ((TextView) row(activity, 4, R.id.message_date)).getText().toString());

        // Scrolling to the top before the downward drag makes the pull-down load the older rows,
        // bringing in the remaining 2 to reach 10.
        activity.listView.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(activity.listView, 200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, activity.adapter.getCount());
        assertEquals("old 0", ((TextView) row(activity, 0, R.id.message_content)).getText().toString());

        // A new intent with refresh set is expected to reload from the newest page, back to 8
        // rows, and a further pull-down must again reach all 10.
        controller.newIntent(new Intent().putExtra("refresh", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, activity.adapter.getCount());
        activity.listView.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(activity.listView, 200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, activity.adapter.getCount());
    }

    @Test
    public void emptyTableShowsEmptyViewAndLivePushShowsAtBottom() {
        MessageActivity activity = open(new Intent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.push_null_pager).getVisibility());
        assertEquals(View.GONE, activity.listView.getVisibility());

        store(TODAY + " 10:00", "stored", null);
        // The screen is opened again after the insert so that it loads the one stored row.
        activity = open(new Intent());
        PushMessage push = new PushMessage();
        push.setDescription("live");
        // The adapter is read right after post, with no looper idle, so the event must be handled
        // on the posting thread. The live message is expected after the stored row, at position 1.
        EventBus.getDefault().post(new AppEvent("refresh_push_adpter", push));
        assertEquals(2, activity.adapter.getCount());
        assertEquals("live", ((TextView) row(activity, 1, R.id.message_content)).getText().toString());
    }

    @Test
    public void tappedRowOpensItsScreen() {
        // Rows sort oldest first, so the order message is row 0 and the goods message is row 1.
        store(TODAY + " 10:00", "order", "{\"action\":\"orders_detail\",\"order_id\":\"42\"}");
        store(TODAY + " 10:01", "goods", "{\"action\":\"goods_detail\",\"goods_id\":\"7\"}");
        MessageActivity activity = open(new Intent());
        row(activity, 1, R.id.message_content_layout).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), started.getComponent().getClassName());
        // The goods id from the extras arrives as an int extra named good_id.
        assertEquals(7, started.getIntExtra("good_id", 0));

        // With no uid in the session, an order message opens the sign-in screen and passes the
        // action as from.
        row(activity, 0, R.id.message_content_layout).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("orders_detail", started.getStringExtra("from"));

        // Once a uid is set, the same tap opens the order detail, with the extras' order_id passed
        // as orderid.
        Session.getInstance().setUid("u1");
        row(activity, 0, R.id.message_content_layout).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderdetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("42", started.getStringExtra("orderid"));
    }

    @Test
    public void backWithRefreshOpensLauncher() {
        store(TODAY + " 10:00", "one", null);
        // When the screen is opened with refresh set, back is expected to start the main screen
        // and finish this one.
        MessageActivity activity = open(new Intent().putExtra("refresh", true));
        activity.findViewById(R.id.top_view_back).performClick();
        assertEquals(TelnoTixMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void formatTimeGivesTheTimeOnlyInThisYear() {
        // formatTime gives only the date for a time in another year, and the date plus hh:mm for a
        // time in the current year. For example, 2020-03-07 09:05 shows as 2020-03-07, while the
        // same day and time this year shows with 09:05.
        MessageActivity activity = open(new Intent());
        Calendar time = Calendar.getInstance();
        time.set(2020, Calendar.MARCH, 7, 9, 5);
        assertEquals("2020-03-07", activity.adapter.formatTime(time));
        time.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
        assertEquals(time.get(Calendar.YEAR) + "-03-07 09:05", activity.adapter.formatTime(time));
    }
}
