package com.gartatro.android.controllers;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.activitys.seekers_activity.SeekAddResumeActivity;
import com.gartatro.android.activitys.seekers_activity.SeekEditDataActivity;
import com.gartatro.android.activitys.seekers_activity.SeekEducationAddActivity;
import com.gartatro.android.activitys.seekers_activity.SeekMainActivity;
import com.gartatro.android.activitys.seekers_activity.SeekMyApplicationActivity;
import com.gartatro.android.activitys.seekers_activity.SeekWorkAddActivity;
import com.gartatro.android.adapter.CategoryListAdapter;
import com.gartatro.android.adapter.CategoryListAdapter_none;
import com.gartatro.android.bean.CityBean;
import com.gartatro.android.bean.industry.Industry;
import com.gartatro.android.bean.job.JobType;
import com.gartatro.android.util.BaseConstants;
import com.gartatro.android.util.LocalVars;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 求职者端控制器: the job seeker's twin of MainCtrl. It switches the pages of SeekMainActivity,
 * moves the tab underlines, and builds the pick-list popups of the seeker screens, writing the
 * choice back into the calling activity's fields and views.
 *
 * Unlike MainCtrl it keeps no shared mContext: every popup is inflated with the activity it is
 * shown on, so an init from a child screen (education, work) cannot leave a finished context
 * behind for the parent's popups.
 */
public class SeekerMainCtrl {

	private static SeekerMainCtrl instance;
	private SeekMainActivity skma;
	private SeekMyApplicationActivity skmaa;
	private SeekAddResumeActivity ar;
	private SeekEducationAddActivity ea;
	private SeekWorkAddActivity wa;
	private SeekEditDataActivity da;

	private SeekerMainCtrl() {

	}

	public static SeekerMainCtrl getInstance() {
		if (instance == null) {
			instance = new SeekerMainCtrl();
		}
		return instance;
	}

	/**
	 * Each init stores its screen; call it before any method that works on that screen.
	 */
	public void init(SeekMainActivity m) {
		skma = m;
	}

	public void init2(SeekMyApplicationActivity m) {
		skmaa = m;
	}

	public void init(SeekAddResumeActivity m) {
		ar = m;
	}

	public void init(SeekEducationAddActivity m) {
		ea = m;
	}

	public void init(SeekWorkAddActivity m) {
		wa = m;
	}

	public void init(SeekEditDataActivity m) {
		da = m;
	}

	// ------------------------------------------------------------------ 主页切换

	/**
	 * 切换主页: 1 主页, 2 消息, 4 我的, 5 微社区. The guest and profile checks are done by
	 * SeekMainActivity before it calls this. The titles "主页", "消息" and "我的" are what
	 * SeekMainActivity.onRestart compares. Choosing the page already shown does nothing.
	 */
	public void chooseIndex(int gotoIndex) {
		if (skma.nowIndex == gotoIndex) {
			return;
		}
		switch (gotoIndex) {
		case 1:
			showTop(View.VISIBLE, "主页", View.VISIBLE);
			skma.cnt.removeAllViews();
			skma.cnt.addView(skma.layoutMain);
			break;
		case 2:
			showTop(View.VISIBLE, "消息", View.INVISIBLE);
			skma.cnt.removeAllViews();
			// The message page is built once; initMsg also loads the recent contacts, later
			// visits reload them through msgCount (initList is private to the activity).
			if (skma.view1 == null) {
				skma.initMsg();
			} else {
				skma.msgCount.sendEmptyMessage(3);
			}
			skma.cnt.addView(skma.view1);
			// On the first visit the underline is not in any tab yet: put it under tab 1.
			if (skma.msgFlag == 1 && skma.ul.getParent() == null) {
				changeXHX(skma.msgFlag, skma.tvRecentlyContact, 1);
			}
			break;
		case 4:
			showTop(View.VISIBLE, "我的", View.INVISIBLE);
			skma.lbl_login.setVisibility(View.GONE);
			skma.cnt.removeAllViews();
			if (skma.layoutSetting == null) {
				skma.setting_initview();
			}
			skma.cnt.addView(skma.layoutSetting);
			break;
		case 5:
			// The community page has its own title bar.
			showTop(View.GONE, "贴吧", View.INVISIBLE);
			skma.cnt.removeAllViews();
			// initwsq commits the community fragment into view3's R.id.weishequ; the commit runs
			// after this method, when view3 is already in cnt.
			if (skma.view3 == null) {
				skma.initwsq();
			}
			skma.cnt.addView(skma.view3);
			break;
		}
		skma.nowIndex = gotoIndex;
	}

