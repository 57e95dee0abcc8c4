/*
 * Holds app-wide constants only: string keys grouped by name prefix, and small integer codes, with
 * no state or behaviour. The string values, not the constant names, are what any stored or passed
 * data is filed under, so editing a value changes the key itself. Integer codes are reused across
 * groups (1 is both ABOUT_US and COMMENT), so a code has meaning only together with the group it
 * was picked from.
 */
package com.pelbetec;

/**
 * App 的常量
 */
public class AppKey {


  public static final String KEY_COMMENT = "comment";

  //SharedPreference key
  public static final String SP_KEY_APP_TOKEN = "app_token";

  /**
   * The values from here to SP_KEY_TIME mix plain words such as "user_id" with "sp_key_"-prefixed
   * ones; each must stay distinct, or two entries would share one key and overwrite each other.
   */
  public static final String SP_KEY_USER_ID = "user_id";
  public static final String SP_KEY_USERNAME = "username";
  public static final String SP_KEY_PASSWORD = "password";
  public static final String SP_KEY_INTERPRETER_NAME = "interpreter_name";
  public static final String SP_KEY_PORTRAIT = "portrait";
  public static final String SP_KEY_BEGIN_DATE = "sp_key_begin_date";
  public static final String SP_KEY_OVER_DATE = "sp_key_over_date";
  public static final String SP_KEY_USER_HEAD_URL = "sp_key_user_head_url";
  public static final String SP_KEY_IS_FIRST = "sp_key_is_first";
  public final static String SP_KEY_LANGUAGE = "language";
  public static final String SP_KEY_SCHOOL = "school";
  public final static String SP_KEY_MAJOR = "major";
  public final static String DETERMINE_ORDER_DETAILS = "more_data";
  public static final String SP_KEY_USER_IS_LOGIN = "sp_key_user_is_login";
  public static final String SP_KEY_USER_IS_PUSH_MSG = "sp_key_user_is_push_msg";
  public static final String SP_KEY_USER_IS_RECORD = "sp_key_user_is_record";
  public final static String SP_KEY_YEAR = "year";
  public final static String SP_KEY_MONTH = "month";
  public final static String SP_KEY_DAY = "day";
  public final static String SP_KEY_TIME = "time";
  public static final String IS_TIMELY = "istimely_order";
  public static final String SEND_LAT = "send_lat";
  public static final String SEND_LNG = "send_lng";
  public static final String ORDERID = "orderid";
  public final static String INTENT_DEFAULT_KEY = "intent_default_key";
  public final static String USERSAY = "usersay";
  public final static String USERCONFIRM = "userconfirm";
  public final static String TRANCONFIRM = "tranconfirm";
  /**
   * The ACT_TO_ keys through ACT_TO_SCREEN_FOR_CITY each use the constant's own lower-case name as
   * the value, which keeps them unique among themselves.
   */
  public static final String ACT_TO_TRANSLATION_ID = "act_to_translation_id";
  public static final String ACT_TO_FIND_TIME = "act_to_find_time";
  public static final String ACT_TO_APPOINT_ORDER = "act_to_appoint_order";
  public static final String ACT_TO_TRANSLATION_boolean = "act_to_translation_boolean";
  public static final String ACT_TO_BEGIN_DATE = "act_to_begin_date";
  public static final String ACT_TO_SURPLUS_HOUR = "act_to_surplus_hour";
  public static final String ACT_TO_BEGIN_ADDRESS = "act_to_begin_address";
  public static final String ACT_TO_TIP = "act_to_tip";
  public static final String ACT_TO_REMARK_MESSAGE = "act_to_remark_message";
  public static final String ACT_TO_ORDER_NUMBER = "act_to_order_number";
  public static final String ACT_TO_OVER_DATE = "act_to_over_date";
  public static final String ACT_TO_SCREEN_FOR_LANGUAGE = "act_to_screen_for_language";
  public static final String ACT_TO_SCREEN_FOR_LEVEL = "act_to_screen_for_level";
  public static final String ACT_TO_SCREEN_FOR_SPECIALTY = "act_to_screen_for_specialty";
  public static final String ACT_TO_SCREEN_FOR_COUNTRY = "act_to_screen_for_country";
  public static final String ACT_TO_SCREEN_FOR_PROVINCE = "act_to_screen_for_province";
  public static final String ACT_TO_SCREEN_FOR_CITY = "act_to_screen_for_city";
  /**
   * SCREE_CONDITION_ keys also use their lower-case names as values, so none collides with the
   * ACT_TO_SCREEN_FOR_ keys.
   */
  public static final String SCREE_CONDITION_IS_SCREE = "scree_condition_is_scree";
  public static final String SCREE_CONDITION_REMARK = "scree_condition_remark";
  public static final String SCREE_CONDITION_TIP = "scree_condition_tip";
  public static final String SCREE_CONDITION_BEGIN_TIME = "scree_condition_begin_time";
  public static final String SCREE_CONDITION_END_TIME = "scree_condition_end_time";
  public static final String SCREE_CONDITION_TIME = "scree_condition_time";
  public static final String SCREE_CONDITION_ADDRESS = "scree_condition_address";
  public static final String SCREE_CONDITION_PROVINCE_ID = "scree_condition_province_id";
  public static final String SCREE_CONDITION_CITY_ID = "scree_condition_city_id";
  public static final String SCREE_CONDITION_COUNTY_ID = "scree_condition_county_id";
  /**
   * The order-detail codes are 2, 3, 5 and 7, with gaps between them, so they cannot be treated as
   * a contiguous range or an array index; 2 and 3 also equal codes in the groups below.
   */
  public static final int UNFINISHED_ORDER_DETAILS = 2;// 未完成的订单详情
  public static final int CONFIRM_ORDER_DETAILS = 3;// 待确认的订单详情
  public static final int FINISHED_ORDER_DETAILS = 5;// 已完成的订单详情
  public static final int CANCEL_CONFIRM_ORDER_DETAILS = 7;// 已取消确认的订单详情
  /**
   * Together these bounds give a password length range of 6 to 16 characters; raising the minimum
   * above 16 would leave no valid length.
   */
  public static final int PASSWORD_MIN_LENGTH = 6;  // 密码最小长度
  public static final int PASSWORD_MAX_LENGTH = 16;  // 密码最多长度
  /**
   * These lower-case constant names equal their values; "act_date_mouth" is the key string as
   * written, so changing its spelling changes the key.
   */
  public static final String act_date_is_start = "act_date_is_start";
  public static final String act_date_year = "act_date_year";
  public static final String act_date_mouth = "act_date_mouth";
  public static final String act_date_day = "act_date_day";
  public static final String act_date_time = "act_date_time";
  /**
   * String key for the personal agreement, kept separate from the integer code PERSONAL_PROTOCOL =
   * 7 below.
   */
  public final static String KET_PERSONAL_PROTOCOL = "personal_protocol";

  /**
   * Codes 1 to 4 form one content-type group; the group starting at COMMENT below reuses 1, 2 and
   * 4.
   */
  public final static int ABOUT_US = 1;//关于我们
  public final static int USE_HELP = 2;//使用帮助
  public final static int TOS = 3;//服务条款
  public final static int ACCOUNT_RILES = 4;//账户规则
  /**
   * Second group with codes 1, 2, 4 and 7; 1, 2 and 4 repeat the group above, and 7 repeats
   * CANCEL_CONFIRM_ORDER_DETAILS.
   */
  public final static int COMMENT = 1;//评论
  public final static int USER_FEEDBACK = 2;//用户反馈
  public final static int EVALUATED = 4;//已评价
  public final static int PERSONAL_PROTOCOL = 7;//个人协议

}
