/*
 * Checks that the QR screen encodes the signed-in user's id: the bitmap is taken from the qc_code
 * image view, decoded with the ZXing QR reader, and its text compared with LocalVars.userId.
 */
package com.gartatro.android.activitys;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.gartatro.android.AppTest;
import com.gartatro.android.R;
import com.gartatro.android.util.LocalVars;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;

public class QRCodeActivityTest extends AppTest {
	@Test
	public void showsOwnIdAsQrCode() throws Exception {
		signIn(2);
		QRCodeActivity a = start(QRCodeActivity.class);
		Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.qc_code)).getDrawable()).getBitmap();
		// getPixels writes one ARGB int per pixel, row by row with a stride equal to the width; a
		// 300 by 300 bitmap gives 90000 entries, the layout RGBLuminanceSource expects.
		int[] pixels = new int[b.getWidth() * b.getHeight()];
		b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)));
		assertEquals(LocalVars.userId, new QRCodeReader().decode(image).getText());
	}
}
