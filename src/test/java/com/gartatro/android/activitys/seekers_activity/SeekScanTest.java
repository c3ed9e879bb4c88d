/*
 * Runs the scan flow without a camera. The main screen starts the capture activity for a result,
 * and the capture's pick button is answered with a PNG of a freshly encoded QR code. The capture's
 * result is then handed back to the main screen, which must show the decoded text. GraphicsMode
 * NATIVE gives real bitmap pixels and PNG encoding, so the image can be decoded.
 */
package com.gartatro.android.activitys.seekers_activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.gartatro.android.AppTest;
import com.gartatro.android.R;
import com.gartatro.android.activitys.QRCodeActivity;
import com.gartatro.android.frame.qrcode.decoding.MipcaActivityCapture;
import com.gartatro.android.util.LocalVars;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Scanning a QR code from the home tab (job 13). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SeekScanTest extends AppTest {

	@Test
	public void aPictureOfAQrCodeIsDecodedAndShown() throws Exception {
		seeker();
		SeekMainActivity a = start(SeekMainActivity.class);
		// The lbl_kaoqin button opens QRCodeActivity.
		click(a, R.id.lbl_kaoqin);
		waitForStarted(QRCodeActivity.class);

		click(a, R.id.botton_add);
		ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(MipcaActivityCapture.class.getName(), scan.intent.getComponent().getClassName());
		MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class, scan.intent).setup().get();
		click(capture, R.id.ui_qrcode_pick);
		ShadowActivity.IntentForResult picker = shadowOf(capture).getNextStartedActivityForResult();

		// QRCodeWriter encodes the text into a 200 by 200 BitMatrix; each set module is painted
		// black and every other pixel white.
		BitMatrix m = new QRCodeWriter().encode("checkin:store-A", BarcodeFormat.QR_CODE, 200, 200);
		Bitmap qr = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 200; y++) {
				qr.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		File picture = new File(LocalVars.filePath + "/cache/qr.png");
		// PNG is lossless, so the quality argument is ignored.
		qr.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
		shadowOf(capture).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

		// The capture's result code and intent are forwarded unchanged, as Android would on its
		// return.
		shadowOf(a).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		waitForAlert("扫描结果:\ncheckin:store-A");
	}
}
