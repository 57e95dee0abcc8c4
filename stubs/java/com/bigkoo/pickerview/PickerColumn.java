// Stand-in for the Android-PickerView library: one column of a picker, a list whose chosen row is coloured.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/** Tapping a row chooses it. Items show getPickerViewText() when they have one, else toString(). */
class PickerColumn extends ListView {

    static final int VISIBLE_ROWS = 5;

    interface OnChangeListener {
        void onChange(int index);
    }

    private final List<String> items = new ArrayList<>();
    private final int rowHeight;
    private float textSize = 18;
    private int centerColor = 0xFF2A2A2A;
    private int outColor = 0xFFA8A8A8;
    private int index;
    private OnChangeListener onChangeListener;

    PickerColumn(Context context) {
        super(context);
        rowHeight = (int) (44 * context.getResources().getDisplayMetrics().density);
        setDivider(new ColorDrawable(0xFFD5D5D5));
        setDividerHeight(1);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
                row.setGravity(Gravity.CENTER);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                row.setText(items.get(position));
                row.setTextColor(position == index ? centerColor : outColor);
                return row;
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(position);
                if (onChangeListener != null) {
                    onChangeListener.onChange(position);
                }
            }
        });
    }

    int rowHeight() {
        return rowHeight;
    }

    void setStyle(float textSize, int centerColor, int outColor, int dividerColor) {
        this.textSize = textSize;
        this.centerColor = centerColor;
        this.outColor = outColor;
        setDivider(new ColorDrawable(dividerColor));
        setDividerHeight(1);
    }

    void setOnChangeListener(OnChangeListener listener) {
        onChangeListener = listener;
    }

    void setItems(List<?> values) {
        items.clear();
        if (values != null) {
            for (Object value : values) {
                items.add(value instanceof IPickerViewData ? ((IPickerViewData) value).getPickerViewText()
                        : String.valueOf(value));
            }
        }
        choose(index);
    }

    /** Chooses a row, kept inside the list. */
    void choose(int position) {
        index = Math.max(0, Math.min(position, items.size() - 1));
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        setSelectionFromTop(index, rowHeight * (VISIBLE_ROWS / 2));
    }

    /** The chosen row; 0 when the list is empty. */
    int getIndex() {
        return index;
    }
}
