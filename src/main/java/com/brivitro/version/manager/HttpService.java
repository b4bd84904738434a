/*
 * Runs plain HttpURLConnection GET, POST and file-download requests, each on a new background
 * thread, and reports results through callbacks on that thread. Downloads stream to a file in
 * 1024-byte chunks, report whole-percent progress, and stop early when the static cancel flag is
 * set; download clears that flag when it starts. GET and POST read the whole response body as text
 * and treat a status other than 200, or an empty body, as a failure.
 */
package com.brivitro.version.manager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

public class HttpService {
    /**
     * Milliseconds; GET and POST use 3000 ms for both connecting and reading.
     */
    public final static int HTTP_CONNECT_TIMEOUT = 3000;
    public final static int HTTP_READ_TIMEOUT = 3000;

    //----------------------------------下载相关业务----------------------------------------------
    public static boolean mCancelDownload = false;
    /**
     * http 下载回调
     */
    public interface DownloadCallback {
        /**
         * progress is a whole percent of fileSize; the first call reports 0 before any bytes are
         * read.
         */
        void onDownloadProgress(long fileSize, long currentSize, long progress);

        void onDownloadFinish();

        void onDownloadFail(Exception e);
    }

    /**
     * Setting true makes the running save loop stop after its current read, close its streams and
     * delete the partial file.
     */
    public static void setCancelDownload(boolean cancelDownload) {
        HttpService.mCancelDownload = cancelDownload;
    }

