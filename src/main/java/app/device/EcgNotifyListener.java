/*
 * Decodes six-lead ECG notifications using a shared DecoderState for the sequence, pending and
 * tail bookkeeping. Every notification, tail or data, adds 0.0375 to progress and reports it
 * first. Data packets are queued in state.pending with zero entries for lost sequence numbers, and
 * a tail flushes them into buffer and sink; data packets are also decoded for state.analyze and
 * passed to state.block as type 1 packets.
 */
package app.device;

import android.util.Log;

import app.api.callback.ConnectionListener;
import app.ble.callback.DataCallback;
import app.ble.exception.BleException;

public class EcgNotifyListener extends DataCallback {
	public final DecoderState state;
	public final DataFrame buffer;
	public final ConnectionListener sink; //回调

	@Override
	public void onData(byte[] data) {
		float progress = state.progress += 0.0375f;
		sink.onProgress(progress);//接收到新的数据
		short[] acks = new short[data.length];
		for (int i = 0; i < data.length; i++) {
			acks[i] = (short) (data[i] & 0xFF);
		}
		//最高位为1时是包尾, 为0时是心电数据
		int orderType = (acks[0] >> 7) & 0x01;
		byte[] formatData;
		if (orderType != 0) {
			if (orderType == 1) {
				// Byte 1 counts tails modulo 256 and each step counts as 48 entries, so last 3 and
				// now 5 means (5 - 3) * 48 = 96 entries to flush.
				int[] endStamp = {acks[0] & 0x7F, acks[1]};
				int[] lastEndStamp = state.lastEndStamp;
				int count = 48;
				if (lastEndStamp != null && endStamp[1] != (lastEndStamp[1] + 1) % 256) {
					int lostCount;
					if (endStamp[1] < lastEndStamp[1]) {
						lostCount = (endStamp[1] + 256 - lastEndStamp[1]) * 48;
					} else {
						lostCount = (endStamp[1] - lastEndStamp[1]) * 48;
					}
					if (lostCount == state.pointCount) {
						for (int i = 0; i < state.pointCount; i++) {
							buffer.append(state.pending.get(i), 1);
							sink.onData(state.pending.get(i));
						}
					} else {
						//缓存不够时用0补齐
						for (int i = 0; i < lostCount; i++) {
							if (i < state.pointCount) {
								buffer.append(state.pending.get(i), 1);
								sink.onData(state.pending.get(i));
							} else {
								byte[] zeroBytes = state.newZeroBytes(24);
								buffer.append(zeroBytes, 1);
								sink.onData(zeroBytes);
							}
						}
					}
				} else {
					// A first tail flushes only what is pending; later in-sequence tails emit 48
					// entries, zero-padded.
					if (state.lastEndStamp == null) {
						count = state.pointCount;
					}
					for (int i = 0; i < count; i++) {
						if (i < state.pointCount) {
							buffer.append(state.pending.get(i), 1);
							sink.onData(state.pending.get(i));
						} else {
							byte[] zeroBytes = state.newZeroBytes(24);
							buffer.append(zeroBytes, 1);
							sink.onData(zeroBytes);
						}
					}
				}
				// Pending is cleared after every tail, so entries beyond the flushed count are
				// dropped, and lastSeq of -1 stops the sequence check across the tail.
				state.lastEndStamp = null;
				state.pointCount = 0;
				state.pending.clear();
				state.lastSeq = -1;
				state.lastEndStamp = endStamp;
			}
			formatData = null;
		} else {
			int curSeq = (acks[0] >> 4) & 0x07;
			int lastSeq = state.lastSeq;
			int lostPackageCount = -1;
			boolean isLostPackage = false;
			if (lastSeq != -1 && curSeq != (lastSeq + 1) % 8) {
				// lastSeq 5 and curSeq 1 give 1 - 5 + 7 = 3 lost (6, 7 and 0); lastSeq 1 and
				// curSeq 4 give 2.
				lostPackageCount = lastSeq > curSeq ? curSeq - lastSeq + 7 : curSeq - lastSeq - 1;
				isLostPackage = true;
			}
			state.lastSeq = curSeq;
			int[] points = state.decodeBits(acks);
			formatData = new byte[points.length * 2];
			for (int i = 0; i < points.length; i++) {
				formatData[2 * i] = (byte) (points[i] & 0xFF);
				formatData[2 * i + 1] = (byte) ((points[i] >> 8) & 0xFF);
			}
			if (isLostPackage) {
				//把丢失的包用0补齐
				for (int i = 0; i < lostPackageCount; i++) {
					// Zero entries keep pending keyed densely by pointCount for the index-based
					// flush.
					state.pending.put(state.pointCount, state.newZeroBytes(formatData.length));
					state.pointCount++;
				}
			}
			state.pending.put(state.pointCount, formatData);
			state.pointCount++;
		}
		short[] acksT = new short[data.length];
		for (int i = 0; i < data.length; i++) {
			acksT[i] = (short) (data[i] & 0xFF);
		}
		int[] samples = null;
		// Only data packets are decoded again, and all 12 interleaved points go to analyze, not a
		// single lead.
		if (((acksT[0] >> 7) & 0x01) == 0) {
			samples = state.decodeBits(acksT);
		}
		if (samples != null) {
			state.analyze(samples);
		}
		if (formatData != null) {
			// The recording flag turns true only once progress passes recordDelay while
			// recordEnabled is set.
			state.block.onPacket(buffer, formatData, 1, state.progress > state.recordDelay && state.recordEnabled);
		}
	}

	public EcgNotifyListener(DecoderState state, ConnectionListener sink, DataFrame buffer) {
		this.state = state;
		this.sink = sink;
		this.buffer = buffer;
	}

	@Override
	public void onFailure(BleException exception) {
		sink.onError(exception);
		Log.d("EcgLog", "心电数据监听失败 onNotifySuccess  ");
	}

	@Override
	public void onSuccess() {
		Log.d("EcgLog", "心电数据监听成功 onNotifySuccess  ");
		sink.onReady();
	}

}