	/**
	 * Title bar for a page: the bar itself, the title, and the city/search entries that only the
	 * home page shows. The search box is closed and the attendance entry hidden on every page.
	 */
	private void showTop(int top, String title, int homeOnly) {
		skma.top.setVisibility(top);
		skma.lbl_main.setText(title);
		skma.chose_city.setVisibility(homeOnly);
		skma.lbl_location.setVisibility(homeOnly);
		skma.lbl_login.setVisibility(homeOnly);
		skma.top_noclick.setVisibility(View.VISIBLE);
		skma.top_sel.setVisibility(View.GONE);
		skma.kaoqin.setVisibility(View.GONE);
	}

	// ------------------------------------------------------------------ 下划线

	/**
	 * 控制消息界面切换. Tabs 1 最近联系, 2 谁看过我, 3 感兴趣, 4 我的签约, 5 系统消息; container
	 * is the tab nowF. The old tab loses the underline and its caption turns black, the new one
	 * gets both. The markers xian1..xian4 belong to tabs 1, 2, 3 and 5. The lists are switched by
	 * the activity.
	 */
	public void changeXHX(int oldF, RelativeLayout container, int nowF) {
		RelativeLayout[] tabs = { skma.tvRecentlyContact, skma.tvWhoLookMe, skma.tvInterested,
				skma.tvSign, skma.tvSysMsg };
		if (oldF >= 1 && oldF <= tabs.length) {
			leaveTab(tabs[oldF - 1], skma.ul);
		}
		skma.xian1.setVisibility(nowF == 1 ? View.VISIBLE : View.GONE);
		skma.xian2.setVisibility(nowF == 2 ? View.VISIBLE : View.GONE);
		skma.xian3.setVisibility(nowF == 3 ? View.VISIBLE : View.GONE);
		skma.xian4.setVisibility(nowF == 5 ? View.VISIBLE : View.GONE);
		enterTab(container, skma.ul);
		skma.msgFlag = nowF;
	}

	/**
	 * 控制我的申请界面切换. Tab 1 (positionManage) shows ptm_list, tab 2 (hasRecruitment)
	 * hrt_list, tab 3 (beInterested) successful_candidates_list.
	 */
	public void changeXHX_skmaa(int oldF, RelativeLayout container, int nowF) {
		RelativeLayout[] tabs = { skmaa.positionManage, skmaa.hasRecruitment, skmaa.beInterested };
		ListView[] lists = { skmaa.ptm_list, skmaa.hrt_list, skmaa.success_list };
		if (oldF >= 1 && oldF <= tabs.length) {
			leaveTab(tabs[oldF - 1], skmaa.ul2);
			lists[oldF - 1].setVisibility(View.GONE);
		}
		if (nowF >= 1 && nowF <= lists.length) {
			lists[nowF - 1].setVisibility(View.VISIBLE);
		}
		enterTab(container, skmaa.ul2);
		skmaa.msgFlag = nowF;
	}

	/**
	 * A tab container holds its caption TextView as first child; the underline is added after it.
	 */
	@SuppressWarnings("deprecation")
	private void leaveTab(RelativeLayout tab, View underline) {
		tab.removeView(underline);
		((TextView) tab.getChildAt(0)).setTextColor(tab.getResources().getColor(R.color.black));
	}

