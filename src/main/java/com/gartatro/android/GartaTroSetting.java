package com.gartatro.android;

/**
 * 应用的全局设置
 */
public class GartaTroSetting {

	/** 服务器地址, 所有接口路径以 "/spjob/" 开头拼在其后; 可用系统属性 gartatro.baseUrl 指定 */
	public static String BASE_URL = System.getProperty("gartatro.baseUrl", "http://localhost:8080");

	/** 日志是否同时写入日志文件 (logs/gartatro.log) */
	public static final boolean LOGFILE = true;
}
