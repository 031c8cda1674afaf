/*
 * Exercises the ECG record history under Robolectric: the day and month lists with paging and
 * refresh, the date picker, row links to web pages, the stored-record chart and session expiry.
 * Records are added through TestServer posts or its api hooks, then until pumps the main looper
 * until the list's refresh layout settles. list returns whichever list fragment is resumed inside
 * the activity's host fragments, so after switching to the month view it yields the long-record
 * fragment. refresh and row reach into that fragment's binding.
 */
package com.dordalia.clothes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.clothes.base.AppApplication;
import com.dordalia.clothes.ui.activity.AppWebActivity;
import com.dordalia.clothes.ui.activity.EcgDataActivity;
import com.dordalia.clothes.ui.activity.EcgRecordActivity;
import com.dordalia.clothes.ui.activity.LoginActivity;
import com.dordalia.clothes.ui.adapters.ShortListAdapter;
import com.dordalia.clothes.ui.fragment.BaseEcgDataListFragment;
import com.dordalia.clothes.ui.fragment.EcgDataLListFragment;
import com.dordalia.databinding.ActivityEcgDataBinding;
import com.dordalia.databinding.ActivityEcgRecordBinding;
import com.dordalia.databinding.FragmentEcgDataListBinding;
import com.dordalia.databinding.FragmentEcgDataListBindingImpl;
import com.dordalia.databinding.data.ShortListItemBindingImpl;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPOutputStream;

import app.chart.LineChart;
import com.torvovik.widget.ECGView;
import app.util2.PrefsHelper;
import shared.model.UserEntity;

