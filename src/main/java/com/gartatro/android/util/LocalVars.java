/*
 * Holds process-wide state in static fields: shared services (HTTP client, database, Gson), screen
 * metrics, the signed-in session and chat data. Any class reads and writes these directly, with no
 * locking. SongUtil.cleanUserInfo resets the session fields on logout. The job-type and industry
 * lists only grow, through their add methods.
 */
package com.gartatro.android.util;

import android.graphics.Bitmap;

import com.gartatro.android.R;
import com.gartatro.android.bean.MessgeBean;
import com.gartatro.android.bean.RongInfo;
import com.gartatro.android.bean.UserLoginInfo;
import com.gartatro.android.bean.applicant.Applicant;
import com.gartatro.android.bean.industry.Industry;
import com.gartatro.android.bean.job.JobType;
import com.gartatro.android.bean.recruiter.RecruiterInfo;
import com.gartatro.android.frame.db.SQLiteDB;
import com.gartatro.android.frame.net.NetCenter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongIM;

/**
 * 全局变量: 当前会话、基础数据和应用运行环境。
 */
public class LocalVars {

	/** 网络请求 */
	public static NetCenter AsyncHttp = new NetCenter();

	/** 数据库 */
	public static SQLiteDB db;

	/**
	 * SongUtil uses it to build request bodies and to parse replies. It gets no value here, so it
	 * must be assigned before those calls.
	 */
	public static Gson gson;

	/** 应用数据目录 (其下有 voice cache img files logs) */
	public static String filePath;

	/** 应用版本名 */
	public static String app_version;

	/** 是否本次进程的第一次启动 */
	public static boolean isFrist;

	/** 图片缓存 */
	public static Map<String, Bitmap> imgCaches;

	/** 屏幕密度 */
	public static float density;

	/** 屏幕宽高 */
	public static int wWidth;
	public static int wHeight;

	/** 是否游客模式, 登录或注册后为 false */
	public static boolean isG = true;

	/** 登录令牌 */
	public static String userToken = "";

	/** 当前用户ID */
	public static String userId;

	/** 用户类型: 1 招聘方, 其它为求职者 */
	public static int userType;

	/** 融云令牌 */
	public static String imToken = "";

	/** 保存的登录信息 */
	public static UserLoginInfo userLoginInfo;

	/** 当前招聘方资料 */
	public static RecruiterInfo recruiterInfo;

	/** 当前求职者资料 */
	public static Applicant applicantInfo;

	/** 聊天用户资料 */
	public static List<RongInfo> rongInfos = new ArrayList<RongInfo>();

	/** 最近联系人列表 */
	public static List<MessgeBean> mainMsgList = new ArrayList<MessgeBean>();

	/** 未读消息数 */
	public static int unReadCount;

	/** 发送位置时的回调 */
	public static RongIM.LocationProvider.LocationCallback locationCallback;

	/** 个人主页头部可选背景 */
	public static int[] bgs = { R.color.base_header_bg1, R.color.base_header_bg2, R.color.base_header_bg3,
			R.color.base_header_bg4, R.color.base_header_bg5 };

	/** 职位类型 */
	private static List<JobType> joblist = new ArrayList<JobType>();

	/** 行业 */
	private static List<Industry> indlist = new ArrayList<Industry>();

	/**
	 * Appends without checking for duplicates, so loading the same data twice lists each type
	 * twice.
	 */
	public static void addJoblist(JobType jobType) {
		joblist.add(jobType);
	}

	/**
	 * Returns the live list, not a copy: callers see later additions and can change or clear it.
	 */
	public static List<JobType> getJoblist() {
		return joblist;
	}

	public static void addIndlist(Industry industry) {
		indlist.add(industry);
	}

	public static List<Industry> getIndlist() {
		return indlist;
	}
}
