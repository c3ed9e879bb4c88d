package com.gartatro.android.frame.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片剪裁: new Crop(源图片, tag).output(输出文件).withWidth(宽度).start(activity).
 * 结果以 requestCode {@link #REQUEST_CROP} 回到 activity 的 onActivityResult,
 * resultCode 为 tag, data 的 "corpUrl" 为剪裁后图片的文件路径.
 */
public class Crop {

	/** 剪裁结果的 requestCode */
	public static final int REQUEST_CROP = 6709;

	static final String EXTRA_TAG = "tag";
	static final String EXTRA_WIDTH = "width";
	static final String EXTRA_CORP_URL = "corpUrl";

	private Intent cropIntent;

	/**
	 * @param source 源图片 (file:// Uri)
	 * @param tag 剪裁完成后作为 resultCode 返回, 用于区分来源 (如拍照 7001, 相册 7002)
	 */
	public Crop(Uri source, int tag) {
		cropIntent = new Intent();
		cropIntent.setData(source);
		cropIntent.putExtra(EXTRA_TAG, tag);
	}

	/** 剪裁后的图片保存位置 (file:// Uri) */
	public Crop output(Uri output) {
		cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		return this;
	}

	/** 剪裁后的图片宽度 (正方形, 像素) */
	public Crop withWidth(int width) {
		cropIntent.putExtra(EXTRA_WIDTH, width);
		return this;
	}

	/** 打开剪裁页面 */
	public void start(Activity activity) {
		cropIntent.setClass(activity, CropImageActivity.class);
		activity.startActivityForResult(cropIntent, REQUEST_CROP);
	}

}
