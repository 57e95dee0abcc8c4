/*
 * Shows one translation order's details to the user who placed it and offers the one action that
 * fits the order's status. The launching intent supplies a status code (type), the order id and
 * several flags. onCreate picks the title, labels, icon and button visibility from that status,
 * then initHttp fetches the order and fills the detail views, dismissing the loading dialog that
 * onCreate opened. Taps go through onClick, which branches on the same status to pay, cancel,
 * confirm completion, comment, accept a translator's cancellation or delete the order. The cancel
 * and confirm paths show an IOSDialog kept in the shared dialog field, and on success they clear
 * the RongIM private conversation with the order's translator.
 */
package com.pelbetec.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;
import com.bm.base.widget.ProgressDialog;
import com.pelbetec.BaseActivity;
import com.pelbetec.R;
import com.pelbetec.pelbetecApp;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.DeleteOrderAppBean;
import com.pelbetec.http.bean.FindOrderFyAppBean;
import com.pelbetec.http.bean.FindOrderMessBean;
import com.pelbetec.http.bean.InsertCommentAppBean;
import com.pelbetec.http.bean.UpdateOrderCancelAppBean;
import com.pelbetec.http.bean.UpdateOrderConfirmAppBean;
import com.pelbetec.http.bean.UpdateOrderTranslaAppBean;
import com.pelbetec.http.postbean.DeleteOrderAppPostBean;
import com.pelbetec.http.postbean.FindOrderFyAppPostBean;
import com.pelbetec.http.postbean.FindOrderMessPostBean;
import com.pelbetec.http.postbean.InsertCommentAppPostBean;
import com.pelbetec.http.postbean.UpdateOrderCancelAppPostBean;
import com.pelbetec.http.postbean.UpdateOrderConfirmAppPostBean;
import com.pelbetec.http.postbean.UpdateOrderTranslaAppPostBean;
import com.pelbetec.view.IOSDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * Implements View.OnClickListener so that initUI can register this one activity instance as the
 * listener for the confirm, comment and cancel buttons, and onClick tells them apart by view id.
 */
public class DetermineOrderDetailsActivity extends BaseActivity implements View.OnClickListener {
    private TextView phoneNumber;
    private LinearLayout linearLayout;
    /**
     * Root detail container, which initHttp makes visible only after the order request succeeds.
     */
    private View viewLayout;
    private LinearLayout buttonLinearLayout;
    private RelativeLayout detailsRelativeLayout;
    private TextView addressTextView;
    private TextView amountGuaranteedTextView;
    private EditText commentDetailsEditText;
    private TextView commentDetailsTextView;
    private Button commentButton;
    private RatingBar commentRatingBar;
    private TextView appointmentTimeTextView;
    private TextView endTimeTextVIew;
    private TextView languageTextView;
    private TextView originatorTextView;
    private TextView orderNumberTextView;
    private TextView remarkTextView;
    private TextView needPayTextView;
    private Button confirmOrderButton;
    private Button cancelButton;
    private ImageView iconImageView;
    /**
     * Order id taken from the "orderid" extra; every request built in this activity sends it
     * together with the app's current user id.
     */
    private String orderId;
    private TextView seizedSingleTextView;
    private TextView orderDetailsTextView;
    private TextView reminderTextView;
    /**
     * Progress dialog opened in onCreate before any request; initHttp dismisses it on both the
     * success path and the failure path.
     */
    private Dialog dialogLoading;
    /**
     * Shared by dialogShow, dialogNotFinishNotPay, dialogNotFinishPay and the type 7 result
     * dialog; each one overwrites it, and their callbacks dismiss whatever dialog the field holds
     * at that moment.
     */
    private IOSDialog dialog;
    /**
     * Order status code from the "more_data" extra; onCreate handles 0 to 8, and onClick's confirm
     * branch sends every code without its own case to the delete request.
     */
    private int type;
    /**
     * From the "usersay" extra, default 0; a value of 1 locks the rating and comment controls when
     * type is 4.
     */
    private int userSay;
    /**
     * Used only to launch CommentActivity from the comment button; the pay branch in onClick
     * declares a local variable of the same name instead.
     */
    private Intent intent;
    /**
     * From the "userconfirm" extra, default 0; 1 greys out both buttons for type 3, and a confirm
     * tap then shows a toast instead of the confirm dialog.
     */
    private int userconfirm;
    /**
     * Compared with "1" in onCreate to decide whether the cancel button is greyed and unclickable.
     */
    private String tranconfirm;
    /**
     * Deposit amount and start time, which initHttp copies from the first order record of a
     * successful response.
     */
    private String money;
    private String dateBack;
    private TextView isTimelyTextView;
    /**
     * From the "istimely_order" extra; "1" shows the timely-order label and the cancel button.
     */
    private String isTimely;

