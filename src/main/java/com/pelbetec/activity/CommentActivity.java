/*
 * Screen for submitting either an order review with a star rating (mode 1) or general user
 * feedback (mode 2). onCreate reads the mode and order id from the launching intent, sets the
 * title and hides the rating row for feedback. Tapping the header's right text runs onClick, which
 * validates the typed text and sends one of two HttpService requests. The callback shows the
 * server's result and closes the screen only on success. The fields tab and orderId are set in
 * onCreate and read later in onClick.
 */
package com.pelbetec.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;
import com.pelbetec.BaseActivity;
import com.pelbetec.R;
import com.pelbetec.pelbetecApp;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.AddCommentBean;
import com.pelbetec.http.bean.InsertCommentAppBean;
import com.pelbetec.http.postbean.AddCommentPostBean;
import com.pelbetec.http.postbean.InsertCommentAppPostBean;

public class CommentActivity extends BaseActivity implements View.OnClickListener {

    private TextView commitTextView;
    private RelativeLayout ratingBarRelativeLayout;
    private EditText userEditText;
    private RatingBar ratingBar;
    /**
     * Mode taken from the intent extra "comment": 1 is a review, 2 is feedback, and other values
     * leave the submit tap doing nothing.
     */
    private int tab;
    /**
     * May be null when the extra is absent; only the mode 1 request sends it.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        initUI();
        setRightText("提交");
        // A missing extra defaults to 2, so the screen opens as feedback unless a caller passes 1.
        tab = getIntent().getIntExtra("comment", 2);
        orderId = getIntent().getStringExtra("orderid");
        // commitTextView is found in initUI, so initUI must run before this line or the listener
        // would be set on null.
        commitTextView.setOnClickListener(this);
        switch (tab) {
            case 1:
                setTitle("评价");
                break;
            case 2:
                setTitle("用户反馈");
                // Feedback carries no rating, so the whole rating row is hidden, not just the bar.
                ratingBarRelativeLayout.setVisibility(View.GONE);
                break;

            // Unknown modes set no title and keep the rating row visible.
            default:
                break;
        }
    }

    private void initUI() {
        // The header's right text, labelled by setRightText in onCreate, acts as the submit
        // button.
        commitTextView = (TextView) findViewById(R.id.head_right_text);
        ratingBarRelativeLayout = (RelativeLayout) findViewById(R.id.activity_comment_rating_bar_relativeLayout);
        userEditText = (EditText) findViewById(R.id.activity_comment_editText);
        ratingBar = (RatingBar) findViewById(R.id.activity_comment_rating_bar);
    }

    @Override
    public void onClick(View v) {
        switch (tab) {
            case 1:
                // Checks run in order: text that isNumber accepts is rejected first, then
                // isTextNotAllSpace must pass before any request is sent.
                if (isNumber(userEditText.getText().toString())) {
                    Toast.makeText(CommentActivity.this, "信息不许全为数字", Toast.LENGTH_SHORT).show();
                } else {
                    if (isTextNotAllSpace(userEditText.getText().toString())) {
                        // Sends the order id, the text, the bar's float rating, the constant 1 and
                        // the app-wide user id; the screen stays open on failure so the text can
                        // be resent.
                        HttpService.insertCommentApp(this, new ShowData<InsertCommentAppBean>() {

                            @Override
                            public void showData(InsertCommentAppBean data) {
                                if (data.isSuccess()) {
                                    Toast.makeText(CommentActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(CommentActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, new InsertCommentAppPostBean(orderId, userEditText.getText().toString(), ratingBar.getRating(), 1, pelbetecApp.getApp().getUserID()));
                    } else {
                        Toast.makeText(CommentActivity.this, "信息不许全为空格", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 2:
                if (isNumber(userEditText.getText().toString())) {
                    Toast.makeText(CommentActivity.this, "信息不许全为数字", Toast.LENGTH_SHORT).show();
                } else {
                    if (isTextNotAllSpace(userEditText.getText().toString())) {
                        // Feedback sends only the user id from the base class's getUserID and the
                        // text, with no order id or rating.
                        HttpService.addComment(this, new ShowData<AddCommentBean>() {

                            @Override
                            public void showData(AddCommentBean data) {
                                if (data.isSuccess()) {
                                    Toast.makeText(CommentActivity.this, "您的反馈已经提交，感谢您的反馈", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(CommentActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, new AddCommentPostBean(getUserID(), userEditText.getText().toString()));
                    } else {
                        Toast.makeText(CommentActivity.this, "信息不许全为空格", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // With an unknown mode a tap is ignored and nothing is sent.
            default:
                break;
        }
    }

}
