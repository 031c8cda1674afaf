/*
 * Contract for blocks that turn device data into DataFrame samples: raw packets, sample arrays or
 * channel-mapped packets come in, and buildPayload returns the frame's assembled bytes.
 */
package app.device;

import android.os.Parcelable;

import androidx.annotation.NonNull;

public interface BlockInterface extends Parcelable {

	/**
	 * 处理一个解析好的数据包，加工后交给数据帧
	 * @param packet 数据包
	 */
	void onPacket(@NonNull DataFrame frame, @NonNull byte[] packet, int type,
				  boolean nwlpEncryption);

	void onSamples(@NonNull DataFrame frame, @NonNull int[][] data, int type,
				   boolean nwlpEncryption);

	void onSamplesWithMap(@NonNull DataFrame frame, @NonNull byte[] packet, int type,
						  boolean nwlpEncryption, int[] channelMap);

	byte[] buildPayload(DataFrame frame);
}
