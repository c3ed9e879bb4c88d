/*
 * Static helpers used across the app for formatting and parsing, hashing, image and QR creation,
 * dialogs, chat and voice playback. Several of them share static state. The loading dialog is a
 * single slot that showLoading fills and hideLoading empties. Voice playback keeps one MediaPlayer
 * and a progress Runnable on a main-thread Handler, so starting a clip first stops the one before
 * it. The chat-profile helpers read and update LocalVars.rongInfos and the database, then pass
 * changes to RongIM. The reference lookups read the job-type and industry lists in LocalVars.
 */
package com.gartatro.android.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.activitys.ChatActivity;
import com.gartatro.android.activitys.LoginActivity;
import com.gartatro.android.activitys.MyAlert;
import com.gartatro.android.bean.CityBean;
import com.gartatro.android.bean.RongInfo;
import com.gartatro.android.bean.UserLoginInfo;
import com.gartatro.android.bean.industry.Industry;
import com.gartatro.android.bean.job.JobType;
import com.gartatro.android.bean.user.User;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.bean.JumpIntentParam;
import com.gartatro.android.frame.imgView.ImagePagerActivity;
import com.gartatro.android.frame.net.http.JsonHttpResponseHandler;
import com.gartatro.android.frame.ui.ProgressWheel;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * 常用工具方法。
 */
public class SongUtil {

	/** 全局加载框 */
	private static ProgressDialog loading;

	/** 语音播放 */
	private static MediaPlayer mediaPlayer;

	/**
	 * Bound to the main looper, so the progress Runnable always updates the ProgressWheel on the
	 * UI thread.
	 */
	private static final Handler playHandler = new Handler(Looper.getMainLooper());

	/** 刷新播放进度 */
	private static Runnable playProgress;

	/** 二维码边长(像素) */
	private static final int QR_SIZE = 500;

	/**
	 * 设置虚拟机最小堆内存 (dalvik.system.VMRuntime, 系统不支持时忽略)
	 */
	public static void setMinHeapSize(long size) {
		// Reached by reflection because VMRuntime is not public API. On runtimes without it the
		// exception is logged and nothing changes.
		try {
			Class<?> cls = Class.forName("dalvik.system.VMRuntime");
			Object runtime = cls.getMethod("getRuntime").invoke(null);
			cls.getMethod("setMinimumHeapSize", long.class).invoke(runtime, size);
		} catch (Exception e) {
			Log.w("setMinHeapSize: " + e);
		}
	}

