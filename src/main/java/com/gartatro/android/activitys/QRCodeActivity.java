/*
 * Shows a QR code built from the current user id. A loading indicator is shown in initContentView
 * and hidden in afterOnCreate once the bitmap is set.
 */
package com.gartatro.android.activitys;

import android.widget.ImageView;

import butterknife.InjectView;

import com.gartatro.android.R;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.SongUtil;

public class QRCodeActivity extends BaseActivity {
    @InjectView(R.id.qc_code)
    public ImageView qcCode;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_qr_code);
        SongUtil.showLoading(mContext);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void afterOnCreate() {
        // Encodes LocalVars.userId as read at this moment; qcCode must already be bound by the
        // view injector.
        qcCode.setImageBitmap(SongUtil.createQRImage(LocalVars.userId));
        // Hides the indicator shown in initContentView.
        SongUtil.hideLoading();
    }
}
