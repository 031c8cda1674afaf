/*
 * Loads one stored ECG record by the s_id intent extra and draws it on an ECGView in offline mode.
 * The record's encodedData is Base64-decoded, checked with isValidPayload, gunzipped, and split
 * into 12 channel lists of 16-bit samples, each reduced by 8192. Each non-empty channel replaces
 * the points of the passage at the same index in ecgView.passages and resets that passage's
 * indices and baseline flag. offlineFrameDrawn is then cleared. If the check or the decompression
 * fails, the view is left untouched.
 */
package com.dordalia.clothes.ui.activity;

import android.os.Bundle;
import android.util.Log;

import com.torvovik.widget.ECGView;
import com.dordalia.clothes.R;
import com.dordalia.clothes.viewmodels.AppUserViewModel;
import com.dordalia.databinding.ActivityEcgDataBinding;

import common.util.AnalyticsHelper;

import app.di.ApiResponse;
import app.ui.activity.EcgDataBaseActivity;
import app.chart.LineChart;
import app.util.bytes.ByteUtils;
import app.util2.Base64;
import app.core.base.request.EcgIdRequest;
import app.core.bean.entity.EcgRecordItem;
import shared.model.UserEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

public class EcgDataActivity extends EcgDataBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_ecg_data;
    }

    @Override
    public Class<AppUserViewModel>  getViewModelClass() {
        return AppUserViewModel.class;
    }

    @Override
    public void initView() {
        // Null when the intent lacks the extra, and the empty string only when there is no intent;
        // EcgIdRequest receives it either way.
        String  s_id = getIntent() != null ? getIntent().getStringExtra("extra_s_id") : "";
        Log.e("EcgDataActivity", "s_id:"+s_id );
        UserEntity userEntity = getIntent() != null ?(UserEntity) getIntent().getSerializableExtra("extra_user_key"):null;
        ((ActivityEcgDataBinding) binding).setBackClickListener(view -> finish());
        ((ActivityEcgDataBinding) binding).ecgView.setOffLineMode(true);
        ((ActivityEcgDataBinding) binding).ecgView.initPassages(64,102,12);
        AppUserViewModel userViewModel = (AppUserViewModel) viewModel;
        userViewModel.repository.request(userViewModel, new EcgIdRequest(s_id), null).observe(this,this::onEcgDataLoaded);
    }

    public void onEcgDataLoaded(ApiResponse response) {
        EcgRecordItem ecgRecordItem = (EcgRecordItem) response.data;
        byte[]  bytes = Base64.decode(ecgRecordItem.encodedData);
        List<List<Integer>> dataList = null;
        // If the payload check fails or gzipDecompress returns null, dataList stays null and the
        // method returns below.
        if(AnalyticsHelper.isValidPayload(bytes)){
            byte[] decompressed = gzipDecompress(bytes);
            if(decompressed != null){
                dataList = new ArrayList<>();
                for (int i = 0; i < 12; i++) {
                    dataList.add(new ArrayList<>());
                }
                // samples are interleaved across the 12 channels
                for (int i = 0; i < decompressed.length/2; i++) {
                    // Bytes i*2 and i*2+1 form sample i, and samples are dealt out round-robin:
                    // sample 13 reads bytes 26 and 27 and goes to channel 13 % 12 = 1. An odd
                    // trailing byte is dropped because length/2 rounds down.
                    dataList.get(i%dataList.size()).add(ByteUtils.bytesToUnsignedLE(decompressed[i*2],decompressed[i*2+1])-8192);
                }
            }
        }

        // Once built, dataList always holds 12 lists, so this check only returns early for the
        // null case.
        if(dataList == null || dataList.isEmpty()){
            return;
        }

        for (int i = 0; i < dataList.size(); i++) {
            if(dataList.get(i) == null || dataList.get(i).isEmpty() ){
                continue;
            }
            ECGView ecgView = ((ActivityEcgDataBinding) binding).ecgView;
            // Passage numbers are 1-based, so channel i lands at index i, and channels beyond the
            // size of the passages list are skipped.
            int passageNumber = i + 1;
            List<LineChart> passages = ecgView.passages;
            if (passages != null && passages.size() >= passageNumber) {
                LineChart passage = passages.get(passageNumber - 1);
                passage.startIndex = 0;
                passage.endIndex = 0;
                passage.baselineDirty = true;
                passage.points = new Vector<>(dataList.get(i));
                ecgView.offlineFrameDrawn = false;
            }
        }
    }

    /**
     * Returns the inflated bytes, or null for empty input or any IOException, including data that
     * is not gzip. It reads 256-byte chunks until read returns -1.
     */
    private static byte[] gzipDecompress(byte[] bytes) {
        if (bytes.length == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        byte[] result;
        try (GZIPInputStream gzipStream = new GZIPInputStream(in)) {
            byte[] buffer = new byte[256];
            int read;
            while ((read = gzipStream.read(buffer)) >= 0) {
                out.write(buffer, 0, read);
            }
            result = out.toByteArray();
        } catch (IOException e) {
            Log.e("gzip compress error.", e.getMessage());
            result = null;
        } finally {
            try {
                in.close();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
