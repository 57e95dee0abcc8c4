/*
 * Wraps each server endpoint in a static method that builds a request holder, attaches the
 * caller's ShowData callback and queues the request on the shared HttpConnect instance. There are
 * two request shapes. Most methods give a PostJsonHolder a relative path from the constants above
 * plus the whole post bean, and send it as a PostJsonRequest. updateMyInfo, findUserEval,
 * findTranslationList, insertMake and insertOrder instead build the full URL from IP and copy
 * chosen bean fields into named parameters for a FastJsonRequest. getCountry builds a geocoding
 * URL of its own, with no activity or dialog. No method returns data: every result reaches the
 * caller only through the ShowData it passed in.
 */
package com.pelbetec.http;

import android.app.Activity;
import android.app.Dialog;

import com.bm.base.interfaces.ShowData;
import com.bm.base.volley.HttpConnect;
import com.bm.base.widget.ProgressDialog;
import com.pelbetec.data.CountyData;
import com.pelbetec.http.bean.AddCommentBean;
import com.pelbetec.http.bean.AliPayNotifyUrlBean;
import com.pelbetec.http.bean.ApplyExitBean;
import com.pelbetec.http.bean.DeleteMakeTransBean;
import com.pelbetec.http.bean.DeleteMsgBean;
import com.pelbetec.http.bean.DeleteOrderAppBean;
import com.pelbetec.http.bean.FindHourBean;
import com.pelbetec.http.bean.FindLangBean;
import com.pelbetec.http.bean.FindMakeBeanBean;
import com.pelbetec.http.bean.FindMakeListBean;
import com.pelbetec.http.bean.FindMakePriceBean;
import com.pelbetec.http.bean.FindMakeTranBean;
import com.pelbetec.http.bean.FindNearbyPeopleBean;
import com.pelbetec.http.bean.FindOrderCountBean;
import com.pelbetec.http.bean.FindOrderFyAppBean;
import com.pelbetec.http.bean.FindOrderListAPPBean;
import com.pelbetec.http.bean.FindOrderMessBean;
import com.pelbetec.http.bean.FindPaymentOrderBean;
import com.pelbetec.http.bean.FindRuRuleAppBean;
import com.pelbetec.http.bean.FindTranFirstsignBean;
import com.pelbetec.http.bean.FindTranslaStateBean;
import com.pelbetec.http.bean.FindTranslationListBean;
import com.pelbetec.http.bean.FindTranslatorBean;
import com.pelbetec.http.bean.FindUserEvalBean;
import com.pelbetec.http.bean.FindUserIdBean;
import com.pelbetec.http.bean.FindUserTokenBean;
import com.pelbetec.http.bean.FindWordBean;
import com.pelbetec.http.bean.GetBalancePayBean;
import com.pelbetec.http.bean.GetCodeForUserBean;
import com.pelbetec.http.bean.GetLanguaBean;
import com.pelbetec.http.bean.GetLoginUserInfoBean;
import com.pelbetec.http.bean.GetMessageCountBean;
import com.pelbetec.http.bean.GetMessageListAppBean;
import com.pelbetec.http.bean.GetSpecialtyBean;
import com.pelbetec.http.bean.GetUserByIdBean;
import com.pelbetec.http.bean.InsertCommentAppBean;
import com.pelbetec.http.bean.InsertMakeBean;
import com.pelbetec.http.bean.InsertOrderBean;
import com.pelbetec.http.bean.LoginBean;
import com.pelbetec.http.bean.ResetPasswordBean;
import com.pelbetec.http.bean.SelectAreaBean;
import com.pelbetec.http.bean.TranslationUserShowBean;
import com.pelbetec.http.bean.UpdateMakeTranBean;
import com.pelbetec.http.bean.UpdateMyInfoBean;
import com.pelbetec.http.bean.UpdateOrderCancelAppBean;
import com.pelbetec.http.bean.UpdateOrderConfirmAppBean;
import com.pelbetec.http.bean.UpdateOrderTranslaAppBean;
import com.pelbetec.http.bean.UpdatePaymentOrderBean;
import com.pelbetec.http.bean.UpdateReadBean;
import com.pelbetec.http.bean.UpdateTranFirstsignBean;
import com.pelbetec.http.bean.UserRegisterBean;
import com.pelbetec.http.bean.UserUpdatePwdForFindPwdBean;
import com.pelbetec.http.bean.WeChatOrderIdBean;
import com.pelbetec.http.postbean.AddCommentPostBean;
import com.pelbetec.http.postbean.AliPayNotifyUrlBeanPostBean;
import com.pelbetec.http.postbean.ApplyExitPostBean;
import com.pelbetec.http.postbean.DeleteMakeTransPostBean;
import com.pelbetec.http.postbean.DeleteMsgPostBean;
import com.pelbetec.http.postbean.DeleteOrderAppPostBean;
import com.pelbetec.http.postbean.FindHourPostBean;
import com.pelbetec.http.postbean.FindLangPostBean;
import com.pelbetec.http.postbean.FindMakeBeanPostBean;
import com.pelbetec.http.postbean.FindMakeListPostBean;
import com.pelbetec.http.postbean.FindMakePricePostBean;
import com.pelbetec.http.postbean.FindMakeTranPostBean;
import com.pelbetec.http.postbean.FindNearbyPeoplePostBean;
import com.pelbetec.http.postbean.FindOrderCountPostBean;
import com.pelbetec.http.postbean.FindOrderFyAppPostBean;
import com.pelbetec.http.postbean.FindOrderListAPPPostBean;
import com.pelbetec.http.postbean.FindOrderMessPostBean;
import com.pelbetec.http.postbean.FindPaymentOrderPostBean;
import com.pelbetec.http.postbean.FindRuRuleAppPostBean;
import com.pelbetec.http.postbean.FindTranFirstsignPostBean;
import com.pelbetec.http.postbean.FindTranslaStatePostBean;
import com.pelbetec.http.postbean.FindTranslationListPostBean;
import com.pelbetec.http.postbean.FindTranslatorPostBean;
import com.pelbetec.http.postbean.FindUserEvalPostBean;
import com.pelbetec.http.postbean.FindUserIdPostBean;
import com.pelbetec.http.postbean.FindUserTokenPostBean;
import com.pelbetec.http.postbean.FindWordPostBean;
import com.pelbetec.http.postbean.GetBalancePayPostBean;
import com.pelbetec.http.postbean.GetCodeForUserPostBean;
import com.pelbetec.http.postbean.GetLanguaPostBean;
import com.pelbetec.http.postbean.GetLoginUserInfoPostBean;
import com.pelbetec.http.postbean.GetMessageCountPostBean;
import com.pelbetec.http.postbean.GetMessageListAppPostBean;
import com.pelbetec.http.postbean.GetSpecialtyPostBean;
import com.pelbetec.http.postbean.GetUserByIdPostBean;
import com.pelbetec.http.postbean.InsertCommentAppPostBean;
import com.pelbetec.http.postbean.InsertMakePostBean;
import com.pelbetec.http.postbean.InsertOrderPostBean;
import com.pelbetec.http.postbean.LoginPostBean;
import com.pelbetec.http.postbean.ResetPasswordPostBean;
import com.pelbetec.http.postbean.SelectAreaPostBean;
import com.pelbetec.http.postbean.TranslationUserShowPostBean;
import com.pelbetec.http.postbean.UpdateMakeTranPostBean;
import com.pelbetec.http.postbean.UpdateMyInfoPostBean;
import com.pelbetec.http.postbean.UpdateOrderCancelAppPostBean;
import com.pelbetec.http.postbean.UpdateOrderConfirmAppPostBean;
import com.pelbetec.http.postbean.UpdateOrderTranslaAppPostBean;
import com.pelbetec.http.postbean.UpdatePaymentOrderPostBean;
import com.pelbetec.http.postbean.UpdateReadPostBean;
import com.pelbetec.http.postbean.UpdateTranFirstsignPostBean;
import com.pelbetec.http.postbean.UserRegisterPostBean;
import com.pelbetec.http.postbean.UserUpdatePwdForFindPwdPostBean;
import com.pelbetec.http.postbean.WeChatOrderIdPostBean;

