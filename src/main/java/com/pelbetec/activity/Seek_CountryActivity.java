/*
 * Lists countries with their dialling codes and hands the code of the tapped row back to the
 * caller before finishing.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.utils.ActivityCollector;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择国家区号: a tapped row returns its dialling code under "code", with the result code that the
 * "state" extra names (11 for Translate_LoginActivity, 12 for WxLogin_Activity).
 */
public class Seek_CountryActivity extends BaseActivity {

    @OnClick(R.id.finishs)
    void finishs() {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_seek_country;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        // names and codes are parallel arrays. Row i is built from index i of both, so codes must
        // have at least as many entries as names.
        final String[] names = getResources().getStringArray(R.array.seek_country_names);
        final String[] codes = getResources().getStringArray(R.array.seek_country_codes);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // A name "France" with code "33" becomes the row "France  +33", with two spaces before
            // the plus.
            rows.add(names[i] + "  +" + codes[i]);
        }
        ListView list = (ListView) findViewById(R.id.country_list);
        list.setAdapter(new android.widget.ArrayAdapter<>(this, R.layout.list_item_b, R.id.item_text, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent();
                // position can index codes directly because rows were added in the same order as
                // the arrays.
                it.putExtra("code", codes[position]);
                // Only the exact string "12" gives 12. A missing state extra (null) or any other
                // value gives 11.
                setResult("12".equals(getIntent().getStringExtra("state")) ? 12 : 11, it);
                finish();
            }
        });
    }
}
