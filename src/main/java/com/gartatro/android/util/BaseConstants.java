/*
 * Maps stored integer codes to the Chinese labels shown in lists and filters. Code n is the label
 * at index n of desc, so code 0 is the 不限 or 全部 choice. Every describe helper except SexMap's goes
 * through one bounds-checked lookup.
 */
package com.gartatro.android.util;

/**
 * 代码与显示文字的对照表。代码即 desc 中的下标 (列表选择时保存所选行的下标)。
 * describe 对超出范围的代码返回空字符串。
 */
public class BaseConstants {

	/** 薪资筛选的第一级: 不限 / 按天 (SalaryType) / 按小时 (WageType) */
	public static final String[] salary = { "不限", "日薪", "时薪" };

	/** 日薪范围 */
	public static class SalaryType {
		public static final String[] desc = { "不限", "100元/天以下", "100-150元/天", "150-200元/天", "200-300元/天",
				"300元/天以上" };
	}

	/** 时薪范围 */
	public static class WageType {
		public static final String[] desc = { "不限", "15元/时以下", "15-20元/时", "20-30元/时", "30-50元/时", "50元/时以上" };
	}

	/** 工作类型: 1 兼职, 2 实习, 3 全职 */
	public static class WorkType {
		public static final String[] desc = { "不限", "兼职", "实习", "全职" };

		public static String describe(int code) {
			return BaseConstants.describe(desc, code);
		}
	}

	/** 工作经验 */
	public static class WorkExperience {
		public static final String[] desc = { "不限", "应届生", "1年以内", "1-3年", "3-5年", "5-10年", "10年以上" };

		public static String describe(int code) {
			return BaseConstants.describe(desc, code);
		}
	}

	/** 学历 */
	public static class EducationMap {
		public static final String[] desc = { "不限", "初中", "高中", "中专", "大专", "本科", "研究生" };

		public static String describe(int code) {
			return BaseConstants.describe(desc, code);
		}
	}

	/** 性别: 1 男, 其它为女 */
	public static class SexMap {
		public static String describe(int code) {
			// Any code other than 1, including 0 and 2, is shown as 女.
			return code == 1 ? "男" : "女";
		}
	}

	/** 公司规模 / 招聘人数: 1 20人以下, 2 20-50人, 3 50-100人, 4 100人以上 */
	public static class CompanyScaleMap {
		public static final String[] desc = { "全部", "20人以下", "20-50人", "50-100人", "100人以上" };

		public static String describe(int code) {
			return BaseConstants.describe(desc, code);
		}
	}

	/**
	 * Example: WorkType.describe(3) gives 全职, while 4 or -1 give "" instead of throwing
	 * ArrayIndexOutOfBoundsException.
	 */
	private static String describe(String[] desc, int code) {
		// Guards both ends, so a stored code that lies outside the table shows as blank.
		if (code < 0 || code >= desc.length) {
			return "";
		}
		return desc[code];
	}
}
