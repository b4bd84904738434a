/*
 * Holds the directory where compressed output files are written.
 */
package com.brivitro.photo.compress;

public class CompressConfig {
  public String outputDir;
}
