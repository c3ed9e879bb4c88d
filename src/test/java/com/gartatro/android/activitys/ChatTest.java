package com.gartatro.android.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gartatro.android.AppTest;
import com.gartatro.android.Appstart;
import com.gartatro.android.R;
import com.gartatro.android.activitys.EnterpriseActivity.ChooseJobActivity;
import com.gartatro.android.activitys.EnterpriseActivity.IndividualHomepage2Activity;
import com.gartatro.android.activitys.EnterpriseActivity.MainActivity;
import com.gartatro.android.activitys.seekers_activity.SeekEditDataActivity;
import com.gartatro.android.activitys.seekers_activity.SeekMainActivity;
import com.gartatro.android.activitys.seekers_activity.SeekerHomepageActivity;
import com.gartatro.android.bean.UserLoginInfo;
import com.gartatro.android.frame.ui.MultyLocationActivity;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.SongUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.rong.imkit.RongIM;

/** Chat between recruiter and seeker through the IM stand-in; the other user is played against /im/*. */
public class ChatTest extends AppTest {

	/** Connects counted from the main screens' connect callback. */
	private static int connects() {
		return logged("——融云登录成功");
	}

	private static void waitForConnects(final int n) throws Exception {
		waitFor(() -> connects() >= n);
	}

	/** The other user's IM session at the relay. */
	private static String imConnect(String token) throws Exception {
		return call("POST", "/im/connect", token, null).getJSONObject("body").getString("session");
	}

	private static void imSend(String session, String targetId, String type, String content, long sentTime) throws Exception {
		call("POST", "/im/send", null, "{\"session\":\"" + session + "\",\"targetId\":\"" + targetId + "\",\"type\":\"" + type
				+ "\",\"content\":" + content + ",\"sentTime\":" + sentTime + "}");
	}

	/** The next messages the relay holds for that session. */
	private static JSONArray imReceive(final String session) throws Exception {
		final JSONArray[] got = new JSONArray[1];
		waitFor(() -> {
			got[0] = call("GET", "/im/poll?session=" + session, null, null).getJSONObject("body").getJSONArray("messages");
			return got[0].length() > 0;
		});
		return got[0];
	}

