/*
 * Singleton that drives the scanner through RskApi and delivers each read as a string through a
 * Handler. open powers the scanner and starts one background ReadThread, which begins paused.
 * startScan unpauses the thread and starts the scanner. The thread then polls every 10 ms, decodes
 * the first non-empty read, posts it to the handler, and pauses and stops the scanner itself.
 * startScan, stopScan and release use readThread directly, so they need open to have run first.
 */
package com.jallelin.api;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;

public class RskScanner{

    private static RskScanner instance;
    private ReadThread readThread;
    private DataListener listener;
    /** 0: UTF-8, otherwise GB2312 */
    private int encoding = 0;

    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance, so
     * onData runs on that thread.
     */
    private Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            // A result read just before a close may arrive after its listener was removed.
            if(msg.what == 1 && listener != null){
                listener.onData((String)msg.obj);
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Unsynchronized lazy singleton; release clears it, so the next call builds a fresh scanner
     * that needs open again.
     */
    public static RskScanner getInstance() {
        if (instance == null)
            instance = new RskScanner();
        return instance;
    }

    /**
     * 释放
     */
    public int release(){
        // The scanner is stopped before the thread is shut down and power is cut last.
        RskApi.ScannerStop();
        readThread.shutdown();
        readThread = null;
        instance = null;

        return RskApi.ScannerClosePower();
    }

    /**
     * 打开
     */
    public int open(){
        int status = RskApi.ScannerOpenPower();

        // Creates a thread only if none exists, so repeated open calls never start a second
        // reader.
        if(readThread == null){
            readThread = new ReadThread();
            readThread.start();
        }

        return status;
    }

    /**
     * 添加扫描输出列表
     */
	public void setListener(DataListener listener) {
		this.listener = listener;
	}

    /**
     * 开始扫描
     */
    public int startScan(){
        // Unpauses before starting the scanner so the thread is polling by the time data can
        // arrive.
        readThread.resumeReading();
        return RskApi.ScannerStart();
    }

    /**
     * 停止扫描
     */
    public int stopScan(){
        readThread.pause();
        return RskApi.ScannerStop();
    }

    /**
     * 监听器
     *
     */
    public interface DataListener {
        void onData(String data);
    }

    /**
     * 扫描数据读取线程
     *
     */
    class ReadThread extends Thread {

        private boolean stopRequested = false;
        /**
         * Starts true so the thread blocks in awaitResume until the first startScan.
         */
        private boolean paused = true;

        private void awaitResume() {

            // An interrupt from shutdown is caught here, and the loop then exits because
            // stopRequested is already true.
            try{
                synchronized (this) {
                    // Checked under the lock, so a resumeReading that ran since the caller saw
                    // paused is not missed.
                    if (paused) {
                        wait();
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        public synchronized void shutdown() {
            try{
                setStopRequested(true);// 设置线程停止标志位
                paused = false; // 停止暂停状态，以便退出
                // The notify wakes a thread blocked in wait, and the interrupt ends a sleep(10)
                // through the InterruptedException handler in run.
                notify(); // 唤醒休眠线程
                interrupt(); // 中断
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        public synchronized void pause() {
            paused = true;
        }

        public synchronized void resumeReading() {
            paused = false;
            notify();
        }

        public void setStopRequested(boolean stopRequested) {
            this.stopRequested = stopRequested;
        }

        @SuppressWarnings("static-access")
        public void run() {

            try {
                // 如果没有要求中断线程发生则继续
                String Data = "";
                // The size passed to ScannerRead matches this buffer's length.
                byte[] retBuf = new byte[1000];

                while (!stopRequested && !this.isInterrupted()) {

                    if (!paused) {
                        // 返回值大于0则说明有数据读入
                        int readlen = RskApi.ScannerRead(retBuf, 1000);

                        //通知扫描后事件
                        if (readlen > 0) {
                            // 过滤空数据
                            if (readlen == 1 && retBuf[0] < 0x14) {
                                // A one-byte read such as 0x0A is skipped, and polling resumes at
                                // once without the 10 ms sleep.
                                continue;
                            }
                            // Unicode 字符集
                            if (encoding == 0) {
                                try {
                                    // If decoding throws, Data keeps the previous read's text.
                                    Data = new String(retBuf, 0, readlen, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                }
                                // GB2312 字符集
                            } else {
                                try {
                                    Data = new String(retBuf, 0, readlen, "GB2312");
                                } catch (UnsupportedEncodingException e) {
                                }
                            }

                            if (listener != null) {
                                // what = 1 is the only value the handler acts on.
                                Message m = new Message();
                                m.what = 1;
                                m.obj = Data;
                                handler.sendMessage(m);
                            }
                            // Each startScan yields at most one delivered result, because the
                            // thread pauses itself after the first non-empty read. It pauses
                            // itself, not readThread, which release may already have cleared.
                            pause();
                            RskApi.ScannerStop();
                        } else {
                            // An interrupt during this sleep throws, leaving the loop through the
                            // catch below.
                            sleep(10); // 休眠防止频繁读取以占用CPU
                        }
                    } else {
                        awaitResume(); // 请求暂停读取操作则休眠
                    }
                }
            } catch (InterruptedException ex) {
                // Interrupt during sleep is one exit path; the other is the loop condition after
                // shutdown.
                System.out.println("Exiting by Exception");
            }
        }
    } // class for ReadThread
}