	@SuppressWarnings("deprecation")
	private void enterTab(RelativeLayout tab, View underline) {
		((TextView) tab.getChildAt(0)).setTextColor(tab.getResources().getColor(R.color.title_bg));
		tab.addView(underline);
	}

	// ------------------------------------------------------------------ 弹窗公共部分

	private static HashMap<String, Object> row(String name) {
		HashMap<String, Object> item = new HashMap<String, Object>();
		item.put("name", name);
		return item;
	}

	private static ArrayList<HashMap<String, Object>> rows(String[] names) {
		return rows(Arrays.asList(names));
	}

	private static ArrayList<HashMap<String, Object>> rows(List<String> names) {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (String name : names) {
			list.add(row(name));
		}
		return list;
	}

	private static ArrayList<HashMap<String, Object>> jobTypeRows(List<JobType> types) {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (JobType t : types) {
			list.add(row(t.getName()));
		}
		return list;
	}

	private static ArrayList<HashMap<String, Object>> cityRows(List<CityBean> cities) {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (CityBean c : cities) {
			list.add(row(c.getName()));
		}
		return list;
	}

	private static ArrayList<HashMap<String, Object>> industryRows(List<Industry> industries) {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (Industry i : industries) {
			list.add(row(i.getName()));
		}
		return list;
	}

	/**
	 * Shows the popup from the bottom of the screen (style AnimBottom). The background drawable
	 * lets it close on an outside touch or the back key; the listener undims the window.
	 */
	@SuppressWarnings("deprecation")
	private static PopupWindow show(LinearLayout layout, int width, int height, View anchor,
			PopupWindow.OnDismissListener onDismiss) {
		PopupWindow p = new PopupWindow(layout, width, height, true);
		p.setBackgroundDrawable(new BitmapDrawable());
		p.showAtLocation(anchor, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
		p.setAnimationStyle(R.style.AnimBottom);// 添加特效（从底部弹出）
		p.setOnDismissListener(onDismiss);
		p.update();
		return p;
	}

	@SuppressWarnings("deprecation")
	private static void chosen(TextView label, String text) {
		label.setText(text);
		label.setTextColor(label.getResources().getColor(R.color.title_bg));
	}

	/** A filter label back at its grey default text. */
	@SuppressWarnings("deprecation")
	private static void cleared(TextView label, String text) {
		label.setText(text);
		label.setTextColor(label.getResources().getColor(R.color.huise));
	}

	private final PopupWindow.OnDismissListener skmaDismiss = new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss() {
			skma.backgroundAlpha(1.0f);
		}
	};

