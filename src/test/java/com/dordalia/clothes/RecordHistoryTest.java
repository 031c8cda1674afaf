package com.dordalia.clothes;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dordalia.clothes.base.AppApplication;
import com.dordalia.clothes.ui.activity.EcgRecordActivity;
import com.dordalia.clothes.ui.fragment.BaseEcgDataListFragment;
import com.dordalia.databinding.FragmentEcgDataListBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;

import java.text.SimpleDateFormat;
import java.util.Date;

import shared.model.UserEntity;

/** Issue 8: the record history screens against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class RecordHistoryTest {
    UserEntity user;
    final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        user = TestServer.loginUser();
    }

    void addShort(String day, int n) throws Exception {
        for (int i = 0; i < n; i++) {
            String time = String.format("%s 10:%02d:", day, i);
            TestServer.post("ecg/addShortData", "uuid", user.uuid, "ecg_data", "AA==", "beginTime", time + "00", "endTime", time + "30", "tag", "t" + i);
        }
    }

    EcgRecordActivity open() {
        Intent intent = new Intent(AppApplication.instance, EcgRecordActivity.class).putExtra("extra_user_uuid_key", user.uuid);
        return Robolectric.buildActivity(EcgRecordActivity.class, intent).setup().visible().get();
    }

    static BaseEcgDataListFragment list(EcgRecordActivity activity) {
        for (Fragment host : activity.getSupportFragmentManager().getFragments())
            for (Fragment f : host.getChildFragmentManager().getFragments())
                if (f instanceof BaseEcgDataListFragment && f.isResumed()) return (BaseEcgDataListFragment) f;
        return null;
    }

    @Test
    public void dayListPagesRefreshesAndStops() throws Exception {
        EcgRecordActivity activity = open();
        TestServer.waitFor(() -> list(activity) != null);
        BaseEcgDataListFragment fragment = list(activity);
        SmartRefreshLayout refresh = ((FragmentEcgDataListBinding) fragment.binding).smartRefreshLayout;
        TestServer.waitFor(() -> refresh.getState() == RefreshState.None);
        Thread.sleep(300);
        TestServer.waitFor(() -> true);
        assertEquals(0, fragment.adapter.getItemCount());

        addShort(today, 25);
        System.out.println("autoRefresh " + refresh.autoRefresh() + refresh.getState());
        ShadowLooper.idleMainLooper(); System.out.println("st0 " + refresh.getState());
        for (int i = 0; i < 10; i++) { ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); Thread.sleep(200); System.out.println("st " + refresh.getState() + " " + fragment.adapter.getItemCount()); }
        TestServer.waitFor(() -> fragment.adapter.getItemCount() >= 10);
        System.out.println("count " + fragment.adapter.getItemCount() + " " + refresh.getState());
        for (int i = 0; i < 4; i++) {
            TestServer.waitFor(() -> refresh.getState() == RefreshState.None);
            System.out.println("autoLoadMore " + refresh.autoLoadMore());
            for (int j = 0; j < 5; j++) { ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); Thread.sleep(200); System.out.println("st " + refresh.getState() + " " + fragment.adapter.getItemCount()); }
            TestServer.waitFor(() -> true);
            System.out.println("count " + fragment.adapter.getItemCount() + " " + refresh.getState());
        }
    }
}
