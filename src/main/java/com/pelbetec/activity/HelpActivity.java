/*
 * Shows a help list. On init it registers the activity with ActivityCollector and posts a request
 * carrying a type and a language flag. On success it fills the ListView with a HeleAdapter over
 * the returned HelpBean list. A failure is only logged. The back image closes the screen.
 */
package com.pelbetec.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.adapter.HeleAdapter;
import com.pelbetec.beans.HelpBean;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.CheckUtils;
import com.pelbetec.utils.DefaultCallback;
import com.pelbetec.utils.MyOkHttp;

import java.util.LinkedHashMap;
import java.util.List;

public class HelpActivity extends BaseActivity {


    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.help_list)
    ListView help_list;
    /**
     * Null until a request succeeds. Each success builds a new adapter over the new response.
     */
    HeleAdapter heleAdapter;



    @OnClick(R.id.finish)
    void finishs() {
        finish();
    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        LinkedHashMap<String,String> params=new LinkedHashMap<>();
        // The type is sent as the string "0", and the language value is whatever CheckUtils.isZh
        // returns for this activity.
        params.put("type","0");
        params.put("eng", CheckUtils.isZh(HelpActivity.this));
        MyOkHttp.postMap("http://www.api.example/gate/app/word/findWord",1,"orderlistapp",params,new DefaultCallback<HelpBean>(){

            @Override
            public void onSuccess(List<HelpBean> response, int id) {
                // The adapter is built over the returned list with help_item as its row layout.
                heleAdapter=new HeleAdapter(response,HelpActivity.this,R.layout.help_item);
                help_list.setAdapter(heleAdapter);
            }

            @Override
            public void onError(int id) {
                // On failure the list keeps no adapter and the user sees nothing. The log message
                // reads "network request: failed to get help list".
                Log.e("网络请求","获取帮助列表失败");
            }
        });

    }
}
