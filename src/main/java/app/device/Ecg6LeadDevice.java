/*
 * Drives a six-lead ECG device over BLE. connect writes a 16-byte identifier taken from verInfo;
 * startMeasure enables notifications whose data packets decode into 12 points each. Data packets
 * wait in pending, with zero entries for lost sequence numbers, until a tail packet flushes them
 * to the DataFrame and the listener and resets the sequence state; each data packet also goes to
 * the block as little-endian bytes, reordered by channelMap when it is set.
 */
package app.device;

import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.api.callback.ConnectionListener;
import app.ble.callback.DataCallback;
import app.ble.data.BleDevice;
import app.ble.exception.BleException;
import app.ble.manager.BleManager;
import app.util.bytes.ByteUtils;
import lib.common.res.text.codec.AnalyticsHelper;

import java.util.Arrays;

//蓝牙六导联心电设备
public class Ecg6LeadDevice extends BaseDevice {

  /**
   * Nothing is written and no callback fires when verInfo is empty. A verInfo of 24 or more
   * characters gives characters 8 to 23; shorter strings are used whole, and padOrTrim fits the
   * bytes to 16.
   */
  @Override
  public void connect(final BleDevice bleDevice, String verInfo, final ConnectionListener connectCallback) {
    if (!TextUtils.isEmpty(verInfo)) {
      String mac = verInfo.length() >= 24 ? verInfo.substring(8, 24) : verInfo;
      BleManager.instance.write(bleDevice, AnalyticsHelper.lookup(65441).toString(), AnalyticsHelper.lookup(65442).toString(), ByteUtils.padOrTrim(16, mac.getBytes()),
          new ReadCallbackAdapter(this, bleDevice, connectCallback));
    }
  }

