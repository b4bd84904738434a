/*
 * Holds version-update settings, filled field by field through the nested Builder. Once built,
 * hasDev is the only field with a setter, and it picks which of the two static server URLs
 * getServerUrl returns.
 */
package com.brivitro.version.manager;

/**
 * 
 * 
 * description 版本管理配置
 * 
 */
public class VersionManagerConfig {

	// 版本服务器地址（生产、测试），由 hasDev 选择；运行和测试把它们指向 127.0.0.1
	public static String PROD_URL = "https://version.prod.example/";
	/**
	 * Both URLs are static and not final, so assigning either one changes the server for every
	 * config at once.
	 */
	public static String DEV_URL = "http://version.test.example/";

	private String appKey;
	private String apkFileSavePath;
	private String apkFileName;
	// 自动安装：有 root 时静默安装
	private boolean hasNeedSilenceInstall;
	private boolean hasNeedAutoDownload;
	private boolean installPackageAutoDelete;
	private boolean useCustomVersion;
	private String downloadManagerTitle;
	private boolean useSystemDownload;
	private boolean hasDev;

	public String getAppKey() {
		return appKey;
	}

	public String getApkFileSavePath() {
		return apkFileSavePath;
	}

	public String getApkFileName() {
		return apkFileName;
	}

	public boolean isHasNeedSilenceInstall() {
		return hasNeedSilenceInstall;
	}

	public boolean isHasNeedAutoDownload() {
		return hasNeedAutoDownload;
	}

	public boolean isInstallPackageAutoDelete() {
		return installPackageAutoDelete;
	}

	public String getDownloadManagerTitle() {
		return downloadManagerTitle;
	}

	public boolean isUseSystemDownload() {
		return useSystemDownload;
	}

	public void setHasDev(boolean hasDev) {
		this.hasDev = hasDev;
	}

	// 版本服务器地址
	public String getServerUrl() {
		// hasDev starts false, so a config on which setHasDev was never called uses PROD_URL.
		return hasDev ? DEV_URL : PROD_URL;
	}

	public static class Builder {

		/**
		 * Each Builder owns one instance, and build returns it without copying. Setters called
		 * after build still change the returned config, and a second build returns the same
		 * object.
		 */
		private final VersionManagerConfig mConfig = new VersionManagerConfig();

		public Builder setAppKey(String appKey) {
			mConfig.appKey = appKey;
			return this;
		}

		public Builder setApkFileSavePath(String apkFileSavePath) {
			mConfig.apkFileSavePath = apkFileSavePath;
			return this;
		}

		public Builder setHasNeedAutoInstall(boolean hasNeedAutoInstall) {
			// The auto-install option is stored in hasNeedSilenceInstall and read back through
			// isHasNeedSilenceInstall.
			mConfig.hasNeedSilenceInstall = hasNeedAutoInstall;
			return this;
		}

		public Builder setHasNeedAutoDownload(boolean hasNeedAutoDownload) {
			mConfig.hasNeedAutoDownload = hasNeedAutoDownload;
			return this;
		}

		public Builder setInstallPackageAutoDelete(boolean installPackageAutoDelete) {
			mConfig.installPackageAutoDelete = installPackageAutoDelete;
			return this;
		}

		public Builder setUseCustomVersion(boolean useCustomVersion) {
			mConfig.useCustomVersion = useCustomVersion;
			return this;
		}

		public Builder setDownloadManagerTitle(String downloadManagerTitle) {
			mConfig.downloadManagerTitle = downloadManagerTitle;
			return this;
		}

		public Builder setUseSystemDownload(boolean useSystemDownload) {
			mConfig.useSystemDownload = useSystemDownload;
			return this;
		}

		public VersionManagerConfig build() {
			return mConfig;
		}
	}
}
