package app.scan;

public interface ScanListener {

	/**
	 * 接口回调函数。获取扫码回调
	 * @param result 扫码结果封装
	 */
	public void onScanResult(ScanResult result);
	
	/**
	 * 扫码失败回调函数，扫码失败会回调该函数。
	 * @param failType 失败类型
	 * @param failDetail 失败的详细描述
	 * 
	 */
	public void onScanFail(int failType,String failDetail);
	
	/**
	 * 扫码服务已经开始可以使用回调，（是个广播的回调）
	 * 
	 */
	public void onDecoderConnected();
	
	/**
	 * 扫码服务已断开时的回调
	 * 
	 */
	public void onDecoderDisconnected();
	
	/**
	 * 开始连接扫码服务时的回调
	 * 
	 */
	public void onConnectStarted();
	
	/**
	 * 开始断开与扫码服务的连接时的回调
	 * 
	 */
	public void onDisconnectStarted();
}