	private final PopupWindow.OnDismissListener arDismiss = new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss() {
			ar.backgroundAlpha(1.0f);
		}
	};

	private final PopupWindow.OnDismissListener eaDismiss = new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss() {
			ea.backgroundAlpha(1.0f);
		}
	};

	private final PopupWindow.OnDismissListener waDismiss = new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss() {
			wa.backgroundAlpha(1.0f);
		}
	};

	private final PopupWindow.OnDismissListener daDismiss = new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss() {
			da.backgroundAlpha(1.0f);
		}
	};

	// ------------------------------------------------------------------ 主页筛选

	/**
	 * A new filter starts a fresh first page; the old rows go at once, so a filter without
	 * results shows an empty list.
	 */
	private void reload() {
		skma.mMsgBean.clear();
		skma.messageAdapter4.notifyDataSetChanged();
		skma.selectuser(0);
		skma.hander.sendEmptyMessage(1);
	}

	private void inflateHome() {
		skma.layout = (LinearLayout) LayoutInflater.from(skma).inflate(R.layout.popup_category, null);
		skma.rootList = (ListView) skma.layout.findViewById(R.id.rootcategory);
		skma.flChild = (FrameLayout) skma.layout.findViewById(R.id.child_lay);
		skma.childList = (ListView) skma.layout.findViewById(R.id.childcategory);
	}

	/**
	 * 弹出popwindow职位分类列表. Row 0 is "全部"; the other rows are the job types, each opening
	 * its sub types on the right. A sub type filters the list by its id (jobs store sub type ids).
	 */
	public void showPopupWindow_add_type3(int width, int height) {
		final List<JobType> types = LocalVars.getJoblist();
		skma.itemList = jobTypeRows(types);
		skma.itemList.add(0, row("全部"));

		inflateHome();
		skma.rootList.setAdapter(new CategoryListAdapter(skma, skma.itemList));
		skma.flChild.setVisibility(View.INVISIBLE);

		skma.backgroundAlpha(0.5f);
		skma.mPopWin = show(skma.layout, width, height, skma.category, skmaDismiss);

		skma.rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position == 0) {
					cleared(skma.text_category, skma.selectplace);
					skma.jobTypeID = "";
					reload();
				} else {
					skma.flag = position;// 通过position区分第几个列表
					skma.childitemList = jobTypeRows(types.get(position - 1).getSubJobTypes());
					skma.childList.setAdapter(new CategoryListAdapter(skma, skma.childitemList));
					skma.flChild.setVisibility(View.VISIBLE);
				}
			}
		});

		skma.childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				JobType j = types.get(skma.flag - 1).getSubJobTypes().get(position);
				chosen(skma.text_category, j.getName());
				skma.jobTypeID = j.getJobTypeId();
				reload();
			}
		});
	}

	/**
	 * 弹出popwindow薪资列表. Root rows come from BaseConstants.salary: row 0 (不限) clears the pay
	 * filter, row 1 (日薪) opens SalaryType and row 2 (时薪) WageType. A day range filters on the
	 * job's salary (元/天), an hour range on its wage (元/时); the value is the row index of the
	 * range, and only one of the two filters is kept, to match the one label.
	 */
	public void showPopupWindow_xinzi(int width, int height) {
		skma.itemList = rows(BaseConstants.salary);

		inflateHome();
		skma.rootList.setAdapter(new CategoryListAdapter(skma, skma.itemList));
		skma.flChild.setVisibility(View.VISIBLE);

		skma.backgroundAlpha(0.5f);
		skma.mPopWin = show(skma.layout, width, height, skma.category, skmaDismiss);

		skma.rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				skma.flag = position;
				if (position == 0) {
					anyPay();
				} else {
					skma.childitemList = rows(position == 1 ? BaseConstants.SalaryType.desc
							: BaseConstants.WageType.desc);
					skma.childList.setAdapter(new CategoryListAdapter_none(skma, skma.childitemList));
					skma.flChild.setVisibility(View.VISIBLE);
				}
			}
		});

		skma.childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position == 0) {
					anyPay();
				} else if (skma.flag == 1) {
					chosen(skma.text_salary, BaseConstants.SalaryType.desc[position]);
					skma.salary = position + "";
					skma.wage = "";
					reload();
				} else {
					chosen(skma.text_salary, BaseConstants.WageType.desc[position]);
					skma.wage = position + "";
					skma.salary = "";
					reload();
				}
			}
		});
	}

	/** 薪资不限 */
	private void anyPay() {
		cleared(skma.text_salary, "薪资");
		skma.wage = "";
		skma.salary = "";
		reload();
	}

	/** Writes the row picked in a one-list filter popup into one filter field of SeekMainActivity. */
	private interface FilterField {
		void set(int position);
	}

	/**
	 * One-list filter popup: row 0 puts the grey default text back on the label, another row
	 * shows its text there; field gets the row index, then the list reloads.
	 */
	private void showFilter(int width, int height, final TextView label, final String defaultText,
			final String[] table, final FilterField field) {
		skma.itemList = rows(table);

		inflateHome();
		skma.rootList.setAdapter(new CategoryListAdapter_none(skma, skma.itemList));
		skma.flChild.setVisibility(View.INVISIBLE);

		skma.backgroundAlpha(0.5f);
		skma.mPopWin = show(skma.layout, width, height, skma.category, skmaDismiss);

		skma.rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position == 0) {
					cleared(label, defaultText);
				} else {
					chosen(label, table[position]);
				}
				field.set(position);
				reload();
			}
		});
	}

	/**
	 * 弹出popwindow经验列表: the row index of WorkExperience.desc is the filter, row 0 means all.
	 */
	public void showPopupWindow3(int width, int height) {
		showFilter(width, height, skma.tv_price, "经验", BaseConstants.WorkExperience.desc, new FilterField() {
			@Override
			public void set(int position) {
				skma.experience = position + "";
			}
		});
	}

	/**
	 * 弹出popwindow工作类型列表: the row index of WorkType.desc is the work type code, row 0
	 * clears the filter.
	 */
	public void showPopupWindow4(int width, int height) {
		showFilter(width, height, skma.text_age, "工作类型", BaseConstants.WorkType.desc, new FilterField() {
			@Override
			public void set(int position) {
				skma.workType = position == 0 ? "" : position + "";
			}
		});
	}

	// ------------------------------------------------------------------ 简历

	private void inflateResume(int layoutId) {
		ar.layout = (LinearLayout) LayoutInflater.from(ar).inflate(layoutId, null);
		ar.rootList = (ListView) ar.layout.findViewById(R.id.rootcategory);
		ar.flChild = (FrameLayout) ar.layout.findViewById(R.id.child_lay);
		ar.childList = (ListView) ar.layout.findViewById(R.id.childcategory);
	}

	/**
	 * 弹出popwindow期望职位类型: job types on the left, their sub types on the right; the sub type
	 * id goes into the resume. The header shows the work type picked on the form.
	 */
	public void showPopupWindow_add_type2(int width, int height) {
		final List<JobType> types = LocalVars.getJoblist();
		ar.itemList = jobTypeRows(types);

		inflateResume(R.layout.popup_category2);
		ar.rootList.setAdapter(new CategoryListAdapter(ar, ar.itemList));
		ar.flChild.setVisibility(View.INVISIBLE);
		ar.tv_job_type = (TextView) ar.layout.findViewById(R.id.tv_job_type);
		if (ar.flag_worktype == 1) {
			ar.tv_job_type.setText("兼  职");
		} else if (ar.flag_worktype == 2) {
			ar.tv_job_type.setText("实  习");
		} else if (ar.flag_worktype == 3) {
			ar.tv_job_type.setText("全  职");
		}

		ar.backgroundAlpha(0.5f);
		ar.mPopWin = show(ar.layout, width, height, ar.add_job_type, arDismiss);

		ar.rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ar.flag = position;
				ar.childitemList = jobTypeRows(types.get(position).getSubJobTypes());
				ar.childList.setAdapter(new CategoryListAdapter(ar, ar.childitemList));
				ar.flChild.setVisibility(View.VISIBLE);
			}
		});

		ar.childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				JobType j = types.get(ar.flag).getSubJobTypes().get(position);
				chosen(ar.tv_add_type, j.getName());
				ar.resume.setfK_JobType(j.getJobTypeId());
				ar.hander.sendEmptyMessage(1);
			}
		});
	}

	/**
	 * 弹出popwindow工作经验: the row index of WorkExperience.desc is stored in the resume.
	 */
	public void showPopupWindow_add_experience(int width, int height) {
		ar.itemList = rows(BaseConstants.WorkExperience.desc);

		inflateResume(R.layout.popup_category);
		ar.rootList.setAdapter(new CategoryListAdapter_none(ar, ar.itemList));
		ar.flChild.setVisibility(View.INVISIBLE);

		ar.backgroundAlpha(0.5f);
		ar.mPopWin = show(ar.layout, width, height, ar.add_experience_requirements, arDismiss);

		ar.rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ar.resume.setExperience(position);
				chosen(ar.tv_add_experience_requirements, BaseConstants.WorkExperience.desc[position]);
				ar.hander.sendEmptyMessage(1);
			}
		});
	}

	/**
	 * 弹出popwindow工作城市: cities on the left, their areas on the right; the area name is the
	 * resume's job area.
	 */
	public void showPopupWindow_add_city_resume(int width, int height) {
		ar.itemList = cityRows(ar.city1Item);

		inflateResume(R.layout.popup_category);
		ar.rootList.setAdapter(new CategoryListAdapter(ar, ar.itemList));
		ar.flChild.setVisibility(View.INVISIBLE);

		ar.backgroundAlpha(0.5f);
		ar.mPopWin = show(ar.layout, width, height, ar.add_work_city, arDismiss);

		ar.rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ar.flag = position;
				ar.citem = ar.cityItem.get(position).getArea();
				ar.childitemList = rows(ar.citem);
				ar.childList.setAdapter(new CategoryListAdapter(ar, ar.childitemList));
				ar.flChild.setVisibility(View.VISIBLE);
			}
		});

		ar.childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ar.ertime = ar.cityItem.get(ar.flag).getArea();
				chosen(ar.tv_add_work_city, ar.ertime.get(position));
				ar.resume.setJobArea(ar.ertime.get(position));
				ar.hander.sendEmptyMessage(1);
			}
		});
	}

	// ------------------------------------------------------------------ 教育经历

	/**
	 * 弹出popwindow学历: the row index of EducationMap.desc is the entry's education.
	 */
	public void showPopupWindow_education_jl(int width, int height) {
		ea.itemList = rows(BaseConstants.EducationMap.desc);

		ea.layout = (LinearLayout) LayoutInflater.from(ea).inflate(R.layout.popup_category, null);
		ea.rootList = (ListView) ea.layout.findViewById(R.id.rootcategory);
		ea.flChild = (FrameLayout) ea.layout.findViewById(R.id.child_lay);
		ea.childList = (ListView) ea.layout.findViewById(R.id.childcategory);
		ea.rootList.setAdapter(new CategoryListAdapter_none(ea, ea.itemList));
		ea.flChild.setVisibility(View.INVISIBLE);

		ea.backgroundAlpha(0.5f);
		ea.mPopWin = show(ea.layout, width, height, ea.add_experience_requirements, eaDismiss);

		ea.rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ea.educationExperience.setEducation(position);
				chosen(ea.tv_add_experience_requirements, BaseConstants.EducationMap.desc[position]);
				ea.hander.sendEmptyMessage(1);
			}
		});
	}

	// ------------------------------------------------------------------ 工作经历

	private void inflateWork() {
		wa.layout = (LinearLayout) LayoutInflater.from(wa).inflate(R.layout.popup_category, null);
		wa.rootList = (ListView) wa.layout.findViewById(R.id.rootcategory);
		wa.flChild = (FrameLayout) wa.layout.findViewById(R.id.child_lay);
		wa.childList = (ListView) wa.layout.findViewById(R.id.childcategory);
	}

	/**
	 * 弹出popwindow所属行业: the industry id goes into the work experience.
	 */
	public void showPopupWindow_type(int width, int height) {
		final List<Industry> industries = LocalVars.getIndlist();
		wa.itemList = industryRows(industries);

		inflateWork();
		wa.rootList.setAdapter(new CategoryListAdapter_none(wa, wa.itemList));
		wa.flChild.setVisibility(View.INVISIBLE);

		wa.backgroundAlpha(0.5f);
		wa.mPopWin = show(wa.layout, width, height, wa.add_com_type, waDismiss);

		wa.rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				chosen(wa.tv_add_com_type, industries.get(position).getName());
				wa.workExperience.setfK_Industry(industries.get(position).getIndustryId());
				wa.hander.sendEmptyMessage(1);
			}
		});
	}

	/**
	 * 弹出popwindow职位类别: job types on the left, sub types on the right; the sub type id goes
	 * into the work experience.
	 */
	public void showPopupWindow_education_work_jl(int width, int height) {
		final List<JobType> types = LocalVars.getJoblist();
		wa.itemList = jobTypeRows(types);

		inflateWork();
		wa.rootList.setAdapter(new CategoryListAdapter(wa, wa.itemList));
		wa.flChild.setVisibility(View.INVISIBLE);

		wa.backgroundAlpha(0.5f);
		wa.mPopWin = show(wa.layout, width, height, wa.add_experience_requirements, waDismiss);

		wa.rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				wa.flag = position;
				wa.childitemList = jobTypeRows(types.get(position).getSubJobTypes());
				wa.childList.setAdapter(new CategoryListAdapter(wa, wa.childitemList));
				wa.flChild.setVisibility(View.VISIBLE);
			}
		});

		wa.childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				JobType j = types.get(wa.flag).getSubJobTypes().get(position);
				chosen(wa.tv_add_experience_requirements, j.getName());
				wa.workExperience.setfK_JobType(j.getJobTypeId());
				wa.hander.sendEmptyMessage(1);
			}
		});
	}

	// ------------------------------------------------------------------ 基本资料

	private void inflateData() {
		da.layout = (LinearLayout) LayoutInflater.from(da).inflate(R.layout.popup_category, null);
		da.rootList = (ListView) da.layout.findViewById(R.id.rootcategory);
		da.flChild = (FrameLayout) da.layout.findViewById(R.id.child_lay);
		da.childList = (ListView) da.layout.findViewById(R.id.childcategory);
	}

	/**
	 * 弹出popwindow性别: 男 is sex 1, 女 is sex 2 (every code but 1 reads as 女).
	 */
	public void showPopupWindow_sex(int width, int height) {
		final String[] sexes = { "男", "女" };
		da.itemList = rows(sexes);

		inflateData();
		da.rootList.setAdapter(new CategoryListAdapter_none(da, da.itemList));
		da.flChild.setVisibility(View.INVISIBLE);

		da.backgroundAlpha(0.5f);
		da.mPopWin = show(da.layout, width, height, da.edit_company_name, daDismiss);

		da.rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				da.user_sex = position + 1;
				chosen(da.tv_edit_company_name, sexes[position]);
				da.hander.sendEmptyMessage(1);
			}
		});
	}

	/**
	 * 弹出popwindow学历: the row index of EducationMap.desc is the applicant's education.
	 */
	public void showPopupWindow_education(int width, int height) {
		da.itemList = rows(BaseConstants.EducationMap.desc);

		inflateData();
		da.rootList.setAdapter(new CategoryListAdapter_none(da, da.itemList));
		da.flChild.setVisibility(View.INVISIBLE);

		da.backgroundAlpha(0.5f);
		da.mPopWin = show(da.layout, width, height, da.edit_company_www, daDismiss);

		da.rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				da.user_edu = position;
				chosen(da.tv_edit_company_www, BaseConstants.EducationMap.desc[position]);
				da.hander.sendEmptyMessage(1);
			}
		});
	}

	/**
	 * 弹出popwindow所在城市: cities on the left, their areas on the right; the area name is the
	 * applicant's city.
	 */
	public void showPopupWindow_add_city(int width, int height) {
		da.itemList = cityRows(da.city1Item);

		inflateData();
		da.rootList.setAdapter(new CategoryListAdapter(da, da.itemList));
		da.flChild.setVisibility(View.INVISIBLE);

		da.backgroundAlpha(0.5f);
		da.mPopWin = show(da.layout, width, height, da.edit_company_info, daDismiss);

		da.rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				da.flag = position;
				da.citem = da.cityItem.get(position).getArea();
				da.childitemList = rows(da.citem);
				da.childList.setAdapter(new CategoryListAdapter(da, da.childitemList));
				da.flChild.setVisibility(View.VISIBLE);
			}
		});

		da.childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				da.ertime = da.cityItem.get(da.flag).getArea();
				da.user_city = da.ertime.get(position);
				chosen(da.tv_edit_company_info, da.user_city);
				da.hander.sendEmptyMessage(1);
			}
		});
	}
}
