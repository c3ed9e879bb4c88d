/*
 * Tests the album screen in the two modes set by the type extra: 1 for the user's own album, with
 * an add tile at position 0, uploading, viewing and delete by long press; 2 for another user's
 * album, view only. Uploads and deletes are checked against the server's album list for the
 * current token. One test points BASE_URL at a closed address so the upload fails and the picture
 * is taken back.
 */
package com.gartatro.android.activitys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.gartatro.android.AppTest;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.R;
import com.gartatro.android.frame.crop.CropImageActivity;
import com.gartatro.android.frame.imgView.ImagePagerActivity;
import com.gartatro.android.util.LocalVars;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UserImageActivityTest extends AppTest {

	/**
	 * Waits until the adapter holds n cells and the last has a resourceId, meaning its upload
	 * answer arrived; n counts the add tile, so 2 means one picture.
	 */
	private static void waitForCells(final UserImageActivity a, final int n) throws Exception {
		waitFor(() -> a.adapter.getCount() == n && a.userImgsList.get(n - 1).getResourceId() != null);
	}

	private static JSONArray album() throws Exception {
		// type=2 is the same album kind uploadToAlbum posts as type 2.
		return call("GET", "/spjob/Album?type=2", LocalVars.userToken, null).getJSONArray("body");
	}

	@Test
	public void ownAlbumAddsListsOpensAndDeletesPictures() throws Exception {
		signIn(2);
		UserImageActivity a = start(UserImageActivity.class, new Intent().putExtra("type", 1));
		// Position 0 is the add tile; tapping it starts picking a picture.
		a.imgView.performItemClick(null, 0, 0);
		choosePicture(a, false);
		waitForCells(a, 2);
		// Right after the upload the cell shows the local cached copy under filePath/cache, not
		// the server URL.
		assertTrue(a.userImgsList.get(1).getUrls().startsWith(LocalVars.filePath + "/cache/"));
		assertEquals(1, album().length());
		String id = album().getJSONObject(0).getString("resourceId");
		assertEquals(id, a.userImgsList.get(1).getResourceId());

		// A second screen loads from the server, so its cell holds the server resourceUrl.
		UserImageActivity b = start(UserImageActivity.class, new Intent().putExtra("type", 1));
		waitForCells(b, 2);
		String url = album().getJSONObject(0).getString("resourceUrl");
		assertEquals(url, b.userImgsList.get(1).getUrls());
		b.imgView.performItemClick(null, 1, 1);
		Intent pager = waitForStarted(ImagePagerActivity.class);
		assertArrayEquals(new String[] {url}, pager.getStringArrayExtra("images"));
		// Cell 1 opens the pager at index 0: the add tile is not in the image list, so each
		// picture's index is its position minus one.
		assertEquals(0, pager.getIntExtra("image_index", -1));

		// The long press is driven through the listener directly, with no row view.
		b.imgView.getOnItemLongClickListener().onItemLongClick(b.imgView, null, 1, 1);
		Intent confirm = waitForStarted(MyAlert.class);
		assertEquals("是否确认删除?", confirm.getStringExtra("content"));
		click(start(MyAlert.class, confirm), R.id.my_alert_ok);
		waitForAlert("删除成功");
		// After the delete only the add tile is left, and the server album is empty.
		assertEquals(1, b.adapter.getCount());
		assertEquals(0, album().length());
		// the add tile is no picture to delete: it asks for no confirmation
		while (next(b) != null) {
		}
		// Returning false tells the list the press was not handled.
		assertFalse(b.imgView.getOnItemLongClickListener().onItemLongClick(b.imgView, null, 0, 0));
		idle();
		assertNull(next(b));
	}

	@Test
	public void aGalleryPictureComesFromItsDataColumnAndAFailedUploadIsTakenBack() throws Exception {
		signIn(2);
		final UserImageActivity a = start(UserImageActivity.class, new Intent().putExtra("type", 1));
		// BASE_URL is closed only after the screen opened, so the album load succeeded and just
		// the upload fails.
		GartaTroSetting.BASE_URL = closedUrl();
		a.imgView.performItemClick(null, 0, 0);
		tapInPopup(R.id.btn_pick_photo);
		// The first gallery answer holds no row; the screen must let the pick be tried again.
		answerGalleryWithoutRow(a);
		a.imgView.performItemClick(null, 0, 0);
		tapInPopup(R.id.btn_pick_photo);
		// The second answer lists the data column before _id; the crop request must carry a file
		// URI for that path.
		File picked = answerGallery(a, MediaStore.Images.Media.DATA, "_id");
		ShadowActivity.IntentForResult cropping = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Uri.fromFile(picked), cropping.intent.getData());
		CropImageActivity crop = start(CropImageActivity.class, cropping.intent);
		click(crop, R.id.crop_done);
		// Handing the crop result back starts the upload that is meant to fail.
		shadowOf(a).receiveResult(cropping.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
		waitForAlert("上传失败");
		// After the failure the progress dialog is closed and the picture removed, leaving only
		// the add tile.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, a.adapter.getCount());
	}

	/** Uploads a picture to the current user's album as the app does (multipart file + type 2). */
	private static String uploadToAlbum() throws Exception {
		// nanoTime makes the boundary differ on each call, so it is unlikely to occur inside the
		// PNG bytes.
		String boundary = "t2boundary" + System.nanoTime();
		HttpURLConnection c = (HttpURLConnection) new URL(GartaTroSetting.BASE_URL + "/spjob/resource").openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("token", LocalVars.userToken);
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream out = c.getOutputStream();
		// Each part is the boundary line, headers, a blank line (CRLF CRLF), then the content; the
		// type field with value 2 comes before the file part.
		out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"type\"\r\n\r\n2\r\n--" + boundary
				+ "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.png\"\r\nContent-Type: image/png\r\n\r\n")
				.getBytes("UTF-8"));
		out.write(png());
		// The closing delimiter is the boundary followed by --, which ends the multipart body.
		out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
		// Reading the response sends the request; the returned body.resourceUrl is compared later
		// with the pager's image list.
		return new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8")).getJSONObject("body").getString("resourceUrl");
	}

	@Test
	public void othersAlbumOnlyShows() throws Exception {
		signIn(2);
		String owner = LocalVars.userId;
		String url = uploadToAlbum();
		// Signing in as role 1 replaces the token, so the album is viewed as another user.
		signIn(1);
		final UserImageActivity a = start(UserImageActivity.class,
				new Intent().putExtra("type", 2).putExtra("userID", owner));
		waitFor(() -> a.adapter.getCount() > 0);
		assertEquals(1, a.adapter.getCount());
		// In type 2 no long-click listener is set at all.
		assertNull("no delete", a.imgView.getOnItemLongClickListener());
		// With no add tile, position 0 is the first picture and opens index 0.
		a.imgView.performItemClick(null, 0, 0);
		Intent pager = waitForStarted(ImagePagerActivity.class);
		assertArrayEquals(new String[] {url}, pager.getStringArrayExtra("images"));
		assertEquals(0, pager.getIntExtra("image_index", -1));
	}
}
