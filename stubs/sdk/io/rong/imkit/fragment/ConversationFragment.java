/* Stand-in for the Rong IM SDK (io.rong.*): a small replacement written from this app's calls, not the vendor's code. */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.gartatro.android.R;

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
 * The chat of one conversation, given by a rong://<package>/conversation/<type>?targetId=<id> URI:
 * its messages (ListView rc_list), a text box (rc_input) with a send button (rc_send), and the
 * location extension's button (rc_location). While it is shown, the conversation counts as read.
 */
public class ConversationFragment extends Fragment implements RongIMClientWrapper.OnMessageAddedListener {

	private Conversation.ConversationType type;
	private String targetId;
	private ArrayAdapter<String> adapter;
	private Button location;

	public void setUri(Uri uri) {
		type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
		targetId = uri.getQueryParameter("targetId");
		if (isResumed()) {
			client().setOpenConversation(targetId);
		}
		reload();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The screen is built in code with a plain list of "sender: text" rows, a text box, a send
		// button and a location button, whereas Rong's own conversation screen uses its kit layout
		// with message bubbles, emoji, voice input and an extension panel.
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		ListView list = new ListView(getActivity());
		list.setId(R.id.rc_list);
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout bar = new LinearLayout(getActivity());
		final EditText input = new EditText(getActivity());
		input.setId(R.id.rc_input);
		input.setHint("请输入消息");
		bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		location = new Button(getActivity());
		location.setId(R.id.rc_location);
		location.setText("位置");
		location.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				locationExtension().onPluginClick(getActivity(), type, targetId);
			}
		});
		bar.addView(location);
		Button send = new Button(getActivity());
		send.setId(R.id.rc_send);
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
		root.addView(bar);
		reload();
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		client().addOnMessageAddedListener(this);
		client().setOpenConversation(targetId);
		reload();
	}

	@Override
	public void onPause() {
		super.onPause();
		client().removeOnMessageAddedListener(this);
		client().setOpenConversation(null);
	}

	@Override
	public void onMessageAdded(Message message) {
		if (message.getTargetId().equals(targetId) && adapter != null) {
			adapter.add(row(message));
		}
	}

	/** Rows name their senders, so names handed in after the rows were built redraw them. */
	@Override
	public void onUserInfoRefreshed() {
		reload();
	}

	private void reload() {
		if (adapter == null || targetId == null) {
			return;
		}
		adapter.clear();
		for (Message message : client().getMessages(type, targetId)) {
			adapter.add(row(message));
		}
		location.setVisibility(locationExtension() != null && RongIM.getLocationProvider() != null
				? View.VISIBLE : View.GONE);
	}

	private LocationInputProvider locationExtension() {
		for (InputProvider.ExtendProvider provider : RongIM.getInstance().getInputExtensionProviders(type)) {
			if (provider instanceof LocationInputProvider) {
				return (LocationInputProvider) provider;
			}
		}
		return null;
	}

	/** "sender: text", the sender being 我 for the user's own messages. */
	private String row(Message message) {
		String sender = "我";
		if (message.getSenderUserId().equals(message.getTargetId())) {
			UserInfo user = RongIM.getInstance().getUserInfo(message.getSenderUserId());
			sender = user != null && user.getName() != null ? user.getName() : message.getSenderUserId();
		}
		if (message.getContent() instanceof LocationMessage) {
			return sender + ": [位置] " + ((LocationMessage) message.getContent()).getPoi();
		}
		return sender + ": " + ((TextMessage) message.getContent()).getContent();
	}

	private static RongIMClientWrapper client() {
		return RongIM.getInstance().getRongIMClient();
	}
}
