/*
 * Runs ImageCompressor off the main thread and delivers the result to a CompressCallback on the
 * main thread. start stores the config and callback before execute, because doInBackground and
 * onPostExecute read them.
 */
package com.brivitro.photo.compress;

import android.os.AsyncTask;

public class CompressTask extends AsyncTask<String, Integer, CompressTask.TaskResult> {

  private CompressConfig config;
  private CompressCallback callback;

  @Override protected TaskResult doInBackground(String... params) {
    String srcPath = params[0];
    final TaskResult taskResult = new TaskResult();

    try {

      ImageCompressor compressor = new ImageCompressor(config, srcPath);
      // status is set to 1 before compressing. Any exception from the constructor or from compress
      // resets it to 0 and records the error for onPostExecute.
      taskResult.status = 1;
      taskResult.path = compressor.compress();
    } catch (Exception e) {
      taskResult.status = 0;
      taskResult.error = e;
    }
    return taskResult;
  }

  @Override protected void onPostExecute(TaskResult result) {
    if (result.status == 1) {
      if (CompressTask.this.callback != null) {
        CompressTask.this.callback.onSuccess(result.path);
      }
    } else {
      if (CompressTask.this.callback != null) {
        CompressTask.this.callback.onError(result.error);
      }
    }
  }

  public class TaskResult {
    public int status;
    public String path;
    public Throwable error;
  }

  public void start(CompressConfig config, String imagePath, CompressCallback callback) {
    this.config = config;
    this.setCallback(callback);
    this.execute(imagePath);
  }

  public void setCallback(CompressCallback callback) {
    this.callback = callback;
  }
}
