/*
 * Binds and clears the three view fields of PhoneAreaActivity for ButterKnife. The constructor
 * lets the base binding run first, then looks up each view by id in source and casts it. unbind
 * nulls those fields before handing off to the base class.
 */
package com.velderex.newlife.moudle_user.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.velderex.newlife.common.base.baseJava.BaseActionBarActivity_ViewBinding;
import com.velderex.newlife.common.widget.FontTextView;
import com.velderex.newlife.common.widget.SlideBarView;
import com.velderex.newlife.moudle_user.R;

public class PhoneAreaActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private PhoneAreaActivity target3;

    @UiThread
    public PhoneAreaActivity_ViewBinding(PhoneAreaActivity target3, View source) {
        super(target3, source);

        this.target3 = target3;

        // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view
        // has another type.
        target3.rvPhone = Utils.findRequiredViewAsType(source, R.id.rv_phone, "field 'rvPhone'", RecyclerView.class);
        target3.sbvPhone = Utils.findRequiredViewAsType(source, R.id.sbv_phone, "field 'sbvPhone'", SlideBarView.class);
        target3.tvInitial = Utils.findRequiredViewAsType(source, R.id.tv_initial, "field 'tvInitial'", FontTextView.class);
    }

    @Override
    public void unbind() {
        PhoneAreaActivity target3 = this.target3;
        // A second unbind throws, because target3 is cleared on the first call.
        if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target3 = null;

        target3.rvPhone = null;
        target3.sbvPhone = null;
        target3.tvInitial = null;

        super.unbind();
    }
}