/**
 * 网络请求方法调用
 */
public class HttpService {

    //baseurl
    public static final String IP = ServerSetting.url("http://203.0.113.10:8080/gate/");

    // zhuce
    public static final String METHOD_USER_REGISTER = "app/user/userRegister";
    //denglu
    public static final String METHOD_LOGIN = "app/user/login";
    //get个人信息
    public static final String METHOD_GET_LOGIN_USER_INFO = "app/user/getLoginUserInfo";
    //getyanzhengma
    public static final String METHOD_GET_CODE_FOR_USER = "app/user/getCodeForUser";
    //find mima
    public static final String METHOD_USER_UPDATE_PWD_FOR_FIND_PWD = "app/user/userUpdatePwdForFindPwd";
    // update gerenxinxi
    public static final String METHOD_UPDATE_MY_INFO = "app/user/updateMyInfo";

    //订单列表
    public static final String METHOD_FIND_ORDER_LIST_APP = "app/order/findOrderListApp";
    //获取翻译官评价列表信息
    public static final String METHOD_FIND_USER_EVAL = "app/make/findUserEval";
    //get 翻译官
    public static final String METHOD_FIND_TRANSLATOR = "app/make/findTranslator";
    //获取列表信息
    public static final String METHOD_FIND_TRANSLATION_LIST = "app/make/findTranslationList";
    //语言
    public static final String METHOD_GET_LANGUA = "app/user/getlangua";
    //专业领域
    public static final String METHOD_GET_SPECIALTY = "app/user/getspecialty";
    //重置密码
    public static final String METHOD_RESET_PASSWORD = "app/user/resetPassword";
    //已选区域
    public static final String METHOD_SELECT_AREA = "app/user/selectarea";
    //未读消息总数 
    public static final String METHOD_GET_MESSAGE_COUNT = "app/user/getMessageCount";
    //用户阅读过消息 
    public static final String METHOD_USER_UPDATE_REED = "app/user/updateRead";
    //查询单词释义
    public static final String METHOD_FIND_WORD = "app/word/findword";
    //确认订单
    public static final String METHOD_UPDATE_ORDER_CONFIRM_APP = "app/order/updateOrderConfirmApp";
    //getyonghuxinxi
    public static final String METHOD_TRANSLATION_USER_SHOW = "app/user/translationUserShow";
    //订金支付
    public static final String METHOD_UPDATE_PAYMENT_ORDER = "app/order/updatePaymentOrder";
    //查询订金
    public static final String METHOD_FIND_PAYMENT_ORDER = "app/make/findPaymentOrder";
    //翻译状态
    public static final String METHOD_FIND_TRANSLA_STATE = "app/make/findTranslaState";
    //发布需求
    public static final String METHOD_INSERT_MAKE = "app/make/insertMake";
    //取消订单
    public static final String METHOD_UPDATE_ORDER_CANCEL_APP = "app/order/updateOrderCancelApp";
    //翻译完成
    public static final String METHOD_UPDATE_ORDER_TRANSLA_APP = "app/order/updateOrderTranslaApp";
    //评论订单
    public static final String METHOD_INSERT_COMMENT_APP = "app/order/insertCommentApp";
    //删除订单
    public static final String METHOD_DELETE_ORDER_APP = "app/order/deleteOrderApp";
    //订单数量
    public static final String METHOD_FIND_ORDER_COUNT = "app/order/findOrderCount";
    //订单查询
    public static final String METHOD_FIND_ORDER_MESS = "app/order/findOrderMess";
    //提交订单
    public static final String METHOD_INSERT_ORDER = "app/order/insertOrder";
    //需求
    public static final String METHOD_FIND_MAKE_TRAN = "app/make/findMakeTran";
    //find user id
    public static final String METHOD_USER_FIND_USER_ID = "app/user/findUserId";
    //comment
    public static final String METHOD_ADD_COMMENT = "app/user/addComment";
    //获取message列表
    public static final String METHOD_GET_MESSAGE_LIST_APP = "app/message/getMessageListApp";
    //findorderFY
    public static final String METHOD_FIND_ORDER_FY_APP = "app/order/findOrderFyApp";
    //deletemsg 
    public static final String METHOD_DELETE_MSG = "app/message/deleteMsg";
    //get alipay notify url
    public static final String METHOD_ALIPAYNOTIFYURL = "app/pay/getAliPayNotifyUrl";
    // get 账号信息
    public static final String METHOD_GET_GETUSEWBYID = "app/user/getUserById";
    // get 微信订单id
    public static final String METHOD_WECHAORDERID = "app/pay/getWeChatPrepayId";
    //find user token
    public static final String METHOD_FIND_USER_TOKEN = "app/user/findUserToken";
    //getbalance
    public static final String METHOD_PAY_BALANCE_PAY = "app/pay/getBalancePay";
    // getuserid
    public static final String METHOD_GET_USER_BY_ID = "app/user/getUserById";
    //applayexit
    public static final String METHOD_APPLYEXIT = "app/user/applyExit";
    //find very hour
    public static final String METHOD_MAKE_FIND_HOUR = "app/make/findHour";
    //find makeprice
    public static final String METHOD_MAKE_FIND_MAKE_PRICE = "app/make/findMakePrice";
    //find是否是第一次登陆
    public static final String FINDTRANFIRSTSIGN = "app/user/findTranFirstsign";
    //更新是否是第一次登陆
    public static final String UPDATETRANFIRSTSIGN = "app/user/updateTranFirstsign";
    //deletemake
    public static final String METHOD_MAKE_DELETE_MAKE_TRAN = "app/make/deleteMakeTrans";
    //update
    public static final String METHOD_MAKE_UPDATE_MAKE_TRAN = "app/make/updateMakeTran";
    //findmakebean
    public static final String METHOD_MAKE_FIND_MAKE_BEAN = "app/make/findMakeBean";
    //findmakelist
    public static final String METHOD_MAKE_FIND_MAKE_LIST = "app/make/findMakeList";
    //find 计算器
    public static final String METHOD_CALCULATOR_FIND_RULE_APP = "app/calculator/findRuRuleApp";
    //find lang
    public static final String METHOD_MAKE_FIND_LANG = "app/make/findLang";
    //find nearby people
    public static final String METHOD_MAKE_FIND_NEARBY_PEOPLE = "app/make/findNearbyPeople";