	/**
	 * 字节数转为易读的大小, 如 512B, 1.50KB, 2.00MB
	 */
	public static String getByte(long size) {
		DecimalFormat df = new DecimalFormat("0.00");
		// Example: 1536 is not below 1024, so it becomes 1536 / 1024.0 = 1.5, shown as "1.50KB".
		// The steps are binary, so 1048576 is already "1.00MB".
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024.0) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return df.format(size / (1024.0 * 1024)) + "MB";
		}
		return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}

	/**
	 * Base64 编码 (UTF-8, 不换行)
	 */
	public static String getBase64(String str) {
		try {
			// NO_WRAP leaves out the line breaks that Base64.DEFAULT would add every 76
			// characters.
			return Base64.encodeToString(str.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * MD5, 32位小写十六进制
	 */
	public static String md5(String str) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// The mask turns the signed byte into 0–255, so -1 prints as "ff" and each of the
				// 16 digest bytes gives exactly two characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 是否为手机号码 (11位, 1[3-9]开头)
	 */
	public static boolean checkPhoneNums(String phone) {
		// Example: "13812345678" passes. "12812345678" fails on its second digit, and 10 or 12
		// digits fail the count of nine.
		return phone != null && phone.matches("^1[3-9]\\d{9}$");
	}

	/**
	 * 从短信内容中取出验证码 (4到6位数字), 没有时返回空字符串
	 */
	public static String patternCode(String smsBody) {
		if (smsBody == null) {
			return "";
		}
		// The lookarounds reject digits that are part of a longer run. In "验证码 123456，有效" the
		// match is 123456, while a run of 7 digits alone yields "".
		Matcher m = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)").matcher(smsBody);
		if (m.find()) {
			return m.group(1);
		}
		return "";
	}

	/**
	 * 清除保存的登录信息和当前会话, 并退出聊天 (退出登录或被迫下线)
	 */
	public static void cleanUserInfo() {
		// The condition matches every row, so all stored logins are deleted.
		LocalVars.db.delete(UserLoginInfo.class, " 1=1");
		LocalVars.userLoginInfo = null;
		LocalVars.isG = true;
		LocalVars.userToken = "";
		LocalVars.userId = null;
		LocalVars.imToken = "";
		LocalVars.recruiterInfo = null;
		LocalVars.applicantInfo = null;
		// Cleared in place rather than replaced, so code already holding this list sees it empty.
		LocalVars.mainMsgList.clear();
		LocalVars.unReadCount = 0;
		RongIM.getInstance().logout();
	}

	/**
	 * 生成二维码图片
	 */
	public static Bitmap createQRImage(String content) {
		try {
			Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
			hints.put(EncodeHintType.MARGIN, 1);
			// MARGIN 1 keeps the quiet zone to one module. QRCodeWriter scales the matrix to at
			// least QR_SIZE on each side.
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
			int width = matrix.getWidth();
			int height = matrix.getHeight();
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					// One ARGB pixel per matrix cell, stored row by row: black where the module is
					// set, white elsewhere.
					pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
			// Content that cannot be encoded returns null, so callers must check the result.
			return null;
		}
	}

	/**
	 * 显示用的版本号
	 */
	public static String getVersionShout() {
		return LocalVars.app_version;
	}

	/**
	 * 以邮件等方式发送日志文件 filePath/logs/gartatro.log
	 */
	public static void sendLogEmail(Context context) {
		File log = new File(LocalVars.filePath + "/logs/gartatro.log");
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "GartaTro日志 version:" + getVersionShout());
		// FileProvider turns the file path into a content Uri under the authority package name +
		// ".fileprovider". The read grant below lets the chosen app open it.
		intent.putExtra(Intent.EXTRA_STREAM,
				FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", log));
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(Intent.createChooser(intent, "发送日志"));
	}

	/**
	 * 显示全局加载框
	 */
	public static void showLoading(Context context) {
		// Dismisses any earlier dialog first, so only one is ever tracked in loading.
		hideLoading();
		loading = new ProgressDialog(context);
		loading.setMessage("加载中...");
		loading.setCancelable(true);
		loading.setCanceledOnTouchOutside(false);
		loading.show();
	}

	/**
	 * 关闭全局加载框, 没有显示时不做任何事
	 */
	public static void hideLoading() {
		if (loading != null) {
			try {
				if (loading.isShowing()) {
					loading.dismiss();
				}
			} catch (IllegalArgumentException e) {
				// 所在页面已经销毁
				e.printStackTrace();
			}
			// Cleared even when dismiss threw, so the next call starts fresh.
			loading = null;
		}
	}

	/**
	 * 显示图片。url 为纯数字时表示图片资源ID, 以 "/" 开头时是本地文件, 否则是网络地址。
	 *
	 * @param cache 是否使用内存和磁盘缓存 (调用处都用缓存)
	 */
	public static void loadImg(String url, ImageView iv, boolean cache) {
		if (url != null && url.matches("\\d+")) {
			iv.setImageResource(Integer.parseInt(url));
			return;
		}
		if (url != null && url.startsWith("/")) {
			url = "file://" + url;
		}
		ImageLoader.getInstance().displayImage(url, iv);
	}

	/**
	 * 从服务器取聊天对象的资料, 更新聊天用户资料缓存 (新用户同时存入数据库)
	 */
	public static void updateRongInfo(String userId) {
		// Sends a JSON array holding the single ID to the user list endpoint.
		LocalVars.AsyncHttp.post(GartaTroSetting.BASE_URL + "/spjob/user/list", LocalVars.gson.toJson(new String[] { userId }),
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						try {
							// getString turns a JSON null body into the text "null", which is
							// treated as finding no users.
							if (response.getString("body").equals("null")) {
								return;
							}
							JSONArray users = response.getJSONArray("body");
							for (int i = 0; i < users.length(); i++) {
								User user = LocalVars.gson.fromJson(users.getString(i), User.class);
								RongInfo info = findRongInfo(user.getUserId());
								// A new user is added to the list and also inserted into the
								// database. A known user is updated only in memory.
								if (info == null) {
									info = new RongInfo();
									info.setUserId(user.getUserId());
									info.setUserName(user.getUserName());
									info.setUserPic(user.getAvatarUrl());
									LocalVars.rongInfos.add(info);
									LocalVars.db.insert(info);
								} else {
									info.setUserName(user.getUserName());
									info.setUserPic(user.getAvatarUrl());
								}
								// Pushes the new name and picture into RongIM's cache so that chat
								// screens show them.
								RongIM.getInstance().refreshUserInfoCache(findUserInfo(info.getUserId()));
							}
						} catch (Exception e) {
							// A parse failure ends the loop. Users handled before it keep their
							// updates.
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 聊天用户资料, 没有时返回 null
	 */
	public static UserInfo findUserInfo(String userId) {
		RongInfo info = findRongInfo(userId);
		if (info == null) {
			return null;
		}
		// A missing picture stays null rather than becoming an empty Uri.
		return new UserInfo(info.getUserId(), info.getUserName(),
				info.getUserPic() == null ? null : Uri.parse(info.getUserPic()));
	}

	/**
	 * 缓存中该用户的资料 (后加入的优先), 没有时返回 null
	 */
	private static RongInfo findRongInfo(String userId) {
		// Searched from the end, so when a user appears twice the entry added last is returned.
		for (int i = LocalVars.rongInfos.size() - 1; i >= 0; i--) {
			RongInfo info = LocalVars.rongInfos.get(i);
			if (info.getUserId() != null && info.getUserId().equals(userId)) {
				return info;
			}
		}
		return null;
	}

	/**
	 * 打开与某用户的单聊页面 rong://包名/conversation/private?targetId=..[&jobId=..]
	 *
	 * @param jobId 所谈的职位, 为 null 时不传
	 */
	public static void startRongChat(Context context, String targetUserId, String jobId) {
		Uri.Builder builder = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
				.appendPath("conversation")
				.appendPath(Conversation.ConversationType.PRIVATE.name().toLowerCase(Locale.US))
				.appendQueryParameter("targetId", targetUserId);
		if (jobId != null) {
			builder.appendQueryParameter("jobId", jobId);
		}
		context.startActivity(new Intent(Intent.ACTION_VIEW, builder.build(), context, ChatActivity.class));
	}

	/**
	 * 游客访问需要登录的功能时, 提示并可去登录
	 */
	public static void goYou(final BaseActivity activity) {
		// A two-button alert (type "2"). Each listener closes the alert itself, since Alert leaves
		// closing to any listener it is given. Passing the activity also makes it the OK target.
		Alert.showMyAlert(activity, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.jump(LoginActivity.class);
				MyAlert.myAlert.close();
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyAlert.myAlert.close();
			}
		}, new JumpIntentParam("type", "2"), new JumpIntentParam("title", "提示"),
				new JumpIntentParam("content", "您当前是游客身份,请先登录"), new JumpIntentParam("customName", "去登录"));
	}

	/**
	 * 隐藏软键盘
	 */
	public static void hideKeyBoard(View view, Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the view's window token, so the view must be attached to a window for the keyboard
		// to close.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * dp 转 px
	 */
	public static int dp2px(int dp) {
		// Rounds to the nearest pixel: at density 1.5, 3 dp gives 4.5 + 0.5, truncated to 5 px.
		// Until LocalVars.density is set every result is 0.
		return (int) (dp * LocalVars.density + 0.5f);
	}

	/**
	 * 按格式输出日期, 如 "HH:mm", "yyyy-MM-dd"
	 */
	public static String toString(Date date, String pattern) {
		// Each call creates its own SimpleDateFormat, because that class is not thread-safe.
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	/**
	 * 年份("yyyy")转为毫秒数, 格式不对时返回 0
	 */
	public static long getMillionSeconds(String year) {
		return parse(year, "yyyy");
	}

	/**
	 * "yyyyMMddHHmm" 转为毫秒数, 格式不对时返回 0
	 */
	public static long getMillionSecondsByString(String time) {
		return parse(time, "yyyyMMddHHmm");
	}

	private static long parse(String text, String pattern) {
		try {
			// With "yyyy" the result is midnight on 1 January of that year in the default time
			// zone. Text that does not parse returns 0, the same value as the epoch itself.
			return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 读取省市列表 (assets/city.json: [{"name":省, "cities":[市...]}...]), 每个省为一个 CityBean, area 为其下的市
	 */
	public static ArrayList<CityBean> getCity(Context context) {
		ArrayList<CityBean> list = new ArrayList<CityBean>();
		try {
			// Reads the whole asset before parsing. On any failure the method returns the
			// provinces added so far, possibly none.
			InputStream in = context.getAssets().open("city.json");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			JSONArray provinces = new JSONArray(out.toString("UTF-8"));
			for (int i = 0; i < provinces.length(); i++) {
				JSONObject province = provinces.getJSONObject(i);
				CityBean bean = new CityBean();
				bean.setName(province.optString("name"));
				ArrayList<String> area = new ArrayList<String>();
				JSONArray cities = province.optJSONArray("cities");
				// A province without "cities" gets an empty area list, not null.
				if (cities != null) {
					for (int j = 0; j < cities.length(); j++) {
						area.add(cities.optString(j));
					}
				}
				bean.setArea(area);
				list.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 行业ID对应的行业名, 没有时返回空字符串
	 */
	public static String getHangYe(String industryId) {
		// A linear scan that returns "" until the industry list has been loaded.
		for (Industry industry : LocalVars.getIndlist()) {
			if (industry.getIndustryId() != null && industry.getIndustryId().equals(industryId)) {
				return industry.getName();
			}
		}
		return "";
	}

	/**
	 * 职位类型ID (含子类型) 对应的名称, 没有时返回空字符串
	 */
	public static String getJobName(String jobTypeId) {
		String name = findJobName(LocalVars.getJoblist(), jobTypeId);
		return name == null ? "" : name;
	}

	/**
	 * Depth-first: each type is checked before its subtypes, and the first match in list order
	 * wins. A null subtype list ends that branch.
	 */
	private static String findJobName(List<JobType> types, String jobTypeId) {
		if (types == null) {
			return null;
		}
		for (JobType type : types) {
			if (type.getJobTypeId() != null && type.getJobTypeId().equals(jobTypeId)) {
				return type.getName();
			}
			String name = findJobName(type.getSubJobTypes(), jobTypeId);
			if (name != null) {
				return name;
			}
		}
		return null;
	}

	/**
	 * 星级, 如 3 → "★★★"
	 */
	public static String getStar(int rank) {
		StringBuilder sb = new StringBuilder();
		// A rank of 0 or less gives "".
		for (int i = 0; i < rank; i++) {
			sb.append('★');
		}
		return sb.toString();
	}

	/**
	 * 隐藏手机号中间四位, 如 138****5678; 不足7位的原样返回
	 */
	public static String getPhoneStar(String phone) {
		if (phone == null || phone.length() < 7) {
			return phone;
		}
		// Keeps the first 3 and the last 4 characters: "13812345678" becomes "138****5678". For
		// exactly 7 characters the two parts meet: "1234567" becomes "123****4567".
		return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
	}

	/**
	 * 不带横线的 UUID
	 */
	public static String getUUID() {
		// 32 hex characters.
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * min 到 max (含) 之间的随机数
	 */
	public static int random(int min, int max) {
		// Bounds are inclusive: random(1, 6) calls nextInt(6), which gives 0–5, then adds 1 to
		// give 1–6. max must be at least min, or nextInt throws.
		return new Random().nextInt(max - min + 1) + min;
	}

	/**
	 * 播放网络语音; progressWheel 不为 null 时显示播放进度
	 */
	public static void playMp3(String url, final ProgressWheel progressWheel) {
		// Releases any clip already playing before the new player takes the slot.
		stopMp3(progressWheel);
		final MediaPlayer player = new MediaPlayer();
		// Stored before preparing, so each listener can check whether it still belongs to the
		// current clip.
		mediaPlayer = player;
		if (progressWheel != null) {
			progressWheel.resetCount();
			progressWheel.setVisibility(View.VISIBLE);
			progressWheel.spin();
		}
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
				if (progressWheel != null) {
					playProgress = new Runnable() {
						@Override
						public void run() {
							// Stops rescheduling once a newer clip or stopMp3 has replaced this
							// player.
							if (mediaPlayer != player) {
								return;
							}
							int duration = player.getDuration();
							if (duration > 0) {
								// Percent played: 3000 ms into 12000 ms gives 3000 * 100 / 12000 =
								// 25. A duration of 0 or less, as for some streams, is skipped.
								progressWheel.setProgress(player.getCurrentPosition() * 100 / duration);
							}
							// Repeats every 200 ms until stopMp3 removes it.
							playHandler.postDelayed(this, 200);
						}
					};
					playHandler.post(playProgress);
				}
			}
		});
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Skips cleanup when a newer clip has already taken over the slot.
				if (mediaPlayer == player) {
					stopMp3(progressWheel);
				}
			}
		});
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Log.w("语音播放失败:" + what + "," + extra);
				if (mediaPlayer == player) {
					stopMp3(progressWheel);
				}
				// Returning true marks the error as handled, so MediaPlayer does not also call
				// onCompletion.
				return true;
			}
		});
		try {
			player.setDataSource(url);
			// Prepares in the background without blocking. Playback starts in onPrepared.
			player.prepareAsync();
		} catch (Exception e) {
			Log.w("语音播放失败:" + e);
			stopMp3(progressWheel);
		}
	}

	/**
	 * 停止语音播放
	 */
	public static void stopMp3(ProgressWheel progressWheel) {
		if (playProgress != null) {
			playHandler.removeCallbacks(playProgress);
			playProgress = null;
		}
		if (mediaPlayer != null) {
			try {
				// stop() throws IllegalStateException on a player that was never prepared. release
				// still runs afterwards.
				mediaPlayer.stop();
			} catch (IllegalStateException e) {
				// 尚未开始播放
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (progressWheel != null) {
			progressWheel.stopSpinning();
			progressWheel.setVisibility(View.GONE);
		}
	}

	/**
	 * 下载网络图片 (须在后台线程调用), 失败时返回 null
	 */
	public static Bitmap returnBitmap(String url) {
		Bitmap bitmap = null;
		try {
			// A blocking network call, hence the rule to run it off the main thread. A response
			// that is not an image makes decodeStream return null.
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
			conn.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 查看大图
	 */
	public static void showImg(Context context, String url, int index) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_URLS, new String[] { url });
		intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, index);
		context.startActivity(intent);
	}

	/**
	 * 按所有子项的高度设置 ListView 的高度 (ListView 放在 ScrollView 中时使用)
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is created fresh, with no recycled view, and measured with measure(0, 0),
			// which means UNSPECIFIED width and height.
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows: 3 rows of 40 px with a 1 px divider give 120 + 2 = 122
		// px.
		params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
