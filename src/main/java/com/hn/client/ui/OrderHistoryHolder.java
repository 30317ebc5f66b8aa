/*
 * Holds the views of one history row and serves as its own view finder. The constructor wraps the
 * row in a DefaultViewFinder and findView delegates to it, so ViewInjector fills the @ViewId
 * fields from within that row. contactPhone and reviewButton are the two fields not marked isClick
 * = false, and they are the two views that OrderHistoryAdapter.onClick handles.
 */
package com.hn.client.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.client.consignee.R;
import com.hn.view.inject.DefaultViewFinder;
import com.hn.view.inject.IViewFinder;
import com.hn.view.inject.ViewId;

final class OrderHistoryHolder implements IViewFinder {

    @ViewId(id = R.id.tv_sn, isClick = false)
    TextView snLabel;

    @ViewId(id = R.id.tv_contatc_name, isClick = false)
    TextView contactNameLabel;

    @ViewId(id = R.id.tv_contatc_pn)
    TextView contactPhone;

    @ViewId(id = R.id.tv_original, isClick = false)
    TextView originText;

    @ViewId(id = R.id.tv_destination, isClick = false)
    TextView destinationText;

    @ViewId(id = R.id.tv_time, isClick = false)
    TextView timeText;

    @ViewId(id = R.id.btn_right)
    TextView reviewButton;
    
    @ViewId(id = R.id.tv_grade, isClick = false)
    TextView gradeText;
    
    @ViewId(id = R.id.iv_grade, isClick = false)
    ImageView gradeImage;

    public OrderHistoryHolder(View view) {
        finder = new DefaultViewFinder(view);
    }

    private IViewFinder finder;

    @Override
    public View findView(int id) {
        return finder.findView(id);
    }
}