  @Override
  public void startMeasure(@NonNull final DataFrame frame, BleDevice bleDevice, final ConnectionListener callback,
                           final boolean retried) {
    BleManager.instance.enableNotify(bleDevice, AnalyticsHelper.lookup(65457).toString(), AnalyticsHelper.lookup(65458).toString(), new DataCallback() {
      @Override
      public void onSuccess() {
        // A retried start keeps the progress reached so far; a fresh one restarts from zero.
        if (!retried) {
          progress = 0;
        }
        callback.onReady(); //成功设置通知 开始测试
      }

      @Override
      public void onFailure(BleException error) {
        callback.onError(error); //开始测试失败
      }

      @Override
      public void onData(byte[] data) {
        short[] acks = new short[data.length];
        for (int i = 0; i < data.length; i++) {
          acks[i] = (short) (data[i] & 0xFF);
        }
        //最高位为1时是包尾, 为0时是心电数据
        int orderType = (acks[0] >> 7) & 0X01;
        Log.d("EcgLog", "------------orderType:      " + orderType);
        byte[] format_data = null;
        if (orderType == 0) {
          int curSeq = (acks[0] >> 4) & 0X07; //包序号
          int lostPackageCount = -1;
          boolean isLostPackage = false;
          // Sequence numbers run 0 to 7 in bits 4 to 6 of byte 0. lastSeq 2 and curSeq 5 give 2
          // lost; lastSeq 6 and curSeq 1 give (7 - 6) + 1 = 2, namely packets 7 and 0.
          if (lastSeq != -1 && curSeq != (lastSeq + 1) % 8) {
            isLostPackage = true;
            if (lastSeq > curSeq) {
              lostPackageCount = (7 - lastSeq) + curSeq;
            } else {
              lostPackageCount = (curSeq - lastSeq) - 1;
            }
          }

          lastSeq = curSeq;//记录上一次的序号
          int[] org_points = decodeBits(acks);
          Log.d("EcgLog", "org_points:   " + Arrays.toString(org_points));

          //按通道顺序重新排列
          if (channelMap != null) {
            // channelMap entries are 1-based lead numbers written in map order for each sample
            // time: {2, 1} gives lead 2 then lead 1 for each of the 6 times, 12 points in all.
            int[][] leads = getGroupPoint(org_points);
            int[] new_points = new int[leads[0].length * channelMap.length];

            int n = 0;
            for (int i = 0; i < new_points.length; i = i + channelMap.length) {
              for (int j = 0; j < channelMap.length; j++) {
                new_points[i + j] = leads[channelMap[j] - 1][n];
              }
              n++;
            }
            Log.d("EcgLog", "bef_points:   " + Arrays.toString(new_points));
            org_points = new_points;
          }

          format_data = new byte[org_points.length * 2];
          //每个点按低字节在前写入
          for (int i = 0; i < org_points.length; i++) {
            format_data[2 * i] = (byte) (org_points[i] & 0XFF);
            format_data[2 * i + 1] = (byte) ((org_points[i] >> 8) & 0XFF);
          }
          Log.d("EcgLog", "formatdata:   " + format_data.length);

          if (isLostPackage) {
            //如果有丢包数据 把丢包的数据补齐
            for (int i = 0; i < lostPackageCount; i++) {
              // Zero entries keep pending keyed densely from 0 to pointCount - 1, which the flush
              // loops read by index.
              pending.put(pointCount, newZeroBytes(format_data.length));
              pointCount++;
            }
          }

          //正常的数据计数
          pending.put(pointCount, format_data);
          pointCount++;

        } else if (orderType == 1) {
          int[] orgEndStamp = {acks[0] & 0X7F, acks[1]}; //包尾
          // Byte 1 counts tails modulo 256 and each step counts as 48 entries: last 10 and now 12
          // give 96; last 250 and now 2 give (2 + 256 - 250) * 48 = 384.
          if (lastEndStamp != null && orgEndStamp[1] != (lastEndStamp[1] + 1) % 256) {
            int lostPackageCount = 0;
            if (orgEndStamp[1] < lastEndStamp[1]) {
              lostPackageCount = (orgEndStamp[1] + 256 - lastEndStamp[1]) * 48;
            } else {
              lostPackageCount = (orgEndStamp[1] - lastEndStamp[1]) * 48;
            }
            // On a mismatch exactly the computed count is emitted, padded past pointCount with 24
            // zero bytes; pending entries beyond that count are dropped by the clear below.
            if (lostPackageCount == pointCount) {
              //丢失数量与缓存数量一致
              for (int i = 0; i < pointCount; i++) {
                frame.append(pending.get(i), 1);
                callback.onData(pending.get(i));
              }
            } else {
              //缓存不够时用0补齐
              for (int i = 0; i < lostPackageCount; i++) {
                if (i < pointCount) {
                  frame.append(pending.get(i), 1);
                  callback.onData(pending.get(i));
                } else {
                  byte[] _pointBytes = newZeroBytes(24);
                  frame.append(_pointBytes, 1);
                  callback.onData(_pointBytes);
                }
              }
            }
          } else {
            // The first tail flushes only what arrived; later in-sequence tails always emit 48
            // entries, zero-padded.
            int len = lastEndStamp == null ? pointCount : 48;
            for (int i = 0; i < len; i++) {
              if (i < pointCount) {
                frame.append(pending.get(i), 1);
                callback.onData(pending.get(i));
              } else {
                byte[] _pointBytes = newZeroBytes(24);
                frame.append(_pointBytes, 1);
                callback.onData(_pointBytes);
              }
            }
          }
          lastEndStamp = null;
          pointCount = 0;
          pending.clear();
          // With lastSeq at -1, the first data packet after a tail is not checked against the one
          // before it.
          lastSeq = -1;
          lastEndStamp = orgEndStamp;
        }


        short[] acksT = new short[data.length];
        for (int i = 0; i < data.length; i++) {
          acksT[i] = (short) (data[i] & 0xFF);
        }
        int[] points = null;
        // Only data packets are decoded again, so multi_point is non-null exactly when format_data
        // is.
        if (((acksT[0] >> 7) & 0X01) == 0) {
          points = decodeBits(acksT);
        }
        int[][] multi_point = null;
        if (points != null) {
          multi_point = getGroupPoint(points);
        }
        // Progress grows by 0.03 per data packet; the block is told to record only after progress
        // passes recordDelay with recordEnabled set. multi_point[0] holds the first lead's 6
        // samples.
        if (format_data != null) {
          analyze(multi_point[0]); //第一导联数据
          progress += 0.03f;
          callback.onProgress(progress);//接收到新的数据
          if (channelMap != null) {
            block.onSamplesWithMap(frame, format_data, 1, progress > recordDelay && recordEnabled, channelMap);
          } else {
            block.onPacket(frame, format_data, 1, progress > recordDelay && recordEnabled);
          }
        }
      }
    });
  }

