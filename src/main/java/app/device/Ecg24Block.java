/*
 * Converts ECG packets into points for a DataFrame and rebuilds the frame's payload from its
 * channel 1 sections. Each two-byte pair becomes one point, which goes to the SampleFilter when
 * enabled is true and to frame.pushSamples otherwise; onSamples and onSamplesWithMap do nothing.
 */
package app.device;

import android.os.Parcel;

import androidx.annotation.NonNull;

import app.util.bytes.ByteUtils;

import java.util.List;

public class Ecg24Block extends BaseParser {

	//为true时交给SampleFilter处理
	public boolean enabled;
	public SampleFilter state;

	@Override
	public byte[] buildPayload(DataFrame frame) {
		if (frame.payload == null) { //数据为空时重新拼接
			List<byte[]> sections = frame.sections.get(1);
			if (sections == null) {
				return null;
			}
			byte[] payload = new byte[sections.size() * 24]; //每段24字节
			for (int i = 0; i < sections.size(); i++) {
				byte[] section = sections.get(i);
				System.arraycopy(section, 0, payload, i * 24, section.length);
			}
			frame.payload = payload;
		}
		return frame.payload;
	}

	@Override
	public void onPacket(@NonNull DataFrame frame, @NonNull byte[] packet, int type,
															boolean nwlpEncryption) {
		//每两个字节一个点
		int[] data = new int[packet.length / 2];
		// An odd trailing byte is dropped: a 24-byte or 25-byte packet both yield 12 points.
		for (int i = 0; i < packet.length / 2; i++) {
			data[i] = ByteUtils.bytesToUnsignedLE(packet[i * 2], packet[i * 2 + 1]);
		}

		if (enabled) {
			state.process(data, frame, 1);
		} else {
			frame.pushSamples(data, 1, nwlpEncryption);
		}

	}

	@Override
	public void onSamples(@NonNull DataFrame frame, @NonNull int[][] data, int type,
														boolean nwlpEncryption) {

	}

	@Override
	public void onSamplesWithMap(@NonNull DataFrame frame, @NonNull byte[] packet, int type,
								 boolean nwlpEncryption, int[] channelMap) {

	}

	/**
	 * The no-arg constructor leaves state null, so it must be set before enabled is turned on.
	 */
	public Ecg24Block() {
	}

	public static final Creator<Ecg24Block> CREATOR = new Creator<Ecg24Block>() {
		@Override
		public Ecg24Block createFromParcel(Parcel source) {
			return new Ecg24Block(source);
		}

		@Override
		public Ecg24Block[] newArray(int size) {
			return new Ecg24Block[size];
		}
	};

	public Ecg24Block(Parcel in) {
		this.enabled = in.readByte() != 0;
		this.state = in.readParcelable(SampleFilter.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
		dest.writeParcelable(this.state, flags);
	}
}