    /**
     * Reads the intent extras, opens the loading dialog, binds the views, then configures the
     * screen for the status in type and starts the detail request for every handled status.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_determine_order_details);
        // With no "more_data" extra, type becomes 9, which matches no case below, so none of the
        // status-specific setup or the detail request runs.
        type = getIntent().getIntExtra("more_data", 9);
        tranconfirm = getIntent().getStringExtra("tranconfirm");
        Log.e("......", type + "");
        orderId = getIntent().getStringExtra("orderid");
        userSay = getIntent().getIntExtra("usersay", 0);
        userconfirm = getIntent().getIntExtra("userconfirm", 0);
        isTimely = getIntent().getStringExtra("istimely_order");
        // The loading dialog must exist before initHttp is called, because the response callback
        // dismisses it.
        loadingDialog();
        // initUI has to run before any of the view calls below, since it assigns every view field;
        // it also registers the click listeners.
        initUI();
        // For example, isTimely "1" with type 3 leaves the label and the cancel button visible;
        // every other handled type hides the cancel button again in the switch below.
        if ("1".equals(isTimely)){
            isTimelyTextView.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        }else {
            isTimelyTextView.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }

        // This runs after initUI has registered the listener, so the setClickable(false) call here
        // is not undone by that registration.
        if ("1".equals(tranconfirm)){
            cancelButton.setClickable(false);
            cancelButton.setBackgroundColor(Color.parseColor("#999999"));
        }else {
            cancelButton.setClickable(true);
            cancelButton.setBackgroundColor(Color.parseColor("#05a6ea"));
        }
        // Cases 0, 1, 2 and 4 to 8 all hide the cancel button, so only type 3 (or an unhandled
        // type) can show it; each case also sets the status label and icon.
        switch (type) {
            case 0:
                setTitle("待完成订单详情");
                confirmOrderButton.setText("支付定金");
                cancelButton.setVisibility(View.GONE);
                seizedSingleTextView.setText("待支付");
                orderDetailsTextView.setText("祝你们合作愉快");
                iconImageView.setImageResource(R.drawable.money);
                initHttp(false);
                break;
            case 1:
                setTitle(getString(R.string.finished_order_details));
                confirmOrderButton.setText("删除");
                cancelButton.setVisibility(View.GONE);
                seizedSingleTextView.setText("未支付取消");
                orderDetailsTextView.setText("");
                iconImageView.setImageResource(R.drawable.money);
                initHttp(false);
                break;
            case 2:
                setTitle("待完成订单详情");
                confirmOrderButton.setText("取消订单");
                cancelButton.setVisibility(View.GONE);
                seizedSingleTextView.setText("订单进行中");
                orderDetailsTextView.setText("祝你们合作愉快");
                iconImageView.setImageResource(R.drawable.money);
                initHttp(false);
                break;
            case 3:
                setTitle(R.string.To_make_sure_the_order_details);
                confirmOrderButton.setText("确认完成订单");
                // An order the user has already confirmed gets both buttons drawn with the
                // btn_register background and made unclickable.
                if (userconfirm == 1){
                    confirmOrderButton.setBackground(getResources().getDrawable(R.drawable.btn_register));
                    confirmOrderButton.setClickable(false);
                    cancelButton.setBackground(getResources().getDrawable(R.drawable.btn_register));
                    cancelButton.setClickable(false);
                }
                seizedSingleTextView.setText("已抢单");
                orderDetailsTextView.setText("订单快要结束了");
                iconImageView.setImageResource(R.drawable.grab);
                initHttp(false);
                break;
            case 4:
                // For comments, the button row and the reminder area are hidden and the comment
                // form is shown.
                buttonLinearLayout.setVisibility(View.GONE);
                setTitle("待评价订单详情");
                linearLayout.setVisibility(View.VISIBLE);
                confirmOrderButton.setText("评价");
                cancelButton.setVisibility(View.GONE);
                detailsRelativeLayout.setVisibility(View.GONE);
                seizedSingleTextView.setText("待评价");
                orderDetailsTextView.setText("亲给好评哦。");
                iconImageView.setImageResource(R.drawable.comment);
                // If the user has already commented (usersay 1), the button, rating bar and text
                // field are disabled.
                if (userSay == 1) {
                    commentButton.setBackground(getResources().getDrawable(R.drawable.btn_register));
                    commentButton.setClickable(false);
                    commentRatingBar.setEnabled(false);
                    commentDetailsEditText.setEnabled(false);
                }
                // Replaces the listener that initUI set on the comment button, so for type 4 a tap
                // validates and posts the comment here instead of opening CommentActivity through
                // onClick.
                commentButton.setOnClickListener(new View.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClick(View v) {
                        // Checks in order: a zero rating stops first, then empty text, then text
                        // for which isTextNotAllSpace returns false; only input that passes all
                        // three is posted.
                        if (commentRatingBar.getRating() == 0) {
                            Toast.makeText(DetermineOrderDetailsActivity.this, "请选择评价", Toast.LENGTH_SHORT).show();
                        } else if (commentDetailsEditText.getText().toString().isEmpty() || !isTextNotAllSpace(commentDetailsEditText.getText().toString())) {
                            Toast.makeText(DetermineOrderDetailsActivity.this, "请输入评论", Toast.LENGTH_SHORT).show();
                        } else {
                            // The post carries the order id, the comment text, the float rating,
                            // the constant 1 and the user id; on success the screen closes, and
                            // otherwise the server message is shown.
                            HttpService.insertCommentApp(DetermineOrderDetailsActivity.this, new ShowData<InsertCommentAppBean>() {
                                        @Override
                                        public void showData(InsertCommentAppBean insertCommentAppBean) {
                                            if (insertCommentAppBean.isSuccess()) {
                                                Toast.makeText(DetermineOrderDetailsActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
                                                finish();
                                            } else {
                                                Toast.makeText(DetermineOrderDetailsActivity.this, insertCommentAppBean.getMsg(), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }, new InsertCommentAppPostBean(orderId, commentDetailsEditText.getText().toString(),
                                            commentRatingBar.getRating(), 1, pelbetecApp.getApp().getUserID())
                            );
                        }
                    }
                });
                initHttp(false);
                break;
            case 5:
                setTitle("已完成订单详情");
                detailsRelativeLayout.setVisibility(View.VISIBLE);
                confirmOrderButton.setText("删除");
                cancelButton.setVisibility(View.GONE);
                seizedSingleTextView.setText("已完成");
                orderDetailsTextView.setText("感谢亲。");
                reminderTextView.setText("");
                iconImageView.setImageResource(R.drawable.right);
                // Only type 5 passes true, so it is the only status that shows the deposit refund
                // reminder; for every other status initHttp hides that view.
                initHttp(true);
                break;
            case 6:
                // Types 6, 7 and 8 start the request before setting their labels; the response
                // only touches the detail fields and the reminder, not the labels set here.
                initHttp(false);
                setTitle("已完成订单详情");
                detailsRelativeLayout.setVisibility(View.VISIBLE);
                confirmOrderButton.setText("删除");
                cancelButton.setVisibility(View.GONE);
                seizedSingleTextView.setText("用户取消");
                orderDetailsTextView.setText("");
                iconImageView.setImageResource(R.drawable.right);
                break;
            case 7:
                initHttp(false);
                setTitle("取消待确认订单详情");
                cancelButton.setVisibility(View.GONE);
                detailsRelativeLayout.setVisibility(View.VISIBLE);
                confirmOrderButton.setText("确认取消");
                seizedSingleTextView.setText("翻译取消");
                orderDetailsTextView.setText("");
                iconImageView.setImageResource(R.drawable.right);
                break;
            case 8:
                initHttp(false);
                setTitle("已完成订单详情");
                detailsRelativeLayout.setVisibility(View.VISIBLE);
                confirmOrderButton.setText("删除");
                cancelButton.setVisibility(View.GONE);
                seizedSingleTextView.setText("用户确认取消");
                orderDetailsTextView.setText("");
                iconImageView.setImageResource(R.drawable.right);
                break;
        }
    }


    /**
     * 加载对话框
     */
    private void loadingDialog() {
        // Uses the ProgressDialog imported from the base widget package, shown immediately over
        // the still-empty screen.
        dialogLoading = new ProgressDialog(this);
        dialogLoading.show();
    }