    // 更新是否是第一次登陆
    public static void updateTranFirstsign(Activity activity, ShowData<UpdateTranFirstsignBean> showData, UpdateTranFirstsignPostBean postBean) {
        // Each call builds its own ProgressDialog bound to the given activity, so the activity
        // must still be able to show a window when this runs. Two calls in a row put two dialogs
        // on screen.
        final Dialog dialog = new ProgressDialog(activity);
        // The holder's type argument, the ShowData type and the class literal given to
        // PostJsonRequest must name the same bean, here UpdateTranFirstsignBean.
        PostJsonHolder<UpdateTranFirstsignBean> holder = new PostJsonHolder<UpdateTranFirstsignBean>();
        // Every setter returns the holder, so path, activity, dialog, callback and body are set in
        // one chain. This endpoint's constant is UPDATETRANFIRSTSIGN, one of the two without the
        // METHOD_ prefix.
        holder.setMethod(UPDATETRANFIRSTSIGN).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        // The dialog is shown before the request is queued, so it is already on screen by the time
        // the request can produce a result.
        dialog.show();
        // add only queues the request. This method returns at once, and the outcome arrives later
        // through showData.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, UpdateTranFirstsignBean.class));
    }

    // 查询是否是第一次登陆
    public static void findTranFirstsign(Activity activity, ShowData<FindTranFirstsignBean> showData, FindTranFirstsignPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<FindTranFirstsignBean> holder = new PostJsonHolder<FindTranFirstsignBean>();
        // FINDTRANFIRSTSIGN is the read counterpart of updateTranFirstsign above. The two methods
        // differ only in path and bean types.
        holder.setMethod(FINDTRANFIRSTSIGN).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // How the reply is handled is decided entirely by the ShowData the caller supplied, typed
        // to FindTranFirstsignBean.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, FindTranFirstsignBean.class));
    }

    // 计算器
    public static void findRuRuleApp(Activity activity, ShowData<FindRuRuleAppBean> showData, FindRuRuleAppPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<FindRuRuleAppBean> holder = new PostJsonHolder<FindRuRuleAppBean>();
        // Only a relative path is given here. Unlike the form-style methods further down, this
        // method adds no IP, so the base URL for post-JSON calls is handled outside this method.
        holder.setMethod(METHOD_CALCULATOR_FIND_RULE_APP).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // The whole FindRuRuleAppPostBean is handed over through setObject above. Which of its
        // fields go on the wire is decided by PostJsonRequest, not by this method.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, FindRuRuleAppBean.class));
    }

    // find very hour
    public static void findHour(Activity activity, ShowData<FindHourBean> showData, FindHourPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<FindHourBean> holder = new PostJsonHolder<FindHourBean>();
        // Same four steps as the other post-JSON calls: dialog, holder, show, queue. Only the path
        // METHOD_MAKE_FIND_HOUR and the bean types change.
        holder.setMethod(METHOD_MAKE_FIND_HOUR).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // FindHourBean.class is the only runtime type the request receives, because the holder's
        // generic argument is erased at run time.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, FindHourBean.class));
    }

    // 余额支付
    public static void getBalancePay(Activity activity, ShowData<GetBalancePayBean> showData, GetBalancePayPostBean postBean) {
        // A payment call still follows the plain pattern: no check of the post bean happens here
        // before it is queued.
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<GetBalancePayBean> holder = new PostJsonHolder<GetBalancePayBean>();
        // METHOD_PAY_BALANCE_PAY selects the balance payment path. All payment details travel
        // inside GetBalancePayPostBean.
        holder.setMethod(METHOD_PAY_BALANCE_PAY).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // The reply arrives as GetBalancePayBean through showData.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, GetBalancePayBean.class));
    }

    // find 语言
    public static void findLang(Activity activity, ShowData<FindLangBean> showData, FindLangPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<FindLangBean> holder = new PostJsonHolder<FindLangBean>();
        // METHOD_MAKE_FIND_LANG lives under app/make. It is separate from getLangua below, which
        // posts to METHOD_GET_LANGUA under app/user with its own bean types.
        holder.setMethod(METHOD_MAKE_FIND_LANG).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // The request for FindLangBean is queued right after the dialog appears.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, FindLangBean.class));
    }

    // find nearby people
    public static void findNearbyPeople(Activity activity, ShowData<FindNearbyPeopleBean> showData, FindNearbyPeoplePostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<FindNearbyPeopleBean> holder = new PostJsonHolder<FindNearbyPeopleBean>();
        // Posts the nearby-people query body to METHOD_MAKE_FIND_NEARBY_PEOPLE under app/make.
        holder.setMethod(METHOD_MAKE_FIND_NEARBY_PEOPLE).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // FindNearbyPeopleBean is the type handed to showData.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, FindNearbyPeopleBean.class));
    }

