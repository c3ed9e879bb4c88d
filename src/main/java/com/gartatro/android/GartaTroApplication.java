/*
 * Prepares process-wide state before any screen opens: it picks a storage root on external storage
 * or in private files, creates the folders beneath it and resets the log file, then builds the
 * shared Gson. Through initImageLoader it also sets up the image cache, the database, screen
 * metrics and app_version in LocalVars. The static mInstance assigned in onCreate is what
 * getInstance, getVersion, getLanguage and the database pool read, so they need onCreate to have
 * run first. The chat SDK starts only in the main process or its push process, while the location
 * and login providers are registered in every process.
 */
package com.gartatro.android;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.gartatro.android.controllers.WeiSheQuLoginImpl;
import com.gartatro.android.frame.db.SQLiteDatabasePool;
import com.gartatro.android.frame.exception.CrashHandler;
import com.gartatro.android.frame.utils.LogUtils;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.Log;
import com.gartatro.android.util.SongUtil;
import com.umeng.comm.core.sdkmanager.LocationSDKManager;
import com.umeng.comm.core.sdkmanager.LoginSDKManager;
import com.umeng.comm.ui.location.DefaultLocationImpl;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

/**
 * 供应用程序所使用的基类，用于单例初始化所需成员类，其中包括图片加载工具的初始化，
 * 也包括离线数据库类等用户需要初始化单例的基础。
 *
 */
public class GartaTroApplication extends Application {

	/**
	 * Assigned in onCreate and null before it; the static helpers below all reach the context
	 * through it.
	 */
	public static GartaTroApplication mInstance = null;
	/**
	 * Filled by Appstart with its own context when the splash screen starts.
	 */
	public static Context fristContext;
	/**
	 * Used only to log how many milliseconds onCreate took.
	 */
	private long startTime = 0;

