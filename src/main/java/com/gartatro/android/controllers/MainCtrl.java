/*
 * Drives screens on several activities from one shared controller. It reaches into their public
 * views and fields to build bottom popup pickers, move tab underlines, swap main pages and load
 * list pages on scroll. Each activity hands itself in through a matching init method, which also
 * replaces the shared context, so a picker or switch method works only after that activity's init
 * has run. Most pickers share one path: fill a list of name maps, inflate a two-list layout, dim
 * the activity, then on a row tap write the choice into the activity and post message 1 to its
 * handler.
 */
package com.gartatro.android.controllers;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.activitys.EnterpriseActivity.AddPoistionActivity;
import com.gartatro.android.activitys.EnterpriseActivity.EditDataActivity;
import com.gartatro.android.activitys.EnterpriseActivity.MainActivity;
import com.gartatro.android.activitys.EnterpriseActivity.MyReleaseActivity;
import com.gartatro.android.activitys.EnterpriseActivity.OrderCentreActivity;
import com.gartatro.android.activitys.MyAlert;
import com.gartatro.android.activitys.seekers_activity.SeekMainActivity;
import com.gartatro.android.adapter.CategoryListAdapter;
import com.gartatro.android.adapter.CategoryListAdapter_none;
import com.gartatro.android.bean.job.JobType;
import com.gartatro.android.bean.recruiter.RecruiterInfo;
import com.gartatro.android.frame.bean.JumpIntentParam;
import com.gartatro.android.frame.net.http.JsonHttpResponseHandler;
import com.gartatro.android.frame.net.http.RequestParams;
import com.gartatro.android.util.Alert;
import com.gartatro.android.util.BaseConstants;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.Log;
import com.gartatro.android.util.SongUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Only one instance exists, reached through getInstance. Its activity fields point at the last
 * activity of each kind passed to an init method. The picker listeners read those fields when they
 * fire, not when the popup was opened.
 */
public class MainCtrl {

	/**
	 * Holds the context of whichever init method ran last. Every popup inflates its layout and
	 * builds its adapters with it, so the init for the activity opening a popup should be the
	 * latest one called.
	 */
	private Context mContext;
	private static MainCtrl instance;
	private MainActivity ma;
	private MyReleaseActivity ma2;
	private SeekMainActivity skma;
	private AddPoistionActivity ap;
	private EditDataActivity ea;
	private OrderCentreActivity oc;
	private MainActivity emesis;
	/**
	 * Root row last tapped in the job type picker. Its child listener uses it to find the sub type
	 * list, so a child tap always refers to the root row tapped before it.
	 */
	public int ps = 0;
	/**
	 * Root row last tapped in the work city picker. The child listener reads the area list through
	 * it.
	 */
	public int ps2 = 0;
	/**
	 * Root index read by the child listener of the industry picker. This class only reads it, and
	 * it starts at 0.
	 */
	public int ps_edit = 0;
	/**
	 * Root row last tapped in the salary picker, set for every row. The child listener uses it to
	 * pick the label table and the filter field to write.
	 */
	public int ps_xz;
	/**
	 * Written by onScroll while a touch scroll is under way.
	 */
	private int lastVisibleItemPosition;
	/**
	 * List position of the last visible row, stored when a bottom load starts. It and the y below
	 * go back to 0 at the end of any idle pass that does not break out early.
	 */
	private int lastVisiblePosition = 0;
	/**
	 * On-screen y of the last row, stored together with lastVisiblePosition when a bottom load
	 * starts.
	 */
	private int lastVisiblePositionY = 0;
	/**
	 * Picks which of the two top branches runs. Both refresh page 0, but the first flips this to
	 * false and breaks before the reset, while the second leaves it for the reset to set back to
	 * true.
	 */
	private boolean isFristTop = true;
	/**
	 * True between a touch scroll and the next idle state, so onScroll records positions only
	 * while a finger drags the list.
	 */
	private boolean scrollFlag = false;