    // get google map
    public static void getCountry(ShowData<CountyData> showData, String latituteAndLongtitude) {
        // The coordinate argument is joined into the query text as is; nothing here escapes or
        // checks it. Java string joining turns a null argument into the literal text "null" inside
        // the URL.
        String url = ServerSetting.url("http://ditu.google.cn/maps/api/geocode/json?latlng="
                + latituteAndLongtitude + "&sensor=false");
        // Uses the plain BaseRequest.Holder rather than PostJsonHolder, and sets neither activity
        // nor dialog. No progress UI appears, and no Activity is needed to call it.
        com.bm.base.volley.BaseRequest.Holder<CountyData> holder = new com.bm.base.volley.BaseRequest.Holder<CountyData>(
        );
        // setUrl takes the complete address built above; IP plays no part in this request.
        holder.setShowData(showData).setUrl(url);
        // A FastJsonRequest carries it, and the reply is typed as CountyData for showData.
        HttpConnect.getInstance().add(
                new com.bm.base.volley.FastJsonRequest<>(holder,
                        CountyData.class));
    }

    // applayExit
    public static void applyExit(Activity activity, ShowData<ApplyExitBean> showData, ApplyExitPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<ApplyExitBean> holder = new PostJsonHolder<ApplyExitBean>();
        // METHOD_APPLYEXIT is posted with the ApplyExitPostBean as its body, with the usual
        // dialog.
        holder.setMethod(METHOD_APPLYEXIT).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // ApplyExitBean is the result type given to the request.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, ApplyExitBean.class));
    }

    // find makeprice
    public static void findMakePrice(ShowData<FindMakePriceBean> showData, FindMakePricePostBean postBean) {
        // This variant takes no Activity and builds no dialog, so the request runs with no
        // progress indicator. Repeated calls never stack dialogs.
        PostJsonHolder<FindMakePriceBean> holder = new PostJsonHolder<FindMakePriceBean>();
        // Only path, callback and body are set. Activity and dialog are left at whatever
        // PostJsonHolder holds by default.
        holder.setMethod(METHOD_MAKE_FIND_MAKE_PRICE).setShowData(showData)
                .setObject(postBean);
        // The reply becomes FindMakePriceBean for showData.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, FindMakePriceBean.class));
    }

    //deletemake
    public static void deleteMakeTrans(Activity activity, ShowData<DeleteMakeTransBean> showData, DeleteMakeTransPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<DeleteMakeTransBean> holder = new PostJsonHolder<DeleteMakeTransBean>();
        // The constant METHOD_MAKE_DELETE_MAKE_TRAN maps to a path ending in deleteMakeTrans, with
        // a trailing s that the updateMakeTran path does not have.
        holder.setMethod(METHOD_MAKE_DELETE_MAKE_TRAN).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // DeleteMakeTransBean is the class the request is built for.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, DeleteMakeTransBean.class));
    }

    //updatemake
    public static void updateMakeTran(Activity activity, ShowData<UpdateMakeTranBean> showData, UpdateMakeTranPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<UpdateMakeTranBean> holder = new PostJsonHolder<UpdateMakeTranBean>();
        // Sends the whole UpdateMakeTranPostBean to METHOD_MAKE_UPDATE_MAKE_TRAN.
        holder.setMethod(METHOD_MAKE_UPDATE_MAKE_TRAN).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // Queued after the dialog is shown, like every post-JSON call that has a dialog.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, UpdateMakeTranBean.class));
    }

    //findmakebean
    public static void findMakeBean(Activity activity, ShowData<FindMakeBeanBean> showData, FindMakeBeanPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<FindMakeBeanBean> holder = new PostJsonHolder<FindMakeBeanBean>();
        // METHOD_MAKE_FIND_MAKE_BEAN fetches a single record, while findMakeList below uses
        // METHOD_MAKE_FIND_MAKE_LIST with its own bean pair.
        holder.setMethod(METHOD_MAKE_FIND_MAKE_BEAN).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // FindMakeBeanBean is the reply type passed on to showData.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, FindMakeBeanBean.class));
    }

    //findmakelist
    public static void findMakeList(Activity activity, ShowData<FindMakeListBean> showData, FindMakeListPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<FindMakeListBean> holder = new PostJsonHolder<FindMakeListBean>();
        // The list query body comes entirely from FindMakeListPostBean via setObject.
        holder.setMethod(METHOD_MAKE_FIND_MAKE_LIST).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // FindMakeListBean is the reply type.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, FindMakeListBean.class));
    }

    // find user id
    public static void findUserId(ShowData<FindUserIdBean> showData, FindUserIdPostBean postBean) {
        // No Activity parameter and no dialog, so this lookup runs without progress UI.
        PostJsonHolder<FindUserIdBean> holder = new PostJsonHolder<FindUserIdBean>();
        // Path METHOD_USER_FIND_USER_ID, with only callback and body set on the holder.
        holder.setMethod(METHOD_USER_FIND_USER_ID).setShowData(showData)
                .setObject(postBean);
        // FindUserIdBean is handed to showData.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, FindUserIdBean.class));
    }

    // find mima
    public static void userUpdatePwdForFindPwd(Activity activity, ShowData<UserUpdatePwdForFindPwdBean> showData, UserUpdatePwdForFindPwdPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<UserUpdatePwdForFindPwdBean> holder = new PostJsonHolder<UserUpdatePwdForFindPwdBean>();
        // Posts the password-recovery bean to METHOD_USER_UPDATE_PWD_FOR_FIND_PWD. resetPassword
        // further down uses a separate path and bean pair.
        holder.setMethod(METHOD_USER_UPDATE_PWD_FOR_FIND_PWD).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // UserUpdatePwdForFindPwdBean is the reply type.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, UserUpdatePwdForFindPwdBean.class));
    }

    //getyanzhengma
    public static void getCodeForUser(Activity activity, ShowData<GetCodeForUserBean> showData, GetCodeForUserPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<GetCodeForUserBean> holder = new PostJsonHolder<GetCodeForUserBean>();
        // METHOD_GET_CODE_FOR_USER is posted with the GetCodeForUserPostBean body.
        holder.setMethod(METHOD_GET_CODE_FOR_USER).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // Each call queues a fresh request, so repeated taps send repeated requests.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, GetCodeForUserBean.class));
    }

