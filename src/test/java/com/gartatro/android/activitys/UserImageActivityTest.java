package com.gartatro.android.activitys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gartatro.android.AppTest;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.R;
import com.gartatro.android.frame.crop.CropImageActivity;
import com.gartatro.android.frame.imgView.ImagePagerActivity;
import com.gartatro.android.util.LocalVars;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

public class UserImageActivityTest extends AppTest {

	/** A small real PNG. */
	static byte[] png() throws Exception {
		BufferedImage img = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 48; x++) {
			for (int y = 0; y < 32; y++) {
				img.setRGB(x, y, x < 24 ? 0x3366cc : 0xffcc00);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	static void writePng(File f) throws Exception {
		f.getParentFile().mkdirs();
		java.nio.file.Files.write(f.toPath(), png());
	}

	/**
	 * Taps the grid's add cell, chooses camera or gallery in the popup, answers the started camera or
	 * gallery with a PNG, confirms the crop screen and hands its result back to the activity.
	 */
	static void addPicture(Activity a, GridView grid, boolean camera) throws Exception {
		grid.performItemClick(null, 0, 0);
		idle();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertTrue(popup.getContentView().findViewById(camera ? R.id.btn_take_photo : R.id.btn_pick_photo).performClick());
		assertFalse(popup.isShowing());
		ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
		if (camera) {
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
			Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			writePng(new File(output.getPath()));
			shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, null);
		} else {
			assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
			final File picked = new File(a.getCacheDir(), "picked" + System.nanoTime() + ".png");
			writePng(picked);
			// The gallery answers with the picture's Uri; its row's second column is the file's path.
			Uri row = Uri.fromFile(picked);
			shadowOf(a.getContentResolver()).setCursor(row, new BaseCursor() {
				@Override
				public boolean moveToFirst() {
					return true;
				}

				@Override
				public String getString(int column) {
					return new String[] {"1", picked.getPath()}[column];
				}

				@Override
				public void close() {
				}
			});
			shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(row));
		}
		ShadowActivity.IntentForResult cropping = shadowOf(a).getNextStartedActivityForResult();
		CropImageActivity crop = start(CropImageActivity.class, cropping.intent);
		click(crop, R.id.crop_done);
		assertTrue(crop.isFinishing());
		shadowOf(a).receiveResult(cropping.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
	}

	private static void idle() {
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static void waitForCells(final UserImageActivity a, final int n) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.adapter.getCount() == n && a.userImgsList.get(n - 1).getResourceId() != null;
			}
		});
	}

	private static JSONArray album() throws Exception {
		return call("GET", "/spjob/Album?type=2", LocalVars.userToken, null).getJSONArray("body");
	}

	@Test
	public void ownAlbumAddsListsOpensAndDeletesPictures() throws Exception {
		signIn(2);
		UserImageActivity a = start(UserImageActivity.class, new Intent().putExtra("type", 1));
		addPicture(a, a.imgView, false);
		waitForCells(a, 2);
		assertTrue(a.userImgsList.get(1).getUrls().startsWith(LocalVars.filePath + "/cache/"));
		assertEquals(1, album().length());
		String id = album().getJSONObject(0).getString("resourceId");
		assertEquals(id, a.userImgsList.get(1).getResourceId());

		UserImageActivity b = start(UserImageActivity.class, new Intent().putExtra("type", 1));
		waitForCells(b, 2);
		String url = album().getJSONObject(0).getString("resourceUrl");
		assertEquals(url, b.userImgsList.get(1).getUrls());
		b.imgView.performItemClick(null, 1, 1);
		Intent pager = waitForStarted(ImagePagerActivity.class);
		assertArrayEquals(new String[] {url}, pager.getStringArrayExtra("images"));
		assertEquals(0, pager.getIntExtra("image_index", -1));
		ImagePagerActivity p = start(ImagePagerActivity.class, pager);
		assertEquals("1/1", ((TextView) p.findViewById(R.id.image_indicator)).getText().toString());

		b.imgView.getOnItemLongClickListener().onItemLongClick(b.imgView, null, 1, 1);
		Intent confirm = waitForStarted(MyAlert.class);
		assertEquals("是否确认删除?", confirm.getStringExtra("content"));
		click(start(MyAlert.class, confirm), R.id.my_alert_ok);
		waitForAlert("删除成功");
		assertEquals(1, b.adapter.getCount());
		assertEquals(0, album().length());
	}

	/** Uploads a picture to the current user's album as the app does (multipart file + type 2). */
	private static String uploadToAlbum() throws Exception {
		String boundary = "t2boundary" + System.nanoTime();
		HttpURLConnection c = (HttpURLConnection) new URL(GartaTroSetting.BASE_URL + "/spjob/resource").openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("token", LocalVars.userToken);
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream out = c.getOutputStream();
		out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"type\"\r\n\r\n2\r\n--" + boundary
				+ "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.png\"\r\nContent-Type: image/png\r\n\r\n")
				.getBytes("UTF-8"));
		out.write(png());
		out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
		return new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8")).getJSONObject("body").getString("resourceUrl");
	}

	@Test
	public void othersAlbumOnlyShows() throws Exception {
		signIn(2);
		String owner = LocalVars.userId;
		String url = uploadToAlbum();
		signIn(1);
		final UserImageActivity a = start(UserImageActivity.class,
				new Intent().putExtra("type", 2).putExtra("userID", owner));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.adapter.getCount() > 0;
			}
		});
		assertEquals(1, a.adapter.getCount());
		assertNull("no delete", a.imgView.getOnItemLongClickListener());
		a.imgView.performItemClick(null, 0, 0);
		Intent pager = waitForStarted(ImagePagerActivity.class);
		assertArrayEquals(new String[] {url}, pager.getStringArrayExtra("images"));
		assertEquals(0, pager.getIntExtra("image_index", -1));
	}
}
