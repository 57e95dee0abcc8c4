/*
 * Backs the list in MyAppointmentOrderActivity, where each row shows one order's status, its
 * number, its time and a cancel button. An istimely flag of 1 marks an instant order; any other
 * value marks a scheduled one, and this choice sets the badge, the button text and the number
 * label. Tapping the row and pressing cancel both go to MyAppointmentOrderListener, built with
 * different arguments. The cancel listener gets a callback that removes the order at its bound
 * position and redraws the list.
 */
package com.pelbetec.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.pelbetec.CallBackForDelete;
import com.pelbetec.R;
import com.pelbetec.activity.MyAppointmentOrderActivity;
import com.pelbetec.data.MyAppointmentOrderData;
import com.pelbetec.listener.MyAppointmentOrderListener;

import java.util.List;

/**
 * 我的预约订单适配器
 */
public class MyAppointmentOrderAdapter extends BaseAdapter {

    private List<MyAppointmentOrderData> list;
    private LayoutInflater inflater;
    private MyAppointmentOrderActivity activity;
    private CallBackForDelete callback;

    public MyAppointmentOrderAdapter(MyAppointmentOrderActivity activity,List<MyAppointmentOrderData> list) {
        super();
        this.activity = activity;
        this.list = list;
        this.inflater = LayoutInflater.from(activity);
        // The callback removes by index and refreshes the list, and ignores isShowDialog; the
        // index is the position captured when the row was bound.
        this.callback = new CallBackForDelete() {

            @Override
            public void CallBackForDelete(int position, boolean isShowDialog) {
                list.remove(position);
                MyAppointmentOrderAdapter.this.notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            // Inflated with no parent, so the row's root layout parameters from the XML are not
            // applied.
            convertView = inflater.inflate(R.layout.item_appoint_order, null);
            holder.layout = convertView
                    .findViewById(R.id.item_appoint_order_layout);
            holder.orderTitle = (TextView) convertView
                    .findViewById(R.id.item_appoint_order_title);
            holder.isTimely = (TextView) convertView
                    .findViewById(R.id.item_appoint_order_isTimely);
            holder.orderId = (TextView) convertView
                    .findViewById(R.id.item_appoint_order_id);
            holder.orderTime = (TextView) convertView
                    .findViewById(R.id.item_appoint_order_time);
            holder.cancelButton = (Button) convertView
                    .findViewById(R.id.item_appoint_order_button);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        MyAppointmentOrderData data = list.get(position);

        // Status 0 means awaiting acceptance and 1 means accepted; any other value leaves the
        // title text a recycled row already had.
        if (data.getStatues() == 0) {// 待接单
            holder.orderTitle.setText("待接单");
        } else if (data.getStatues() == 1) {//已接单
            holder.orderTitle.setText("已接单");
        }
        // For example istimely 1 shows the badge and uses the instant wording for the button and
        // the order number; 0 hides the badge and uses the scheduled wording.
        if (data.getIstimely() == 1) {
            holder.isTimely.setVisibility(View.VISIBLE);
            holder.cancelButton.setText("取消即时订单");
            holder.orderId.setText("即时单号：" + data.getOrderId());
        } else {
            holder.isTimely.setVisibility(View.GONE);
            holder.cancelButton.setText("取消预约订单");
            holder.orderId.setText("预约单号：" + data.getOrderId());
        }
        holder.orderTime.setText(data.getTime());
        // New listeners are made on every bind so they hold the current data and position, not
        // those of the item this recycled row showed before.
        holder.layout.setOnClickListener(new MyAppointmentOrderListener(data));
        holder.cancelButton.setOnClickListener(new MyAppointmentOrderListener(
                activity, data, callback, position));
        return convertView;
    }

    /**
     * Caches a row's child views on the row's tag so recycled rows skip the findViewById lookups.
     */
    public class Holder {
        private View layout;
        public TextView orderTitle;
        public TextView isTimely;
        public TextView orderId;
        public TextView orderTime;
        public Button cancelButton;
    }
}