    /**
     * Asks the user to confirm that the order is finished; the left button posts the confirmation
     * with flag 1, and the right button just closes the dialog.
     */
    private void dialogShow() {
        dialog = new IOSDialog(DetermineOrderDetailsActivity.this);
        dialog.builder().setMsg("您是否确认订单已完成？").setCancelable(true).setLeftButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpService.updateOrderConfirmApp(DetermineOrderDetailsActivity.this, new ShowData<UpdateOrderConfirmAppBean>() {
                    @Override
                    public void showData(UpdateOrderConfirmAppBean updateOrderConfirmAppBean) {
                        if (updateOrderConfirmAppBean.isSuccess()) {
                            // The translator id in the first data record is turned into a string
                            // so that it can be compared with RongIM conversation target ids.
                            String transid = updateOrderConfirmAppBean.getData().get(0).getTranuserid()+"";
                            // Every private conversation whose target is that translator has its
                            // messages cleared and is then removed; if the conversation list is
                            // null, this clean-up is skipped.
                            if (RongIM.getInstance().getRongIMClient().getConversationList() != null) {
                                for (Conversation conversations : RongIM.getInstance().getRongIMClient().getConversationList()) {
                                    if (transid.equals(conversations.getTargetId())) {
                                        RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.PRIVATE, transid);
                                        RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.PRIVATE, transid);
                                    }
                                }
                            }
                            // Dismisses the dialog, confirms with a toast and closes the screen
                            // only after the conversation clean-up, and only when the request
                            // succeeded.
                            dialog.dismiss();
                            Toast.makeText(DetermineOrderDetailsActivity.this, R.string.have_done, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(DetermineOrderDetailsActivity.this, updateOrderConfirmAppBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new UpdateOrderConfirmAppPostBean(orderId, 1, pelbetecApp.getApp().getUserID()));
            }
        }).setRightButton("取消", null).show();
    }