    //denglu
    public static void login(Activity activity, ShowData<LoginBean> showData, LoginPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<LoginBean> holder = new PostJsonHolder<LoginBean>();
        // Login posts the whole LoginPostBean to METHOD_LOGIN.
        holder.setMethod(METHOD_LOGIN).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // Whatever the server returns for login reaches the caller only as a LoginBean through
        // showData.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, LoginBean.class));
    }

    //zhuce
    public static void userRegister(Activity activity, ShowData<UserRegisterBean> showData, UserRegisterPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<UserRegisterBean> holder = new PostJsonHolder<UserRegisterBean>();
        // Registration posts UserRegisterPostBean to METHOD_USER_REGISTER.
        holder.setMethod(METHOD_USER_REGISTER).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // UserRegisterBean is the reply type.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, UserRegisterBean.class));
    }

    //get个人信息
    public static void getLoginUserInfo(Activity activity, ShowData<GetLoginUserInfoBean> showData, GetLoginUserInfoPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<GetLoginUserInfoBean> holder = new PostJsonHolder<GetLoginUserInfoBean>();
        // METHOD_GET_LOGIN_USER_INFO is posted with the GetLoginUserInfoPostBean body.
        holder.setMethod(METHOD_GET_LOGIN_USER_INFO).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // GetLoginUserInfoBean is the reply type.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, GetLoginUserInfoBean.class));
    }

    //update 个人信息
    public static void updateMyInfo(Activity activity, ShowData<UpdateMyInfoBean> showData, UpdateMyInfoPostBean postBean) {
        // The dialog is attached to the holder, but this method itself never calls show() on it.
        final Dialog dialog = new ProgressDialog(activity);
        // BaseRequest.Holder is used so the body can be assembled field by field with setParam,
        // instead of being handed over as one object.
        com.bm.base.volley.BaseRequest.Holder<UpdateMyInfoBean> holder = new com.bm.base.volley.BaseRequest.Holder<UpdateMyInfoBean>();
        // The full URL is built here as IP + METHOD_UPDATE_MY_INFO, so a change to IP reaches this
        // call directly.
        holder.setActivity(activity).setDialog(dialog).setShowData(showData)
                .setUrl(IP + METHOD_UPDATE_MY_INFO);
        // token is added on every call without a check. Every other field below is optional.
        holder.setParam("token", postBean.getToken());
        // sex is numeric, and 0 counts as not given, so it is left out. Any other value, such as
        // 2, is sent as the string "2" through the + "" conversion.
        if (postBean.getSex() != 0) {
            holder.setParam("sex", postBean.getSex() + "");
        }
        // A null birthday is skipped. An empty string is not null, so it would still be sent.
        if (postBean.getBirthday() != null) {
            holder.setParam("birthday", postBean.getBirthday());
        }
        // name follows the same null rule, so the server receives only the profile fields the
        // caller actually set.
        if (postBean.getName() != null) {
            holder.setParam("name", postBean.getName());
        }
        // headurl is sent only when non-null.
        if (postBean.getHeadurl() != null) {
            holder.setParam("headurl", postBean.getHeadurl());
        }
        // The named parameters are carried by a FastJsonRequest, whose reply is typed as
        // UpdateMyInfoBean.
        HttpConnect.getInstance().add(
                new com.bm.base.volley.FastJsonRequest<>(holder,
                        UpdateMyInfoBean.class));
    }

    //订单列表
    public static void findOrderListApp(Activity activity, ShowData<FindOrderListAPPBean> showData, FindOrderListAPPPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<FindOrderListAPPBean> holder = new PostJsonHolder<FindOrderListAPPBean>();
        // The order list query is posted as a whole FindOrderListAPPPostBean to
        // METHOD_FIND_ORDER_LIST_APP.
        holder.setMethod(METHOD_FIND_ORDER_LIST_APP).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // FindOrderListAPPBean is the reply type.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, FindOrderListAPPBean.class));
    }

    //获取翻译官评价列表信息
    public static void findUserEval(Activity activity, ShowData<FindUserEvalBean> showData, FindUserEvalPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        // Same form-style holder as updateMyInfo, with pageIndex, token and an optional userid as
        // its parameters.
        com.bm.base.volley.BaseRequest.Holder<FindUserEvalBean> holder = new com.bm.base.volley.BaseRequest.Holder<FindUserEvalBean>();
        holder.setActivity(activity).setDialog(dialog).setShowData(showData)
                .setUrl(IP + METHOD_FIND_USER_EVAL);
        // pageIndex is numeric and turned into text with + "", so page 3 is sent as "3". It is
        // included on every call.
        holder.setParam("pageIndex", postBean.getPageIndex() + "");
        holder.setParam("token", postBean.getToken());
        // userid is added only when non-null. Without it the request carries just pageIndex and
        // token.
        if (postBean.getUserid() != null) {
            holder.setParam("userid", postBean.getUserid());
        }
        // The reply is typed as FindUserEvalBean.
        HttpConnect.getInstance().add(
                new com.bm.base.volley.FastJsonRequest<>(holder,
                        FindUserEvalBean.class));
    }

    //find 翻译官
    public static void findTranslator(ShowData<FindTranslatorBean> showData, FindTranslatorPostBean postBean) {
        // No activity or dialog here, unlike most lookups in this class.
        PostJsonHolder<FindTranslatorBean> holder = new PostJsonHolder<FindTranslatorBean>();
        // Path METHOD_FIND_TRANSLATOR, with the post bean as body.
        holder.setMethod(METHOD_FIND_TRANSLATOR).setShowData(showData)
                .setObject(postBean);
        // FindTranslatorBean is handed to showData.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, FindTranslatorBean.class));
    }

    //get翻译列表
    public static void findTranslationList(Activity activity, ShowData<FindTranslationListBean> showData, FindTranslationListPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        com.bm.base.volley.BaseRequest.Holder<FindTranslationListBean> holder = new com.bm.base.volley.BaseRequest.Holder<FindTranslationListBean>();
        // The URL is IP + METHOD_FIND_TRANSLATION_LIST, joined directly in this method.
        holder.setActivity(activity).setDialog(dialog).setShowData(showData)
                .setUrl(IP + METHOD_FIND_TRANSLATION_LIST);
        // token, sex, provinceid, countryid, languageid and level are added without any null
        // check. Only specialtyid below is guarded.
        holder.setParam("token", postBean.getToken());
        // sex goes to setParam as the bean returns it, with no + "" conversion like the one in
        // updateMyInfo.
        holder.setParam("sex", postBean.getSex());
        holder.setParam("provinceid", postBean.getProvinceid());
        holder.setParam("countryid", postBean.getCountryid());
        holder.setParam("languageid", postBean.getLanguageid());
        holder.setParam("level", postBean.getLevel());
        // specialtyid is left out entirely when null.
        if (postBean.getSpecialtyid() != null) {
            holder.setParam("specialtyid", postBean.getSpecialtyid());
        }
        // The reply is typed as FindTranslationListBean.
        HttpConnect.getInstance().add(
                new com.bm.base.volley.FastJsonRequest<>(holder,
                        FindTranslationListBean.class));
    }

