/*
 * Drives an external scan service through broadcasts and a content provider, as a process-wide
 * singleton. connect registers one receiver for scan results, scan failures and service control
 * messages, then starts the service; when the service reports it is ready, the receiver answers
 * with a connect broadcast. Scan commands are fire-and-forget broadcasts tagged with this app's
 * package name. disconnect asks the service to disconnect, then blocks while polling the provider
 * until it reports disconnected or about five seconds pass, and only then unregisters the
 * receiver.
 */
package app.scan;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Log;

/**
 * 
 * 调用方法说明
 * 首先ScanClient.getInstance(Context)，获取单例
 * 再connect()，注册广播接收并启动扫码服务
 * 再setListener(ScanListener),设置获取扫码结果的回调函数
 * 再startScan()，开启扫码，结果通过回调返回，
 * 不需要扫码了，可以调用stopScan()停止扫码。
 * 重复startScan()与stopScan()，可以多次使用，
 * 不需要使用时，disconnect()断开与扫码服务的连接。
 */
public class ScanClient {
	private static String TAG = "DecoderHelper";
	private static ScanClient instance = null;
	private Context context = null;

	private boolean connected = false;
	private boolean registered = false;
	/**
	 * Static poll counter in milliseconds, shared by all callers; disconnect resets it before
	 * polling.
	 */
	private static long waitedMillis =0 ;
	private ScanListener listener;
	private static final long SCAN_INTERVAL_TIME = 300;
	/**
	 * Static time of the last accepted startScanOnce call, used for the 300 ms debounce.
	 */
	private static long lastScanTime = 0L;

	private ContentResolver resolver ;
	private Uri providerUri;
 	private Intent componentIntent;

	private ScanClient(Context context) {
		this.context = context;
		componentIntent = new Intent();
		componentIntent.setComponent(new ComponentName("com.eastaeon.scandecoderservice", "com.eastaeon.scandecoderservice.ScanService"));

		resolver = context.getContentResolver();
		providerUri = Uri.parse("content://com.eastaeon.scandecoderservice.ScanServiceContentProvider");
	}

	/**
	 * 功能:获取本类实例
	 * 
	 * @return instance
	 */
	public static ScanClient getInstance(Context context) {

		// Not synchronized; the Context from the first call is kept and later ones are ignored.
		if (instance == null) {
			instance = new ScanClient(context);
		}
		return instance;
	}

