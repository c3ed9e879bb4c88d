/*
 * Shows a square crop of a picture and writes it to a file when the user confirms. afterOnCreate
 * reads the source, output Uri, tag and target width from the launching intent, decodes the
 * centred square into cropped and shows it. The done button's save compresses that same bitmap to
 * the output path and returns the tag as resultCode. Cancel, an unreadable source or a write error
 * all end with RESULT_CANCELED. initListener and afterOnCreate use the views found by initView, so
 * they rely on it having run first.
 */
package com.gartatro.android.frame.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.gartatro.android.R;
import com.gartatro.android.frame.base.BaseActivity;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 剪裁页面: 取源图片中间的正方形, 缩放到指定宽度.
 * 完成: 以JPEG写入输出文件, 返回 resultCode = tag, "corpUrl" = 输出文件路径; 取消: RESULT_CANCELED.
 */
public class CropImageActivity extends BaseActivity {

	private ImageView crop_image;
	private Button crop_done;
	private Button crop_cancel;

	private Uri outputUri;
	private int tag;
	/** 剪裁后的图片 */
	private Bitmap cropped;

	@Override
	public void initContentView() {
		setContentView(R.layout.crop_image);
	}

	@Override
	public void initView() {
		crop_image = (ImageView) findViewById(R.id.crop_image);
		crop_done = (Button) findViewById(R.id.crop_done);
		crop_cancel = (Button) findViewById(R.id.crop_cancel);
	}

	@Override
	public void initListener() {
		crop_done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
		crop_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(Activity.RESULT_CANCELED);
				finish();
			}
		});
	}

	@Override
	public void afterOnCreate() {
		Intent intent = getIntent();
		Uri source = intent.getData();
		outputUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		tag = intent.getIntExtra(Crop.EXTRA_TAG, 0);
		int width = intent.getIntExtra(Crop.EXTRA_WIDTH, 0);

		// The Uri's path is read as a plain file path. A null bitmap ends the page before anything
		// is shown or saved.
		cropped = decodeSquare(source.getPath(), width);
		if (cropped == null) {
			// 源图片无法读取
			setResult(Activity.RESULT_CANCELED);
			finish();
			return;
		}
		crop_image.setImageBitmap(cropped);
	}

	/**
	 * 读取图片, 取中间的正方形并缩放到 width.
	 */
	private Bitmap decodeSquare(String path, int width) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only the dimensions. BitmapFactory leaves outWidth/outHeight
		// non-positive when the file is not a decodable image, so side <= 0 means unreadable.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int side = Math.min(options.outWidth, options.outHeight);
		if (side <= 0) {
			return null;
		}
		// 按2的幂缩小读取, 但保证正方形边长不小于目标宽度
		int sampleSize = 1;
		// Example: side 3000 and width 600. 3000/2=1500 >= 600 gives 2, then 3000/4=750 >= 600
		// gives 4, then 3000/8=375 < 600 stops. The file is decoded at about 1/4, with a short
		// side of about 750.
		while (side / (sampleSize * 2) >= width) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		// The decoder may round the sampled size, so side is taken again from the decoded bitmap.
		// The offsets centre the square: a 750x1000 bitmap gives offsets (0,125).
		side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
				(bitmap.getHeight() - side) / 2, side, side);
		// A square already at the target width is returned as is. Otherwise it is scaled, upwards
		// when the short side was below width, since the loop then leaves sampleSize at 1.
		if (width == side) {
			return square;
		}
		return Bitmap.createScaledBitmap(square, width, width, true);
	}

	/** 保存剪裁结果并返回 */
	private void save() {
		FileOutputStream out = null;
		try {
			// The output Uri's path is opened as a file and overwritten. On IOException the page
			// ends cancelled, with no result intent.
			out = new FileOutputStream(outputUri.getPath());
			cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
			setResult(Activity.RESULT_CANCELED);
			finish();
			return;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		Intent data = new Intent();
		data.putExtra(Crop.EXTRA_CORP_URL, outputUri.getPath());
		// resultCode is the caller's tag, not RESULT_OK, so callers tell sources apart by it. The
		// returned path is the output path they passed in.
		setResult(tag, data);
		finish();
	}

}