    //语言
    public static void getLangua(Activity activity, ShowData<GetLanguaBean> showData, GetLanguaPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<GetLanguaBean> holder = new PostJsonHolder<GetLanguaBean>();
        // METHOD_GET_LANGUA under app/user, which is a different path from findLang's
        // METHOD_MAKE_FIND_LANG.
        holder.setMethod(METHOD_GET_LANGUA).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // GetLanguaBean is the reply type.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, GetLanguaBean.class));
    }

    //已选区域
    public static void selectarea(Activity activity, ShowData<SelectAreaBean> showData, SelectAreaPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<SelectAreaBean> holder = new PostJsonHolder<SelectAreaBean>();
        // Posts the area query body to METHOD_SELECT_AREA.
        holder.setMethod(METHOD_SELECT_AREA).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // SelectAreaBean is handed to showData.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, SelectAreaBean.class));
    }

    //专业领域
    public static void getspecialty(Activity activity, ShowData<GetSpecialtyBean> showData, GetSpecialtyPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<GetSpecialtyBean> holder = new PostJsonHolder<GetSpecialtyBean>();
        // METHOD_GET_SPECIALTY is posted with GetSpecialtyPostBean as the body.
        holder.setMethod(METHOD_GET_SPECIALTY).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // GetSpecialtyBean is the reply type.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, GetSpecialtyBean.class));
    }

    //重置密码
    public static void resetPassword(Activity activity, ShowData<ResetPasswordBean> showData, ResetPasswordPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<ResetPasswordBean> holder = new PostJsonHolder<ResetPasswordBean>();
        // METHOD_RESET_PASSWORD is a separate endpoint from the recovery path used by
        // userUpdatePwdForFindPwd.
        holder.setMethod(METHOD_RESET_PASSWORD).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // ResetPasswordBean is the reply type.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, ResetPasswordBean.class));
    }

    //未读消息总数
    public static void getMessageCount(Activity activity, ShowData<GetMessageCountBean> showData, GetMessageCountPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<GetMessageCountBean> holder = new PostJsonHolder<GetMessageCountBean>();
        // The unread-count query is posted to METHOD_GET_MESSAGE_COUNT.
        holder.setMethod(METHOD_GET_MESSAGE_COUNT).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // GetMessageCountBean carries the reply.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, GetMessageCountBean.class));
    }

    //用户阅读消息
    public static void updateRead(Activity activity, ShowData<UpdateReadBean> showData, UpdateReadPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<UpdateReadBean> holder = new PostJsonHolder<UpdateReadBean>();
        // The path constant is spelled METHOD_USER_UPDATE_REED, and it maps to
        // app/user/updateRead.
        holder.setMethod(METHOD_USER_UPDATE_REED).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // UpdateReadBean is the reply type.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, UpdateReadBean.class));
    }

    //查询单词释义
    public static void findword(Activity activity, ShowData<FindWordBean> showData, FindWordPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<FindWordBean> holder = new PostJsonHolder<FindWordBean>();
        // METHOD_FIND_WORD is posted with the FindWordPostBean body.
        holder.setMethod(METHOD_FIND_WORD).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // FindWordBean is handed to showData.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, FindWordBean.class));
    }

    //确认订单
    public static void updateOrderConfirmApp(Activity activity, ShowData<UpdateOrderConfirmAppBean> showData, UpdateOrderConfirmAppPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<UpdateOrderConfirmAppBean> holder = new PostJsonHolder<UpdateOrderConfirmAppBean>();
        // Order confirmation posts UpdateOrderConfirmAppPostBean to
        // METHOD_UPDATE_ORDER_CONFIRM_APP.
        holder.setMethod(METHOD_UPDATE_ORDER_CONFIRM_APP).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // UpdateOrderConfirmAppBean is the reply type.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, UpdateOrderConfirmAppBean.class));
    }

    //getyonghuxinxi
    public static void translationUserShow(Activity activity, ShowData<TranslationUserShowBean> showData, TranslationUserShowPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<TranslationUserShowBean> holder = new PostJsonHolder<TranslationUserShowBean>();
        // METHOD_TRANSLATION_USER_SHOW is posted with the TranslationUserShowPostBean body.
        holder.setMethod(METHOD_TRANSLATION_USER_SHOW).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // TranslationUserShowBean is the reply type.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, TranslationUserShowBean.class));
    }

    //翻译状态
    public static void findTranslaState(Activity activity, ShowData<FindTranslaStateBean> showData, FindTranslaStatePostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<FindTranslaStateBean> holder = new PostJsonHolder<FindTranslaStateBean>();
        // Posts the state query to METHOD_FIND_TRANSLA_STATE under app/make.
        holder.setMethod(METHOD_FIND_TRANSLA_STATE).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // FindTranslaStateBean is the reply type.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, FindTranslaStateBean.class));
    }

    //翻译需求发布
    public static void insertMake(Activity activity, ShowData<InsertMakeBean> showData, InsertMakePostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        // Form-style holder again: each field is copied from the post bean by name, instead of
        // sending the bean whole.
        com.bm.base.volley.BaseRequest.Holder<InsertMakeBean> holder = new com.bm.base.volley.BaseRequest.Holder<InsertMakeBean>();
        // The URL is IP + METHOD_INSERT_MAKE.
        holder.setActivity(activity).setDialog(dialog).setShowData(showData)
                .setUrl(IP + METHOD_INSERT_MAKE);
        // hours through istimely are added without any check, and so are address, alluserid and
        // token. Only tip, specialtyid and remark are guarded.
        holder.setParam("hours", postBean.getHours());
        holder.setParam("begintime", postBean.getBegintime());
        holder.setParam("endtime", postBean.getEndtime());
        holder.setParam("provinceid", postBean.getProvinceid());
        holder.setParam("countryid", postBean.getCountryid());
        holder.setParam("level", postBean.getLevel());
        holder.setParam("languageid", postBean.getLanguageid());
        holder.setParam("location", postBean.getLocation());
        holder.setParam("istimely", postBean.getIstimely());
        // tip is sent only when non-null.
        if (postBean.getTip() != null) {
            holder.setParam("tip", postBean.getTip());
        }
        // specialtyid is sent only when non-null, the same rule findTranslationList uses.
        if (postBean.getSpecialtyid() != null) {
            holder.setParam("specialtyid", postBean.getSpecialtyid());
        }
        // address sits between the optional fields but is always added.
        holder.setParam("address", postBean.getAddress());
        // remark is sent only when non-null.
        if (postBean.getRemark() != null) {
            holder.setParam("remark", postBean.getRemark());
        }
        holder.setParam("alluserid", postBean.getAlluserid());
        holder.setParam("token", postBean.getToken());
        // The reply is typed as InsertMakeBean.
        HttpConnect.getInstance().add(
                new com.bm.base.volley.FastJsonRequest<>(holder,
                        InsertMakeBean.class));
    }

