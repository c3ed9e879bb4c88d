/*
 * Shows a user's album as a grid loaded from /spjob/Album. In add mode it lets the user add a
 * picture by camera or gallery, crop it and upload it, and long-pressing a picture deletes it
 * after confirmation. userImgsList is the adapter's backing list. In add mode slot 0 holds the
 * "add" tile, and each new picture is inserted at index 1, where upload later sets its resource id
 * or removes it on failure. Control runs from a tap on slot 0 to mHandler, the
 * SelectPicPopupWindow and itemsOnClick. From there it goes to the camera (1111) or gallery
 * (2222), then Crop, then the Crop.REQUEST_CROP result, then upload.
 */
package com.gartatro.android.activitys;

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

import butterknife.InjectView;

import com.gartatro.android.R;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.adapter.MyGridAdapter;
import com.gartatro.android.bean.UserImgs;
import com.gartatro.android.bean.resource.Resource;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.bean.JumpIntentParam;
import com.gartatro.android.frame.crop.Crop;
import com.gartatro.android.frame.imgView.ImagePagerActivity;
import com.gartatro.android.frame.net.NetCenter;
import com.gartatro.android.frame.net.http.JsonHttpResponseHandler;
import com.gartatro.android.frame.net.http.RequestParams;
import com.gartatro.android.frame.ui.NoScrollGridView;
import com.gartatro.android.frame.ui.SelectPicPopupWindow;
import com.gartatro.android.util.Alert;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.Log;
import com.gartatro.android.util.SongUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class UserImageActivity extends BaseActivity {

    @InjectView(R.id.gridImgView)
    public NoScrollGridView imgView;
    public MyGridAdapter adapter;
    /**
     * The same list instance is given to the adapter in initView, so changes here followed by
     * notifyDataSetChanged show up in the grid.
     */
    public List<UserImgs> userImgsList = new ArrayList<UserImgs>();
    public String imgPath;
    public int _flag;//1,可添加，2，只可查看
    private String userId;
    private  int type;
    SelectPicPopupWindow menuWindow;
    @Override
    public void initContentView() {
        this.setContentView(R.layout.activity_image);
        // Is 0 when there are no extras, and then item taps do nothing.
        _flag = getIntent().getExtras() == null ? 0 : getIntent()
                .getExtras().getInt("type",0);
        userId = getIntent().getExtras() == null ? null : getIntent()
                .getExtras().getString("userID",null);
        // Reads the same "type" extra as _flag, so long-press deletion is enabled exactly when
        // _flag is 1.
        type = getIntent().getExtras() == null ? 0 : getIntent()
                .getExtras().getInt("type",0);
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

                // In add mode the image list skips slot 0, so indices shift by one. Tapping
                // position 3 opens image_index 2 in an array of size - 1 URLs.
                if (_flag == 1) {
                    if (position == 0) {//添加
                        mHandler.sendEmptyMessage(1);
                    } else {
                        String[] uimg = new String[userImgsList.size() - 1];
                        for (int i = 1; i < userImgsList.size(); i++) {
                            uimg[i - 1] = userImgsList.get(i).getUrls();
                        }
                        Intent intent = new Intent(mContext,
                                ImagePagerActivity.class);
                        intent.putExtra("images", uimg);
                        intent.putExtra("image_index", position - 1);
                        startActivity(intent);
                    }
                } else if (_flag==2) {
                    // View-only mode has no add tile, so grid positions map straight to image
                    // indices.
                    String[] uimg = new String[userImgsList.size()];
                    for (int i = 0; i < userImgsList.size(); i++) {
                        uimg[i] = userImgsList.get(i).getUrls();
                    }
                    Intent intent = new Intent(mContext,
                            ImagePagerActivity.class);
                    intent.putExtra("images", uimg);
                    intent.putExtra("image_index", position);
                    startActivity(intent);
                }
            }
        });

        if (type==1){
            imgView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {//添加按钮, 不是图片
                        return false;
                    }
                    // The position is copied to a final local so the nested dialog and network
                    // callbacks can use it.
                    final int _position = position;
                    Alert.showMyAlert(mContext, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RequestParams requestParams = new RequestParams();
                                    requestParams.put("resourceID", userImgsList.get(_position).getResourceId());
                                    // The local entry is removed and the grid refreshed only after
                                    // the server reports success.
                                    NetCenter.delete(GartaTroSetting.BASE_URL+"/spjob/album", requestParams, new JsonHttpResponseHandler(){
                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                                            userImgsList.remove(_position);
                                            Alert.show(mContext,"提醒","删除成功");
                                            MyAlert.myAlert.close();
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MyAlert.myAlert.close();
                                }
                            }, new JumpIntentParam("type", 2), new JumpIntentParam("title", "提示"), new JumpIntentParam("content", "是否确认删除?")
                    );
                    return true;
                }
            });
        }

    }


    @Override
    public void afterOnCreate() {
        // 第一格为“添加”按钮，存放其图片资源 id
        UserImgs ui1 = new UserImgs();
        // Added only in add mode, so only there is slot 0 not a picture.
        ui1.setUrls("2130837505");
        if (_flag == 1)
            userImgsList.add(ui1);

        RequestParams requestParams = new RequestParams();
        // Without a userID extra the request carries only type=2.
        if (userId!=null){
            requestParams.put("userID",userId);
        }
        requestParams.put("type",2);
        // Asynchronous: pictures are appended after the add tile when the response arrives. If
        // `body` is missing, the null array throws inside the try and the loop stops. A parse
        // error also keeps the entries added so far.
        NetCenter.get(GartaTroSetting.BASE_URL + "/spjob/Album", requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                JSONArray jsonArray = response.optJSONArray("body");
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Resource resource = LocalVars.gson.fromJson(jsonArray.getString(i), Resource.class);
                        UserImgs ui = new UserImgs();
                        ui.setUrls(resource.getResourceUrl());
                        ui.setResourceId(resource.getResourceId());
                        userImgsList.add(ui);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
            }
        });

        // Runs before the response arrives, so the add tile is shown immediately.
        adapter.notifyDataSetChanged();

    }

    /**
     * Only message 1 is handled; it opens a new picture-source popup anchored at the bottom of the
     * grid.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    menuWindow = new SelectPicPopupWindow(
                            UserImageActivity.this, itemsOnClick);
                    menuWindow.showAtLocation(imgView,
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            return false;
        }
    });
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The popup is dismissed before the chosen action starts. The action's result comes
            // back to onActivityResult under request code 1111 (camera) or 2222 (gallery).
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    photo();
                    break;
                case R.id.btn_pick_photo:
                    Intent i = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, 2222);
                    break;
                default:
                    break;
            }
        }
    };
    private String capturePath = null;//拍照路径

    /**
     * Makes sure the img directory exists and picks a fresh UUID file name. The file URI is passed
     * as EXTRA_OUTPUT so the camera writes the photo there. capturePath is kept so the 1111 result
     * can find the file.
     */
    public void photo() {//拍照
        String dirPath = LocalVars.filePath + "/img";
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        capturePath = dirPath + "/" + SongUtil.getUUID() + ".jpg";

        //激活相机
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoURI = Uri.fromFile(new File(capturePath));
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,photoURI);
        //改变质量
        openCameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(openCameraIntent, 1111);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1111:
                // Crops only when the camera returned OK and external storage is mounted; the crop
                // goes to a new UUID file in cache at width LocalVars.wWidth. The 7001 given here
                // and the 7002 below match the resultCode cases under Crop.REQUEST_CROP.
                if (resultCode == RESULT_OK && Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    new Crop(Uri.fromFile(new File(capturePath)), 7001)
                            .output(Uri.fromFile(new File(LocalVars.filePath + "/cache/" + SongUtil.getUUID() + ".jpg")))
                            .withWidth(LocalVars.wWidth)
                            .start(this);
                }
                break;
            case 2222:
                // A null Intent, as when picking is cancelled, does nothing.
                if (data == null || "".equals(data)) {
                } else {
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
                    // Reads the file path from the DATA column; getColumnIndexOrThrow throws if
                    // the provider has no such column.
                    imgPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    cursor.close();
                    new Crop(Uri.fromFile(new File(imgPath)),7002)
                            .output(Uri.fromFile(new File(LocalVars.filePath + "/cache/zhen" + SongUtil.getUUID() + ".jpg")))
                            .withWidth(LocalVars.wWidth)
                            .start(this);
                }
                break;
            case Crop.REQUEST_CROP: // 剪裁结果
                switch (resultCode){
                    // The cropped file is inserted at index 1, right after the add tile, and shown
                    // at once before upload runs. Case 7002 does the same for gallery picks.
                    case 7001:

                        if (data != null) {
                            imgPath = data.getExtras().getString("corpUrl");
                            if(imgPath !=null && !"".equals(imgPath)){
                                UserImgs uim = new UserImgs();
                                uim.setUrls(imgPath);
                                userImgsList.add(1, uim);
                                adapter.notifyDataSetChanged();
                                upload();
                            }
                        }
                        break;
                    case 7002:
                        if (data != null) {
                            imgPath = data.getExtras().getString("corpUrl");
                            if(imgPath !=null && !"".equals(imgPath)){
                                UserImgs uim = new UserImgs();
                                uim.setUrls(imgPath);
                                userImgsList.add(1, uim);
                                adapter.notifyDataSetChanged();
                                upload();
                            }
                        }

                        break;
                    default:
                }
                break;
        }

    }

    private void upload() {
        RequestParams requestParams =new RequestParams();
        // Both callers above set a non-empty imgPath first, so they reach the upload branch.
        if (imgPath !=null && !"".equals(imgPath)) {
            try {
                // If the file cannot be attached, the method returns without a request, and the
                // entry already at index 1 keeps no resource id.
                requestParams.put("file", new File(imgPath), "multipart/form-data");
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            requestParams.put("type",2);
            // The loading indicator is hidden by onFailure or by onProgress reaching 100%.
            SongUtil.showLoading(mContext);
            NetCenter.post(GartaTroSetting.BASE_URL + "/spjob/resource", requestParams, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    Log.w(response.toString());

                    try {
                        // Index 1 is the entry inserted before upload; giving it the server's
                        // resourceId lets a later long-press delete send it. A missing body is
                        // only logged.
                        userImgsList.get(1).setResourceId(response.optJSONObject("body").getString("resourceId"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adapter.notifyDataSetChanged();
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    SongUtil.hideLoading();
                    // Removing index 1 undoes the insert made before upload.
                    userImgsList.remove(1);
                    adapter.notifyDataSetChanged();
                    Alert.show(mContext, "上传失败");
                }
                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                    double written =  Double.parseDouble(bytesWritten+"");
                    double total =Double.parseDouble(totalSize+"");
                    // For example, 51200 of 102400 bytes gives floor(50.0) = 50. Only bytesWritten
                    // == totalSize reaches 100, because 99.99 floors to 99. A totalSize of 0 gives
                    // NaN, which casts to 0.
                    int result = (int)Math.floor( written/total * 100);
                    if(result==100){
                        SongUtil.hideLoading();
                    }
                }
            });
        }else {
            Alert.show(mContext,"更新成功");
            close();
        }

    }
}
