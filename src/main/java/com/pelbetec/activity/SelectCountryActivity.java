/*
 * Shows a fixed list of seven currency codes and returns the tapped one to the activity that
 * launched it. The launching intent's boolean "form" extra decides which of two result codes is
 * sent back, so the caller can tell which currency slot the choice belongs to. The chosen name
 * always travels in an extra that is also keyed "form". SetValues must fill the list and read the
 * flag before the adapter is created.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.adapter.SelectCoutryAdapter;
import com.pelbetec.beans.Coutry;
import com.pelbetec.utils.ActivityCollector;

import java.util.ArrayList;
import java.util.List;

public class SelectCountryActivity extends BaseActivity {
    @BindView(R.id.exchange_list)
    ListView exchange_list;
    private List<Coutry> coutrys = new ArrayList<>();
    private Coutry coutry;
    /**
     * Defaults to true when the caller sets no "form" extra; SetValues overwrites it from the
     * intent.
     */
    private Boolean form = true;

    /**
     * Result codes passed to setResult: UP_COUTRY when form is true, DOWN_COUTRY otherwise.
     */
    private static final int UP_COUTRY = 1;
    private static final int DOWN_COUTRY = 2;

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_country;
    }

    @OnClick(R.id.finishs)
    void finishs() {
        finish();
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        //添加当前Activity到ActivityCollector
        ActivityCollector.addActivity(this);


        // Runs first so the list and the form flag are ready before the adapter and the click
        // listener use them.
        SetValues();
        SelectCoutryAdapter adapter = new SelectCoutryAdapter(coutrys, this, R.layout.coutry_item);
        exchange_list.setAdapter(adapter);
        exchange_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both branches send the same name and differ only in result code, e.g. tapping
                // position 1 with form false returns "USD" with code 2.
                if (form) {
                    Intent its = new Intent();
                    its.putExtra("form", coutrys.get(position).getName());
                    setResult(UP_COUTRY, its);
                    finish();
                } else {
                    Intent its = new Intent();
                    its.putExtra("form", coutrys.get(position).getName());
                    setResult(DOWN_COUTRY, its);
                    finish();
                }
            }
        });
    }

    private void SetValues() {
        Intent intent = getIntent();
        form = intent.getBooleanExtra("form", true);
        // coutry is only a scratch reference; each entry is a new Coutry, so the seven list items
        // stay distinct, and the add order here is the display order.
        coutry = new Coutry();
        coutry.setName("RMB");
        coutrys.add(coutry);
        coutry = new Coutry();
        coutry.setName("USD");
        coutrys.add(coutry);
        coutry = new Coutry();
        coutry.setName("JPY");
        coutrys.add(coutry);
        coutry = new Coutry();
        coutry.setName("EUR");
        coutrys.add(coutry);
        coutry = new Coutry();
        coutry.setName("KRW");
        coutrys.add(coutry);
        coutry = new Coutry();
        coutry.setName("NZD");
        coutrys.add(coutry);
        coutry = new Coutry();
        coutry.setName("GBP");
        coutrys.add(coutry);
    }
}