    //取消订单
    public static void updateOrderCancelApp(Activity activity, ShowData<UpdateOrderCancelAppBean> showData, UpdateOrderCancelAppPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<UpdateOrderCancelAppBean> holder = new PostJsonHolder<UpdateOrderCancelAppBean>();
        // Cancellation posts UpdateOrderCancelAppPostBean to METHOD_UPDATE_ORDER_CANCEL_APP.
        holder.setMethod(METHOD_UPDATE_ORDER_CANCEL_APP).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // UpdateOrderCancelAppBean is the reply type.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, UpdateOrderCancelAppBean.class));
    }

    //翻译完成
    public static void updateOrderTranslaApp(Activity activity, ShowData<UpdateOrderTranslaAppBean> showData, UpdateOrderTranslaAppPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<UpdateOrderTranslaAppBean> holder = new PostJsonHolder<UpdateOrderTranslaAppBean>();
        // METHOD_UPDATE_ORDER_TRANSLA_APP is posted with the UpdateOrderTranslaAppPostBean body.
        holder.setMethod(METHOD_UPDATE_ORDER_TRANSLA_APP).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // UpdateOrderTranslaAppBean is the reply type.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, UpdateOrderTranslaAppBean.class));
    }

    //评论订单
    public static void insertCommentApp(Activity activity, ShowData<InsertCommentAppBean> showData, InsertCommentAppPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<InsertCommentAppBean> holder = new PostJsonHolder<InsertCommentAppBean>();
        // METHOD_INSERT_COMMENT_APP lives under app/order. addComment further down posts to a
        // different path under app/user.
        holder.setMethod(METHOD_INSERT_COMMENT_APP).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // InsertCommentAppBean is handed to showData.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, InsertCommentAppBean.class));
    }

    //删除订单
    public static void deleteOrderApp(Activity activity, ShowData<DeleteOrderAppBean> showData, DeleteOrderAppPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<DeleteOrderAppBean> holder = new PostJsonHolder<DeleteOrderAppBean>();
        // Deletion posts DeleteOrderAppPostBean to METHOD_DELETE_ORDER_APP.
        holder.setMethod(METHOD_DELETE_ORDER_APP).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // DeleteOrderAppBean is the reply type.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, DeleteOrderAppBean.class));
    }

    //订单数量
    public static void findOrderCount(Activity activity, ShowData<FindOrderCountBean> showData, FindOrderCountPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<FindOrderCountBean> holder = new PostJsonHolder<FindOrderCountBean>();
        // METHOD_FIND_ORDER_COUNT is posted with the FindOrderCountPostBean body.
        holder.setMethod(METHOD_FIND_ORDER_COUNT).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // FindOrderCountBean is the reply type.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, FindOrderCountBean.class));
    }

    //订单查询
    public static void findOrderMess(Activity activity, ShowData<FindOrderMessBean> showData, FindOrderMessPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<FindOrderMessBean> holder = new PostJsonHolder<FindOrderMessBean>();
        // METHOD_FIND_ORDER_MESS is posted with the FindOrderMessPostBean body.
        holder.setMethod(METHOD_FIND_ORDER_MESS).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // FindOrderMessBean is the reply type.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, FindOrderMessBean.class));
    }

    //提交订单
    public static void insertOrder(Activity activity, ShowData<InsertOrderBean> showData, InsertOrderPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        // Same form-style holder as insertMake, but with a different set of required fields.
        com.bm.base.volley.BaseRequest.Holder<InsertOrderBean> holder = new com.bm.base.volley.BaseRequest.Holder<InsertOrderBean>();
        // The URL is IP + METHOD_INSERT_ORDER.
        holder.setActivity(activity).setDialog(dialog).setShowData(showData)
                .setUrl(IP + METHOD_INSERT_ORDER);
        // Almost every field here is optional, and each is added only when non-null. A bean with
        // just tranuserid, hours and token set sends exactly those three parameters.
        if (postBean.getHours() != null) {
            holder.setParam("hours", postBean.getHours());

        }
        if (postBean.getAddress() != null) {
            holder.setParam("address", postBean.getAddress());
        }
        if (postBean.getEndtime() != null) {
            holder.setParam("endtime", postBean.getEndtime());
        }
        if (postBean.getRemark() != null) {
            holder.setParam("remark", postBean.getRemark());
        }
        // tranuserid is added without a check. Together with token at the end, it is one of only
        // two fields that are always sent.
        holder.setParam("tranuserid", postBean.getTranuserid());
        // istimely is optional here, though insertMake always sends it.
        if (postBean.getIstimely() != null) {
            holder.setParam("istimely", postBean.getIstimely());

        }
        if (postBean.getTip() != null) {
            holder.setParam("tip", postBean.getTip());
        }
        // begintime is sent only when non-null.
        if (postBean.getBegintime() != null) {
            holder.setParam("begintime", postBean.getBegintime());
        }
        if (postBean.getCountryid() != null) {
            holder.setParam("countryid", postBean.getCountryid());
        }
        if (postBean.getProvinceid() != null) {
            holder.setParam("provinceid", postBean.getProvinceid());
        }
        // cityid is sent only when non-null. Neither cityid nor maketransid appears in
        // insertMake's parameters.
        if (postBean.getCityid() != null) {
            holder.setParam("cityid", postBean.getCityid());
        }
        // maketransid is sent only when non-null.
        if (postBean.getMaketransid() != null) {
            holder.setParam("maketransid", postBean.getMaketransid());
        }
        // token is always added, last, after all the optional fields.
        holder.setParam("token", postBean.getToken());
        // The reply is typed as InsertOrderBean.
        HttpConnect.getInstance().add(
                new com.bm.base.volley.FastJsonRequest<>(holder,
                        InsertOrderBean.class));
    }

