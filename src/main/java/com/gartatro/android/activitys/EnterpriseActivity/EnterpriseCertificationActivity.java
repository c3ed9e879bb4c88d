/*
 * Collects certification images in a grid. The first cell opens a picture chooser and the other
 * cells open a full-screen image pager. The chooser popup leads either to the camera, which writes
 * to capturePath, or to the gallery, and each picture is then sent to Crop. The cropped file path
 * comes back under "corpUrl" and is inserted at index 1 of userImgsList, right after the add cell.
 * The confirm button just finishes the activity.
 */
package com.gartatro.android.activitys.EnterpriseActivity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.InjectView;

import com.gartatro.android.R;
import com.gartatro.android.adapter.MyGridAdapter;
import com.gartatro.android.bean.UserImgs;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.crop.Crop;
import com.gartatro.android.frame.imgView.ImagePagerActivity;
import com.gartatro.android.frame.ui.NoScrollGridView;
import com.gartatro.android.frame.ui.SelectPicPopupWindow;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.SongUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EnterpriseCertificationActivity extends BaseActivity {
    @InjectView(R.id.gridImgView)
    public NoScrollGridView imgView;

    @InjectView(R.id.ec_confirm)
    public Button ec_confirm;

    public MyGridAdapter adapter;
    /**
     * Index 0 holds the add-image entry and real images start at index 1; the grid click handler
     * and the crop results both rely on that offset.
     */
    public List<UserImgs> userImgsList = new ArrayList<>();
    SelectPicPopupWindow menuWindow; // 选择图片的弹出框
    /**
     * Empty, so afterOnCreate adds only the add-image entry.
     */
    String[] imageUrls = {}; // 图片地址

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_enterprise_certification);
    }

    @Override
    public void initView() {
        adapter = new MyGridAdapter(mContext);
        adapter.setData(userImgsList);
        imgView.setAdapter(adapter);
    }

    @Override
    public void initListener() {

        imgView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position 0 is the add cell; the popup is shown by sending message 1 to mHandler.
                if (position == 0) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    // Builds the URLs of the real images without the add cell, so the pager index
                    // is position - 1; with four list entries, tapping position 3 passes the URLs
                    // of entries 1 to 3 and index 2.
                    String[] urls = new String[userImgsList.size() - 1];
                    for (int i = 1; i < userImgsList.size(); i++) {
                        urls[i - 1] = userImgsList.get(i).getUrls();
                    }
                    Intent intent = new Intent(mContext,
                            ImagePagerActivity.class);
                    intent.putExtra("images", urls);
                    intent.putExtra("image_index", position - 1);
                    startActivity(intent);
                }
            }

        });
        ec_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void afterOnCreate() {
        // 第一项是添加图片的入口
        UserImgs addEntry = new UserImgs();
        addEntry.setUrls("2130837505");
        userImgsList.add(addEntry);
        for (String s : imageUrls) {
            UserImgs ui = new UserImgs();
            ui.setUrls(s);
            userImgsList.add(ui);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Message 1 builds a new popup each time and shows it; other message codes are ignored.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    menuWindow = new SelectPicPopupWindow(
                            EnterpriseCertificationActivity.this, itemsOnClick);

                    // imgView only supplies the window; BOTTOM | CENTER_HORIZONTAL with zero
                    // offsets places the popup at the bottom center.
                    menuWindow.showAtLocation(imgView, Gravity.BOTTOM
                            | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
            }
            return false;
        }
    });

    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // Dismissed before the switch, so any button, including unknown ids, closes the popup.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    photo();
                    break;
                case R.id.btn_pick_photo:
                    Intent i = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // 2222 is the gallery request code handled in onActivityResult.
                    startActivityForResult(i, 2222);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Set by photo() and read when the camera returns as request 1111; it stays null until a photo
     * is requested.
     */
    private String capturePath = null;

    /**
     * Creates the img folder under LocalVars.filePath if needed and picks a fresh UUID file name.
     * It then asks the camera app to write the image there through EXTRA_OUTPUT; the result
     * arrives as request 1111.
     */
    public void photo() {
        String dirPath = LocalVars.filePath + "/img";
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        capturePath = dirPath + "/" + SongUtil.getUUID() + ".jpg";

        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = Uri.fromFile(new File(capturePath));
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        openCameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(openCameraIntent, 1111);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1111:
                // Cropping starts only while external storage is mounted and the camera wrote the
                // photo (none after a cancel, no capturePath after a restart). 7001 marks the crop
                // result as coming from the camera.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED) && capturePath != null
                        && new File(capturePath).exists()) {
                    // The crop is written to a new UUID file in the cache folder, sized by
                    // LocalVars.wWidth, and comes back through Crop.REQUEST_CROP.
                    new Crop(Uri.fromFile(new File(capturePath)), 7001).output(
                            Uri.fromFile(new File(LocalVars.filePath + "/cache/"
                                    + SongUtil.getUUID() + ".jpg")))
                            .withWidth(LocalVars.wWidth).start(this);

                }
                break;
            // Crop results: resultCode 7001 comes from the camera path and 7002 from the gallery
            // path, and both add the image the same way.
            case Crop.REQUEST_CROP: // 裁剪完后的操作；
                switch (resultCode) {
                    case 7001:
                        if (data != null) {
                            // The cropped file path arrives in the "corpUrl" extra; a missing or
                            // empty value adds nothing.
                            String corpUrl = data.getExtras().getString(
                                    "corpUrl");
                            if (corpUrl != null && !"".equals(corpUrl)) {
                                UserImgs uim = new UserImgs();
                                uim.setUrls(corpUrl);
                                // Inserting at index 1 keeps the add cell first and puts the
                                // newest image in front of the older ones.
                                userImgsList.add(1, uim);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    case 7002:
                        if (data != null) {
                            String corpUrl = data.getExtras().getString(
                                    "corpUrl");
                            if (corpUrl != null && !"".equals(corpUrl)) {
                                UserImgs uim = new UserImgs();
                                uim.setUrls(corpUrl);
                                userImgsList.add(1, uim);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }
                break;
            case 2222:
                if (data != null && !"".equals(data)) {
                    // The picked picture's file path is read from the MediaStore DATA column of
                    // the returned content URI.
                    Uri uri = data.getData();
                    Cursor cursor = getContentResolver().query(uri, null, null,
                            null, null);
                    // No cursor or no row (a picture the gallery can't give) picks nothing.
                    if (cursor == null || !cursor.moveToFirst()) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        break;
                    }
                    // getColumnIndexOrThrow throws IllegalArgumentException if the provider has no
                    // DATA column.
                    String imgPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    cursor.close();
                    // Gallery crops are tagged 7002 and written to a cache file whose name has the
                    // prefix "zhen" before the UUID.
                    new Crop(Uri.fromFile(new File(imgPath)), 7002).output(
                            Uri.fromFile(new File(LocalVars.filePath
                                    + "/cache/zhen" + SongUtil.getUUID()
                                    + ".jpg"))).withWidth(LocalVars.wWidth)
                            .start(this);
                }
                break;

        }
    }
}
