package com.gartatro.android.frame.qrcode.decoding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.gartatro.android.R;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.util.Alert;
import com.gartatro.android.util.Log;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫描二维码.
 * Reads a QR code from a picture: the one passed as the intent's data Uri, or one the user picks
 * (ACTION_GET_CONTENT, image/*). When a code is found the activity closes with RESULT_OK and the
 * code's text in the extra "result"; otherwise it says so and stays open for another picture.
 */
public class MipcaActivityCapture extends BaseActivity {

	/** Request code of the picture picker. */
	private static final int PICK_IMAGE = 1;
	/** Longest side the picture is scaled down to before decoding. */
	private static final int MAX_SIDE = 1024;

	private Button pick;

	@Override
	public void initContentView() {
		setContentView(R.layout.ui_qrcode_capture_activity);
	}

	@Override
	public void initView() {
		pick = (Button) findViewById(R.id.ui_qrcode_pick);
	}

	@Override
	public void initListener() {
		pick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(intent, PICK_IMAGE);
			}
		});
	}

	@Override
	public void afterOnCreate() {
		if (getIntent().getData() != null) {
			handleImage(getIntent().getData());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
			handleImage(data.getData());
		}
	}

	/**
	 * Decodes the picture and returns its text to the caller, or tells the user nothing was found.
	 */
	private void handleImage(Uri uri) {
		String text = decode(uri);
		if (text == null) {
			Alert.show(mContext, "未发现二维码");
			return;
		}
		Intent resultIntent = new Intent();
		resultIntent.putExtra("result", text);
		setResult(RESULT_OK, resultIntent);
		close();
	}

	/**
	 * @return the text of the QR code in the picture, or null if there is none or the picture
	 *         cannot be read
	 */
	private String decode(Uri uri) {
		Bitmap bitmap = loadBitmap(uri);
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		LuminanceSource source = new RGBLuminanceSource(width, height, pixels);

		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		MultiFormatReader reader = new MultiFormatReader();
		try {
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
			return result.getText();
		} catch (NotFoundException e) {
			// A second try with the other binarizer finds codes in some low-contrast pictures.
			try {
				Result result = reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
				return result.getText();
			} catch (NotFoundException e2) {
				return null;
			}
		}
	}

	/**
	 * Loads the picture, scaled down so that its longest side is at most MAX_SIDE.
	 */
	private Bitmap loadBitmap(Uri uri) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			int sample = 1;
			while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
				sample *= 2;
			}
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			in = getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (Exception e) {
			Log.e("读取二维码图片失败: " + e);
			return null;
		}
	}
}
