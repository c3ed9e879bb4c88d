/*
 * Shows an order centre with three tabs, each backed by its own list of MessageBean2 rows: a
 * ListView, a SwipeListView and another ListView. initView builds the adapters and opens on the
 * first tab. Each tab listener calls MainCtrl.changeOrderCenter with msgFlag, the tapped layout
 * and a tab number (2, 3 or 4), then swaps which list and bottom bar are visible. afterOnCreate
 * fills the lists and seeds isCentreCheckedMap, which the select-all checkbox rewrites; it relies
 * on initView having already created that map and centerItemAdapter.
 */
package com.gartatro.android.activitys.EnterpriseActivity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.activitys.MyAlert;
import com.gartatro.android.adapter.CenterItemAdapter;
import com.gartatro.android.adapter.EvaluatedAdapter;
import com.gartatro.android.adapter.OrderCentreAdapter;
import com.gartatro.android.adapter.TobeDeductedAdapter;
import com.gartatro.android.bean.MessageBean2;
import com.gartatro.android.controllers.MainCtrl;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.bean.JumpIntentParam;
import com.gartatro.android.frame.ui.swipelistview.SwipeListView;
import com.gartatro.android.ui.UnderlineOrderCenter;
import com.gartatro.android.util.Alert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrderCentreActivity extends BaseActivity {
	public List<MessageBean2> listcentre = new ArrayList<MessageBean2>();
	public List<MessageBean2> deductedList = new ArrayList<MessageBean2>();
	public List<MessageBean2> issuedList = new ArrayList<MessageBean2>();
	public List<MessageBean2> evaluatedList = new ArrayList<MessageBean2>();

	public OrderCentreAdapter orderCentreAdapter;
	/**
	 * Checked state per row index; afterOnCreate seeds keys 0 to 5 as false, and select-all only
	 * rewrites keys already present.
	 */
	public Map<Integer, Boolean> isCentreCheckedMap;
	public TobeDeductedAdapter deductedAdapter;
	public EvaluatedAdapter evaluatedAdapter;
	public CenterItemAdapter centerItemAdapter;
	public ListView delSwipListView;
	/**
	 * Passed unchanged to every changeOrderCenter call; nothing in this class changes it from 1.
	 */
	public int msgFlag = 1;
	public ListView tobe_deducted_list;
	public SwipeListView issued_list;
	public ListView tobe_evaluated_list;

	public RelativeLayout tobe_deducted;
	public RelativeLayout tobe_issued;
	public RelativeLayout issued;
	public RelativeLayout tobe_evaluated;
	public RelativeLayout bottom_order;
	public RelativeLayout bottom_deducted;
	private CheckBox centreAllCheckBox;
	private TextView fafang;
	private TextView koujia;
	private Button btn_all_grant;
	private Button btn_all_deducted;
	public UnderlineOrderCenter ul3;

	@Override
	public void initContentView() {
		setContentView(R.layout.setting_order_center);

		// 初始化下画线
		MainCtrl.getInstance().initordercenter(this);
		ul3 = new UnderlineOrderCenter(mContext);
		ul3.invalidate();
	}

	@Override
	public void initView() {
		tobe_deducted_list = (ListView) findViewById(R.id.tobe_deducted_list);
		issued_list = (SwipeListView) findViewById(R.id.issued_list);
		tobe_evaluated_list = (ListView) findViewById(R.id.tobe_evaluated_list);
		btn_all_grant = (Button) findViewById(R.id.btn_all_grant);
		btn_all_deducted = (Button) findViewById(R.id.btn_all_deducted);

		isCentreCheckedMap = new HashMap<Integer, Boolean>();
		// The cast of mContext requires the context to be this activity, otherwise a
		// ClassCastException is thrown here.
		centerItemAdapter = new CenterItemAdapter(this,
				(OrderCentreActivity) mContext);
		centerItemAdapter.setList(deductedList);
		tobe_deducted_list.setAdapter(centerItemAdapter);

		// Created now but only attached to tobe_evaluated_list when the third tab is tapped.
		evaluatedAdapter = new EvaluatedAdapter(this,
				(OrderCentreActivity) mContext);
		tobe_deducted = (RelativeLayout) findViewById(R.id.tobe_deducted);
		issued = (RelativeLayout) findViewById(R.id.issued);
		tobe_evaluated = (RelativeLayout) findViewById(R.id.tobe_evaluated);
		bottom_order = (RelativeLayout) findViewById(R.id.bottom_order);
		bottom_deducted = (RelativeLayout) findViewById(R.id.bottom_deducted);
		centreAllCheckBox = (CheckBox) findViewById(R.id.deductedcheckBox);
		koujia = (TextView) findViewById(R.id.all_piliangkougongzi);

		// 初始页
		MainCtrl.getInstance().changeOrderCenter(msgFlag, tobe_deducted, 2);
		tobe_deducted_list.setVisibility(View.VISIBLE);
		issued_list.setVisibility(View.GONE);
		tobe_evaluated_list.setVisibility(View.GONE);
	}

	@Override
	public void initListener() {

		centreAllCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Putting a new value for an existing key is not a structural change, so
						// the key-set iteration does not throw ConcurrentModificationException.
						Set<Integer> keys = isCentreCheckedMap.keySet();
						Iterator<Integer> it = keys.iterator();
						if (isChecked) {
							while (it.hasNext()) {
								Integer keyId = it.next();
								isCentreCheckedMap.put(keyId, true);
							}
						} else {
							while (it.hasNext()) {
								Integer keyId = it.next();
								isCentreCheckedMap.put(keyId, false);
							}
						}
						// Refreshes the rows so they show the new check states.
						centerItemAdapter.notifyDataSetChanged();
					}
				});

		// Re-binds deductedList each time, because this tab shares no adapter with the others, and
		// is the only tab that shows bottom_deducted.
		tobe_deducted.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MainCtrl.getInstance().changeOrderCenter(msgFlag,
						tobe_deducted, 2);
				centerItemAdapter.setList(deductedList);
				tobe_deducted_list.setAdapter(centerItemAdapter);
				tobe_deducted_list.setVisibility(View.VISIBLE);
				issued_list.setVisibility(View.GONE);
				tobe_evaluated_list.setVisibility(View.GONE);
				bottom_order.setVisibility(View.GONE);
				bottom_deducted.setVisibility(View.VISIBLE);
			}
		});
		// 已发放监听
		issued.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// This tab changes visibility only; it binds no adapter and hides both bottom
				// bars.
				MainCtrl.getInstance()
						.changeOrderCenter(msgFlag, issued, 3);

				tobe_deducted_list.setVisibility(View.GONE);
				issued_list.setVisibility(View.VISIBLE);
				tobe_evaluated_list.setVisibility(View.GONE);
				bottom_order.setVisibility(View.GONE);
				bottom_deducted.setVisibility(View.GONE);
			}
		});

		// 待评价监听
		tobe_evaluated.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MainCtrl.getInstance().changeOrderCenter(msgFlag,
						tobe_evaluated, 4);
				// The adapter receives its list only here, so the third tab shows nothing from
				// evaluatedList until it has been tapped.
				evaluatedAdapter.setList(evaluatedList);
				tobe_evaluated_list.setAdapter(evaluatedAdapter);
				tobe_deducted_list.setVisibility(View.GONE);
				issued_list.setVisibility(View.GONE);
				tobe_evaluated_list.setVisibility(View.VISIBLE);
				bottom_order.setVisibility(View.GONE);
				bottom_deducted.setVisibility(View.GONE);
			}
		});

		// The dialog is configured through JumpIntentParam pairs (type, title, content); confirm
		// shows a notice and closes the shared MyAlert.myAlert dialog, cancel only closes it.
		btn_all_grant.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Alert.showMyAlert(
						mContext,
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// 确认
								Alert.show(mContext, "提醒", "提交成功！\n等待平台转账！");
								MyAlert.myAlert.close();
							}
						},

						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// 取消
								MyAlert.myAlert.close();
							}
						}, new JumpIntentParam("type", "2"), new JumpIntentParam(
								"title", "发放确认"), new JumpIntentParam("content",
								"请您确认发放的工资：" + "\n" + "2300元"));

			}
		});
		// Opens a confirmation with the same parameters and handlers as the grant button.
		btn_all_deducted.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Alert.showMyAlert(
						mContext,
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// 确认
								Alert.show(mContext, "提醒", "提交成功！\n等待平台转账！");
								MyAlert.myAlert.close();
							}
						},

						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// 取消
								MyAlert.myAlert.close();
							}
						}, new JumpIntentParam("type", "2"), new JumpIntentParam(
								"title", "发放确认"), new JumpIntentParam("content",
								"请您确认发放的工资：" + "\n" + "2300元"));

			}
		});
	}

	@Override
	public void afterOnCreate() {
		// Six rounds; round i adds one row to listcentre and one to evaluatedList, numbered i + 1,
		// and registers index i as unchecked, so for i = 5 the key 5 maps to false.
		for (int i = 0; i < 6; i++) {
			listcentre.add(new MessageBean2(R.drawable.per03, "陈静" + (i + 1),
					"女", "兼职", "本科", "苏州", "100", "熟练操作Photoshop", i));
			evaluatedList.add(new MessageBean2(R.drawable.per03, "陈静"
					+ (i + 1), "女", "兼职", "本科", "100", "熟练操作Photoshop",
					"评价", "工作已完成"));

			isCentreCheckedMap.put(i, false);
		}
		// The first tab's list gets three rows.
		for (int i = 0; i < 3; i++) {
			deductedList.add(new MessageBean2("—服务员"));
		}
		// 已发放
		issuedList.add(new MessageBean2(R.drawable.per02, "小张", "苏州", "PHP工程师",
				"女", "苏州", "兼职", "本科", "我爱睡觉", "★★★", "★★★★★", "评价", "工资已发放"));

		// Only the first tab's adapter is refreshed; the third tab's adapter gets its list when
		// the tab is tapped.
		centerItemAdapter.notifyDataSetChanged();
	}

	/**
	 * Removes the row at position from issuedList and closes any swiped-open rows; a position
	 * outside 0 to size - 1 throws IndexOutOfBoundsException.
	 */
	public void delete(int position) {
		// 执行删除
		issuedList.remove(position);
		issued_list.closeOpenedItems();
	}
}