	/** The rows of the chat screen's message list. */
	private static List<String> chatRows(ChatActivity chat) {
		ListView list = (ListView) chat.findViewById(R.id.rc_list);
		List<String> rows = new ArrayList<String>();
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			rows.add(String.valueOf(list.getAdapter().getItem(i)));
		}
		return rows;
	}

	private static void waitForRow(final ChatActivity chat, final String row) throws Exception {
		waitFor(() -> chatRows(chat).contains(row));
	}

	/** Waits for the replies of overlapping refreshes of the recent contacts: one row for the one conversation. */
	private static void waitForOneRow(ListView list) throws Exception {
		waitFor(() -> list.getAdapter().getCount() == 1);
		Thread.sleep(500);
		idle();
		assertEquals(1, list.getAdapter().getCount());
	}

	/** A recruiter with a company profile, signed in as the app's user; returns his jobId for the job published. */
	private static String signInRecruiterWithJob(String company, String jobName) throws Exception {
		recruiterSignedIn(company);
		return publish(LocalVars.userToken, jobName, "\"workType\":1,\"salary\":150,\"city\":\"苏州\"");
	}


	private static Intent chatIntent(String targetId) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.gartatro.android/conversation/private?targetId=" + targetId));
	}

	/** Job 1: the main screen connects to IM with the token of /spjob/getIMToken, and connects again after a profile save. */
	@Test
	public void connectsOnMainScreenAndAgainAfterProfileSave() throws Exception {
		seekerWithProfile("李小明");
		start(SeekMainActivity.class);
		waitForConnects(1);

		SeekEditDataActivity edit = start(SeekEditDataActivity.class);
		assertEquals(1, connects());
		click(edit, R.id.finish);
		waitForConnects(2);
	}

	/** Job 1: started again with the stored login (IM token kept), Appstart's main screen connects with that token. */
	@Test
	public void connectsAfterARestartWithTheStoredToken() throws Exception {
		seekerWithProfile("李小明");
		UserLoginInfo stored = LocalVars.userLoginInfo;
		stored.setIMtoken(call("GET", "/spjob/getIMToken", LocalVars.userToken, null).getString("body"));
		LocalVars.db.update(stored, " userId='" + LocalVars.userId + "'");
		start(Appstart.class); // the intro of a first start
		start(Appstart.class);
		start(SeekMainActivity.class, waitForStarted(SeekMainActivity.class));
		waitForConnects(1);
	}

	/** Job 2: a seeker opens the chat from a job; the job is the header, the pair is recorded, messages go both ways. */
	@Test
	public void seekerChatsAboutAJob() throws Exception {
		String rToken = recruiter("星河餐饮");
		String jobId = publish(rToken, "晚班服务员", "\"workType\":1,\"salary\":150,\"city\":\"苏州\"");
		String recruiterId = call("GET", "/spjob/recruiter", rToken, null).getJSONObject("body").getJSONObject("user").getString("userId");
		seekerWithProfile("李小明");
		start(SeekMainActivity.class);
		waitForConnects(1);

		IndividualHomepage2Activity job = start(IndividualHomepage2Activity.class,
				new Intent().putExtra("type", 2).putExtra("recruiterId", jobId));
		waitForText((TextView) job.findViewById(R.id.company_name), "星河餐饮");
		click(job, R.id.lijigoutong);
		Intent open = waitForStarted(ChatActivity.class);
		assertEquals(recruiterId, open.getData().getQueryParameter("targetId"));
		assertEquals(jobId, open.getData().getQueryParameter("jobId"));
		final ChatActivity chat = start(ChatActivity.class, open);
		waitForText(chat.chat_head, "星河餐饮");
		assertEquals("150元/天", text(row((ListView) chat.findViewById(R.id.rc_list), 0), R.id.money));
		final String seekerId = LocalVars.userId;
		waitFor(() -> {
			JSONObject c = call("GET", "/spjob/Conversation?targetUserID=" + seekerId, rToken, null);
			return !c.isNull("body") && c.getJSONObject("body").getString("jobId").length() > 0;
		});
		assertEquals(jobId, call("GET", "/spjob/Conversation?targetUserID=" + seekerId, rToken, null).getJSONObject("body").getString("jobId"));

		String session = imConnect(rToken);
		type(chat, R.id.rc_input, "这个职位还招人吗");
		click(chat, R.id.rc_send);
		JSONObject got = imReceive(session).getJSONObject(0);
		assertEquals(seekerId, got.getString("senderId"));
		assertEquals("这个职位还招人吗", got.getJSONObject("content").getString("content"));
		waitForRow(chat, "我: 这个职位还招人吗");

		imSend(session, seekerId, "RC:TxtMsg", "{\"content\":\"还招，明天来面试\"}", System.currentTimeMillis());
		waitFor(() -> chatRows(chat).size() == 2 && chatRows(chat).get(1).endsWith(": 还招，明天来面试"));
	}

	/** Job 3: a recruiter opens the chat from an applicant: a job is chosen the first time, then the chat opens straight away. */
	@Test
	public void recruiterChatsAboutAnApplicant() throws Exception {
		String[] seeker = seekerWithResume("张三", "服务员", 3, 1, "苏州");
		String jobId = signInRecruiterWithJob("星河餐饮", "晚班服务员");
		start(MainActivity.class);
		waitForConnects(1);

		SeekerHomepageActivity home = start(SeekerHomepageActivity.class,
				new Intent().putExtra("type", 2).putExtra("jobApplicantId", seeker[2]));
		waitForText((TextView) home.findViewById(R.id.tv_name), "张三");
		click(home, R.id.lijigoutong);
		Intent choose = waitForStarted(ChooseJobActivity.class);
		ChooseJobActivity jobs = start(ChooseJobActivity.class, choose);
		final ListView list = (ListView) jobs.findViewById(R.id.ptm_list);
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("晚班服务员", text(row(list, 0), R.id.name_position_manage_item));
		tapRow(list, 0);
		assertEquals(1, shadowOf(jobs).getResultCode());
		shadowOf(home).receiveResult(choose, 1, shadowOf(jobs).getResultIntent());
		Intent open = waitForStarted(ChatActivity.class);
		assertEquals(seeker[1], open.getData().getQueryParameter("targetId"));
		assertEquals(jobId, open.getData().getQueryParameter("jobId"));
		ChatActivity chat = start(ChatActivity.class, open);
		waitForText(chat.chat_head, "张三");

		click(home, R.id.lijigoutong);
		assertEquals(jobId, waitForStarted(ChatActivity.class).getData().getQueryParameter("jobId"));
	}

	/** Job 4: the recruiter's recent contacts: name, time and preview of the latest message, unread badge; open and delete. */
	@Test
	public void recentContactsShowTheLatestMessageAndUnread() throws Exception {
		String[] seeker = seekerWithResume("张三", "服务员", 3, 1, "苏州");
		signInRecruiterWithJob("星河餐饮", "晚班服务员");
		String session = imConnect(seeker[0]);
		imSend(session, LocalVars.userId, "RC:TxtMsg", "{\"content\":\"您好\"}", 1000);
		long sent = new Date().getTime();
		imSend(session, LocalVars.userId, "RC:TxtMsg", "{\"content\":\"我想应聘\"}", sent);
		MainActivity main = start(MainActivity.class);
		waitFor(() -> LocalVars.mainMsgList.size() == 1);
		main.initList(); // a new message's refresh, overlapped by the tab's
		click(main, R.id.botton_msg);
		final ListView list = (ListView) main.view1.findViewById(R.id.msg_list);
		waitForOneRow(list);
		waitFor(() -> "2".equals(text(row(list, 0), R.id.massage_count)));
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.massage_count).getVisibility());
		assertEquals("张三", text(row(list, 0), R.id.username));
		assertEquals("我想应聘", text(row(list, 0), R.id.msg));
		assertEquals(SongUtil.toString(new Date(sent), "HH:mm"), text(row(list, 0), R.id.time));

		assertTrue(row(list, 0).findViewById(R.id.right).performClick());
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(seeker[1], open.getData().getQueryParameter("targetId"));
		assertEquals("private", open.getData().getLastPathSegment());

		assertTrue(row(list, 0).findViewById(R.id.seeker_msg_delete_item).performClick());
		waitFor(() -> RongIM.getInstance().getRongIMClient().getConversationList().isEmpty() && list.getAdapter().getCount() == 0);
	}

	/** Job 5: unread messages count on the messages tab; a connect of the same account elsewhere sends the user to login. */
	@Test
	public void unreadBadgeAndForcedOffline() throws Exception {
		String rToken = recruiter("星河餐饮");
		String recruiterId = call("GET", "/spjob/recruiter", rToken, null).getJSONObject("body").getJSONObject("user").getString("userId");
		seekerWithProfile("李小明");
		final SeekMainActivity main = start(SeekMainActivity.class);
		waitForConnects(1);
		assertEquals(View.GONE, main.massage_count.getVisibility());

		String session = imConnect(rToken);
		for (int i = 0; i < 3; i++) {
			imSend(session, LocalVars.userId, "RC:TxtMsg", "{\"content\":\"在吗\"}", 0);
		}
		waitForText(main.massage_count, "3");
		assertEquals(View.VISIBLE, main.massage_count.getVisibility());
		ChatActivity chat = start(ChatActivity.class, chatIntent(recruiterId));
		waitFor(() -> main.massage_count.getVisibility() == View.GONE);
		// The messages came before the app knew the sender's name; the chat shows it once the app hands it in.
		String name = call("GET", "/spjob/recruiter", rToken, null).getJSONObject("body").getJSONObject("user").getString("userName");
		waitForRow(chat, name + ": 在吗");

		imConnect(LocalVars.userToken);
		Intent login = waitForStarted(LoginActivity.class);
		assertEquals(-1, login.getIntExtra("auto", 0));
	}

	/** Job 6: the location extension opens MultyLocationActivity; the place chosen reaches the other user and previews as 位置. */
	@Test
	public void sendsALocation() throws Exception {
		String rToken = recruiter("星河餐饮");
		String recruiterId = call("GET", "/spjob/recruiter", rToken, null).getJSONObject("body").getJSONObject("user").getString("userId");
		String session = imConnect(rToken);
		seekerWithProfile("李小明");
		SeekMainActivity main = start(SeekMainActivity.class);
		waitForConnects(1);

		ChatActivity chat = start(ChatActivity.class, chatIntent(recruiterId));
		click(chat, R.id.rc_location);
		MultyLocationActivity pick = start(MultyLocationActivity.class, waitForStarted(MultyLocationActivity.class));
		tapRow((ListView) pick.findViewById(R.id.ui_location_list), 0);
		JSONObject got = imReceive(session).getJSONObject(0);
		assertEquals("RC:LBSMsg", got.getString("type"));
		assertEquals("苏州火车站", got.getJSONObject("content").getString("poi"));
		assertEquals(31.3301, got.getJSONObject("content").getDouble("latitude"), 1e-6);
		waitForRow(chat, "我: [位置] 苏州火车站");

		assertTrue(main.findViewById(R.id.botton_msg).performClick());
		assertTrue(main.tvRecentlyContact.performClick()); // a second refresh, overlapping the tab's
		final ListView list = (ListView) main.view1.findViewById(R.id.s_msg_list);
		waitForOneRow(list);
		assertEquals("位置", text(row(list, 0), R.id.msg));

		assertTrue(main.tvRecentlyContact.performClick()); // rebuilt while shown: the list view is told of it
		assertEquals(list.getAdapter().getCount(), list.getCount());
		waitForOneRow(list);
	}
}