    //需求
    public static void findMakeTran(Activity activity, ShowData<FindMakeTranBean> showData, FindMakeTranPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<FindMakeTranBean> holder = new PostJsonHolder<FindMakeTranBean>();
        // METHOD_FIND_MAKE_TRAN is posted with the FindMakeTranPostBean body.
        holder.setMethod(METHOD_FIND_MAKE_TRAN).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // FindMakeTranBean is the reply type.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, FindMakeTranBean.class));
    }

    // find user token
    public static void findUserToken(Activity activity, ShowData<FindUserTokenBean> showData, FindUserTokenPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<FindUserTokenBean> holder = new PostJsonHolder<FindUserTokenBean>();
        // METHOD_FIND_USER_TOKEN is posted with the FindUserTokenPostBean body, behind the usual
        // dialog.
        holder.setMethod(METHOD_FIND_USER_TOKEN).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // FindUserTokenBean is the reply type.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, FindUserTokenBean.class));
    }

    // comment
    public static void addComment(Activity activity, ShowData<AddCommentBean> showData, AddCommentPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<AddCommentBean> holder = new PostJsonHolder<AddCommentBean>();
        // METHOD_ADD_COMMENT sits under app/user, apart from the order comment path used by
        // insertCommentApp.
        holder.setMethod(METHOD_ADD_COMMENT).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // AddCommentBean is handed to showData.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, AddCommentBean.class));
    }

    // 获取message
    public static void getMessageListApp(Activity activity, ShowData<GetMessageListAppBean> showData, GetMessageListAppPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<GetMessageListAppBean> holder = new PostJsonHolder<GetMessageListAppBean>();
        // The message list query is posted to METHOD_GET_MESSAGE_LIST_APP under app/message.
        holder.setMethod(METHOD_GET_MESSAGE_LIST_APP).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // GetMessageListAppBean is the reply type.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, GetMessageListAppBean.class));
    }

    // findOrderFYapp
    public static void findOrderFyApp(Activity activity, ShowData<FindOrderFyAppBean> showData, FindOrderFyAppPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<FindOrderFyAppBean> holder = new PostJsonHolder<FindOrderFyAppBean>();
        // METHOD_FIND_ORDER_FY_APP is posted with the FindOrderFyAppPostBean body.
        holder.setMethod(METHOD_FIND_ORDER_FY_APP).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // FindOrderFyAppBean is the reply type.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, FindOrderFyAppBean.class));
    }

    // deletemsg
    public static void deleteMsg(Activity activity, ShowData<DeleteMsgBean> showData, DeleteMsgPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<DeleteMsgBean> holder = new PostJsonHolder<DeleteMsgBean>();
        // METHOD_DELETE_MSG is also under app/message, alongside the list path above.
        holder.setMethod(METHOD_DELETE_MSG).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // DeleteMsgBean is the reply type.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, DeleteMsgBean.class));
    }

    //查询订金
    public static void findPaymentOrder(Activity activity, ShowData<FindPaymentOrderBean> showData, FindPaymentOrderPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<FindPaymentOrderBean> holder = new PostJsonHolder<FindPaymentOrderBean>();
        // METHOD_FIND_PAYMENT_ORDER lives under app/make, while updatePaymentOrder below posts to
        // a path under app/order.
        holder.setMethod(METHOD_FIND_PAYMENT_ORDER).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // FindPaymentOrderBean is the reply type.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, FindPaymentOrderBean.class));
    }

    //订金支付
    public static void updatePaymentOrder(Activity activity, ShowData<UpdatePaymentOrderBean> showData, UpdatePaymentOrderPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<UpdatePaymentOrderBean> holder = new PostJsonHolder<UpdatePaymentOrderBean>();
        // Posts UpdatePaymentOrderPostBean to METHOD_UPDATE_PAYMENT_ORDER.
        holder.setMethod(METHOD_UPDATE_PAYMENT_ORDER).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // UpdatePaymentOrderBean is the reply type.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, UpdatePaymentOrderBean.class));
    }

    // get alipay notify url
    public static void aliPayOrderId(Activity activity, ShowData<AliPayNotifyUrlBean> showData, AliPayNotifyUrlBeanPostBean postBean) {
        final Dialog dialog = new ProgressDialog(activity);
        PostJsonHolder<AliPayNotifyUrlBean> holder = new PostJsonHolder<AliPayNotifyUrlBean>();
        // Despite the method name aliPayOrderId, the path used is METHOD_ALIPAYNOTIFYURL, and the
        // reply type is AliPayNotifyUrlBean.
        holder.setMethod(METHOD_ALIPAYNOTIFYURL).setActivity(activity).setDialog(dialog).setShowData(showData)
                .setObject(postBean);
        dialog.show();
        // AliPayNotifyUrlBean is the class the request is built for.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, AliPayNotifyUrlBean.class));
    }

    // get个人信息 getuserid
    public static void getUserById(ShowData<GetUserByIdBean> showData, GetUserByIdPostBean postBean) {
        // No dialog and no activity, so this lookup runs silently.
        PostJsonHolder<GetUserByIdBean> holder = new PostJsonHolder<GetUserByIdBean>();
        // METHOD_GET_USER_BY_ID holds the same path string as METHOD_GET_GETUSEWBYID; only this
        // constant is read in this class.
        holder.setMethod(METHOD_GET_USER_BY_ID).setShowData(showData)
                .setObject(postBean);
        // GetUserByIdBean is handed to showData.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, GetUserByIdBean.class));
    }

    // getwechat订单号
    public static void WeChatOrderId(Activity activity, ShowData<WeChatOrderIdBean> showData, WeChatOrderIdPostBean postBean) {
        // No dialog is created here, so this call shows no progress UI even though it takes an
        // Activity.
        PostJsonHolder<WeChatOrderIdBean> holder = new PostJsonHolder<WeChatOrderIdBean>();
        // Path METHOD_WECHAORDERID, with only callback and body set on the holder.
        holder.setMethod(METHOD_WECHAORDERID).setShowData(showData)
                .setObject(postBean);
        // WeChatOrderIdBean is the reply type.
        HttpConnect.getInstance().add(new PostJsonRequest<>(holder, WeChatOrderIdBean.class));
    }


}