	/**
	 * 功能：注册扫码广播接收器并启动扫码服务
	 * 
	 */
	public boolean connect() {

		Log.d(TAG, "connect() sdk version=" + 11 + ",sdk versiontime=" + "2017-11-20" + " broadcast ContentResolver ");

		// When already registered it returns false without registering twice or restarting the
		// service.
		if (this.registered){
			return false;
		}

		// 注册接收扫码结果的广播
		IntentFilter intentfilter = new IntentFilter();

		intentfilter.addAction("com.android.receive_scan_action");
		intentfilter.addAction("com.android.receive_scan_fail_action");
		intentfilter.addAction("com.eastaeon.receive_scan_control_action");
		context.registerReceiver(mResultReceiver, intentfilter);
		this.registered = true;
		// The receiver is registered first, so it is already listening when the service starts and
		// reports readiness.
		context.startService(componentIntent);

		// Blocks the calling thread for 300 ms; an interrupt only cuts the wait short.
		try {
			Log.d(TAG, "wait Connecting");
			Thread.sleep(300);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return true;
	}

	public void disconnect() {
		// Does nothing unless connect registered the receiver.
		if (!this.registered){
			return;
		}

		Log.d(TAG, "disconnect()");
		Intent disconnect = new Intent("com.eastaeon.scan_service_control_action");
		disconnect.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
		disconnect.putExtra("command", "disconnect");
		disconnect.putExtra("packageName", context.getPackageName());
		sendIntent(disconnect);
		// Reset so that awaitDisconnected's five-second budget starts from zero.
		ScanClient.waitedMillis = 0;
		try {
			Log.d(TAG, "sleep wait disconnect ");
			Thread.sleep(300);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		while (!awaitDisconnected());
		// The loop spins on awaitDisconnected, which sleeps 10 ms per call, so the receiver stays
		// registered until polling ends.
		context.unregisterReceiver(mResultReceiver);
		this.registered = false;
	}

	// 轮询断开状态：每次等待10毫秒，累计超过5000毫秒后返回true
	public boolean awaitDisconnected() {
		// Gives up once more than 5000 ms have been counted: starting from 0, that is the 502nd
		// call, after 501 sleeps of 10 ms.
		if (waitedMillis > 5000L)
			return true;
		try {
			Log.d(TAG, "sleep wait isDisconnect maxSleepTime="+ waitedMillis);
			waitedMillis += 10L;
			Thread.sleep(10L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Polling continues while the provider type check says connected or the first stream type
		// is "0"; anything else, including null or empty stream types, counts as disconnected.
		if (checkConnected()){
			return false;
		}

		String[] stypes = resolver.getStreamTypes(providerUri, "1");

		if ((stypes != null) && (stypes.length > 0) && ("0".equals(stypes[0])))
			return false;
		return true;
	}

	public boolean checkConnected() {
		// The query result is not used; only getType decides. Exactly "0" means disconnected, and
		// anything else, null included, means connected.
		resolver.query(providerUri, null, null, null, null);
		if ("0".equals((resolver.getType(providerUri))))
			this.connected = false;
		else
			this.connected = true;
		return this.connected;
	}

	public void sendIntent(Intent intent) {
		context.sendBroadcast(intent);
	}

	// 监听扫码结果与扫码服务的状态改变
	private BroadcastReceiver mResultReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 获取扫码结果
			if ((listener != null) && (intent.getAction().equals("com.android.receive_scan_action"))) {

				// Results and failures are dropped when no listener has been set.
				Log.d(TAG, "mResultReceiver receive_scan_action receive=" + intent.getStringExtra("data"));
				listener.onScanResult(new ScanResult(intent.getStringExtra("data"), intent.getByteExtra("aimId", (byte) 0), intent.getByteExtra("codeId", (byte) 0), intent.getIntExtra("length", 0), intent.getByteExtra("aimModifier", (byte) 0), intent.getLongExtra("decodeTime", 0L)));
			}

			// 获取扫码失败消息
			if ((listener != null) && (intent.getAction().equals("com.android.receive_scan_fail_action"))) {
				listener.onScanFail(
						intent.getIntExtra("failType", 0),
						intent.getStringExtra("failDetail")
				);
			}

			// 扫码服务状态改变通知
			if (intent.getAction().equals("com.eastaeon.receive_scan_control_action")) {
				// Commands are checked independently rather than as else-if, and each listener
				// notification again needs a listener.
				String cmd = intent.getStringExtra("command");

				Log.d(TAG, "mResultReceiver command="+ cmd);

				if (cmd.equals("isScaning")) {
					// 目前没用
				}

				if (cmd.equals("onDecoderServiceReady")) {
					// 扫码服务就绪后发送连接指令
					Intent connectIntent = new Intent("com.eastaeon.scan_service_control_action");
					// The connect request carries this app's package name, as every command sent
					// here does.
					connectIntent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
					connectIntent.putExtra("command", "connect");
					connectIntent.putExtra("packageName", ScanClient.this.context.getPackageName());
					sendIntent(connectIntent);
				}

				if ((cmd.equals("onDecoderDisconnected")) && (listener != null)) {
					listener.onDecoderDisconnected();
				}

				if ((cmd.equals("onStartDecoderDisconnect")) && (listener != null)) {
					listener.onDisconnectStarted();
				}

				if ((cmd.equals("onDecoderConnected")) && (listener != null)) {
					listener.onDecoderConnected();
				}

				if ((cmd.equals("onStartDecoderConnect")) && (listener != null)) {
					listener.onConnectStarted();
				}
			}
		}
	};

	/**
	 * A new listener takes effect from the next broadcast; null stops result delivery but not
	 * control handling.
	 */
	public void setListener(ScanListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置扫码的间隔
	 * 
	 * @param scannerInterVal
	 *            间隔
	 */
	public void setScanInterval(int scannerInterVal) {
		// Sent as a settings broadcast; the value is passed through unchecked.
		Intent intent = new Intent("com.android.service_settings");
		intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
		intent.putExtra("scanner_interval", scannerInterVal);
		intent.putExtra("packageName", context.getPackageName());
		sendIntent(intent);
	}

	/**
	 * 开始扫码
	 */
	public void startScan() {
		// Unlike startScanOnce, repeated calls are not throttled.
		Intent intent = new Intent("com.eastaeon.scan_service_control_action");
		intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
		intent.putExtra("command", "startScan");
		intent.putExtra("packageName", context.getPackageName());
		sendIntent(intent);
	}

	/**
	 * 单次扫描。防止按键快捷连续多扫
	 */
	public void startScanOnce() {

		// Debounce against the last accepted call: with calls at 1000, 1200 and 1350 ms, the
		// second is ignored (200 < 300) and the third is sent (350 >= 300).
		if (System.currentTimeMillis() - lastScanTime < SCAN_INTERVAL_TIME)
			return;
		else
			lastScanTime = System.currentTimeMillis();

		Intent intent = new Intent("com.eastaeon.scan_service_control_action");
		intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
		intent.putExtra("command", "startScanOneTimes");
		intent.putExtra("packageName", context.getPackageName());
		sendIntent(intent);
	}

	/**
	 * 停止扫码
	 */
	public void stopScan() {
		Intent intent = new Intent("com.eastaeon.scan_service_control_action");
		intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
		intent.putExtra("command", "stopScan");
		intent.putExtra("packageName", context.getPackageName());
		sendIntent(intent);
	}
}
