/*
 * Drives MainActivity's home screen against a Garment published through GarmentLink and against
 * TestServer. The tests cover permission requests, scanning, connecting, twelve-lead drawing,
 * battery levels, real-time and long records, upload and teardown. Most tests go through startHome
 * and then connect, which advertises the garment, lays out the device list, taps its first row and
 * runs three seconds of looper time. Device packets flow only while the main looper is idled with
 * a duration, so each idle call advances the device's clock. A test sets the garment's fields
 * before connecting; controller, set by startHome, is needed for permission dispatch and teardown.
 */
package com.dordalia.clothes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.dordalia.clothes.ui.activity.EcgDataActivity;
import com.dordalia.clothes.ui.fragment.HomeFragment;
import com.dordalia.databinding.ActivityEcgDataBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.chart.FrameLoopThread;
import app.chart.LineChart;
import app.device.HeartRateMeter;
import app.ui.dialog.MoodSelectDialog;
import app.util2.PrefsHelper;
import com.google.gson.JsonObject;
import shared.model.UserEntity;
import standin.Garment;
import standin.GarmentLink;

@RunWith(RobolectricTestRunner.class)
public class HomeGarmentTest {
    /**
     * The order matters: answerPermissionRequest treats index 0 as location and indices 1 and 2 as
     * the Bluetooth scan and connect permissions.
     */
    static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT};
    final Application app = RuntimeEnvironment.getApplication();
    final Garment garment = new Garment("C0:FF:EE:00:08:01", 75, 36);
    ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Bluetooth starts enabled so scans can begin unless a test turns it off.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The BLE manager and scanner are process singletons: point them at this test's adapter.
        f.c.b.a.a_2.a.c = BluetoothAdapter.getDefaultAdapter();
        f.c.b.g.e_2.b.a.a_4 = f.c.b.e.c.STATE_IDLE;
    }

    HomeFragment startHome() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling lets the navigation host attach its first fragment, the home screen, read here
        // from index 0 of its child fragment manager.
        ShadowLooper.idleMainLooper();
        return (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getFragments().get(0);
    }

    HomeFragment connectedHome() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        return connect(startHome());
    }

    HomeFragment connect(HomeFragment home) {
        GarmentLink.advertise(garment, Garment.NAME);
        ShadowLooper.idleMainLooper();
        // The list is measured and laid out by hand at 480 by 800, so its first row exists as a
        // child that can be clicked.
        home.deviceList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        home.deviceList.layout(0, 0, 480, 800);
        home.deviceList.getChildAt(0).performClick();
        // Three seconds of looper time let the connection finish and the first packets arrive.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return home;
    }

    void answerPermissionRequest(HomeFragment home, int result) {
        // The permissions are denied first, so the screen has to ask for them.
        shadowOf(app).denyPermissions(PERMISSIONS);
        answerPermissionRequest(home, result, result);
    }

    /** Taps 开始记录 and 确定, then answers the system request through the activity, as the framework does (location first, then Bluetooth). */
    void answerPermissionRequest(HomeFragment home, int location, int bluetooth) {
        home.binding.button.performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        // The low 16 bits hold the code the screen asked with; the framework adds the upper bits
        // when the request comes from a fragment.
        assertEquals(1001, request.requestCode & 0xffff);
        // Every slot gets the Bluetooth result, then slot 0 gets the location result. For example,
        // location 0 and bluetooth -1 give [0, -1, -1], where 0 is PERMISSION_GRANTED and -1 is
        // PERMISSION_DENIED.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, bluetooth);
        results[0] = location;
        // A grant is also applied to the application, so later permission checks agree with the
        // answer that was delivered.
        if (location == 0) shadowOf(app).grantPermissions(PERMISSIONS[0]);
        if (bluetooth == 0) shadowOf(app).grantPermissions(PERMISSIONS[1], PERMISSIONS[2]);
        // The answer goes through the activity-result path under the requestPermissions key, which
        // is the route that reaches the fragment's callback.
        shadowOf(controller.get()).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
                new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void asksForPermissionsThenScans_refusedWithBluetoothOff() {
        HomeFragment home = startHome();
        // With everything denied, a toast appears and no LE scan callback is registered.
        answerPermissionRequest(home, -1);
        assertEquals(app.getString(R.string.please_open_location_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());

        // With permissions granted but Bluetooth off, nothing scans. After Bluetooth is turned on,
        // exactly one scan callback is registered.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        answerPermissionRequest(home, 0);
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        answerPermissionRequest(home, 0);
        assertEquals(1, shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().size());
    }

    /** Android 12 and later: with location granted but Bluetooth scan and connect denied, nothing scans; 开始记录 asks for them again. */
    @Test
    public void asksForBluetoothPermissionsWhenOnlyLocationIsGranted() {
        // Location is granted before the screen starts, so only the Bluetooth answers differ
        // between the two rounds.
        shadowOf(app).grantPermissions(PERMISSIONS[0]);
        HomeFragment home = startHome();
        answerPermissionRequest(home, 0, -1);
        assertEquals(app.getString(R.string.please_open_location_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
        answerPermissionRequest(home, 0, 0);
        assertEquals(1, shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().size());
    }

    @Test
    public void scanListsOnlyTheGarment() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        HomeFragment home = startHome();
        // A device advertising another name is filtered out, and only the garment is listed.
        GarmentLink.advertise(new Garment("C0:FF:EE:00:00:02", 60, 36), "Fitness Band");
        GarmentLink.advertise(garment, Garment.NAME);
        ShadowLooper.idleMainLooper();
        assertEquals(1, home.deviceAdapter.items.size());
        assertEquals(garment.address, home.deviceAdapter.items.get(0).getAddress());
    }

    @Test
    public void pickedGarmentDrawsTwelveLeadsAndBattery() {
        HomeFragment home = connectedHome();
        // The chosen device's address is saved in preferences.
        assertEquals(garment.address, PrefsHelper.getString("torvovik_device_address"));
        List<LineChart> leads = home.binding.ecgView.passages;
        for (int lead = 0; lead < 12; lead++) {
            // Each of the 12 leads must hold at least 64 points.
            assertTrue("lead " + lead, leads.get(lead).points.size() >= 64);
        }
        // Decoded in place: III is derived from I and II, V1 (-0.6 mV per mV of I) follows I, and the beat shows.
        for (int n = 0; n < 64; n++) {
            int i = leads.get(0).points.get(n), ii = leads.get(1).points.get(n);
            // III equals II - I + 4095. For example, I = 2100 and II = 2200 give 4195.
            assertEquals(ii - i + 4095, (int) leads.get(2).points.get(n));
            // Lead V1 lies within 1 of 2048 - 0.6 × (I - 2048). For example, I = 2148 gives about
            // 1988.
            assertEquals(-0.6 * (i - 2048), leads.get(6).points.get(n) - 2048, 1);
        }
        assertTrue(Collections.max(leads.get(0).points) > 2048 + 80);
        assertEquals("剩余电量： 86%", home.binding.labelBattery.title);
    }

    /** The chart's frame loop ends when interrupted, both while sleeping between frames and while paused. */
    @Test
    public void frameLoopEndsOnInterrupt() throws Exception {
        for (boolean paused : new boolean[]{false, true}) {
            // The thread is started in each of the two paused states, interrupted after 100 ms,
            // and must be dead within a 1-second join.
            FrameLoopThread loop = new FrameLoopThread(() -> { });
            loop.paused = paused;
            loop.start();
            Thread.sleep(100);
            loop.interrupt();
            loop.join(1000);
            assertFalse("paused " + paused, loop.isAlive());
        }
    }

    /** Frames of one sample, of none, and of 161 (too few to put a point between neighbours) are stretched to the 320 points a second that the heart rate counts. */
    @Test
    public void framesOfFewOrManySamplesAreStretched() {
        HomeFragment home = connectedHome();
        // heartRateMeter.sampleCount is what the test counts.
        HeartRateMeter counted = home.deviceManager.device.bleClient.heartRateMeter;
        for (int samples : new int[]{1, 0, 161}) {
            garment.samplesPerFrame = samples;
            // One second lets the new frame size take effect before the baseline is read. The next
            // two seconds must add 640 samples, that is 2 × 320, except with empty frames, which
            // add none.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            int before = counted.sampleCount;
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals(samples == 0 ? 0 : 640, counted.sampleCount - before);
        }
    }

    @Test
    public void leavingHomeDisconnects() {
        HomeFragment home = connectedHome();
        // Long-record mode is chosen before confirming.
        home.binding.rbEcgLong.setChecked(true);
        confirmLongRecord(home);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNotNull(home.ticker);
        BluetoothDevice device = home.deviceManager.device.bleDevice.a;
        // After destroy, the device is cleared and its GATT connection is closed.
        controller.pause().stop().destroy();
        assertNull(home.deviceManager.device);
        assertTrue(shadowOf(shadowOf(device).getBluetoothGatts().get(0)).isClosed());
        // The long-record timer ends with the screen.
        int seconds = home.elapsedSeconds;
        // Another three seconds must not advance elapsedSeconds once the screen is gone.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(seconds, home.elapsedSeconds);
    }

    @Test
    public void realTimeRecordIsUploadedAndAnalysed() throws Exception {
        UserEntity user = TestServer.loginUser();
        // Earlier reports are cleared, so a count of one refers to this test.
        TestServer.api.reports.clear();
        shadowOf(app).grantPermissions(PERMISSIONS);
        HomeFragment home = startHome();
        // Choosing a mood before any device is connected starts no collection.
        chooseMood(home);
        assertFalse(home.deviceManager.collecting);

        connect(home);
        chooseMood(home);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // After two seconds, the countdown shows 00:04:58 of a five-minute record, and the button
        // stays disabled until the record ends.
        assertEquals("00:04:58", home.timeText);
        assertFalse(home.binding.button.isEnabled());
        // 300 more seconds end the record, and then the upload is awaited.
        ShadowLooper.idleMainLooper(300, TimeUnit.SECONDS);
        TestServer.waitFor(() -> TestServer.api.reports.size() == 1);
        JsonObject report = TestServer.api.reports.get(0);
        assertEquals(user.uuid, report.get("userId").getAsString());
        assertEquals(75, report.get("heartRate").getAsInt(), 5);
        // The sample count divided by 64 is within 3 of the record's 300 seconds.
        assertEquals(300, report.get("sampleCount").getAsInt() / 64, 3);
        assertTrue(home.binding.button.isEnabled());
        // The stored record carries the mood and begin time, and the record screen reads it back (AnalyticsHelper.bytesToString <-> EcgDataActivity).
        assertEquals(garment.address, report.get("deviceId").getAsString());
        // The first record listed for this user and record time supplies the id used below.
        String id = TestServer.post("ecg/getShortDataByUuid", "uuid", user.uuid, "time", home.lastRecordTime, "pageNo", "1", "number", "10")
                .getAsJsonObject("data").getAsJsonArray("records").get(0).getAsJsonObject().get("id").getAsString();
        JsonObject record = TestServer.post("ecg/selShortDataById", "s_id", id).getAsJsonObject("data");
        // The title is the text of the third mood chosen in chooseMood.
        assertEquals("运动", record.get("title").getAsString());
        assertEquals(home.lastRecordTime, record.get("startTime").getAsString());
        assertTrue(record.get("hasAiReport").getAsBoolean());
        // startSeconds equals lastRecordTime parsed to milliseconds and divided by 1000, so the
        // stored time text and the report agree.
        assertEquals(common.util.AnalyticsHelper.parseTime(home.lastRecordTime) / 1000, report.get("startSeconds").getAsLong());
        Intent intent = new Intent(app, EcgDataActivity.class).putExtra("extra_s_id", id);
        List<LineChart> leads = ((ActivityEcgDataBinding) Robolectric.buildActivity(EcgDataActivity.class, intent).setup().get().binding).ecgView.passages;
        // The record screen has decoded the whole record once the twelfth lead holds as many
        // points as the report's sampleCount.
        TestServer.waitFor(() -> leads.get(11).points.size() == report.get("sampleCount").getAsInt());
        assertEquals(2048 - 8192, leads.get(0).points.get(0), 150);
        // Closing the mood dialog starts nothing.
        home.binding.button.performClick();
        // Closing the mood dialog with its close icon leaves collecting false.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        assertFalse(home.deviceManager.collecting);
    }

    static void chooseMood(HomeFragment home) {
        // chooseMood taps the main button, picks the third mood and confirms it, then idles so the
        // start runs.
        home.binding.button.performClick();
        MoodSelectDialog dialog = (MoodSelectDialog) ShadowDialog.getLatestDialog();
        dialog.moodThreeView.performClick();
        dialog.findViewById(R.id.tv_mood_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void confirmLongRecord(HomeFragment home) {
        home.binding.button.performClick();
        ShadowLooper.idleMainLooper();
        home.dialogBinding.getRoot().findViewById(R.id.dialog_confirm_button).performClick();
    }

    /** Status packets: battery volts map to the shown percent (low-battery warning at 30% and below, 100 and 0 at the ends); a garment already recording gives its hh:mm:ss to the long-record timer. */
    @Test
    public void statusPacketsGiveBatteryLevelAndRunningRecordTime() {
        // 31 tenths of a volt show 20% with the low-battery warning. The recordSeconds value of
        // 3722 is 1 hour, 2 minutes and 2 seconds, so the timer starts with "01:02:0", allowing
        // one second of drift.
        garment.batteryTenthsOfVolt = 31;
        garment.recording = true;
        garment.recordSeconds = 3722;
        HomeFragment home = connectedHome();
        assertEquals("剩余电量： 20%（低电量，请充电！）", home.binding.labelBattery.title);
        home.binding.rbEcgLong.setChecked(true);
        ShadowLooper.idleMainLooper();
        assertEquals(garment.recordSeconds, home.elapsedSeconds, 1);
        assertTrue(home.timeData.getValue(), home.timeData.getValue().startsWith("01:02:0"));
        // Because the garment is already recording, the button offers to stop the record.
        assertEquals(home.getString(R.string.ecg_record_stop), home.binding.mButtonText);
        // 38 tenths of a volt show 100%, and 28 show 0% with the warning.
        garment.batteryTenthsOfVolt = 38;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("剩余电量： 100%", home.binding.labelBattery.title);
        garment.batteryTenthsOfVolt = 28;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("剩余电量： 0%（低电量，请充电！）", home.binding.labelBattery.title);
    }

    /** Resetting an active device session ends it and clears its id. */
    @Test
    public void resetEndsAnActiveSession() {
        app.device.SessionHolder session = new app.device.SessionHolder();
        session.active = true;
        session.sessionId = "s1";
        session.reset();
        assertFalse(session.active);
        assertNull(session.sessionId);
    }

    @Test
    public void longRecordStartsWithTimeSyncAndStops() {
        HomeFragment home = connectedHome();
        home.binding.rbEcgLong.setChecked(true);
        confirmLongRecord(home);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The first synced time value is the current year minus 2000.
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 2000, garment.syncedTime[0]);
        assertTrue(garment.recording);
        assertNotNull(home.ticker);
        // This format holds only while elapsedSeconds is below 10.
        assertEquals("00:00:0" + home.elapsedSeconds, home.timeData.getValue());

        // A second confirm stops the record, and the timer is dropped.
        confirmLongRecord(home);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(garment.recording);
        assertNull(home.ticker);
        // The garment streams on, so a real-time record may start again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The garment keeps streaming, so the device manager does not go idle.
        assertFalse(home.deviceManager.idle);
    }
}