    /**
     * A null callback skips the download entirely; an IOException from the worker is delivered to
     * onDownloadFail on the worker thread.
     */
    public static void download(final String downloadUrl, final String saveFile, final DownloadCallback callback) {
        if (callback == null)
            return;

        // Clears any earlier cancel so this download is not stopped before it begins.
        mCancelDownload = false;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    downloadR(downloadUrl, saveFile, callback);
                } catch (IOException e) {
                    callback.onDownloadFail(e);
                }
            }
        }).start();
    }

    private static void downloadR(String downloadUrl, String saveFile, DownloadCallback callback) throws IOException {
        System.out.println("下载=" + downloadUrl + " 保存=" + saveFile);

        URL url = new URL(downloadUrl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        // Redirects are handled by hand: a 302 is followed through its Location header, and any
        // status other than 302 or 200 fails with the code in the message.
        connection.setInstanceFollowRedirects(false);
        connection.connect();

        //返回的状态码
        int downloadCode = connection.getResponseCode();
        System.out.println("下载 code=" + downloadCode);
        if (downloadCode == HttpURLConnection.HTTP_MOVED_TEMP) {
            //获取下载文件的url地址
            String downloadUrlLocation = connection.getHeaderField("Location");

            // Only a single redirect hop is followed.
            URL newUrl = new URL(downloadUrlLocation);
            HttpURLConnection newConnection = (HttpURLConnection) newUrl.openConnection();
            newConnection.setRequestMethod("GET");
            //设置响应信息
            connection.setReadTimeout(HTTP_READ_TIMEOUT);
            connection.setConnectTimeout(HTTP_CONNECT_TIMEOUT);
            newConnection.connect();
            saveDownloadFile(newConnection,saveFile,callback);

        } else if (downloadCode == HttpURLConnection.HTTP_OK) {
            saveDownloadFile(connection,saveFile,callback);
        } else {
            // This failure is reported through the callback, not thrown, so the catch in download
            // is not involved.
            callback.onDownloadFail(new IOException("下载失败 code=" + downloadCode));
        }
    }


    //----------------------------------Http 业务-------------------------------------------------
    public interface Callback {
        void onSuccess(String data);

        void onFail(Exception e);
    }

    /**
     * A null callback skips the request; the result or failure arrives on the background thread,
     * not the caller's.
     */
    public static void get(final String url, final Callback callback) {
        if (callback == null)
            return;

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    String data = getR(url);
                    // getR returns null for any non-200 status; an empty body is treated the same
                    // way.
                    if (data == null || data.length() <= 0) {
                        callback.onFail(new Exception("接口请求失败."));
                        return;
                    }
                    callback.onSuccess(data);
                } catch (IOException e) {
                    callback.onFail(e);
                }
            }
        }).start();
    }

    private static String getR(String getUrl) throws IOException {
        URL url = new URL(getUrl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        connection.setReadTimeout(HTTP_READ_TIMEOUT);
        connection.setConnectTimeout(HTTP_CONNECT_TIMEOUT);

        int code = connection.getResponseCode();
        if (code == HttpURLConnection.HTTP_OK) {
            InputStream inputStream = connection.getInputStream();
            //一行一行的输入
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    inputStream));
            StringBuilder response = new StringBuilder();
            String line;

            // readLine drops line terminators, so a multi-line body comes back joined into one
            // line; the reader uses the platform default charset.
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            return response.toString();
        }
        return null;
    }

    /**
     * sign goes into the x-sign header and data is sent as a UTF-8 JSON body; unlike get, any
     * exception type, such as one from a null data string, ends in onFail.
     */
    public static void post(final String postUrl, final String sign, final String data, final Callback callback) {
        if (callback == null)
            return;

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    String result = postR(postUrl, sign, data);
                    if (result == null || result.length() <= 0) {
                        callback.onFail(new Exception("接口请求失败."));
                        return;
                    }
                    callback.onSuccess(result);
                } catch (Exception e) {
                    callback.onFail(e);
                }
            }
        }).start();
    }

    private static String postR(String postUrl, String sign, String data) throws Exception {
        URL url = new URL(postUrl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        //设置一下头部信息
        connection.setRequestProperty("Content-type", "application/json");
        connection.setRequestProperty("x-sign", sign);
        //设置响应信息
        connection.setReadTimeout(HTTP_READ_TIMEOUT);
        connection.setConnectTimeout(HTTP_CONNECT_TIMEOUT);
        connection.setDoOutput(true);//打开连接写
        connection.setDoInput(true);//打开连接读

        // The body must be written and the stream closed before getResponseCode, which sends the
        // request and waits for the reply.
        DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
        byte[] bytes = data.getBytes(Charset.forName("UTF-8"));//直接获得字节
        dos.write(bytes);
        dos.flush();
        dos.close();

        final int code = connection.getResponseCode();
        if (code == HttpURLConnection.HTTP_OK) {
            InputStream inputStream = connection.getInputStream();
            //一行一行的输入
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    inputStream));
            StringBuilder response = new StringBuilder();
            String line;

            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            return response.toString();
        }
        return null;
    }


    /**
     * 保存下载的文件
     */
    private static void saveDownloadFile(HttpURLConnection connection, String saveFile, DownloadCallback callback) throws IOException{
        InputStream is = connection.getInputStream();
        // 文件大小通过响应头获取
        long totalSize = connection.getContentLength();
        long downloadSize = 0L;
        int lastProgress = 0;
        callback.onDownloadProgress(totalSize, downloadSize, 0);
        FileOutputStream fos = new FileOutputStream(saveFile);
        byte[] buf = new byte[1024];
        int len = -1;
        // The cancel flag is checked after each read, so once it is set one more chunk may be read
        // but is not written.
        while ((len = is.read(buf)) != -1 && !mCancelDownload) {
            // 保存到本地
            fos.write(buf, 0, len);
            downloadSize += len;
            // Example: 512 of 2048 bytes gives 25; the callback fires only when this whole percent
            // changes, not on every chunk.
            int progress = (int) ((double) downloadSize * 1.0 / totalSize * 100);
            if (lastProgress != progress) {
                callback.onDownloadProgress(totalSize, downloadSize, progress);
                lastProgress = progress;
            }
        }

        // A cancelled download resets the flag, removes the partial file and returns without
        // calling onDownloadFinish or onDownloadFail.
        if (mCancelDownload) {
            mCancelDownload = false;
            fos.close();
            is.close();
            File file = new File(saveFile);
            if (file.exists()) {
                file.delete();
            }
            return;
        }
        // onDownloadFinish is called before the streams are closed.
        callback.onDownloadFinish();
        fos.close();
        is.close();
    }



}