	/**
	 * 列表滑动到底部加载下一页，滑动到顶部刷新
	 */
	public AbsListView.OnScrollListener cvlis = new AbsListView.OnScrollListener() {

		// All work happens when the list comes to rest. It checks for the bottom edge first, then
		// the top edge, and ends by clearing the stored bottom state unless a branch has already
		// broken out.
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				scrollFlag = false;
				// Applies only when the adapter's last row is on screen. It measures the last
				// child view, whose on-screen y is compared with the y stored at the previous
				// load.
				if (ma.mListView.getLastVisiblePosition() == ma.mListView.getCount() - 1) {
					View lastItemView = ma.mListView.getChildAt(ma.mListView.getChildCount() - 1);
					int[] location = new int[2];
					lastItemView.getLocationOnScreen(location);
					int y = location[1];
					// A bottom load needs the last child's bottom to sit exactly 80 pixels above
					// the list's bottom, and a position or y different from the stored pair.
					// Example: 20 rows, at rest with row 19 shown while the stored position is 0.
					// Row 19 and its y are stored, page ma.index is requested, and ma.index goes
					// up by one. The break then skips the reset, so the pair survives to the next
					// idle pass.
					if (ma.mListView.getBottom() - 80 == lastItemView.getBottom()
							&& lastVisiblePositionY != y
							&& view.getLastVisiblePosition() != lastVisiblePosition) {
						lastVisiblePosition = view.getLastVisiblePosition();
						lastVisiblePositionY = y;
						ma.selectuser(ma.index);
						ma.index++;
						break;
					}
					// Same edge test, but with the position and y both matching the stored pair,
					// as when the list rests again at the same bottom after a load. It requests
					// the next page too and then falls through to the top check and the reset.
					if (ma.mListView.getBottom() - 80 == lastItemView.getBottom()
							&& view.getLastVisiblePosition() == lastVisiblePosition
							&& lastVisiblePositionY == y) {
						Log.w("到底");
						ma.selectuser(ma.index);
						ma.index++;
					}
				}
				// Applies when the adapter's first row is on screen. A first child top exactly 80
				// pixels above the list's top refreshes from page 0 in either branch.
				if (ma.mListView.getFirstVisiblePosition() == 0) {
					View firstItemView = ma.mListView.getChildAt(0);
					int[] location = new int[2];
					firstItemView.getLocationOnScreen(location);
					int y = location[1];
					if (ma.mListView.getTop() - 80 == firstItemView.getTop() && !isFristTop) {
						Log.w("到顶");
						ma.selectuser(0);
					} else if (ma.mListView.getTop() - 80 == firstItemView.getTop() && isFristTop) {
						isFristTop = false;
						ma.selectuser(0);
						break;
					}
				}
				// Clearing the stored pair here means the next rest at the bottom counts as a new
				// position again.
				lastVisiblePosition = 0;
				lastVisiblePositionY = 0;
				isFristTop = true;
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				scrollFlag = true;
				break;
			default:
				break;
			}
		}

		// Only records the first visible row, and only while scrollFlag is set by a touch scroll.
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (scrollFlag) {
				lastVisibleItemPosition = firstVisibleItem;
			}
		}
	};

	/**
	 * Private, so instances come only from getInstance.
	 */
	private MainCtrl() {

	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static MainCtrl getInstance() {
		if (instance == null) {
			instance = new MainCtrl();
		}
		return instance;
	}

	/**
	 * Must run before the scroll listener, the main page pickers, changeXHX or chooseIndex, since
	 * all of them read ma.
	 */
	public void init(MainActivity m) {
		ma = m;
		mContext = ma.mContext;
	}

	public void init(SeekMainActivity m) {
		skma = m;
		mContext = skma.mContext;
	}

	/**
	 * Must run before changeXHX2, which reads only ma2.
	 */
	public void init2(MyReleaseActivity m) {
		ma2 = m;
		mContext = ma2.mContext;
	}
	
	/**
	 * Must run before changeOrderCenter, which reads only oc.
	 */
	public void initordercenter(OrderCentreActivity m) {
		oc = m;
		mContext = oc.mContext;
	}
	/**
	 * Must run before any of the add pickers, which all read ap and dismiss through
	 * poponDismissListener_add_pt.
	 */
	public void initap(AddPoistionActivity m) {
		ap = m;
		mContext = ap.mContext;
	}
	/**
	 * Must run before showPopupWindow_type, which reads ea.
	 */
	public void initea(EditDataActivity m) {
		ea = m;
		mContext = ea.mContext;
	}

	
	/**
	 * 弹出popwindow分类列表
	 */
	public void showPopupWindow(int width,int height) {
		
		/**
		 * 初始化主页显示类别
		 */
		ma.itemList = new ArrayList<HashMap<String, Object>>();
		// Row i of the root list shows firstItem[i]. The child tables in secondItem are offset by
		// one from these rows because root row 0 stands for all categories.
		for (int i = 0; i < ma.firstItem.length; i++) {
			HashMap<String, Object> items = new HashMap<String, Object>();
			items.put("name", ma.firstItem[i]);
			ma.itemList.add(items);
		}
		
		//创建弹窗
		ma.layout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.popup_category, null);
		// 左右两个列表
		ma.rootList = (ListView) ma.layout.findViewById(R.id.rootcategory);
		CategoryListAdapter cla = new CategoryListAdapter(mContext, ma.itemList);

		ma.rootList.setAdapter(cla);
		cla.notifyDataSetChanged();

		ma.flChild = (FrameLayout) ma.layout.findViewById(R.id.child_lay);
		ma.childList = (ListView) ma.layout.findViewById(R.id.childcategory);

		// The child pane stays hidden until a root row other than 0 is tapped.
		ma.flChild.setVisibility(View.INVISIBLE);

		// The popup is two thirds of the passed height, so 1200 becomes 800. The true flag makes
		// it focusable.
		ma.mPopWin = new PopupWindow(ma.layout, width, height*2/3, true);
		// A background drawable lets a tap outside or the back key close the focusable popup,
		// which then fires the dismiss listener.
		ma.mPopWin.setBackgroundDrawable(new BitmapDrawable());
		// Dims the activity while the popup is up. poponDismissListener sets the alpha back to 1.0
		// when it closes.
		ma.backgroundAlpha(0.5f);

		ma.mPopWin.showAtLocation(ma.category, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
		// The style is set after showAtLocation, so it is the update call below that applies it to
		// the popup already on screen.
		ma.mPopWin.setAnimationStyle(R.style.AnimBottom);// 添加特效（从底部弹出）
		ma.mPopWin.setOnDismissListener(new poponDismissListener());
		ma.mPopWin.update();

		ma.rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// 第一个是全部
				if(position != 0){
					ma.childitemList = new ArrayList<HashMap<String, Object>>();
					ma.flChild.setVisibility(View.VISIBLE);

					// Uses the row offset: root row 3 fills the child list from secondItem[2] and
					// stores 3 in ma.flag.
					int childlength = ma.secondItem[position-1].length;
					for (int i = 0; i < childlength; i++) {
						HashMap<String, Object> items = new HashMap<String, Object>();
						items.put("name", ma.secondItem[position-1][i]);
						ma.childitemList.add(items);
					}

					CategoryListAdapter childcla = new CategoryListAdapter(mContext,ma.childitemList);
					ma.childList.setAdapter(childcla);
					childcla.notifyDataSetChanged();

					ma.flag = position;// 通过position区分第几个列表
					Log.e("flag==" + position);
				}else {
			
					// Row 0 picks all categories at once. It fills no child list and only sets the
					// label and posts message 1.
					ma.text_category.setText("全部");
					ma.text_category.setTextColor(ma.getResources().getColor(R.color.title_bg));
					ma.hander.sendEmptyMessage(1);

				}
			}
		});

		ma.childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Only child rows 1 and 2 set a label. Their texts are fixed here and are not read
				// from secondItem.
				switch (position) {
				case 1:
					ma.text_category.setText("后端开发");
					ma.text_category.setTextColor(ma.getResources().getColor(R.color.title_bg));
					ma.hander.sendEmptyMessage(1);
					break;
				case 2:
					ma.text_category.setText("移动开发");
					ma.text_category.setTextColor(ma.getResources().getColor(R.color.title_bg));
					ma.hander.sendEmptyMessage(1);
				case 3:
					Log.e(""+view.getId());
					break;
				}
			}
		});
	}
	
	
	/**
	 * 弹出popwindow薪资列表
	 */
	public void showPopupWindow_xinzi(int width,int height) {
		
		/**
		 * 初始化主页显示类别
		 */
		
		ma.itemList = new ArrayList<HashMap<String, Object>>();
		// Root rows come from BaseConstants.salary. Row 0 clears the filter, and rows 1 and 2 open
		// the day and hour tables.
		for (int i = 0; i < BaseConstants.salary.length; i++) {
			HashMap<String, Object> items = new HashMap<String, Object>();
			items.put("name", BaseConstants.salary[i]);
			ma.itemList.add(items);
		}
		
		//创建弹窗
		ma.layout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.popup_category, null);
		// 左右两个列表
		ma.rootList = (ListView) ma.layout.findViewById(R.id.rootcategory);
		CategoryListAdapter cla = new CategoryListAdapter(mContext, ma.itemList);

		ma.rootList.setAdapter(cla);
		cla.notifyDataSetChanged();

		ma.flChild = (FrameLayout) ma.layout.findViewById(R.id.child_lay);
		ma.childList = (ListView) ma.layout.findViewById(R.id.childcategory);

		// Unlike the category picker, the child pane is visible from the start. It stays empty
		// until root row 1 or 2 fills it.
		ma.flChild.setVisibility(View.VISIBLE);

		ma.mPopWin = new PopupWindow(ma.layout, width, height, true);
		ma.mPopWin.setBackgroundDrawable(new BitmapDrawable());
		ma.backgroundAlpha(0.5f);

		ma.mPopWin.showAtLocation(ma.category, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置弹出方向
		ma.mPopWin.setAnimationStyle(R.style.AnimBottom);// 添加特效（从底部弹出）
		ma.mPopWin.setOnDismissListener(new poponDismissListener());

		ma.mPopWin.update();

		ma.rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Stored for every row, including row 0 and rows with no case, so the child
				// listener always reads the root row tapped last.
				ps_xz = position;
				switch (position) {
				// Clears both salary and wage, puts back the grey caption, empties the shown list
				// and asks for page 0 with no salary filter.
				case 0:
					ma.text_salary.setText("薪资");
					ma.text_salary.setTextColor(ma.getResources().getColor(R.color.huise));
					ma.mMsgBean.clear();
					ma.messageAdapter4.notifyDataSetChanged();
					ma.wage = "";
					ma.salary = "";
					ma.selectuser(0);
					ma.hander.sendEmptyMessage(1);
					break;
				case 1:
					ma.childitemList = new ArrayList<HashMap<String, Object>>();
					ma.citem = new ArrayList<String>();
					ma.flChild.setVisibility(View.VISIBLE);
					// The day table fills the child list through the plain adapter variant. Its
					// rows map one to one onto SalaryType.desc indices, which the child listener
					// relies on.
					for (int i = 0; i < BaseConstants.SalaryType.desc.length; i++) {
						HashMap<String, Object> items = new HashMap<String, Object>();
						items.put("name", BaseConstants.SalaryType.desc[i]);
						ma.childitemList.add(items);
					}
					
					CategoryListAdapter_none childcla = new CategoryListAdapter_none(mContext,ma.childitemList);
					ma.childList.setAdapter(childcla);
					childcla.notifyDataSetChanged();

					ma.flag = position;// 通过position区分第几个列表
					Log.e("flag==" + position);

					
					break;
				case 2:
					ma.childitemList = new ArrayList<HashMap<String, Object>>();
					ma.citem = new ArrayList<String>();
					ma.flChild.setVisibility(View.VISIBLE);
					for (int i = 0; i < BaseConstants.WageType.desc.length; i++) {
						HashMap<String, Object> items = new HashMap<String, Object>();
						items.put("name", BaseConstants.WageType.desc[i]);
						ma.childitemList.add(items);
					}
					
					CategoryListAdapter_none childcla2 = new CategoryListAdapter_none(mContext,ma.childitemList);
					ma.childList.setAdapter(childcla2);
					childcla2.notifyDataSetChanged();

					ma.flag = position;// 通过position区分第几个列表
					Log.e("flag==" + position);

					
					break;

				}
						
			}
		});

		ma.childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Any ps_xz other than 1 shows WageType text. Only 1 (day) writes salary and only 2
				// (hour) writes wage, each as the child row index: the third SalaryType row sets salary to "2".
				if (ps_xz == 1) {
					ma.text_salary.setText(BaseConstants.SalaryType.desc[position]);
				}else {
					ma.text_salary.setText(BaseConstants.WageType.desc[position]);
				}
				
				ma.text_salary.setTextColor(ma.getResources().getColor(R.color.title_bg));
				// The list is emptied and its adapter told before selectuser(0) requests page 0
				// with the new filter. Example: day row 1 sets salary to "1". A later hour row 0
				// sets wage to "0" and leaves salary at "1", so both filters then apply.
				ma.mMsgBean.clear();
				ma.messageAdapter4.notifyDataSetChanged();
				if (ps_xz == 1) {
					ma.salary = position+"";
				}else if (ps_xz == 2) {
					ma.wage = position+"";
				}
				ma.selectuser(0);
				ma.hander.sendEmptyMessage(1);
				

			}
		});
	}
	
	
	/**
	 * 弹出popwindow经验列表
	 */
	public void showPopupWindow3(int width,int height) {
		
		/**
		 * 初始化主页显示类别
		 */
	
		ma.itemList = new ArrayList<HashMap<String, Object>>();
		// Root rows are the WorkExperience.desc texts. There is no second level, so the child pane
		// stays hidden.
		for (int i = 0; i < BaseConstants.WorkExperience.desc.length; i++) {
			HashMap<String, Object> items = new HashMap<String, Object>();
			items.put("name", BaseConstants.WorkExperience.desc[i]);
			ma.itemList.add(items);
		}
		
		//创建弹窗
		ma.layout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.popup_category, null);
		// 左右两个列表
		ma.rootList = (ListView) ma.layout.findViewById(R.id.rootcategory);
		CategoryListAdapter_none cla = new CategoryListAdapter_none(mContext, ma.itemList);

		ma.rootList.setAdapter(cla);
		cla.notifyDataSetChanged();

		ma.flChild = (FrameLayout) ma.layout.findViewById(R.id.child_lay);
		ma.childList = (ListView) ma.layout.findViewById(R.id.childcategory);

		ma.flChild.setVisibility(View.INVISIBLE);

		ma.mPopWin = new PopupWindow(ma.layout, width, height, true);
		ma.mPopWin.setBackgroundDrawable(new BitmapDrawable());
		ma.backgroundAlpha(0.5f);

		ma.mPopWin.showAtLocation(ma.category, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		ma.mPopWin.setAnimationStyle(R.style.AnimBottom);// 添加特效（从底部弹出）
		ma.mPopWin.setOnDismissListener(new poponDismissListener());

		ma.mPopWin.update();

		ma.rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Row 0 puts back the grey caption but still sends "0" as experience.
				// showPopupWindow4, by contrast, clears its filter to an empty string for row 0.
				if (position == 0) {
					ma.tv_price.setText("经验");
					ma.tv_price.setTextColor(ma.getResources().getColor(R.color.huise));
					ma.mMsgBean.clear();
					ma.messageAdapter4.notifyDataSetChanged();
					ma.experience = position+"";
					ma.selectuser(0);
					ma.hander.sendEmptyMessage(1);
				}else {
					// The row index is the filter value: row 2 shows WorkExperience.desc[2] and
					// sets experience to "2" before reloading page 0.
					ma.tv_price.setText(BaseConstants.WorkExperience.desc[position]);
					ma.tv_price.setTextColor(ma.getResources().getColor(R.color.title_bg));
					ma.mMsgBean.clear();
					ma.messageAdapter4.notifyDataSetChanged();
					ma.experience = position+"";
					ma.selectuser(0);
					ma.hander.sendEmptyMessage(1);
				}
		
				
			}
		});

	}
	
	
	/**
	 * 弹出popwindow类型列表
	 */
	public void showPopupWindow4(int width,int height) {
		
		/**
		 * 初始化主页显示类别
		 */
		
		ma.itemList = new ArrayList<HashMap<String, Object>>();
		// Root rows are the WorkType.desc texts, and the row index becomes the workType filter.
		for (int i = 0; i < BaseConstants.WorkType.desc.length; i++) {
			HashMap<String, Object> items = new HashMap<String, Object>();
			items.put("name", BaseConstants.WorkType.desc[i]);
			ma.itemList.add(items);
		}
		
		//创建弹窗
		ma.layout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.popup_category, null);
		// 左右两个列表
		ma.rootList = (ListView) ma.layout.findViewById(R.id.rootcategory);
		CategoryListAdapter_none cla = new CategoryListAdapter_none(mContext, ma.itemList);

		ma.rootList.setAdapter(cla);
		cla.notifyDataSetChanged();

		ma.flChild = (FrameLayout) ma.layout.findViewById(R.id.child_lay);
		ma.childList = (ListView) ma.layout.findViewById(R.id.childcategory);

		ma.flChild.setVisibility(View.INVISIBLE);

		ma.mPopWin = new PopupWindow(ma.layout, width, height, true);
		ma.mPopWin.setBackgroundDrawable(new BitmapDrawable());
		ma.backgroundAlpha(0.5f);

		ma.mPopWin.showAtLocation(ma.category, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		ma.mPopWin.setAnimationStyle(R.style.AnimBottom);// 添加特效（从底部弹出）
		ma.mPopWin.setOnDismissListener(new poponDismissListener());

		ma.mPopWin.update();

		ma.rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Row 0 clears workType to an empty string. Any other row stores its index as
				// text, so row 3 gives "3" and the label WorkType.desc[3].
				if (position == 0) {
					ma.text_age.setText("工作类型");
					ma.text_age.setTextColor(ma.getResources().getColor(R.color.huise));
					ma.mMsgBean.clear();
					ma.messageAdapter4.notifyDataSetChanged();
					ma.workType = "";
					ma.selectuser(0);
					ma.hander.sendEmptyMessage(1);
				}else {
					ma.text_age.setText(BaseConstants.WorkType.desc[position]);
					ma.text_age.setTextColor(ma.getResources().getColor(R.color.title_bg));
					ma.mMsgBean.clear();
					ma.messageAdapter4.notifyDataSetChanged();
					ma.workType = position +"";
					ma.selectuser(0);
					ma.hander.sendEmptyMessage(1);
				}

				

			}
		});

	}
	
	
	/**
	 * 弹出popwindow发布岗位类型选择列表
	 */
	public void showPopupWindow_add_type(int width,int height) {
		
		ap.itemList = new ArrayList<HashMap<String, Object>>();
		// Names come from the job type list in LocalVars, so row i here is getJoblist().get(i),
		// which both listeners below depend on.
		for (int i = 0; i < LocalVars.getJoblist().size(); i++) {
			HashMap<String, Object> items = new HashMap<String, Object>();
			items.put("name", LocalVars.getJoblist().get(i).getName());
			ap.itemList.add(items);
		}
		
		//创建弹窗
		ap.layout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.popup_category2, null);
		// 左右两个列表
		ap.rootList = (ListView) ap.layout.findViewById(R.id.rootcategory);
		CategoryListAdapter cla = new CategoryListAdapter(mContext, ap.itemList);

		ap.rootList.setAdapter(cla);
		cla.notifyDataSetChanged();

		ap.flChild = (FrameLayout) ap.layout.findViewById(R.id.child_lay);
		ap.childList = (ListView) ap.layout.findViewById(R.id.childcategory);

		ap.tv_job_type = (TextView) ap.layout.findViewById(R.id.tv_job_type);
		// Puts a fixed heading by flag_worktype, so 2 shows the internship text. Any value other
		// than 1 to 3 leaves the layout's own text.
		if (ap.flag_worktype == 1) {
			ap.tv_job_type.setText("兼  职");
		}else if (ap.flag_worktype == 2) {
			ap.tv_job_type.setText("实  习");
		}else if (ap.flag_worktype == 3) {
			ap.tv_job_type.setText("全  职");
		}
		
		
		// This picker does not hide the child pane, so it keeps the visibility the popup_category2
		// layout gives it.
		ap.mPopWin = new PopupWindow(ap.layout, width, height, true);
		ap.mPopWin.setBackgroundDrawable(new BitmapDrawable());
		ap.backgroundAlpha(0.5f);

		ap.mPopWin.showAtLocation(ap.add_job_type, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
		ap.mPopWin.setAnimationStyle(R.style.AnimBottom);// 添加特效（从底部弹出）
		ap.mPopWin.setOnDismissListener(new poponDismissListener_add_pt());
		ap.mPopWin.update();

		ap.rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Set before the try, so it changes even when building the child list fails.
				ps = position;
				// Any exception while filling the child list, such as a row missing from the job
				// list, is caught and printed. The child adapter is then not replaced.
				try {
					
				ap.childitemList = new ArrayList<HashMap<String, Object>>();
				ap.flChild.setVisibility(View.VISIBLE);

				JobType type = LocalVars.getJoblist().get(position);
				int childlength = type.getSubJobTypes().size();
				for (int i = 0; i < childlength; i++) {
					HashMap<String, Object> items = new HashMap<String, Object>();
					items.put("name", type.getSubJobTypes().get(i).getName());
					ap.childitemList.add(items);
				}

				CategoryListAdapter childcla = new CategoryListAdapter(mContext,ap.childitemList);
				ap.childList.setAdapter(childcla);
				childcla.notifyDataSetChanged();

				ap.flag = position;// 通过position区分第几个列表
				Log.e("flag==" + position);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		ap.childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					// Looks up the sub type through ps. Its type id goes into the draft job and
					// its name into the label.
					JobType j = LocalVars.getJoblist().get(ps).getSubJobTypes().get(position);
					ap.tv_add_type.setText(j.getName());
					ap.job.setfK_JobType(j.getJobTypeId());
					ap.tv_add_type.setTextColor(ap.getResources().getColor(R.color.title_bg));
					ap.hander.sendEmptyMessage(1);

			}
		});

	}
	
	
	/**
	 * 弹出popwindow发布岗位经验要求选择
	 */
	public void showPopupWindow_add_experience(int width,int height) {
		
		ap.itemList = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < BaseConstants.WorkExperience.desc.length; i++) {
			HashMap<String, Object> items = new HashMap<String, Object>();
			items.put("name", BaseConstants.WorkExperience.desc[i]);
			ap.itemList.add(items);
		}
		
		//创建弹窗
		ap.layout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.popup_category, null);
		// 左右两个列表
		ap.rootList = (ListView) ap.layout.findViewById(R.id.rootcategory);
		CategoryListAdapter_none cla = new CategoryListAdapter_none(mContext, ap.itemList);

		ap.rootList.setAdapter(cla);
		cla.notifyDataSetChanged();

		ap.flChild = (FrameLayout) ap.layout.findViewById(R.id.child_lay);
		ap.childList = (ListView) ap.layout.findViewById(R.id.childcategory);

		ap.flChild.setVisibility(View.INVISIBLE);

		ap.mPopWin = new PopupWindow(ap.layout, width, height, true);
		ap.mPopWin.setBackgroundDrawable(new BitmapDrawable());
		ap.backgroundAlpha(0.5f);

		ap.mPopWin.showAtLocation(ap.add_experience_requirements, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		ap.mPopWin.setAnimationStyle(R.style.AnimBottom);// 添加特效（从底部弹出）
		ap.mPopWin.setOnDismissListener(new poponDismissListener_add_pt());
		ap.mPopWin.update();

		ap.rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Stores the row index itself as minimum experience, so row 2 saves 2 and shows
				// WorkExperience.desc[2].
				ap.job.setMinExperience(position);
				ap.tv_add_experience_requirements.setText(BaseConstants.WorkExperience.desc[position]);
				ap.tv_add_experience_requirements.setTextColor(ap.getResources().getColor(R.color.title_bg));
				ap.hander.sendEmptyMessage(1);
				
			}
		});

		
	}
	
	
	/**
	 * 弹出popwindow发布岗位学历要求选择
	 */
	public void showPopupWindow_add_educational(int width,int height) {
		
		ap.itemList = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < BaseConstants.EducationMap.desc.length; i++) {
			HashMap<String, Object> items = new HashMap<String, Object>();
			items.put("name", BaseConstants.EducationMap.desc[i]);
			ap.itemList.add(items);
		}
		
		//创建弹窗
		ap.layout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.popup_category, null);
		// 左右两个列表
		ap.rootList = (ListView) ap.layout.findViewById(R.id.rootcategory);
		CategoryListAdapter_none cla = new CategoryListAdapter_none(mContext, ap.itemList);

		ap.rootList.setAdapter(cla);
		cla.notifyDataSetChanged();

		ap.flChild = (FrameLayout) ap.layout.findViewById(R.id.child_lay);
		ap.childList = (ListView) ap.layout.findViewById(R.id.childcategory);

		ap.flChild.setVisibility(View.INVISIBLE);

		ap.mPopWin = new PopupWindow(ap.layout, width, height, true);
		ap.mPopWin.setBackgroundDrawable(new BitmapDrawable());
		ap.backgroundAlpha(0.5f);

		ap.mPopWin.showAtLocation(ap.add_educational_requirements, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		ap.mPopWin.setAnimationStyle(R.style.AnimBottom);// 添加特效（从底部弹出）
		ap.mPopWin.setOnDismissListener(new poponDismissListener_add_pt());
		ap.mPopWin.update();

		ap.rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// As with experience, the saved minimum education is the row index into
				// EducationMap.desc.
				ap.job.setMinEducation(position);
				ap.tv_add_educational_requirements.setText(BaseConstants.EducationMap.desc[position]);
				ap.tv_add_educational_requirements.setTextColor(ap.getResources().getColor(R.color.title_bg));
				ap.hander.sendEmptyMessage(1);
				
			}
		});
		
	}
	
	
	/**
	 * 弹出popwindow招聘人数选择
	 */
	public void showPopupWindow_add_recruitmentl(int width,int height) {
		
		ap.itemList = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < BaseConstants.CompanyScaleMap.desc.length; i++) {
			HashMap<String, Object> items = new HashMap<String, Object>();
			items.put("name", BaseConstants.CompanyScaleMap.desc[i]);
			ap.itemList.add(items);
		}
		
		//创建弹窗
		ap.layout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.popup_category, null);
		// 左右两个列表
		ap.rootList = (ListView) ap.layout.findViewById(R.id.rootcategory);
		CategoryListAdapter_none cla = new CategoryListAdapter_none(mContext, ap.itemList);

		ap.rootList.setAdapter(cla);
		cla.notifyDataSetChanged();

		ap.flChild = (FrameLayout) ap.layout.findViewById(R.id.child_lay);
		ap.childList = (ListView) ap.layout.findViewById(R.id.childcategory);

		ap.flChild.setVisibility(View.INVISIBLE);

		ap.mPopWin = new PopupWindow(ap.layout, width, height, true);
		ap.mPopWin.setBackgroundDrawable(new BitmapDrawable());
		ap.backgroundAlpha(0.5f);

		ap.mPopWin.showAtLocation(ap.add_recruitment, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		ap.mPopWin.setAnimationStyle(R.style.AnimBottom);// 添加特效（从底部弹出）
		ap.mPopWin.setOnDismissListener(new poponDismissListener_add_pt());
		ap.mPopWin.update();

		ap.rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Each row saves a headcount and a fixed label. Row 1 saves 20, row 2 (20 to 50)
				// saves 50, row 3 saves 100, row 4 saves 200, and row 0 saves 100 with the all
				// label. A row past 4 changes nothing.
				switch (position) {
				case 0:
					ap.job.setCount(100);
					ap.tv_add_recruitment.setText("全部");
					ap.tv_add_recruitment.setTextColor(ap.getResources().getColor(R.color.title_bg));
					ap.hander.sendEmptyMessage(1);
					break;
				case 1:
					ap.job.setCount(20);
					ap.tv_add_recruitment.setText("20人以下");
					ap.tv_add_recruitment.setTextColor(ap.getResources().getColor(R.color.title_bg));
					ap.hander.sendEmptyMessage(1);
					break;
				case 2:
					ap.job.setCount(50);
					ap.tv_add_recruitment.setText("20-50人");
					ap.tv_add_recruitment.setTextColor(ap.getResources().getColor(R.color.title_bg));
					ap.hander.sendEmptyMessage(1);
					break;
				case 3:
					ap.job.setCount(100);
					ap.tv_add_recruitment.setText("50-100人");
					ap.tv_add_recruitment.setTextColor(ap.getResources().getColor(R.color.title_bg));
					ap.hander.sendEmptyMessage(1);
					break;
				case 4:
					ap.job.setCount(200);
					ap.tv_add_recruitment.setText("100人以上");
					ap.tv_add_recruitment.setTextColor(ap.getResources().getColor(R.color.title_bg));
					ap.hander.sendEmptyMessage(1);
					break;

				}
			}
		});
		
	}
	
	
	/**
	 * 弹出popwindow发布岗位地点选择
	 */
	public void showPopupWindow_add_city(int width,int height) {
		
		ap.itemList = new ArrayList<HashMap<String, Object>>();
		// Root names come from city1Item, but the listeners read areas from cityItem at the same
		// row index, so the two lists must be in the same order.
		for (int i = 0; i < ap.city1Item.size(); i++) {
			HashMap<String, Object> items = new HashMap<String, Object>();
			items.put("name", ap.city1Item.get(i).getName());
			ap.itemList.add(items);
		}
		//创建弹窗
		ap.layout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.popup_category, null);
		// 左右两个列表
		ap.rootList = (ListView) ap.layout.findViewById(R.id.rootcategory);
		CategoryListAdapter cla = new CategoryListAdapter(mContext, ap.itemList);

		ap.rootList.setAdapter(cla);
		cla.notifyDataSetChanged();

		ap.flChild = (FrameLayout) ap.layout.findViewById(R.id.child_lay);
		ap.childList = (ListView) ap.layout.findViewById(R.id.childcategory);

		ap.flChild.setVisibility(View.INVISIBLE);

		ap.mPopWin = new PopupWindow(ap.layout, width, height, true);
		ap.mPopWin.setBackgroundDrawable(new BitmapDrawable());
		ap.backgroundAlpha(0.5f);

		ap.mPopWin.showAtLocation(ap.add_work_city, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
		ap.mPopWin.setAnimationStyle(R.style.AnimBottom);// 添加特效（从底部弹出）
		ap.mPopWin.setOnDismissListener(new poponDismissListener_add_pt());
		ap.mPopWin.update();
		ap.rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Kept so the child listener can find the area list of the city row tapped last.
				ps2 = position;
				if (position != -1) {
					ap.childitemList = new ArrayList<HashMap<String, Object>>();
					ap.citem = new ArrayList<String>();
					// The area names of that city fill the child list and also serve as the values
					// the child tap saves.
					ap.citem = ap.cityItem.get(position).getArea();
					ap.flChild.setVisibility(View.VISIBLE);
					for (int i = 0; i < ap.citem.size(); i++) {
						HashMap<String, Object> items = new HashMap<String, Object>();
						items.put("name", ap.citem.get(i));
						ap.childitemList.add(items);
					}

					CategoryListAdapter childcla = new CategoryListAdapter(mContext,ap.childitemList);
					ap.childList.setAdapter(childcla);
					childcla.notifyDataSetChanged();

					ap.flag = position;// 通过position区分第几个列表
					Log.e("flag==" + position);

				}
			}
		});

		ap.childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Reads the area list again through ps2. Area row 1 under city row 3 takes
				// cityItem.get(3).getArea().get(1) as both the label and the job's city.
				ap.ertime = ap.cityItem.get(ps2).getArea();
				ap.tv_add_work_city.setText(ap.ertime.get(position));
				ap.job.setCity(ap.ertime.get(position));
				ap.tv_add_work_city.setTextColor(ap.getResources().getColor(R.color.title_bg));
				ap.hander.sendEmptyMessage(1);
				
			}
		});
	}
	
	
	
	/**
	 * Dismiss handler for every add picker. It undoes the 0.5 dimming on ap.
	 */
	private class poponDismissListener_add_pt implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			ap.backgroundAlpha(1.0f);
		}
	}
	

	/**
	 * Dismiss handler for the four main page pickers. It undoes their dimming on ma.
	 */
	private class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			// 实现PopWindow消失屏幕恢复不透明
			ma.backgroundAlpha(1.0f);

		}

	}

	
	
	/**
	 * 弹出popwindow行业列表
	 */
	public void showPopupWindow_type(int width,int height) {
		
		// Root rows are the industry names from LocalVars.getIndlist(). This picker is chosen with
		// a single tap.
		ea.itemList = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < LocalVars.getIndlist().size(); i++) {
			HashMap<String, Object> items = new HashMap<String, Object>();
			items.put("name", LocalVars.getIndlist().get(i).getName());
			ea.itemList.add(items);
		}
		//创建弹窗
		ea.layout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.popup_category, null);
		// 左右两个列表
		ea.rootList = (ListView) ea.layout.findViewById(R.id.rootcategory);
		CategoryListAdapter cla = new CategoryListAdapter(mContext, ea.itemList);

		ea.rootList.setAdapter(cla);
		cla.notifyDataSetChanged();

		ea.flChild = (FrameLayout) ea.layout.findViewById(R.id.child_lay);
		ea.childList = (ListView) ea.layout.findViewById(R.id.childcategory);

		ea.flChild.setVisibility(View.INVISIBLE);

		ea.mPopWin = new PopupWindow(ea.layout, width, height, true);
		ea.mPopWin.setBackgroundDrawable(new BitmapDrawable());
		ea.backgroundAlpha(0.5f);

		ea.mPopWin.showAtLocation(ea.edit_company_nature, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
		ea.mPopWin.setAnimationStyle(R.style.AnimBottom);// 添加特效（从底部弹出）
		ea.mPopWin.setOnDismissListener(new poponDismissListener_jb());
		ea.mPopWin.update();

		ea.rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// The label name and company_nature, the industry id, come from the same
				// getIndlist entry as the tapped row.
				ea.tv_edit_company_nature.setText(LocalVars.getIndlist().get(position).getName());
				ea.tv_edit_company_nature.setTextColor(ea.getResources().getColor(R.color.title_bg));
				ea.company_nature = LocalVars.getIndlist().get(position).getIndustryId();
				ea.hander.sendEmptyMessage(1);
				
			}

		});
		ea.childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					JobType j = LocalVars.getJoblist().get(ps_edit).getSubJobTypes().get(position);
					ea.tv_edit_company_nature.setText(j.getName());
					ea.tv_edit_company_nature.setTextColor(ea.getResources().getColor(R.color.title_bg));
					ea.hander.sendEmptyMessage(1);

			}
		});
	}
	
	/**
	 * Dismiss handler for the industry picker. It undoes the dimming on ea.
	 */
	private class poponDismissListener_jb implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			ea.backgroundAlpha(1.0f);
		}
	}

	


	/**
	 * 控制消息界面切换
	 */
	@SuppressWarnings("deprecation")
	public void changeXHX(int oldF, RelativeLayout container, int nowF) {
		TextView tv = null;
		// Moves the tab away from oldF. It takes the shared underline ma.ul out of that tab's
		// container and turns its title black. Tabs 3 and 4 also hide their lists.
		switch (oldF) {
		case 1:
			ma.tvRecentlyContact.removeView(ma.ul);
			TextView tv1 = (TextView) ma.tvRecentlyContact.findViewById(R.id.zuijinlianxi);
			tv1.setTextColor(ma.getResources().getColor(R.color.black));
			break;
		case 2:
			ma.tvWhoLookMe.removeView(ma.ul);
			TextView tv2 = (TextView) ma.tvWhoLookMe.findViewById(R.id.shuikanguowo);
			tv2.setTextColor(ma.getResources().getColor(R.color.black));
			break;
		case 3:
			ma.tvInterested.removeView(ma.ul);
			TextView tv3 = (TextView) ma.tvInterested.findViewById(R.id.ganxingqu);
			tv3.setTextColor(ma.getResources().getColor(R.color.black));
			ma.interested_list.setVisibility(View.GONE);
			break;
		case 4:
			ma.tvSysMsg.removeView(ma.ul);
			TextView tv5 = (TextView) ma.tvSysMsg.findViewById(R.id.xitongxiaoxi);
			tv5.setTextColor(ma.getResources().getColor(R.color.black));
			ma.sys_list.setVisibility(View.GONE);
			break;
		}

		// Highlights nowF. The title is looked up inside the passed container, so container must
		// be the tab layout that holds that id. Only the matching line view among xian1 to xian4
		// is left visible.
		switch (nowF) {
		case 1:
			tv = (TextView) container.findViewById(R.id.zuijinlianxi);
			ma.xian1.setVisibility(View.VISIBLE);
			ma.xian2.setVisibility(View.GONE);
			ma.xian3.setVisibility(View.GONE);
			ma.xian4.setVisibility(View.GONE);
			break;
		case 2:
			tv = (TextView) container.findViewById(R.id.shuikanguowo);
			ma.xian1.setVisibility(View.GONE);
			ma.xian2.setVisibility(View.VISIBLE);
			ma.xian3.setVisibility(View.GONE);
			ma.xian4.setVisibility(View.GONE);
			ma.look_list.setVisibility(View.GONE);
			ma.look_list.setVisibility(View.VISIBLE);
			break;
		case 3:
			tv = (TextView) container.findViewById(R.id.ganxingqu);
			ma.xian1.setVisibility(View.GONE);
			ma.xian2.setVisibility(View.GONE);
			ma.xian3.setVisibility(View.VISIBLE);
			ma.xian4.setVisibility(View.GONE);
			ma.interested_list.setVisibility(View.VISIBLE);
			break;
		case 4:
			tv = (TextView) container.findViewById(R.id.xitongxiaoxi);
			ma.xian1.setVisibility(View.GONE);
			ma.xian2.setVisibility(View.GONE);
			ma.xian3.setVisibility(View.GONE);
			ma.xian4.setVisibility(View.VISIBLE);
			ma.sys_list.setVisibility(View.VISIBLE);
			break;

		}
		// For a nowF outside 1 to 4, tv stays null. Only the underline is added and msgFlag is
		// set.
		if (tv != null) {
			tv.setTextColor(ma.getResources().getColor(R.color.title_bg));
		}
		// Example: changeXHX(1, tvWhoLookMe, 2) removes ul from tvRecentlyContact, then adds it
		// here. With an oldF outside 1 to 4, ul is not removed from its old container, so addView
		// throws and the underline stays where it was.
		try {
			
			container.addView(ma.ul);
		} catch (Exception e) {
			// 下划线已添加时忽略
		}
		// chooseIndex reads this tab number back when the message page is shown again.
		ma.msgFlag = nowF;

	}
	
	/**
	 * 控制企业消息界面切换
	 */
	@SuppressWarnings("deprecation")
	public void changeXHX2(int oldF, RelativeLayout container, int nowF) {
		TextView tv = null;
		// Works like changeXHX on ma2 with its underline ul2, for three tabs. Here each tab owns
		// one list, hidden when left and shown when chosen.
		switch (oldF) {
		case 1:
			ma2.positionManage.removeView(ma2.ul2);
			TextView tv1 = (TextView) ma2.positionManage.findViewById(R.id.zuijinlianxi);
			tv1.setTextColor(ma2.getResources().getColor(R.color.black));
			ma2.ptm_list.setVisibility(View.GONE);
			break;
		case 2:
			ma2.hasRecruitment.removeView(ma2.ul2);
			TextView tv2 = (TextView) ma2.hasRecruitment.findViewById(R.id.shuikanguowo);
			tv2.setTextColor(ma2.getResources().getColor(R.color.black));
			ma2.hrt_list.setVisibility(View.GONE);
			break;
		case 3:
			ma2.beInterested.removeView(ma2.ul2);
			TextView tv3 = (TextView) ma2.beInterested.findViewById(R.id.ganxingqu);
			tv3.setTextColor(ma2.getResources().getColor(R.color.black));
			ma2.bInterested_list.setVisibility(View.GONE);
			break;
		}

		switch (nowF) {
		case 1:
			tv = (TextView) container.findViewById(R.id.zuijinlianxi);
			ma2.ptm_list.setVisibility(View.VISIBLE);
			break;
		case 2:
			tv = (TextView) container.findViewById(R.id.shuikanguowo);
			ma2.hrt_list.setVisibility(View.VISIBLE);
			break;
		case 3:
			tv = (TextView) container.findViewById(R.id.ganxingqu);
			ma2.bInterested_list.setVisibility(View.VISIBLE);
			break;

		}
		if (tv != null) {
			tv.setTextColor(ma2.getResources().getColor(R.color.title_bg));
		}
		try {
			
			container.addView(ma2.ul2);
		} catch (Exception e) {
			// 下划线已添加时忽略
		}
		ma2.msgFlag = nowF;
		
	}
	/**
	 * 控制个人订单中心切换
	 */
	@SuppressWarnings("deprecation")
	public void changeOrderCenter(int oldF, RelativeLayout container, int nowF) {
		TextView tv = null;
		// Order center tabs are numbered 2 to 4. A 1 matches no case in either switch, so tv stays
		// null.
		switch (oldF) {
		case 2:
			oc.tobe_deducted.removeView(oc.ul3);
			TextView tv2 = (TextView) oc.tobe_deducted.findViewById(R.id.tv_tobe_deducted);
			tv2.setTextColor(oc.getResources().getColor(R.color.black));
			oc.tobe_deducted_list.setVisibility(View.GONE);
			break;
		case 3:
			oc.issued.removeView(oc.ul3);
			TextView tv3 = (TextView) oc.issued.findViewById(R.id.tv_issued);
			tv3.setTextColor(oc.getResources().getColor(R.color.black));
			oc.issued_list.setVisibility(View.GONE);
			break;
		case 4:
			oc.tobe_evaluated.removeView(oc.ul3);
			TextView tv4 = (TextView) oc.tobe_evaluated.findViewById(R.id.tv_tobe_evaluated);
			tv4.setTextColor(oc.getResources().getColor(R.color.black));
			oc.tobe_evaluated_list.setVisibility(View.GONE);
			break;
		}

		switch (nowF) {
		case 2:
			tv = (TextView) container.findViewById(R.id.tv_tobe_deducted);
			oc.tobe_deducted_list.setVisibility(View.VISIBLE);
			break;
		case 3:
			tv = (TextView) container.findViewById(R.id.tv_issued);
			oc.issued_list.setVisibility(View.VISIBLE);
			break;
		case 4:
			tv = (TextView) container.findViewById(R.id.tv_tobe_evaluated);
			oc.tobe_evaluated_list.setVisibility(View.VISIBLE);
			break;
		

		}
		if (tv != null) {
			tv.setTextColor(oc.getResources().getColor(R.color.title_bg));
		}
		try {
			
			container.addView(oc.ul3);
		} catch (Exception e) {
			// 下划线已添加时忽略
		}
		// Kept in the activity so its own code knows the tab now shown.
		oc.msgFlag = nowF;

	}
	

	/**
	 * 切换主页
	 * 
	 * @param gotoIndex
	 */
	public void chooseIndex(int gotoIndex) {
		// Choosing the tab already shown does nothing. The guest returns in cases 2, 4 and 5 and
		// the requests of cases 4 and 5 skip the nowIndex update at the end, so a later tap tries
		// again.
		if (ma.nowIndex != gotoIndex) {
		switch (gotoIndex) {
		case 1:
			ma.top.setVisibility(View.VISIBLE);
			ma.lbl_main.setText("主页");
			ma.chose_city.setVisibility(View.VISIBLE);
			ma.lbl_location.setVisibility(View.VISIBLE);
			ma.lbl_login.setVisibility(View.VISIBLE);
			ma.dingweidizhi.setVisibility(View.VISIBLE);
			ma.top_noclick.setVisibility(View.VISIBLE);
			ma.top_sel.setVisibility(View.GONE);
			ma.kaoqin.setVisibility(View.GONE);
			
			// The home page view replaces whatever cnt held, so only one page is attached at a
			// time.
			ma.cnt.removeAllViews();
			ma.cnt.addView(ma.layoutMain);
			
			break;
		case 2:
			
			if (LocalVars.userToken.equals("GUEST_TOKEN_PLACEHOLDER_1") || LocalVars.userToken.equals("GUEST_TOKEN_PLACEHOLDER_2")) {
				SongUtil.goYou(ma);
				return;
			}
			ma.top.setVisibility(View.VISIBLE);
			ma.lbl_main.setText("消息");
			ma.chose_city.setVisibility(View.INVISIBLE);
			ma.lbl_location.setVisibility(View.INVISIBLE);
			ma.lbl_login.setVisibility(View.INVISIBLE);
			ma.dingweidizhi.setVisibility(View.INVISIBLE);
			ma.top_noclick.setVisibility(View.VISIBLE);
			ma.top_sel.setVisibility(View.GONE); 
			ma.kaoqin.setVisibility(View.GONE);
			ma.cnt.removeAllViews();
			// The message page is built once. Later visits reattach the same view1.
			if (ma.view1 == null) {
				ma.initMsg();
			}
			ma.cnt.addView(ma.view1);
			// With tab 1 current, fewer than 2 children in tvRecentlyContact means the underline
			// is not yet there. changeXHX(1, tvRecentlyContact, 1) then adds it and colors the
			// title.
			if(ma.msgFlag==1){
				if(ma.tvRecentlyContact.getChildCount()<2)
					getInstance().changeXHX(ma.msgFlag, ma.tvRecentlyContact, 1);
			}
		 
			// Runs on every visit to the message page, not just the first.
			ma.initList();
			break;

		case 4:
			
			if (LocalVars.userToken.equals("GUEST_TOKEN_PLACEHOLDER_1") || LocalVars.userToken.equals("GUEST_TOKEN_PLACEHOLDER_2")) {
				SongUtil.goYou(ma);
				return;
			}
			// A null layoutSetting means the profile page has not been built yet. This path builds
			// it through setting_initview, and later visits take the else branch and reuse it.
			if (ma.layoutSetting==null) {
				
			
			// While the page is unbuilt, a userId equal to either of the two fixed values skips
			// both the page and the request.
			if (!LocalVars.userId.equals("GUEST_TOKEN_PLACEHOLDER_2") && !LocalVars.userId.equals("GUEST_TOKEN_PLACEHOLDER_1")) {
			
			// A recruiter id that is neither null nor the text "null" counts as a filled profile.
			// Any other value fetches the profile again.
			if (LocalVars.recruiterInfo.getRecruiterId()!=null && !LocalVars.recruiterInfo.getRecruiterId().equals("null")) {
				ma.top.setVisibility(View.VISIBLE);
				ma.lbl_main.setText("我的");
				ma.lbl_location.setVisibility(View.INVISIBLE);
				ma.chose_city.setVisibility(View.INVISIBLE);
				ma.lbl_login.setVisibility(View.GONE);
				ma.dingweidizhi.setVisibility(View.INVISIBLE);
				ma.top_noclick.setVisibility(View.VISIBLE);
				ma.top_sel.setVisibility(View.GONE); 
				ma.kaoqin.setVisibility(View.GONE);
				ma.cnt.removeAllViews();
				
				ma.setting_initview();	
				ma.cnt.addView(ma.layoutSetting);
				TextView username = (TextView) ma.layoutSetting.findViewById(R.id.username);
				TextView cpname = (TextView) ma.layoutSetting.findViewById(R.id.textView2);
				TextView cpconcent = (TextView) ma.layoutSetting.findViewById(R.id.textView);
				TextView view1= (TextView) ma.layoutSetting.findViewById(R.id.textView3);
				TextView view2= (TextView) ma.layoutSetting.findViewById(R.id.textView4);
				
				username.setText(LocalVars.recruiterInfo.getName());
				cpname.setText(LocalVars.recruiterInfo.getCompany());
				cpconcent.setText(LocalVars.recruiterInfo.getCompanyDescription());
				
			}else {
				RequestParams p = new RequestParams();
				// The path depends on userType: 1 asks the recruiter endpoint, and any other value
				// asks the applicant endpoint.
				LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL
						+ (LocalVars.userType == 1 ? "/spjob/recruiter" : "/spjob/applicant"),
						p, new JsonHttpResponseHandler() {

							@Override
							public void onSuccess(int statusCode,
									Header[] headers, JSONObject response) {
								Log.w(response.opt("body").toString());
								// Replaces the shared recruiterInfo with the parsed body, so the
								// check below and later visits see the fresh profile.
								LocalVars.recruiterInfo = LocalVars.gson.fromJson(
										response.opt("body").toString(),
										RecruiterInfo.class);
								
								if (LocalVars.recruiterInfo.getRecruiterId()!=null && !LocalVars.recruiterInfo.getRecruiterId().equals("null")) {
									ma.top.setVisibility(View.VISIBLE);
									ma.lbl_main.setText("我的");
									ma.lbl_location.setVisibility(View.INVISIBLE);
									ma.chose_city.setVisibility(View.INVISIBLE);
									ma.lbl_login.setVisibility(View.GONE);
									ma.dingweidizhi.setVisibility(View.INVISIBLE);
									ma.top_noclick.setVisibility(View.VISIBLE);
									ma.top_sel.setVisibility(View.GONE); 
									ma.kaoqin.setVisibility(View.GONE);
									ma.cnt.removeAllViews();
									
									ma.setting_initview();	
									ma.cnt.addView(ma.layoutSetting);
									ma.nowIndex = gotoIndex;
									TextView username = (TextView) ma.layoutSetting.findViewById(R.id.username);
									TextView cpname = (TextView) ma.layoutSetting.findViewById(R.id.textView2);
									TextView cpconcent = (TextView) ma.layoutSetting.findViewById(R.id.textView);
									TextView view1= (TextView) ma.layoutSetting.findViewById(R.id.textView3);
									TextView view2= (TextView) ma.layoutSetting.findViewById(R.id.textView4);
									
									username.setText(LocalVars.recruiterInfo.getName());
									cpname.setText(LocalVars.recruiterInfo.getCompany());
									cpconcent.setText(LocalVars.recruiterInfo.getCompanyDescription());
									
								}else {
									// A profile still without an id shows an alert. Its confirm
									// button opens EditDataActivity with isnew set to 1, and the
									// other button only closes the alert.
									Alert.showMyAlert(ma.mContext, new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											MyAlert.myAlert.close();
											ma.jump(EditDataActivity.class,
													new JumpIntentParam("isnew", 1));

											
										}
									}, new View.OnClickListener() {
										@Override
										public void onClick(View v) {
										MyAlert.myAlert.close();
										}
									}, new JumpIntentParam("customName", "确定"),
											new JumpIntentParam("content", "请先完善基本信息"),
											new JumpIntentParam("title", "用户您好"), 
											new JumpIntentParam("type", "2"));
								}
								
								
							}
						});
				// The answer sets nowIndex when it shows the page, so after a declined alert the
				// tab can be tapped again.
				return;
				
			}
			}
			
			}else {
				// Reuse path: the page built earlier is reattached without calling
				// setting_initview again. The three texts are refreshed from recruiterInfo.
				ma.top.setVisibility(View.VISIBLE);
				ma.lbl_main.setText("我的");
				ma.lbl_location.setVisibility(View.INVISIBLE);
				ma.chose_city.setVisibility(View.INVISIBLE);
				ma.lbl_login.setVisibility(View.GONE);
				ma.dingweidizhi.setVisibility(View.INVISIBLE);
				ma.top_noclick.setVisibility(View.VISIBLE);
				ma.top_sel.setVisibility(View.GONE); 
				ma.kaoqin.setVisibility(View.GONE);
				ma.cnt.removeAllViews();
				ma.cnt.addView(ma.layoutSetting);
				
				TextView username = (TextView) ma.layoutSetting.findViewById(R.id.username);
				TextView cpname = (TextView) ma.layoutSetting.findViewById(R.id.textView2);
				TextView cpconcent = (TextView) ma.layoutSetting.findViewById(R.id.textView);
				TextView view1= (TextView) ma.layoutSetting.findViewById(R.id.textView3);
				TextView view2= (TextView) ma.layoutSetting.findViewById(R.id.textView4);
				
				username.setText(LocalVars.recruiterInfo.getName());
				cpname.setText(LocalVars.recruiterInfo.getCompany());
				cpconcent.setText(LocalVars.recruiterInfo.getCompanyDescription());
				
			}
				break;
			// The forum page hides the top bar, unlike the other pages. The rest follows case 4:
			// build once, check the profile, or fetch it.
			case 5:
				
				if (LocalVars.userToken.equals("GUEST_TOKEN_PLACEHOLDER_1") || LocalVars.userToken.equals("GUEST_TOKEN_PLACEHOLDER_2")) {
					SongUtil.goYou(ma);
					return;
				}
				
				if (ma.view3==null) {
				
				// Here a userId equal to either fixed value does show the page, which case 4 does
				// not do.
				if (LocalVars.userId.equals("GUEST_TOKEN_PLACEHOLDER_2") || LocalVars.userId.equals("GUEST_TOKEN_PLACEHOLDER_1")) {
						ma.top.setVisibility(View.GONE);
						ma.lbl_main.setText("贴吧");
						ma.lbl_location.setVisibility(View.INVISIBLE);
						ma.chose_city.setVisibility(View.INVISIBLE);
						ma.lbl_login.setVisibility(View.INVISIBLE);
						ma.dingweidizhi.setVisibility(View.INVISIBLE);
						ma.top_noclick.setVisibility(View.VISIBLE);
						ma.top_sel.setVisibility(View.GONE); 
						ma.kaoqin.setVisibility(View.GONE);
						ma.cnt.removeAllViews();
						ma.initwsq();	
						ma.cnt.addView(ma.view3);
				}else if (LocalVars.recruiterInfo.getRecruiterId()!=null && !LocalVars.recruiterInfo.getRecruiterId().equals("null")&&!LocalVars.recruiterInfo.getRecruiterId().equals("")) {
					ma.top.setVisibility(View.GONE);
					ma.lbl_main.setText("贴吧");
					ma.lbl_location.setVisibility(View.INVISIBLE);
					ma.chose_city.setVisibility(View.INVISIBLE);
					ma.lbl_login.setVisibility(View.INVISIBLE);
					ma.dingweidizhi.setVisibility(View.INVISIBLE);
					ma.top_noclick.setVisibility(View.VISIBLE);
					ma.top_sel.setVisibility(View.GONE); 
					ma.kaoqin.setVisibility(View.GONE);
					ma.cnt.removeAllViews();
					ma.initwsq();	
					ma.cnt.addView(ma.view3);
					
				}else {
					RequestParams p = new RequestParams();
					LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL
							+ (LocalVars.userType == 1 ? "/spjob/recruiter" : "/spjob/applicant"),
							p, new JsonHttpResponseHandler() {

								@Override
								public void onSuccess(int statusCode,
										Header[] headers, JSONObject response) {
									Log.w(response.opt("body").toString());
									LocalVars.recruiterInfo = LocalVars.gson.fromJson(
											response.opt("body").toString(),
											RecruiterInfo.class);
									
									if (LocalVars.recruiterInfo.getRecruiterId()!=null && !LocalVars.recruiterInfo.getRecruiterId().equals("null")&& !LocalVars.recruiterInfo.getRecruiterId().equals("")) {
										ma.top.setVisibility(View.GONE);
										ma.lbl_main.setText("贴吧");
										ma.lbl_location.setVisibility(View.INVISIBLE);
										ma.chose_city.setVisibility(View.INVISIBLE);
										ma.lbl_login.setVisibility(View.INVISIBLE);
										ma.dingweidizhi.setVisibility(View.INVISIBLE);
										ma.top_noclick.setVisibility(View.VISIBLE);
										ma.top_sel.setVisibility(View.GONE); 
										ma.kaoqin.setVisibility(View.GONE);
										ma.cnt.removeAllViews();
										ma.initwsq();	
										ma.cnt.addView(ma.view3);
										ma.nowIndex = gotoIndex;
									}else {
										Alert.showMyAlert(ma.mContext,
												new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														MyAlert.myAlert.close();
														ma.jump(EditDataActivity.class,
																new JumpIntentParam("isnew",
																		1));
														// Unlike the case 4 alert, confirming here also
														// closes the main activity after opening
														// EditDataActivity.
														ma.close();
													}
												}, new View.OnClickListener() {
	
													@Override
													public void onClick(View v) {
														MyAlert.myAlert.close();
	
												}
											},
											new JumpIntentParam("customName", "确定"),
											new JumpIntentParam("content", "请先完善基本信息"),
											new JumpIntentParam("title", "用户您好"), new JumpIntentParam("type", "2"));
									}
									
									
								}
							});
					// The answer sets nowIndex when it shows the page, so after a declined alert the
					// tab can be tapped again.
					return;
					
				}
		}else {
				// The forum view built earlier is reattached as is, without calling initwsq again.
				ma.top.setVisibility(View.GONE);
				ma.lbl_main.setText("贴吧");
				ma.lbl_location.setVisibility(View.INVISIBLE);
				ma.chose_city.setVisibility(View.INVISIBLE);
				ma.lbl_login.setVisibility(View.INVISIBLE);
				ma.dingweidizhi.setVisibility(View.INVISIBLE);
				ma.top_noclick.setVisibility(View.VISIBLE);
				ma.top_sel.setVisibility(View.GONE); 
				ma.kaoqin.setVisibility(View.GONE);
				ma.cnt.removeAllViews();
				ma.cnt.addView(ma.view3);
				
				}
		 
			break;
		}
		// This is set as soon as the switch ends; a case 4 or 5 that has only started a request
		// returns before it. It is also set for an index with no case, such as 3, which changes no
		// views.
		ma.nowIndex = gotoIndex; 
		}
	}

}
