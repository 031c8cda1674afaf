/*
 * Application entry point that, on start, configures the shared object held in a.a_2.a once and
 * then records itself as the static instance. The null check on a_4 acts as a one-time guard: the
 * first run stores this application there and fills c, d_3 and b. It then overwrites b with a d_2
 * built from DeviceNames.NAMES and sets g, h and j. Last, the saved token is copied into
 * HeaderInterceptor.token, the static that the activity and fragment session-expiry handlers reset
 * to an empty string.
 */
package com.dordalia.clothes.base;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import f.c.b.a;
import f.c.b.c.c;
import f.c.b.g.d_2;
import app.device.DeviceNames;
import app.di.HiltAppBase;
import app.network.HeaderInterceptor;
import app.session.TokenManager;

public class AppApplication extends HiltAppBase {

    public static AppApplication instance;
    public TokenManager tokenManager;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set up the Bluetooth manager and its scan rules on first start
        a bleManager = a.a_2.a;
        Application application = bleManager.a_4;
        if (application == null) {
            if (application == null) {
                bleManager.a_4 = this;
                if (getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
                    BluetoothManager bluetoothManager = (BluetoothManager) bleManager.a_4.getSystemService("bluetooth");
                }
                bleManager.c = BluetoothAdapter.getDefaultAdapter();
                bleManager.d_3 = new c();
                bleManager.b = new d_2();
            }
            String[] deviceNames = DeviceNames.NAMES;
            d_2 scanRule = new d_2();
            scanRule.a = null;
            scanRule.b = deviceNames;
            scanRule.c = null;
            scanRule.d = false;
            scanRule.e = true;
            scanRule.f = 15000L;
            a manager = a.a_2.a;
            // Replaces the default rule built above with one that filters on the device names from
            // DeviceNames.
            manager.b = scanRule;
            manager.g = 10;
            manager.h = 5000L;
            manager.j = 15000L;
        }

        // instance is set only here, so getInstance returns null until onCreate has reached this
        // line.
        instance = this;
        HeaderInterceptor.token = tokenManager.getToken();
    }

    public static AppApplication getInstance() {
        return instance;
    }

    public TokenManager getTokenManager() {
        return this.tokenManager;
    }
}