  /**
   * Reads 12 13-bit points from a 20-byte packet, numbering bits from the top bit of byte 0. Bits
   * 4 to 15 give each point's bit 12; from byte 2, every 3 bytes give two points: A's low byte, a
   * byte whose high nibble is A's bits 8-11 and low nibble B's, then B's low byte. Bytes 0x10,
   * 0x21, 0x05 with top bits 1 and 0 give 0x1210 and 0x105.
   */
  public final int[] decodeBits(short[] acks) {
    byte[] first = new byte[12]; //每个点的最高位
    int index = 0;
    //第4到第15位
    for (int j = 4; j <= 15; j++) {
      first[index++] = (byte) ((acks[toByteIndex(j)] >> ((7 - (byte) (j % 8)))) & 0X01);
    }
    int[] bitValues = new int[12]; //12个点
    int j = 0;

    //每24位为两个点: 8位 + 两个4位 + 8位
    for (int k = 16; k <= 159; k += 24) {
      int lowByte = acks[toByteIndex(k)];
      int nibbles = (acks[toByteIndex(k + 8)]) & 0XFF;
      int highNibble = (nibbles >> 4) & 0XF;
      int lowNibble = (nibbles) & 0XF;
      bitValues[j] |= lowByte | (highNibble << 8) | (first[j] << (8 + 4));
      j++;
      bitValues[j] |= acks[toByteIndex(k + 16)] | (lowNibble << 8) | (first[j] << (8 + 4));
      j++;
    }
    return bitValues;
  }

  public final byte[] newZeroBytes(int len) { //创建0数组
    byte[] result = new byte[len];
    Arrays.fill(result, (byte) 0);
    return result;
  }

  /**
   * Bits are counted from the top bit of byte 0, so bit 13 lies in byte 1.
   */
  public static byte toByteIndex(int i) { //位序号所在的字节
    return i == 0 ? 0 : (byte) (i / 8);
  }

  public float progress;
  public int lastSeq = -1;
  public int pointCount;
  /**
   * Data packets awaiting the next tail, keyed by pointCount in arrival order.
   */
  public SparseArray<byte[]> pending = new SparseArray<>();

  public int channelMap[] = null; //通道顺序

  /**
   * Even points form lead 0 and odd points lead 1, 6 samples each, and leads 2 to 5 derive from
   * them. Lead 0 of 400 and lead 1 of 600 give 200, -500, 100 and 400; either one at 100 or less
   * zeroes the derived leads.
   */
  public final int[][] getGroupPoint(int[] points) {
    int[][] data = new int[6][6];
    for (int i = 0; i < data[0].length; i++) {
      data[0][i] = points[i * 2];
      data[1][i] = points[i * 2 + 1];
      if (data[0][i] > 100 && data[1][i] > 100) {
        data[2][i] = data[1][i] - data[0][i];
        data[3][i] = (int) (-0.5 * (data[1][i] + data[0][i]));
        data[4][i] = data[0][i] - (int) (0.5 * data[1][i]);
        data[5][i] = data[1][i] - (int) (0.5 * data[0][i]);
      } else {
        data[2][i] = 0;//清空
        data[3][i] = 0;
        data[4][i] = 0;
        data[5][i] = 0;
      }
    }
    return data;
  }

  //上一个包尾
  public int[] lastEndStamp;

  @Override
  public int getBufferSize() {
    return 200;
  }

  @Override
  public int getMaxRate() {
    return 840;
  }

  @Override
  public String getName() {
    return "WeCardio 6L";
  }

  @Override
  public int getChannelCount() {
    return 6;
  }

  public static final Creator<Ecg6LeadDevice> CREATOR = new Creator<Ecg6LeadDevice>() {
    @Override
    public Ecg6LeadDevice createFromParcel(Parcel source) {
      return new Ecg6LeadDevice(source);
    }

    @Override
    public Ecg6LeadDevice[] newArray(int size) {
      return new Ecg6LeadDevice[size];
    }
  };

  public Ecg6LeadDevice() {
    super();
    block = new PointSender();
    detector = new QrsDetector(200);
  }

  /**
   * Reads fields in writeToParcel's order; sequence state, progress and channelMap are not
   * parceled and start at their defaults.
   */
  public Ecg6LeadDevice(Parcel in) {
    block = in.readParcelable(BlockInterface.class.getClassLoader());
    recordEnabled = in.readByte() != 0;
    recordDelay = in.readInt();
    detector = new QrsDetector(200);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(block, flags);
    dest.writeByte(recordEnabled ? (byte) 1 : (byte) 0);
    dest.writeInt(recordDelay);
  }
}