    /**
     * Looks up every view used elsewhere in the activity and registers this activity as the click
     * listener for the three buttons; onCreate relies on it having run before any view access.
     */
    private void initUI() {
        viewLayout=findViewById(R.id.activity_determine_order_details_layout);
        addressTextView = (TextView) findViewById(R.id.activity_determine_order_details_address_txt);
        amountGuaranteedTextView = (TextView) findViewById(R.id.activity_determine_order_details_amount_guaranteed_txt);
        appointmentTimeTextView = (TextView) findViewById(R.id.activity_determine_order_details_appointment_time_txt);
        endTimeTextVIew = (TextView) findViewById(R.id.activity_determine_order_details_end_time_txt);
        languageTextView = (TextView) findViewById(R.id.activity_determine_order_details_language_txt);
        isTimelyTextView = (TextView) findViewById(R.id.activity_determine_order_details_is_timely); //是否是即时订单
        orderNumberTextView = (TextView) findViewById(R.id.activity_determine_order_details_order_number);
        originatorTextView = (TextView) findViewById(R.id.activity_determine_order_details_originator_txt);
        needPayTextView = (TextView) findViewById(R.id.activity_determine_order_details_text);
        confirmOrderButton = (Button) findViewById(R.id.activity_determine_order_details_confirm_order_button);
        cancelButton = (Button) findViewById(R.id.activity_determine_order_details_confirm_order_cancel);
        phoneNumber = (TextView) findViewById(R.id.activity_determine_order_details_phone_txt);
        remarkTextView = (TextView) findViewById(R.id.activity_determine_order_details_remark_txt);
        seizedSingleTextView = (TextView) findViewById(R.id.activity_determine_order_details_seized_single);
        orderDetailsTextView = (TextView) findViewById(R.id.activity_determine_order_details_content);
        iconImageView = (ImageView) findViewById(R.id.activity_determine_order_details_src);
        reminderTextView = (TextView) findViewById(R.id.activity_determine_order_details_reminder);
        commentButton = (Button) findViewById(R.id.activity_determine_order_details_comment_button);
        commentDetailsTextView = (TextView) findViewById(R.id.activity_determine_order_details_comment_details_TextView);
        commentDetailsEditText = (EditText) findViewById(R.id.activity_determine_order_details_comment_editText);
        commentRatingBar = (RatingBar) findViewById(R.id.activity_determine_order_details_rating_bar);
        linearLayout = (LinearLayout) findViewById(R.id.activity_determine_order_details_linearLayout);
        buttonLinearLayout = (LinearLayout) findViewById(R.id.activity_determine_order_details_relativeLayout);
        detailsRelativeLayout = (RelativeLayout) findViewById(R.id.activity_determine_order_details_reminder_relativeLayout);
        // The comment button registration here stays in effect for every type except 4, where
        // onCreate replaces it.
        confirmOrderButton.setOnClickListener(DetermineOrderDetailsActivity.this);
        commentButton.setOnClickListener(DetermineOrderDetailsActivity.this);
        cancelButton.setOnClickListener(DetermineOrderDetailsActivity.this);
    }

