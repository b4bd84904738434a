/*
 * Shared entry point for compression. Store a config made with Builder through setConfig, then
 * each compress call starts a new CompressTask with that config.
 */
package com.brivitro.photo.compress;

public class CompressManager {

  private static CompressManager instance;
  private CompressConfig config;

  public static CompressManager getInstance() {
    if (instance == null) {
      instance = new CompressManager();
    }
    return instance;
  }

  public void setConfig(CompressConfig config) {
    this.config = config;
  }

  // Compresses on a background task and reports the output path or error to the callback
  public void compress(String imagePath, CompressCallback callback) {
    // A new task is created on each call because an AsyncTask instance can be executed only once.
    new CompressTask().start(config, imagePath, callback);
  }

  public static class Builder {
    private final CompressConfig config = new CompressConfig();

    public Builder setOutputDir(String outputDir) {
      config.outputDir = outputDir;
      return this;
    }

    public CompressConfig build() {
      return config;
    }
  }
}
