/* Stand-in for the Rong IM SDK (io.rong.*): a small local replacement written from this app's calls, not the vendor's code. */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gartatro.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.RongIMClientWrapper;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.LocationInputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

/**
 * The chat screen of one conversation, given by a rong://<package>/conversation/<type>?targetId=<id>
 * URI: the message list (id rc_list), a text box with a send button, and the location extension
 * when the app set one up. A tap on a received message goes to the ConversationBehaviorListener.
 */
public class ConversationFragment extends Fragment implements RongIMClientWrapper.OnMessageAddedListener {

	private Conversation.ConversationType type;
	private String targetId;
	private final List<Message> shown = new ArrayList<Message>();
	private BaseAdapter adapter;
	private ListView list;
	private Button location;

	public ConversationFragment() {
	}

	public void setUri(Uri uri) {
		if (isResumed() && targetId != null) {
			client().closeConversation(type, targetId);
		}
		type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
		targetId = uri.getQueryParameter("targetId");
		if (isResumed()) {
			client().openConversation(type, targetId);
		}
		reload();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);

		list = new ListView(getActivity());
		list.setId(R.id.rc_list);
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return shown.size();
			}

			@Override
			public Object getItem(int position) {
				return shown.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getActivity());
				Message message = shown.get(position);
				boolean received = isReceived(message);
				row.setPadding(24, 16, 24, 16);
				row.setGravity(received ? Gravity.LEFT : Gravity.RIGHT);
				row.setText((received ? nameOf(message.getSenderUserId()) : "我") + ": " + textOf(message));
				return row;
			}
		};
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = parent.getItemAtPosition(position);
				RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
				if (item instanceof Message && isReceived((Message) item) && listener != null) {
					String sender = ((Message) item).getSenderUserId();
					UserInfo user = RongIM.getInstance().getUserInfo(sender);
					listener.onUserPortraitClick(getActivity(), type,
							user != null ? user : new UserInfo(sender, sender, null));
				}
			}
		});
		root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout bar = new LinearLayout(getActivity());
		bar.setOrientation(LinearLayout.HORIZONTAL);
		final EditText input = new EditText(getActivity());
		input.setHint("请输入消息");
		bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		location = new Button(getActivity());
		location.setText("位置");
		location.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				locationProvider().onPluginClick(getActivity(), type, targetId);
			}
		});
		location.setVisibility(View.GONE);
		bar.addView(location);
		Button send = new Button(getActivity());
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = input.getText().toString().trim();
				if (text.length() == 0) {
					return;
				}
				client().sendMessage(type, targetId, TextMessage.obtain(text), new RongIMClient.ResultCallback<Message>() {
					@Override
					public void onSuccess(Message message) {
						input.setText("");
					}

					@Override
					public void onError(RongIMClient.ErrorCode errorCode) {
						Toast.makeText(getActivity(), errorCode.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
		bar.addView(send);
		root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		reload();
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		client().addOnMessageAddedListener(this);
		if (targetId != null) {
			client().openConversation(type, targetId);
		}
		reload();
	}

	@Override
	public void onPause() {
		super.onPause();
		client().removeOnMessageAddedListener(this);
		if (targetId != null) {
			client().closeConversation(type, targetId);
		}
	}

	@Override
	public void onMessageAdded(Message message) {
		if (message.getConversationType() == type && message.getTargetId().equals(targetId) && adapter != null) {
			shown.add(message);
			adapter.notifyDataSetChanged();
			list.setSelection(list.getCount() - 1);
		}
	}

	private void reload() {
		if (adapter == null || targetId == null) {
			return;
		}
		shown.clear();
		shown.addAll(client().getMessages(type, targetId));
		adapter.notifyDataSetChanged();
		location.setVisibility(locationProvider() != null && RongIM.getLocationProvider() != null
				? View.VISIBLE : View.GONE);
	}

	private LocationInputProvider locationProvider() {
		for (InputProvider.ExtendProvider provider : RongIM.getInstance().getInputExtensionProviders(type)) {
			if (provider instanceof LocationInputProvider) {
				return (LocationInputProvider) provider;
			}
		}
		return null;
	}

	private boolean isReceived(Message message) {
		return message.getSenderUserId().equals(message.getTargetId());
	}

	private String nameOf(String userId) {
		UserInfo user = RongIM.getInstance().getUserInfo(userId);
		return user != null && user.getName() != null ? user.getName() : userId;
	}

	private static String textOf(Message message) {
		if (message.getContent() instanceof TextMessage) {
			return ((TextMessage) message.getContent()).getContent();
		}
		if (message.getContent() instanceof LocationMessage) {
			return "[位置] " + ((LocationMessage) message.getContent()).getPoi();
		}
		return "[" + message.getObjectName() + "]";
	}

	private static RongIMClientWrapper client() {
		return RongIM.getInstance().getRongIMClient();
	}
}