/** Issue 8: the record history screens (day/month lists, links, stored ECG) against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class RecordHistoryTest {
    /**
     * Logged-in user whose uuid owns every seeded record and whose token signs direct requests.
     */
    UserEntity user;
    /**
     * Formatted in the default time zone, so records seeded under this date fall on the day the
     * list shows by default.
     */
    final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /**
     * Runs before each test, so every test starts with a started server and a fresh login.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.start();
        user = TestServer.loginUser();
    }

    /** Uploads n short records of the day; returns the last id. */
    String addShort(String day, int n, String ecgData) throws Exception {
        // Stays null when n is zero; otherwise it holds the id from the last post.
        String id = null;
        for (int i = 0; i < n; i++) {
            // Each record gets a minute of its own at hour ten, e.g. i = 7 gives begin 10:07:00
            // and end 10:07:30, so minutes stay valid only while n is at most 60.
            String time = String.format("%s 10:%02d:", day, i);
            id = TestServer.post("ecg/addShortData", "uuid", user.uuid, "ecg_data", ecgData, "beginTime", time + "00",
                    "endTime", time + "30", "tag", "t" + i).get("data").getAsString();
        }
        return id;
    }

    /**
     * Opens the history screen for the user's uuid and waits until a list fragment is resumed and
     * its first load has ended.
     */
    EcgRecordActivity open() throws Exception {
        Intent intent = new Intent(AppApplication.instance, EcgRecordActivity.class).putExtra("extra_user_uuid_key", user.uuid);
        // visible() attaches the window, which the refresh layout needs for its animations and
        // touch handling.
        EcgRecordActivity activity = Robolectric.buildActivity(EcgRecordActivity.class, intent).setup().visible().get();
        until(() -> list(activity) != null && refresh(list(activity)).getState() == RefreshState.None);
        return activity;
    }

    /**
     * Only a resumed fragment counts, so a list hidden by a tab switch is skipped; null means none
     * is ready yet.
     */
    static BaseEcgDataListFragment list(EcgRecordActivity activity) {
        for (Fragment host : activity.getSupportFragmentManager().getFragments())
            for (Fragment f : host.getChildFragmentManager().getFragments())
                if (f instanceof BaseEcgDataListFragment && f.isResumed()) return (BaseEcgDataListFragment) f;
        return null;
    }

    static SmartRefreshLayout refresh(BaseEcgDataListFragment fragment) {
        return ((FragmentEcgDataListBinding) fragment.binding).smartRefreshLayout;
    }

    static ShortListItemBindingImpl row(BaseEcgDataListFragment fragment, int position) {
        RecyclerView view = ((FragmentEcgDataListBinding) fragment.binding).recyclerView;
        // The row at that position must be laid out, or findViewHolderForAdapterPosition returns
        // null and the cast fails.
        return (ShortListItemBindingImpl) ((ShortListAdapter.ShortListViewHolder) view.findViewHolderForAdapterPosition(position)).binding;
    }

    /** Runs the main looper with the clock moving (the refresh layout animates) until the condition holds. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds, each advancing the looper clock by 100 ms and sleeping 20 ms so
        // server threads can answer: up to 50 s of looper time and about 10 s of real waiting.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a timeout fails with a message instead of returning
        // silently.
        assertTrue("condition not met", condition.getAsBoolean());
    }

    @Test
    public void dayListShowsTodayPagesByTenRefreshesAndStopsAtTheLastPage() throws Exception {
        EcgRecordActivity activity = open();
        BaseEcgDataListFragment fragment = list(activity);
        SmartRefreshLayout layout = refresh(fragment);
        // The list starts empty because nothing has been added yet.
        assertEquals(0, fragment.adapter.getItemCount());

        addShort(today, 25, "AA==");
        // autoRefresh returns true when it starts a refresh, so the assertion also proves the
        // layout was idle.
        assertTrue(layout.autoRefresh());
        until(() -> fragment.adapter.getItemCount() > 0 && layout.getState() == RefreshState.None);
        // Pages hold ten rows, so a first page of 25 records must be a multiple of ten below 25.
        assertTrue(fragment.adapter.getItemCount() % 10 == 0 && fragment.adapter.getItemCount() < 25);
        // Three load-more rounds cover the remaining pages; any extra round after the last page
        // must still return to the idle state without error.
        for (int i = 0; i < 3; i++) {
            assertTrue(layout.autoLoadMore());
            until(() -> layout.getState() == RefreshState.None);
        }
        assertEquals(25, fragment.adapter.getItemCount());
        // The last row carries tag t24, so rows keep the order in which they were added.
        assertEquals("t24", fragment.adapter.getCurrentList().get(24).title);
    }

    @Test
    public void pickerListsAnotherDayAndMonthViewListsLongRecords() throws Exception {
        addShort("2020-05-17", 3, "AA==");
        addShort(today, 1, "AA==");
        String month = today.substring(0, 7);
        TestServer.api.seedLongRecord(user.uuid, month + "-01 08:00:00", month + "-01 20:00:00");
        TestServer.api.seedLongRecord(user.uuid, month + "-02 08:00:00", month + "-02 20:00:00");
        TestServer.api.seedLongRecord(user.uuid, "2020-05-17 08:00:00", "2020-05-17 20:00:00");
        EcgRecordActivity activity = open();
        BaseEcgDataListFragment day = list(activity);
        // On opening, only today's single record is listed; the other day's three wait for the
        // picker.
        until(() -> day.adapter.getItemCount() == 1);

        ((FragmentEcgDataListBindingImpl) day.binding).mboundView1.performClick();
        // Months count from zero, so 4 selects the fifth month, matching the other day seeded
        // above.
        day.pickerView.datePicker.updateDate(2020, 4, 17);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_sub).performClick();
        until(() -> day.adapter.getItemCount() == 3);
        assertEquals("2020-05-17", day.selectedDate);

        ((ActivityEcgRecordBinding) activity.binding).longRadioButton.performClick();
        until(() -> list(activity) instanceof EcgDataLListFragment && list(activity).adapter.getItemCount() == 2);
        assertEquals(month, list(activity).selectedDate);
    }

    /** Sends the stand-in server an AI report for the user's record that began at beginTime, as the app's upload does. */
    void addAiReport(String beginTime) throws Exception {
        // The begin time is turned into epoch seconds in the default time zone, the same zone the
        // record's beginTime was stored in.
        long seconds = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(beginTime).getTime() / 1000;
        HttpURLConnection connection = (HttpURLConnection) new URL(TestServer.api.baseUrl() + "report/addReport").openConnection();
        connection.setDoOutput(true);
        // The server checks the token header, so the report is posted as the logged-in user.
        connection.setRequestProperty("token", user.token);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(("{\"userId\":\"" + user.uuid + "\",\"startSeconds\":" + seconds
                + ",\"conclusion\":\"窦性心律\"}").getBytes(StandardCharsets.UTF_8));
        // Only a 200 reply counts; any other status fails the test before the list is opened.
        assertEquals(200, connection.getResponseCode());
    }

    /**
     * begin and end start with a space and are appended to today, giving one full timestamp each.
     */
    String addShort(String begin, String end, String tag) throws Exception {
        return TestServer.post("ecg/addShortData", "uuid", user.uuid, "ecg_data", "AA==", "beginTime", today + begin,
                "endTime", today + end, "tag", tag).get("data").getAsString();
    }

    @Test
    public void rowsShowTagTimesAndOpenTrendChartAndReportPages() throws Exception {
        // The token is stored before the screen opens; the trend-chart link checked below ends
        // with it.
        PrefsHelper.putString(" TOKEN", user.token);
        String id = addShort(" 09:00:00", " 09:05:00", "饭前饭后");
        addAiReport(today + " 09:00:00");
        addShort(" 10:00:00", " 10:05:00", "如厕");
        EcgRecordActivity activity = open();
        until(() -> list(activity).adapter.getItemCount() == 2);
        // Rows 0 and 1 are the records added in order; only the first has a report.
        ShortListItemBindingImpl reported = row(list(activity), 0), plain = row(list(activity), 1);
        assertEquals(View.VISIBLE, reported.textView.getVisibility());
        assertEquals("饭前饭后", reported.textView.getText().toString());
        assertEquals(View.VISIBLE, reported.secondLayout.getVisibility());
        assertEquals(View.GONE, reported.thirdLayout.getVisibility());
        // Start and end are shortened to hours and minutes, joined by a dash.
        assertEquals("09:00-09:05", reported.sizeText.getText().toString());
        reported.primaryTextView.performClick();
        Intent chart = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppWebActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("https://service.example/h5/#/health-trends/" + id + "/" + user.token, chart.getStringExtra("extra_web_url"));
        reported.titleText.performClick();
        assertEquals("https://service.example/clothesh5/ecg1/report/1/" + id + "/1/1",
                shadowOf(activity).getNextStartedActivity().getStringExtra("extra_web_url"));
        // The row with no report shows a toast instead of opening a page.
        plain.titleText.performClick();
        assertEquals(activity.getString(R.string.report_url_empty), ShadowToast.getTextOfLatestToast());

        // Seeded while the screen is open; the month fragment loads it when the tab is switched.
        String uuid = TestServer.api.seedLongRecord(user.uuid, today + " 08:00:00", today + " 20:00:00");
        ((ActivityEcgRecordBinding) activity.binding).longRadioButton.performClick();
        until(() -> list(activity) instanceof EcgDataLListFragment && list(activity).adapter.getItemCount() == 1);
        ShortListItemBindingImpl longRow = row(list(activity), 0);
        // Long rows hide the tag and second layout and show the third layout with the range text
        // instead.
        assertEquals(View.GONE, longRow.textView.getVisibility());
        assertEquals(View.GONE, longRow.secondLayout.getVisibility());
        assertEquals(View.VISIBLE, longRow.thirdLayout.getVisibility());
        // The range begins with today's month-day part, then the start time and the end time.
        assertEquals(today.substring(5) + " 08:00:00-20:00:00", longRow.rangeText.getText().toString());
        longRow.nameText.performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppWebActivity.class.getName(), report.getComponent().getClassName());
        // The report link is taken from the row's own reportUrl field rather than built from the
        // uuid.
        assertEquals(list(activity).adapter.getCurrentList().get(0).reportUrl, report.getStringExtra("extra_web_url"));
        assertEquals(uuid, list(activity).adapter.getCurrentList().get(0).uuid);
    }

    @Test
    public void storedRecordDrawsTwelveLeadsAndUnknownIdShowsServerMessage() throws Exception {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        // Five samples of twelve leads each, written sample by sample with the leads interleaved,
        // two bytes per value.
        for (int sample = 0; sample < 5; sample++)
            for (int lead = 0; lead < 12; lead++) {
                // Each value is 8192 plus lead times 100 plus the sample index, so the last lead's
                // first sample is 9292.
                int value = 8192 + lead * 100 + sample;
                // Low byte first, then high byte: 16-bit little-endian.
                raw.write(value & 0xFF);
                raw.write(value >> 8);
            }
        ByteArrayOutputStream gz = new ByteArrayOutputStream();
        // The raw samples are gzipped and then Base64-encoded without line breaks before being
        // stored as the record's ECG data.
        try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
            out.write(raw.toByteArray());
        }
        String id = addShort(today, 1, Base64.encodeToString(gz.toByteArray(), Base64.NO_WRAP));
        Intent intent = new Intent(AppApplication.instance, EcgDataActivity.class).putExtra("extra_s_id", id);
        EcgDataActivity activity = Robolectric.buildActivity(EcgDataActivity.class, intent).setup().get();
        LineChart lead12 = ((ActivityEcgDataBinding) activity.binding).ecgView.passages.get(11);
        // Points arrive asynchronously; the wait ends when the last lead holds all five samples.
        TestServer.waitFor(() -> lead12.points.size() == 5);
        assertEquals(12, ((ActivityEcgDataBinding) activity.binding).ecgView.passages.size());
        // Read back as 1100 rather than 9292, so the chart is expected to drop the 8192 offset;
        // lead 0's fifth sample likewise reads 4.
        assertEquals(1100, (int) lead12.points.get(0));
        assertEquals(4, (int) ((ActivityEcgDataBinding) activity.binding).ecgView.passages.get(0).points.get(4));

        // The same intent is reused with its id replaced, so the second activity asks for a record
        // the server does not hold.
        intent.putExtra("extra_s_id", "none");
        ECGView empty = ((ActivityEcgDataBinding) Robolectric.buildActivity(EcgDataActivity.class, intent).setup().get().binding).ecgView;
        TestServer.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("记录不存在"));
        // A drag with a scroll listener reports each lead that has points and skips the empty ones.
        List<Integer> reported = new ArrayList<>();
        for (ECGView view : new ECGView[]{((ActivityEcgDataBinding) activity.binding).ecgView, empty}) {
            view.setScrollListener((start, end, position, lead) -> reported.add(lead));
            // Down at the padded origin, then a move 100 px to the left 50 ms later, forms the
            // drag.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.getPaddingLeft(), view.getPaddingTop(), 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, view.getPaddingLeft() - 100, view.getPaddingTop(), 0));
        }
        // The full chart contributes twelve reports and the empty one adds none.
        assertEquals(12, reported.size());
    }

    @Test
    public void deadTokenWhilePagingOpensLogin() throws Exception {
        addShort(today, 3, "AA==");
        EcgRecordActivity activity = open();
        until(() -> list(activity).adapter.getItemCount() == 3);
        // After this, every request with the old token is refused, so the next refresh must end
        // the screen.
        TestServer.api.expireSessions();
        assertTrue(refresh(list(activity)).autoRefresh());
        until(activity::isFinishing);
        // The screen finishes and opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A page that fails (dropped connection, or an error reply) ends the load-more spinner and keeps the rows. */
    @Test
    public void failedPageEndsLoadMore() throws Exception {
        addShort(today, 25, "AA==");
        EcgRecordActivity activity = open();
        BaseEcgDataListFragment fragment = list(activity);
        SmartRefreshLayout layout = refresh(fragment);
        until(() -> fragment.adapter.getItemCount() > 0);
        int rows = fragment.adapter.getItemCount();
        // down makes the server fail requests; the finally block restores it even when the wait
        // fails, so later steps and tests reach the server.
        TestServer.api.down = true;
        try {
            assertTrue(layout.autoLoadMore());
            until(() -> layout.getState() == RefreshState.None);
        } finally {
            TestServer.api.down = false;
        }
        // The second failure is an error reply for an expired session rather than a dropped
        // connection.
        TestServer.api.expireSessions();
        assertTrue(layout.autoLoadMore());
        until(() -> layout.getState() == RefreshState.None);
        // Neither failed page removed or added rows.
        assertEquals(rows, fragment.adapter.getItemCount());
    }
}