    /**
     * Dispatches by view id; the confirm button then dispatches again by type, so one button
     * performs a different server action for each status.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_determine_order_details_confirm_order_button:
                switch (type) {
                    case 0:
                        // Type 0 opens PayActivity with the order id under "act_to_order_number";
                        // nothing here finishes this screen.
                        Intent intent = new Intent(DetermineOrderDetailsActivity.this, PayActivity.class);
                        intent.putExtra("act_to_order_number", orderId);
                        startActivity(intent);
                        break;
                    case 2:
                        // Cancelling an order in progress first asks the server for the order's
                        // current state and chooses the matching cancel dialog from the reply.
                        HttpService.findOrderFyApp(DetermineOrderDetailsActivity.this, new ShowData<FindOrderFyAppBean>() {
                            @Override
                            public void showData(FindOrderFyAppBean findOrderFyAppBean) {
                                if (findOrderFyAppBean.isSuccess()) {
                                    // A state of "1" leads to the dialog that promises a deposit
                                    // refund; any other state leads to the dialog that warns the
                                    // deposit is forfeited. Both read only the first data record.
                                    String state = findOrderFyAppBean.getData().get(0).getState();
                                    if (state.equals("1")) {
                                        dialogNotFinishNotPay(orderId);
                                    } else {
                                        dialogNotFinishPay(orderId);
                                    }
                                } else {
                                    Toast.makeText(DetermineOrderDetailsActivity.this, findOrderFyAppBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, new FindOrderFyAppPostBean("1", orderId, pelbetecApp.getApp().getUserID()));
                        break;
                    case 3:
                        // An already confirmed order (userconfirm 1) gets only a toast, so the
                        // confirmation cannot be sent twice from this screen.
                        if(userconfirm == 1){
                            Toast.makeText(DetermineOrderDetailsActivity.this, "您已经确认过了", Toast.LENGTH_SHORT).show();
                        }else{
                            dialogShow();
                        }
                        break;
                    case 4:
                        // This path checks only that the text is not all spaces, without the
                        // zero-rating check that the type 4 comment button listener performs.
                        if(isTextNotAllSpace(commentDetailsEditText.getText().toString())){
                            HttpService.insertCommentApp(DetermineOrderDetailsActivity.this, new ShowData<InsertCommentAppBean>() {
                                @Override
                                public void showData(InsertCommentAppBean insertCommentAppBean) {
                                    if (insertCommentAppBean.isSuccess()) {
                                        Toast.makeText(DetermineOrderDetailsActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        Toast.makeText(DetermineOrderDetailsActivity.this,insertCommentAppBean.getMsg(),Toast.LENGTH_SHORT).show();
                                    }
                                }
                            },new InsertCommentAppPostBean(orderId,commentDetailsEditText.getText().toString(),
                                    commentRatingBar.getRating(),1, pelbetecApp.getApp().getUserID())
                            );
                        }else{
                            Toast.makeText(this, "信息不许全为空格", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // Type 5 and the default branch send the same delete request with "1", the
                    // order id and the user id, and close the screen on success.
                    case 5:
                        HttpService.deleteOrderApp(DetermineOrderDetailsActivity.this, new ShowData<DeleteOrderAppBean>() {
                            @Override
                            public void showData(DeleteOrderAppBean deleteOrderAppBean) {
                                if (deleteOrderAppBean.isSuccess()) {
                                    Toast.makeText(DetermineOrderDetailsActivity.this, R.string.have_done, Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(DetermineOrderDetailsActivity.this, deleteOrderAppBean.getMsg(),Toast.LENGTH_SHORT).show();
                                }
                            }
                        },new DeleteOrderAppPostBean("1",orderId, pelbetecApp.getApp().getUserID())
                        );
                        break;
                    // Type 7 accepts the translator's cancellation; on success, a dialog says a
                    // new order has been placed and its button closes both the dialog and the
                    // screen.
                    case 7:
                        HttpService.updateOrderTranslaApp(DetermineOrderDetailsActivity.this, new ShowData<UpdateOrderTranslaAppBean>() {
                            @Override
                            public void showData(UpdateOrderTranslaAppBean updateOrderTranslaAppBean) {
                                if (updateOrderTranslaAppBean.isSuccess()) {
                                    dialog = new IOSDialog(DetermineOrderDetailsActivity.this);
                                    dialog.builder().setMsg("抱歉，您预约的翻译员因个人原因无法继续为您提供服务，系统已为您重新下单，请至“个人中心”查看，谢谢！").setCancelable(true).setLeftButton("确认", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    }).show();
                                } else {
                                    Toast.makeText(DetermineOrderDetailsActivity.this, updateOrderTranslaAppBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, new UpdateOrderTranslaAppPostBean(orderId, pelbetecApp.getApp().getUserID()));
                        break;
                    // Covers types 1, 6 and 8, plus any other value, all of which show a delete
                    // button.
                    default:
                        HttpService.deleteOrderApp(DetermineOrderDetailsActivity.this, new ShowData<DeleteOrderAppBean>() {
                            @Override
                            public void showData(DeleteOrderAppBean deleteOrderAppBean) {
                                if (deleteOrderAppBean.isSuccess()) {
                                    Toast.makeText(DetermineOrderDetailsActivity.this, R.string.have_done, Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(DetermineOrderDetailsActivity.this, deleteOrderAppBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, new DeleteOrderAppPostBean("1", orderId, pelbetecApp.getApp().getUserID()));
                        break;
                }
                break;
            case R.id.activity_determine_order_details_comment_button:
                // Reached only when the comment button still has the listener from initUI, that is
                // for every type except 4; it passes the order id and the flag 1 to
                // CommentActivity.
                intent = new Intent(DetermineOrderDetailsActivity.this,CommentActivity.class);
                intent.putExtra("orderid",orderId);
                intent.putExtra("comment",1);
                startActivity(intent);
                break;
            case R.id.activity_determine_order_details_confirm_order_cancel:
                // The cancel button runs the same state lookup and dialog choice as the type 2
                // confirm branch.
                HttpService.findOrderFyApp(DetermineOrderDetailsActivity.this, new ShowData<FindOrderFyAppBean>() {
                    @Override
                    public void showData(FindOrderFyAppBean findOrderFyAppBean) {
                        if (findOrderFyAppBean.isSuccess()) {
                            String state = findOrderFyAppBean.getData().get(0).getState();
                            if (state.equals("1")) {
                                dialogNotFinishNotPay(orderId);
                            } else {
                                dialogNotFinishPay(orderId);
                            }
                        } else {
                            Toast.makeText(DetermineOrderDetailsActivity.this, findOrderFyAppBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new FindOrderFyAppPostBean("1", orderId, pelbetecApp.getApp().getUserID()));

                break;
        }
    }

    /**
     * 获取翻译订单详细信息
     */
    private void initHttp(final boolean isReminder) {
        // Fetches the order by id and user id, fills the detail views from the first record, and
        // shows the reminder only when isReminder is true.
        HttpService.findOrderMess(DetermineOrderDetailsActivity.this, new ShowData<FindOrderMessBean>() {
            @Override
            public void showData(FindOrderMessBean findOrderMessBean) {
                if (findOrderMessBean.isSuccess()) {
                    // The loading dialog is dismissed on both branches, so a failed request still
                    // leaves the screen usable and shows the server message.
                    dialogLoading.dismiss();
                    // The detail container becomes visible only here, so a failed load never
                    // reveals it.
                    viewLayout.setVisibility(View.VISIBLE);
                    // Every field comes from the first record of the data list, and the start time
                    // is also kept in dateBack.
                    appointmentTimeTextView.setText(findOrderMessBean.getData().get(0).getBegintime());
                    dateBack = findOrderMessBean.getData().get(0).getBegintime();
                    endTimeTextVIew.setText(findOrderMessBean.getData().get(0).getEndtime());
                    languageTextView.setText(findOrderMessBean.getData().get(0).getLanguageid());
                    originatorTextView.setText(findOrderMessBean.getData().get(0).getName());
                    orderNumberTextView.setText(findOrderMessBean.getData().get(0).getOrderid());
                    phoneNumber.setText(findOrderMessBean.getData().get(0).getAccount());
                    // An empty remark hides its row instead of showing the label with nothing
                    // after it; the address follows the same rule below.
                    if (!"".equals(findOrderMessBean.getData().get(0).getRemark())) {
                        remarkTextView.setText("其他要求：" + findOrderMessBean.getData().get(0).getRemark());
                    } else {
                        remarkTextView.setVisibility(View.GONE);
                    }
                    if (!"".equals(findOrderMessBean.getData().get(0).getAddress())){
                        addressTextView.setText("赴约地址："+findOrderMessBean.getData().get(0).getAddress());
                    }else{
                        addressTextView.setVisibility(View.GONE);
                    }

                    // The deposit is shown with the suffix " 元", so a bond amount of "50" displays
                    // as "50 元", and the raw string is stored in money.
                    amountGuaranteedTextView.setText(findOrderMessBean.getData().get(0).getBondmoney() + " 元");
                    money = findOrderMessBean.getData().get(0).getBondmoney();
                    String state = findOrderMessBean.getData().get(0).getState();
                    Log.i("state", "" + state);
                    // When true (only type 5), the reminder text is set here, replacing the empty
                    // text that onCreate set before the request.
                    if (isReminder) {
                        reminderTextView.setText("双方确认完成订单后，定金将与3至5个工作日内退回");
                    } else {
                        reminderTextView.setVisibility(View.GONE);
                    }
                    // Joins the fee and its unit with a space, so a money value of "200" and a
                    // unit "U" give the fee label followed by "200 U".
                    needPayTextView.setText("本次翻译服务费用为：" + findOrderMessBean.getData().get(0).getMoney() + " " + findOrderMessBean.getData().get(0).getUnit());
                } else {
                    dialogLoading.dismiss();
                    Toast.makeText(DetermineOrderDetailsActivity.this, findOrderMessBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new FindOrderMessPostBean(orderId, pelbetecApp.getApp().getUserID())
        );

    }

    /**
     * 未完成未付款
     */
    private void dialogNotFinishNotPay(final String orderId) {
        // Cancel dialog for the state-"1" case; the message says the deposit will be returned, and
        // the left button posts the cancellation.
        dialog = new IOSDialog(DetermineOrderDetailsActivity.this);
        dialog.builder().setMsg("您是否确认取消该订单，若确认取消后，您的定金会在2-3个工作日内返回到您的帐户上。").setCancelable(true).setLeftButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpService.updateOrderCancelApp(DetermineOrderDetailsActivity.this, new ShowData<UpdateOrderCancelAppBean>() {
                    @Override
                    public void showData(UpdateOrderCancelAppBean updateOrderCancelAppBean) {
                        if (updateOrderCancelAppBean.isSuccess()) {
                            dialog.dismiss();
                            Toast.makeText(DetermineOrderDetailsActivity.this, R.string.have_done, Toast.LENGTH_SHORT).show();
                            // finish() only marks the activity for closing, so the conversation
                            // clean-up below still runs within this callback.
                            finish();
                            int transid = updateOrderCancelAppBean.getData().get(0).getTranuserid();
                            // A translator id of 0 skips the RongIM clean-up entirely; any other
                            // id clears and removes the private conversation whose target matches
                            // it.
                            if(transid!=0) {
                                String targetId = transid+"";
                                if (RongIM.getInstance().getRongIMClient().getConversationList() != null) {
                                    for (Conversation conversations : RongIM.getInstance().getRongIMClient().getConversationList()) {
                                        if (targetId.equals(conversations.getTargetId())) {
                                            RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.PRIVATE, targetId);
                                            RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.PRIVATE, targetId);
                                        }
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(DetermineOrderDetailsActivity.this, updateOrderCancelAppBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new UpdateOrderCancelAppPostBean(orderId, pelbetecApp.getApp().getUserID()));
            }
        }).setRightButton("取消", null).show();
    }

    /**
     * 未完成已付款
     */
    private void dialogNotFinishPay(final String orderId) {
        // Cancel dialog for any state other than "1"; the message warns that the deposit will be
        // deducted, and the left button posts the same cancel request.
        dialog = new IOSDialog(DetermineOrderDetailsActivity.this);
        dialog.builder().setMsg("您好，您若取消本次订单，将会扣除您的本次定金，是否取消?").setCancelable(true).setLeftButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpService.updateOrderCancelApp(DetermineOrderDetailsActivity.this, new ShowData<UpdateOrderCancelAppBean>() {
                    @Override
                    public void showData(UpdateOrderCancelAppBean updateOrderCancelAppBean) {
                        if (updateOrderCancelAppBean.isSuccess()) {
                            // Unlike the other cancel dialog, the success path here dismisses the
                            // dialog and shows the toast without calling finish, so the screen
                            // stays open.
                            dialog.dismiss();
                            Toast.makeText(DetermineOrderDetailsActivity.this, R.string.have_done, Toast.LENGTH_SHORT).show();
                            // The same translator-id check and conversation clean-up as in
                            // dialogNotFinishNotPay, and 0 again skips it.
                            int transid = updateOrderCancelAppBean.getData().get(0).getTranuserid();
                            if(transid!=0) {
                                String targetId = transid+"";
                                if (RongIM.getInstance().getRongIMClient().getConversationList() != null) {
                                    for (Conversation conversations : RongIM.getInstance().getRongIMClient().getConversationList()) {
                                        if (targetId.equals(conversations.getTargetId())) {
                                            RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.PRIVATE, targetId);
                                            RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.PRIVATE, targetId);
                                        }
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(DetermineOrderDetailsActivity.this, updateOrderCancelAppBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new UpdateOrderCancelAppPostBean(orderId, pelbetecApp.getApp().getUserID()));
            }
        }).setRightButton("取消", null).show();

    }
}
