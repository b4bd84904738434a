/*
 * Drives a barcode reader through the BarCodeReader library and reports decoded text to a
 * ResultListener. open must run first: it obtains the reader and passes this object to reader.q,
 * and until it sets opened, startScan, stopReading and the b and e handlers return without effect.
 * pendingAction records the running action; stopCurrentMode ends it, and startScan only begins a
 * decode when nothing was pending. When a decode completes, b pauses the ScanStrategy, forwards
 * the text and, if ScanConfig.scanEnabled holds, sleeps ScanConfig.scanInterval before restarting
 * it.
 */
package com.evrovel.hardware.scanner.hy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ToneGenerator;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;

import app.scanner.core.ScanConfig;
import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

import com.motorolasolutions.adc.decoder.BarCodeReader;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class HyScanner2WeiUtil2 implements BarCodeReader.b_2, BarCodeReader.f, BarCodeReader.g, SurfaceHolder.Callback, BarCodeReader.h {

		Context context;
		ScanDevice.ResultListener resultListener;
		/**
		 * Static, so once c sets it the flag is true for every instance.
		 */
		private static boolean imageReceived;
		private ToneGenerator beeper = null;
		private String scanBuffer;
		private String scanText;
		private BarCodeReader reader = null;
		private boolean beepOnDecode = true;
		private int scanMode = 0;
		private int pendingAction = 0;
		private int decodeCount = 0;
		private int motionCount = 0;
		private int scanModeChangeCount = 0;
		private boolean logEnabled = true;
		private boolean opened = false;
		/**
		 * Selects how decodeBytes turns bytes into text; see decodeBytes for the values.
		 */
		private int encoding = 0;
		private static boolean sigCapEnabled = true;

		/**
		 * Static and shared; set from the symbology of a result -3 callback and reset by
		 * startScan. Values above 1 make later results append " ; " to scanText and scanBuffer
		 * instead of clearing them.
		 */
		private static int lastSymbology = 0;


		private void playBeep() {
				if (this.beeper != null) {
						this.beeper.startTone(ToneGenerator.TONE_CDMA_NETWORK_CALLWAITING);
				}
		}

		static {
				// The two base libraries load first, then one reader library chosen by API level:
				// KitKat and later, Jelly Bean MR2 up to KitKat, or the plain one below that. A
				// missing library fails class initialisation.
				System.loadLibrary("IAL");
				System.loadLibrary("SDL");
				int sdk = Build.VERSION.SDK_INT;
				if (sdk >= Build.VERSION_CODES.KITKAT) {
						System.loadLibrary("barcodereader44");
				} else if (sdk >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
						System.loadLibrary("barcodereader43");
				} else {
						System.loadLibrary("barcodereader");
				}
		}

		public HyScanner2WeiUtil2(Context context) {
				this.context = context;
		}

		private String decodeBytes(byte[] bytes) {
				String data = null;
				// Encoding 1 decodes as GBK and falls back to the default charset if GBK is
				// unsupported; 0 and every other value use the default charset.
				if (encoding == 0) {
						data = new String(bytes);
				} else if (encoding == 1) {
						try {
								data = new String(bytes, "GBK");
						} catch (UnsupportedEncodingException e) {
								data = new String(bytes);
						}
				} else {
						data = new String(bytes);
				}

				// trim removes characters at or below space, so the terminating zero and zero tail
				// of a merged multi-segment buffer are dropped here.
				return data.trim();
		}

		// 无界面，不显示状态
		private void showStatus(String str) {
		}


		// 无界面，不显示错误
		private void showError(String str) {
		}

		// 无界面，不显示结果
		private void showResult(String str) {
		}

		/**
		 * Returns the raw status of reader.r, where -1 is treated as failure. On success with
		 * param 138 the value is stored as scanMode, and value 9 also starts hands-free decoding
		 * with 9; the label strings only feed showStatus, which does nothing.
		 */
		private int setReaderParameter(int param, int value) {
				int result;
				String str;
				result = reader.r(param, value);
				str = "";
				if (result != -1) {
						if (param == 138) {
								scanMode = value;

								if (value == 7) {
										str = "HandsFree";
								} else if (value == 9) {
										result = reader.startHandsFreeDecode(9);
										if (result != 0) {
												showError("AUtoAIm start FAILED");
										}
										str = "AutoAim";
								} else if (value == 0) {
										str = "Level";
								}
						} else if (param == 324 && value == 1) {
								str = "SnapPreview";
						}
				} else {
						str = " FAILED (" + result + ")";
				}
			showStatus("Set #" + param + " to " + value + " " + str);
			return result;

		}

	private boolean isAutoAimMode() {
		return this.scanMode == 9;
	}

		private boolean isHandsFreeMode() {
				return scanMode == 7;
		}


		/**
		 * Clears pendingAction and undoes what it named: 1 stops the decode, 2 returns to level
		 * mode and then stops the decode, 3 stops the preview and passes null to reader.v, 5 stops
		 * the preview. It returns the previous value, or 0 for any other value, in which case
		 * nothing is touched.
		 */
		private int stopCurrentMode() {
				int previousAction = pendingAction;
				pendingAction = 0;

				if (previousAction != 1) {
						if (previousAction != 2) {
								if (previousAction != 3) {
										if (previousAction == 5) {
												reader.stopPreview();
												return previousAction;
										}
										return 0;
								}
								reader.stopPreview();
								reader.v(null);
								return previousAction;
						}
						setLevelMode();
				}
				showStatus("decode stopped");
				reader.stopDecode();
				return previousAction;
		}


		private void snapScreen(Bitmap bitmap) {
				log("into snapScreen");
				if (bitmap != null) {
						log("bmSnap is null");
						log("end set Image");
				}
		}

		void setLevelMode() {
				// scanMode is also set directly, so it is 0 even when reader.r reports failure.
				setReaderParameter(138, 0);
				scanMode = 0;
		}


		/**
		 * Handles a completed decode: results above 0 carry data, while 0, -1 and other values
		 * only reach the status branch, and -3 additionally records the symbology.
		 */
		@Override
		public void b(int symbology, int result, byte[] rawScanText, BarCodeReader reader) {


				if (!opened) {
						return;
				}
				if (scanCallback != null) {
						scanCallback.pauseScan();
				}

				log("into onDecodeComplete");

				// Clearing pending action 1 here lets the next startScan start a decode directly
				// instead of only stopping this one.
				if (pendingAction == 1) {
						pendingAction = 0;
				}


				if (result == -3) {
				        lastSymbology = symbology;
				}

				if (result > 0) {

						// In hands-free and auto-aim modes the reader keeps decoding; in every
						// other mode the decode is stopped after a result.
						if (!isHandsFreeMode() && !isAutoAimMode()) {
								this.reader.stopDecode();
						}
						decodeCount++;

						log("symbology:" + symbology);
						if (symbology == 105) {
						    // 图片模式
								if (sigCapEnabled) {
										Bitmap bitmap = null;
										// The image is decoded from offset 6 for result - 6 bytes,
										// so result serves as the payload length; results of 6 or
										// less give no bitmap. The full raw bytes still go to the
										// listener as text.
										if (result > 6) {
												bitmap = BitmapFactory.decodeByteArray(rawScanText, 6, result - 6);
										}

										if (bitmap != null) {
												snapScreen(bitmap);
										} else {
												showError("OnDecodeComplete: SigCap no bitmap");
										}
								}
								// In this branch the strategy restart happens only when a listener
								// is set, unlike the branch below.
								if (resultListener != null) {
										resultListener.onData(decodeBytes(rawScanText));
										if (ScanConfig.scanEnabled) {
												try {
														Thread.sleep(ScanConfig.scanInterval);
												} catch (InterruptedException e) {

												}
												if (scanCallback != null) {
														scanCallback.startScan();
												}
										}
								}


						} else {
								// Layout read here: byte 1 is the segment count, and each segment
								// has two skipped bytes, a one-byte length, then that many data
								// bytes, with the first segment starting at index 2. For count 2
								// with length 3 at index 4 and length 2 at index 10, bytes 5 to 7
								// and 11 to 12 are copied, giving 5 bytes followed by a zero.
								if (symbology == 153 && rawScanText != null && rawScanText.length >= 2) {
										// 多段数据：按各段长度字段拼接到新数组
										byte firstByte = rawScanText[0];
										byte segmentCount = rawScanText[1];
										byte[] merged = new byte[rawScanText.length];
										int segment = 0;
										int outPos = 0;
										int pos = 2;
										while (segment < segmentCount) {
												int lengthPos = pos + 2;
												int dataPos = lengthPos + 1;
												if (lengthPos >= rawScanText.length) {
														break;
												}
												byte segmentLength = rawScanText[lengthPos];
												// Merging stops at a negative length, a length
												// running past the input, or one that would leave no
												// room for the terminating zero, which keeps
												// merged[outPos] inside the array.
												if (segmentLength < 0 || segmentLength > rawScanText.length - dataPos
														|| segmentLength > merged.length - 1 - outPos) {
														break;
												}
												System.arraycopy(rawScanText, dataPos, merged, outPos, segmentLength);
												outPos += segmentLength;
												segment++;
												pos = dataPos + segmentLength;
										}
										merged[outPos] = 0;
										rawScanText = merged;
								}

								if (resultListener != null) {
										resultListener.onData(decodeBytes(rawScanText));
								}
								if (ScanConfig.scanEnabled) {
										try {
												Thread.sleep(ScanConfig.scanInterval);
										} catch (InterruptedException e) {

										}
										if (scanCallback != null) {
												scanCallback.startScan();
										}
								}

								// lastSymbology above 1 keeps scanText and scanBuffer growing with
								// a separator; otherwise both are reset to empty.
								if (lastSymbology > 1) {
										scanText = scanText + new String(" ; ");
										scanBuffer = scanBuffer + new String(" ; ");
								} else {
										scanBuffer = new String("");
										scanText = new String("");
								}
						}


						if (beepOnDecode) {
								playBeep();
						}


				} else {
						showResult("");
						if (result != -1) {
								if (result != 0) {
										showStatus("decode failed");
								} else {
										showStatus("decode timed out");
								}
						} else {
								showStatus("decode cancelled");
						}
				}
		}

		@Override
		public void c(int format, int width, int height, byte[] bytes, BarCodeReader barCodeReader) {
				// Decodes the frame bytes and marks imageReceived; the flag stays true for all
				// instances once set.
				BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

				if (!imageReceived) {
						imageReceived = true;
				}
		}

		@Override
		public void d(int event, int info, byte[] data, BarCodeReader barCodeReader) {
				// Counts motion-detect events (6) and scan-mode-change events (5) separately for
				// status text; other event codes are ignored.
				switch (event) {
						case 6:
								motionCount++;
								showStatus("Motion Detect Event (#" + motionCount + ")");
								break;
						case 5:
								scanModeChangeCount++;
								showStatus("Scan Mode Changed Event (#" + scanModeChangeCount + ")");
								break;
				}
		}

		@Override
		public void e(int format, int width, int height, byte[] data, BarCodeReader barCodeReader) {
				if (!opened) {

						return;
				}

		}

		@Override
		public void a(byte[] bytes, BarCodeReader barCodeReader) {
		}

		/**
		 * Ends any pending action before reader.p and drops the reader, so a later open obtains a
		 * new one; without a reader the call does nothing.
		 */
		public void release() {
				if (reader != null) {
						stopCurrentMode();
						reader.p();
						reader = null;
						opened = false;
				}
		}

		private ScanStrategy scanCallback;

		public void setScanCallback(ScanStrategy callback) {
				this.scanCallback = callback;
		}


	public void startScan() {
			if (!opened) {
					return;
			}
			// Parameter 905 is set to 1 on every call, before the pending check.
			setReaderParameter(905, 1);
			// If an action was pending, this call only stops it and returns, so a second call is
			// needed to start decoding; Hy2WeiScanner stops first for this reason.
			if (stopCurrentMode() != 0) {
					return;
			}
			pendingAction = 1;
			// Resets lastSymbology and both text buffers so a new decode starts without separators
			// from the previous one.
			lastSymbology = 0;
			scanBuffer = new String("");
			scanText = new String("");
			showResult("");
			reader.startDecode();
	}


		public void log(String str) {
				if (logEnabled) {
						Log.d("0127", str);
				}
		}

		public void open() {
				if (opened) {
						return;
				}
				pendingAction = 0;
				try {
						// The reader source follows the API level, as the library choice in the
						// static block does: BarCodeReader.o with the application context on Jelly
						// Bean MR2 and later, otherwise BarCodeReader.m(1).
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
								reader = BarCodeReader.o(context.getApplicationContext());
						} else {
								reader = BarCodeReader.m(1);
						}
						// opened is set only after a non-null reader has been given this object,
						// so a failed open leaves the guarded methods inert and a later open can
						// retry.
						if (reader == null) {
								showError("open failed");
								return;
						}
						reader.q(this);
						opened = true;
				} catch (Exception e) {
						opened = false;
						showError("open excp:" + e);
				}
		}

		@Override
		public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
		}

		@Override
		public void surfaceCreated(SurfaceHolder surfaceholder) {
				try {
						// With pending action 3 the holder is passed to reader.s followed by
						// reader.u; otherwise this object goes to reader.t. An IOException goes to
						// showError, which does nothing.
						if (pendingAction == 3) {
								reader.s(surfaceholder);
								reader.u();
						} else {
								reader.t(this);
						}
				} catch (IOException e) {
						showError("surfaceChanged:" + e);
				}
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		}

		public void setResultListener(ScanDevice.ResultListener listener) {
				this.resultListener = listener;
		}

		/**
		 * Does nothing before open; otherwise ends the pending action without releasing the
		 * reader, so startScan can start again later.
		 */
		public void stopReading() {
				if (!opened) {
						return;
				}
				// 取消扫描
				if (reader != null) {
						stopCurrentMode();
				}
		}

}
