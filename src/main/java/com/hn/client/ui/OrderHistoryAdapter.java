/*
 * Backs the order history ListView with one OrderPage of OrderItem rows. getView reuses a recycled
 * row when given one and inflates a new row with its OrderHistoryHolder only when needed; bindView
 * then fills the row from the item at that position. bindView stores the holder and the item as
 * tags on the phone label and on the review button so that onClick can recover both. A phone tap
 * dials the consignor, and a review tap opens the remark screen through the fragment.
 */
package com.hn.client.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hn.app.util.ConvertUtil;
import com.hn.app.util.PhoneUtils;
import com.hn.common.DateUtils;
import com.hn.client.city.CitySplitter;
import com.hn.client.consignee.R;
import com.hn.client.model.OrderItem;
import com.hn.client.model.OrderPage;
import com.hn.view.inject.ViewInjector;

import java.util.List;

final class OrderHistoryAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Replaced wholesale by setPage; null until the first successful load, so getCount returns 0
     * until then.
     */
    OrderPage<OrderItem> page;

    Context context;
    final OrderHistoryFragment fragment;

    public OrderHistoryAdapter(OrderHistoryFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    public void setPage(OrderPage<OrderItem> page) {
        this.page = page;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null page or a null list counts as 0 rows, so the ListView shows its empty view.
        int count = 0;
        if (page != null) {
            List<OrderItem> list = page.getList();
            if (list != null) {
                count = list.size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return getOrderItem(position);
    }

    public OrderItem getOrderItem(int position) {
        OrderItem item = null;
        if (page != null) {
            List<OrderItem> list = page.getList();
            if (list != null) {
                // A position at or past the end of the list gives null instead of throwing.
                if (position < list.size()) {
                    item = list.get(position);
                }
            }
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row already carries its holder as its tag. bindView resets the text or
        // visibility of each view, so nothing from the previous item stays visible.
        if (view == null) {
            view = this.createView(position, convertView, parent);
        }
        this.bindView(position, view, parent);
        return view;
    }

    public void bindView(int position, View view, ViewGroup parent) {
        OrderHistoryHolder holder = (OrderHistoryHolder) view.getTag();
        OrderItem item = this.getOrderItem(position);
        String sn = item.getSn();
        holder.snLabel.setText("运单号:" + sn);
        String contatcName = item.getConsignorName();
        holder.contactNameLabel.setText("发货人:" + contatcName);
        String contatcPN = item.getConsignorPhone();
        holder.contactPhone.setText(contatcPN);
        // Both clickable views get the holder as their plain tag and the item under the keyed tag;
        // onClick reads these two back.
        holder.contactPhone.setTag(holder);
        // The keyed tag carries the bound order item for click handling
        holder.contactPhone.setTag(-0xffffff, item);
        String route = item.getLine();
        // The first name becomes the origin and the second the destination. If a part is missing,
        // its label is set to null text and shows nothing.
        String[] names = CitySplitter.splitCityNames(route, "`");
        String original = null;
        if (names != null && names.length >= 1) {
            original = names[0];
        }
        String destination = null;
        if (names != null && names.length >= 2) {
            destination = names[1];
        }
        holder.originText.setText(original);
        holder.destinationText.setText(destination);
        long timeStamp = item.getCreatedTime();
        // createdTime is in seconds; for example, 1500000000 becomes 1500000000000 milliseconds
        // before formatting.
        String time = DateUtils.formatMillis(timeStamp * 1000);
        holder.timeText.setText("下单时间:" + time);
        holder.reviewButton.setTag(holder);
        holder.reviewButton.setText("评价");
        holder.reviewButton.setTag(-0xffffff, item);
        int grade = item.getGrade();
        // A grade above 0 hides the review button. Grades 1, 2 and 3 show satisfied with three
        // stars, ordinary with two, and unsatisfied with one. Any other positive grade, say 4,
        // hides the button and both grade views.
        if (grade > 0) {
            holder.reviewButton.setVisibility(View.GONE);
            String gradeText = "";
            int gradeDrawableId = -1;
            boolean knownGrade = false;
            if (grade == 1) {
                gradeText = "评价:满意";
                knownGrade = true;
                gradeDrawableId = R.drawable.three_stars;
            } else if (grade == 2) {
                gradeText = "评价:一般";
                knownGrade = true;
                gradeDrawableId = R.drawable.two_stars;
            } else if (grade == 3) {
                gradeText = "评价:不满意";
                knownGrade = true;
                gradeDrawableId = R.drawable.one_star;
            }
            if (knownGrade) {
                holder.gradeText.setText(gradeText);
                holder.gradeImage.setImageResource(gradeDrawableId);
            }
            holder.gradeImage.setVisibility(knownGrade ? View.VISIBLE: View.GONE);
            holder.gradeText.setVisibility(knownGrade ? View.VISIBLE: View.GONE);
        } else {
            holder.reviewButton.setVisibility(View.VISIBLE);
            holder.gradeImage.setVisibility(View.GONE);
            holder.gradeText.setVisibility(View.GONE);
        }
    }

    public View createView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.layout_list_item_order_history,null);
        OrderHistoryHolder holder = new OrderHistoryHolder(view);
        // The holder is both target and finder, so its @ViewId fields resolve inside this row.
        new ViewInjector(holder, holder).inject(this);
        view.setTag(holder);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Both tags are set by bindView; if either is missing the click is ignored.
        OrderHistoryHolder holder = (OrderHistoryHolder) view.getTag();
        OrderItem item = ConvertUtil.convertTo(OrderItem.class, view.getTag(-0xffffff));
        if (holder != null && item != null) {
            if (view == holder.contactPhone) {
                String phone = item.getConsignorPhone();
                PhoneUtils.dial(context, phone);
            } else if (view == holder.reviewButton) {
                fragment.openDetail(item);
            }
        }
    }

}
