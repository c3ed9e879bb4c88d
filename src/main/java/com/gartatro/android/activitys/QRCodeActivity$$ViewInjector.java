/*
 * Binds the qcCode ImageView of QRCodeActivity from R.id.qc_code and throws if that view is
 * absent. reset sets the field back to null.
 */
package com.gartatro.android.activitys;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.gartatro.android.R;

public class QRCodeActivity$$ViewInjector<T extends QRCodeActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.qc_code, "field 'qcCode'");
        target.qcCode = finder.castView(view, R.id.qc_code, "field 'qcCode'");


    }

    @Override
    public void reset(T target) {
        target.qcCode = null;
    }
}