	@Override
	public void onCreate() {
		// 256 * 1024 * 1024 = 268,435,456 bytes are requested as the minimum heap before anything
		// else loads.
		SongUtil.setMinHeapSize(256 * 1024 * 1024);
		android.util.Log.e("app", "应用启动");
		startTime = System.currentTimeMillis();
		super.onCreate();
		mInstance = this;

		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());
		// With external storage mounted, data lives under the external directory in gartatro;
		// otherwise it lives in gartatro under the app's private files directory. The voice,
		// cache, img, files and logs folders are created beneath it.
		String sdStatus = Environment.getExternalStorageState();
		if (sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
			LocalVars.filePath = Environment.getExternalStorageDirectory() + "/gartatro";
			File f = new File(LocalVars.filePath);
			if (!f.exists())
			{
				f.mkdirs();
			}
			File voiceFile = new File(LocalVars.filePath + "/voice");
			if (!voiceFile.exists())
			{
				voiceFile.mkdirs();
			}
		}
		else {
			LocalVars.filePath = getFilesDir() + "/gartatro";
			File f = new File(LocalVars.filePath);
			if (!f.exists())
			{
				f.mkdirs();
			} File voiceFile = new File(LocalVars.filePath + "/voice");
			if (!voiceFile.exists())
			{
				voiceFile.mkdirs();
			}
		}
		// This cache folder also backs the image disk cache and holds the downloaded apk that
		// Appstart deletes.
		File cacheFile = new File(LocalVars.filePath + "/cache/");
		if (!cacheFile.exists())
		{
			cacheFile.mkdirs();
		}
		File imgFile = new File(LocalVars.filePath + "/img/");
		if (!imgFile.exists())
		{
			imgFile.mkdirs();
		}
		File files = new File(LocalVars.filePath + "/files/");
		if (!files.exists())
		{
			files.mkdirs();
		}
		File logsFile = new File(LocalVars.filePath + "/logs/");
		if (!logsFile.exists()) {
			logsFile.mkdirs();
		}
		LogUtils.setLogFilePath(LocalVars.filePath + "/logs/");
		// Each start deletes the previous gartatro.log. When no log exists, the base path is
		// recomputed to the same value and the log path is set again.
		File f = new File(LocalVars.filePath + "/logs/gartatro.log");
		if (f.exists()) {
			f.delete();
		}
		else {
			if (sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
				LocalVars.filePath = Environment.getExternalStorageDirectory() + "/gartatro";
			}
			else {
				LocalVars.filePath = getFilesDir() + "/gartatro";
			}
			LogUtils.setLogFilePath(LocalVars.filePath + "/logs/");
		}
		//设置启动.
		LocalVars.isFrist = true;
		LocalVars.gson = new Gson();
		// Must follow the filePath setup and the mInstance assignment, because the method builds
		// its disk cache under filePath and reaches every service through getInstance().
		initImageLoader();
		// If getCurProcessName returns null, both comparisons are false and RongIM.init is
		// skipped.
		if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext())) ||
				"io.rong.push".equals(getCurProcessName(getApplicationContext()))){
			Log.e("开始初始化融云平台");
			RongIM.init(this);
			Log.e("初始化融云完成");
		}
		LocationSDKManager.getInstance().addAndUse(new DefaultLocationImpl());
		LoginSDKManager.getInstance().addAndUse(new WeiSheQuLoginImpl());
		Log.e("初始化Application用时:"+(System.currentTimeMillis()-startTime));
	}

	/**
	 * Static, but it depends on mInstance and LocalVars.filePath already being set by onCreate.
	 */
	public static void initImageLoader() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageForEmptyUri(R.drawable.album)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.showImageOnFail(R.drawable.album)
				.build();
		File cacheDir = new File(LocalVars.filePath + "/cache/");
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(GartaTroApplication.getInstance())
				.threadPoolSize(3)//设置最大线程数
				.threadPriority(Thread.NORM_PRIORITY - 2)//当前线程优先级
				.tasksProcessingOrder(QueueProcessingType.FIFO)//设置任务处理顺序
				.denyCacheImageMultipleSizesInMemory() //拒绝缓存多种尺寸
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))//内存缓存方式
				.memoryCacheSize(2 * 1024 * 1024) // 缓存到内存的最大数据
				.memoryCacheSizePercentage(13) // 设置可用RAM的百分比
				.diskCache(new UnlimitedDiskCache(cacheDir))//自定义缓存路径
				.diskCacheSize(20 * 1024 * 1024) // 缓存到文件的最大数据
				.diskCacheFileCount(100)//缓存的文件数量
				// 磁盘缓存文件名称生成器
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				// 全局配置options 设置显示图像配置
				.defaultDisplayImageOptions(options).writeDebugLogs().build();
		ImageLoader.getInstance().init(config);
		// The first call here creates the database pool on which every LocalVars.db query runs.
		LocalVars.db = GartaTroApplication.getSQLiteDatabasePool().getSQLiteDatabase();
		LogUtils.LEVEL = 1;
		LogUtils.setSyns(GartaTroSetting.LOGFILE);
		LocalVars.imgCaches = new HashMap<>();
		// The density and the width and height below are read from the application context's
		// display.
		LocalVars.density = GartaTroApplication.mInstance.getApplicationContext().getResources().getDisplayMetrics().density;
		WindowManager wm = (WindowManager) getInstance()
				.getSystemService(Context.WINDOW_SERVICE);
		LocalVars.wWidth = wm.getDefaultDisplay().getWidth();
		LocalVars.wHeight = wm.getDefaultDisplay().getHeight();
		PackageInfo info = null;
		PackageManager manager = getInstance().getPackageManager();
		try {
			info = manager.getPackageInfo(
					getInstance().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Appstart reads this versionName both to name the stale apk and to decide whether the
		// welcome pages are due.
		LocalVars.app_version = info.versionName;
	}

	/**
	 * Returns mInstance typed as Context, so it is null until onCreate has run.
	 */
	public static Context getInstance()
	{
		return mInstance;
	}

	/**
	 * Created on the first getSQLiteDatabasePool call.
	 */
	private static SQLiteDatabasePool mSQLiteDatabasePool;

	/**
	 * Returns the empty string when the package lookup throws.
	 */
	public static String getVersion() {
		String version = "";
		try
		{
			// 获取packagemanager的实例
			PackageManager packageManager = GartaTroApplication.mInstance
					.getPackageManager();

			PackageInfo packInfo;
			packInfo = packageManager.getPackageInfo(GartaTroApplication.mInstance
					.getPackageName(), 0);
			version = packInfo.versionName;

		} catch (Exception e) {

			e.printStackTrace();
		}

		return version;
	}

	/**
	 *
	 * 获取当前的语言环境
	 * @return  返回当前的语言环境
	 */
	public static String getLanguage() {
		// locale.getDefault() is a static call, so the result is the default locale text, such as
		// zh_CN, and not the configuration locale read just above it.
		Resources resources = mInstance.getResources();
		Configuration configuration = resources.getConfiguration();
		Locale locale = configuration.locale;
		String language = locale.getDefault().toString();
		return language;
	}


	/**
	 * The first call creates the pool and builds its connections; later calls return the same
	 * instance.
	 */
	public static SQLiteDatabasePool getSQLiteDatabasePool() {
		if (mSQLiteDatabasePool == null) {
			mSQLiteDatabasePool = SQLiteDatabasePool.getInstance(getInstance());
			mSQLiteDatabasePool.createPool();
		}
		return mSQLiteDatabasePool;
	}

	/**
	 * Finds the running process whose pid equals this one and returns its name, or null when none
	 * matches.
	 */
	public static String getCurProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return null;
	}
}
