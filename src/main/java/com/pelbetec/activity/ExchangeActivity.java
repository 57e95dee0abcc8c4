/*
 * A two-panel currency converter driven by an on-screen calculator keypad. Key handlers build an
 * expression in ontt for whichever panel clicks marks as active: a bare number is shown on the
 * result line, and once an operator appears the expression goes on the count line and its value,
 * from exec, goes on the result line. After an edit, setValue converts that value into the other
 * panel's currency using rate fields that the MyStringCallback response fills after getValue asks
 * for them. Every conversion goes through RMB, and each rate is divided by 100 before use.
 * Choosing a currency opens SelectCountryActivity, and the returned code resets the edited panel
 * to 100. exec, calc, sliptOps, sliptNumbers and formaterExp form a small evaluator that the
 * handlers share.
 */
package com.pelbetec.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.CommonCallback;
import com.pelbetec.utils.MyOkHttp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.StringTokenizer;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeActivity extends BaseActivity {

    /**
     * Keypad keys plus the top panel's two lines: count holds the pending expression and result
     * holds the typed number or the expression's evaluated value.
     */
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.divide)
    TextView divide;
    @BindView(R.id.dot)
    TextView dot;
    @BindView(R.id.eight)
    TextView eight;
    @BindView(R.id.five)
    TextView five;
    @BindView(R.id.four)
    TextView four;
    @BindView(R.id.nine)
    TextView nine;
    @BindView(R.id.one)
    TextView one;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.ride)
    TextView ride;
    @BindView(R.id.seven)
    TextView seven;
    @BindView(R.id.six)
    TextView six;
    @BindView(R.id.subtract)
    TextView subtract;
    @BindView(R.id.three)
    TextView three;
    @BindView(R.id.two)
    TextView two;
    @BindView(R.id.zero)
    TextView zero;
    /**
     * The expression being typed for the active panel, with operators stored as +, -, x and ÷. It
     * is empty after a currency change or after delete removes its last character, and number keys
     * other than zero may start it from empty.
     */
    private String ontt = "";
    private String ontts = "";
    private double onttext = 0;
    /**
     * True while a decimal point may still be added to the current number. The dot key sets it
     * false, operator keys set it true again because a new number starts, and ex/ro set it from
     * whether the selected result text already has a dot.
     */
    private Boolean dots = true;
    /**
     * Set true by the callback once a response with resultcode "200" has been parsed.
     */
    private Boolean money = false;
    /**
     * True when the top panel is the input side and false for the bottom. It picks which views the
     * keys write to and which way setValue converts.
     */
    private Boolean clicks = true;
    private double one_money = 0;
    private double two_money = 0;
    private String zeros = "";
    /**
     * Tapping either panel's currency area opens the selector screen for that side.
     */
    @BindView(R.id.exchange_one)
    LinearLayout exchange_one;
    @BindView(R.id.exchange_two)
    LinearLayout exchange_two;
    /**
     * Currency code labels. setValue matches their text against RMB, USD, JPY, EUR, KRW, NZD and
     * GBP, and onActivityResult picks the flag image from the same strings.
     */
    @BindView(R.id.up_money_type)
    TextView up_money_type;
    @BindView(R.id.down_money_type)
    TextView down_money_type;
    @BindView(R.id.finish)
    ImageView finish;
    /**
     * app_blue highlights the line that receives input, and black is used for all the others.
     */
    @BindColor(R.color.app_blue)
    int app_blue;
    @BindColor(R.color.black)
    int black;
    /**
     * Bottom-panel counterparts of count and result, written when clicks is false.
     */
    @BindView(R.id.down_count)
    TextView down_count;
    @BindView(R.id.down_result)
    TextView down_result;
    @BindView(R.id.up_exchange)
    LinearLayout up_exchange;
    @BindView(R.id.down_exchange)
    LinearLayout down_exchange;
    @BindView(R.id.up_image)
    ImageView up_image;
    @BindView(R.id.down_image)
    ImageView down_image;
    private double[] ontcount;
    /**
     * Request codes for the two selector launches. onActivityResult compares them with resultCode,
     * so the selector screen must return 1 for the top side or 2 for the bottom side for a label
     * to change.
     */
    private static final int UP_COUTRY = 1;
    private static final int DOWN_COUTRY = 2;

    /**
     * Rate fields, null until the first successful response. setValue treats a null meiyuan as
     * "not loaded yet". Only meiyuan, ouyuan, riyuan, yingbang, xinxilanyuan and hanguoyuan enter
     * any formula; the rest are only assigned by the callback.
     */
    Double meiyuan = null;
    Double ouyuan = null;
    Double gangbi = null;
    Double riyuan = null;
    Double yingbang = null;
    Double aodaliyayuan = null;
    Double jianadayuan = null;
    Double taiguozhu = null;
    Double xinjiapoyuan = null;
    Double ruishifalang = null;
    Double ruidiankelang = null;
    Double nuoweikelang = null;
    Double danmaikelang = null;
    Double xintaibi = null;
    Double feilvbinbisuo = null;
    Double aomenyuan = null;
    Double xinxilanyuan = null;
    Double nanfeilante = null;
    Double linjite = null;
    Double lubu = null;
    Double hanguoyuan = null;

    /**
     * Closes the screen from the back image.
     */
    @OnClick(R.id.finish)
    void finishs() {
        finish();
    }

    /**
     * Makes the top panel the input side. It highlights only result, clears the bottom expression
     * line, and seeds ontt from the number already on screen, so typing continues that number. For
     * example, result "100" followed by key 5 gives "1005".
     */
    @OnClick({R.id.result, R.id.count})
    void ex() {
        count.setTextColor(black);
        result.setTextColor(app_blue);

        down_count.setTextColor(black);
        down_result.setTextColor(black);

        clicks = true;
        // If the shown number already has a point, such as "14.29", further dot presses are
        // refused.
        dots = !result.getText().toString().contains(".");
        down_count.setText("");
        ontt = result.getText().toString();
    }

    /**
     * Mirror of ex for the bottom panel: clicks becomes false, down_result is highlighted and
     * seeds ontt, and the top expression line is cleared.
     */
    @OnClick({R.id.down_count, R.id.down_result})
    void ro() {
        count.setTextColor(black);
        result.setTextColor(black);

        down_count.setTextColor(black);
        down_result.setTextColor(app_blue);

        clicks = false;
        dots = !down_result.getText().toString().contains(".");
        count.setText("");
        ontt = down_result.getText().toString();
    }

    /**
     * The boolean "form" extra tells the selector which side is being chosen. The chosen code
     * comes back in onActivityResult with its "form" string extra.
     */
    @OnClick(R.id.exchange_one)
    void ex_one() {
        Intent it = new Intent(this, SelectCountryActivity.class);
        it.putExtra("form", true);
        startActivityForResult(it, UP_COUTRY);
    }

    @OnClick(R.id.exchange_two)
    void ex_two() {
        Intent it = new Intent(this, SelectCountryActivity.class);
        it.putExtra("form", false);
        startActivityForResult(it, DOWN_COUTRY);
    }

    /**
     * Appends one operator to ontt, only when ontt is not empty and its last character is not
     * already an operator or a dot. For example, "12" becomes "12+" but "12." or "12+" is left as
     * it is. Only the count line changes, so result keeps the last value and no conversion is
     * redone until the next digit.
     */
    @OnClick({R.id.add, R.id.subtract, R.id.ride, R.id.divide})
    void count(TextView num) {
        switch (num.getId()) {
            case R.id.add:
                if (!TextUtils.isEmpty(ontt)) {
                    // indexOf starting at length-1 inspects only the last character. The
                    // non-short-circuit & evaluates all five checks, and the whole test passes
                    // only if none of them matched.
                    if (((ontt.indexOf("+", ontt.length() - 1) == -1) & (ontt.indexOf("-", ontt.length() - 1) == -1) & (ontt.indexOf("x", ontt.length() - 1) == -1) & (ontt.indexOf("÷", ontt.length() - 1) == -1) & (ontt.indexOf(".", ontt.length() - 1) == -1)) != false) {
                        ontt = ontt + "+";
                        if (clicks) {
                            count.setText(ontt);
                        } else {
                            down_count.setText(ontt);
                        }
                        // The number after the operator starts fresh, so a decimal point is
                        // allowed again.
                        dots = true;
                    }
                }
                break;
            case R.id.subtract:
                if (!TextUtils.isEmpty(ontt)) {
                    if (((ontt.indexOf("+", ontt.length() - 1) == -1) & (ontt.indexOf("-", ontt.length() - 1) == -1) & (ontt.indexOf("x", ontt.length() - 1) == -1) & (ontt.indexOf("÷", ontt.length() - 1) == -1) & (ontt.indexOf(".", ontt.length() - 1) == -1)) != false) {
                        ontt = ontt + "-";
                        if (clicks) {
                            count.setText(ontt);
                        } else {
                            down_count.setText(ontt);
                        }
                        dots = true;
                    }
                }
                break;
            case R.id.ride:
                if (!TextUtils.isEmpty(ontt)) {
                    if (((ontt.indexOf("+", ontt.length() - 1) == -1) & (ontt.indexOf("-", ontt.length() - 1) == -1) & (ontt.indexOf("x", ontt.length() - 1) == -1) & (ontt.indexOf("÷", ontt.length() - 1) == -1) & (ontt.indexOf(".", ontt.length() - 1) == -1)) != false) {
                        ontt = ontt + "x";
                        if (clicks) {
                            count.setText(ontt);
                        } else {
                            down_count.setText(ontt);
                        }
                        dots = true;
                    }
                }
                break;
            case R.id.divide:
                if (!TextUtils.isEmpty(ontt)) {
                    if (((ontt.indexOf("+", ontt.length() - 1) == -1) & (ontt.indexOf("-", ontt.length() - 1) == -1) & (ontt.indexOf("x", ontt.length() - 1) == -1) & (ontt.indexOf("÷", ontt.length() - 1) == -1) & (ontt.indexOf(".", ontt.length() - 1) == -1)) != false) {
                        ontt = ontt + "÷";
                        if (clicks) {
                            count.setText(ontt);
                        } else {
                            down_count.setText(ontt);
                        }
                        dots = true;
                    }
                }
                break;
        }
    }

    /**
     * Removes the last character of ontt, refreshes the active panel's lines, and then redoes the
     * conversion. It takes one of three routes: no operator present, last character is an
     * operator, or last character is part of the trailing number. When ontt becomes empty, the
     * panel falls back to 100.
     */
    @OnClick(R.id.delete)
    void delete(TextView num) {
        switch (num.getId()) {
            case R.id.delete:
                // With no operator, ontt is a plain number, so the shortened text is shown as it
                // is on the result line and the expression line is cleared.
                if (((ontt.indexOf("+")) == -1) & (ontt.indexOf("-") == -1) & (ontt.indexOf("x") == -1) & (ontt.indexOf("÷") == -1)) {
                    if (!TextUtils.isEmpty(ontt)) {
                        ontt = ontt.substring(0, ontt.length() - 1);
                        // Deleting the only character leaves both lines blank here. The code after
                        // the switch then resets the result line to "100".
                        if (TextUtils.isEmpty(ontt)) {
                            if (clicks) {
                                count.setText("");
                                result.setText("");
                            } else {
                                down_count.setText("");
                                down_result.setText("");
                            }
                        } else {
                            if (clicks) {
                                count.setText("");
                                result.setText("" + ontt);
                            } else {
                                down_count.setText("");
                                down_result.setText("" + ontt);
                            }
                        }
                    }
                } else {
                    // ontt contains an operator, so the result line must show an evaluated value
                    // again after the deletion.
                    if (!TextUtils.isEmpty(ontt)) {
                        // Last character is an operator. Dropping it may leave a plain number,
                        // such as "12+" becoming "12", or a shorter expression, such as "3x4-"
                        // becoming "3x4", which is evaluated to 12.0.
                        if (((ontt.indexOf("+", ontt.length() - 1) != -1) | (ontt.indexOf("-", ontt.length() - 1) != -1) | (ontt.indexOf("x", ontt.length() - 1) != -1) | (ontt.indexOf("÷", ontt.length() - 1) != -1)) != false) {
                            ontt = ontt.substring(0, ontt.length() - 1);
                            if (((ontt.indexOf("+")) == -1) & (ontt.indexOf("-") == -1) & (ontt.indexOf("x") == -1) & (ontt.indexOf("÷") == -1)) {
                                if (clicks) {
                                    count.setText("");
                                    result.setText(ontt);
                                } else {
                                    down_count.setText("");
                                    down_result.setText(ontt);
                                }
                            } else {
                                if (clicks) {
                                    count.setText(ontt);
                                    result.setText("" + exec(ontt));
                                } else {
                                    down_count.setText(ontt);
                                    down_result.setText("" + exec(ontt));
                                }
                            }
                        } else {
                            // Last character is a digit or dot. For example, "12+34" becomes
                            // "12+3", which evaluates to 15.0.
                            ontt = ontt.substring(0, ontt.length() - 1);
                            if (((ontt.indexOf("+", ontt.length() - 1) == -1) & (ontt.indexOf("-", ontt.length() - 1) == -1) & (ontt.indexOf("x", ontt.length() - 1) == -1) & (ontt.indexOf("÷", ontt.length() - 1) == -1)) != false) {
                                if (clicks) {
                                    count.setText(ontt);
                                    result.setText("" + exec(ontt));
                                } else {
                                    down_count.setText(ontt);
                                    down_result.setText("" + exec(ontt));
                                }
                            } else {
                                // calc needs a number after every operator, so a new trailing
                                // operator is cut off first. For example, "12+3" becomes "12+",
                                // which is shown on the expression line while exec("12") gives
                                // 12.0 for the result line.
                                double value = exec(ontt.substring(0, ontt.length() - 1));
                                if (clicks) {
                                    count.setText(ontt);
                                    result.setText("" + value);
                                } else {
                                    down_count.setText(ontt);
                                    down_result.setText("" + value);
                                }
                            }
                        }
                    }
                }
                break;
        }
        // Converts the panel's current value into the other panel, evaluating without a trailing
        // operator when one is present.
        if (!TextUtils.isEmpty(ontt)) {
            if (((ontt.indexOf("+", ontt.length() - 1) == -1) & (ontt.indexOf("-", ontt.length() - 1) == -1) & (ontt.indexOf("x", ontt.length() - 1) == -1) & (ontt.indexOf("÷", ontt.length() - 1) == -1)) != false) {
                setValue("" + exec(ontt));
            } else {
                setValue("" + exec(ontt.substring(0, ontt.length() - 1)));
            }
        } else {
            // An empty expression restores the default amount of 100 on the active panel and
            // converts it.
            if (clicks) {
                count.setText("");
                result.setText("100");
                setValue("100");
            } else {
                down_count.setText("");
                down_result.setText("100");
                setValue("100");
            }
        }
    }

    /**
     * Appends a digit or dot to ontt. A plain number is shown as typed, while an expression is
     * shown on the count line with its value on the result line. For example, "12+3" shows "15.0".
     * The other panel is then reconverted from exec(ontt).
     */
    @OnClick({R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine, R.id.dot, R.id.zero})
    void num(TextView num) {
        switch (num.getId()) {
            case R.id.one:
                // No operator yet, so ontt is just the number being typed and is echoed as text
                // rather than through exec, which keeps forms such as "12." visible.
                if (((ontt.indexOf("+")) == -1) & (ontt.indexOf("-") == -1) & (ontt.indexOf("x") == -1) & (ontt.indexOf("÷") == -1)) {
                    ontt = ontt + "1";
                    if (clicks) {
                        result.setText("" + ontt);
                    } else {
                        down_result.setText("" + ontt);
                    }
                } else {
                    // An operator is present, so the full expression goes on the count line and
                    // its double value on the result line.
                    ontt = ontt + "1";
                    if (clicks) {
                        count.setText(ontt);
                        result.setText("" + exec(ontt));
                    } else {
                        down_count.setText(ontt);
                        down_result.setText("" + exec(ontt));
                    }
                }
                break;
            case R.id.two:
                if (((ontt.indexOf("+")) == -1) & (ontt.indexOf("-") == -1) & (ontt.indexOf("x") == -1) & (ontt.indexOf("÷") == -1)) {
                    ontt = ontt + "2";
                    if (clicks) {
                        result.setText("" + ontt);
                    } else {
                        down_result.setText("" + ontt);
                    }
                } else {
                    ontt = ontt + "2";
                    if (clicks) {
                        count.setText(ontt);
                        result.setText("" + exec(ontt));
                    } else {
                        down_count.setText(ontt);
                        down_result.setText("" + exec(ontt));
                    }
                }
                break;
            case R.id.three:
                if (((ontt.indexOf("+")) == -1) & (ontt.indexOf("-") == -1) & (ontt.indexOf("x") == -1) & (ontt.indexOf("÷") == -1)) {
                    ontt = ontt + "3";
                    if (clicks) {
                        result.setText("" + ontt);
                    } else {
                        down_result.setText("" + ontt);
                    }
                } else {
                    ontt = ontt + "3";
                    if (clicks) {
                        count.setText(ontt);
                        result.setText("" + exec(ontt));
                    } else {
                        down_count.setText(ontt);
                        down_result.setText("" + exec(ontt));
                    }
                }
                break;
            case R.id.four:
                if (((ontt.indexOf("+")) == -1) & (ontt.indexOf("-") == -1) & (ontt.indexOf("x") == -1) & (ontt.indexOf("÷") == -1)) {
                    ontt = ontt + "4";
                    if (clicks) {
                        result.setText("" + ontt);
                    } else {
                        down_result.setText("" + ontt);
                    }
                } else {
                    ontt = ontt + "4";
                    if (clicks) {
                        count.setText(ontt);
                        result.setText("" + exec(ontt));
                    } else {
                        down_count.setText(ontt);
                        down_result.setText("" + exec(ontt));
                    }
                }
                break;
            case R.id.five:
                if (((ontt.indexOf("+")) == -1) & (ontt.indexOf("-") == -1) & (ontt.indexOf("x") == -1) & (ontt.indexOf("÷") == -1)) {
                    ontt = ontt + "5";
                    if (clicks) {
                        result.setText("" + ontt);
                    } else {
                        down_result.setText("" + ontt);
                    }
                } else {
                    ontt = ontt + "5";
                    if (clicks) {
                        count.setText(ontt);
                        result.setText("" + exec(ontt));
                    } else {
                        down_count.setText(ontt);
                        down_result.setText("" + exec(ontt));
                    }
                }
                break;
            case R.id.six:
                if (((ontt.indexOf("+")) == -1) & (ontt.indexOf("-") == -1) & (ontt.indexOf("x") == -1) & (ontt.indexOf("÷") == -1)) {
                    ontt = ontt + "6";
                    if (clicks) {
                        result.setText("" + ontt);
                    } else {
                        down_result.setText("" + ontt);
                    }
                } else {
                    ontt = ontt + "6";
                    if (clicks) {
                        count.setText(ontt);
                        result.setText("" + exec(ontt));
                    } else {
                        down_count.setText(ontt);
                        down_result.setText("" + exec(ontt));
                    }
                }
                break;
            case R.id.seven:
                if (((ontt.indexOf("+")) == -1) & (ontt.indexOf("-") == -1) & (ontt.indexOf("x") == -1) & (ontt.indexOf("÷") == -1)) {
                    ontt = ontt + "7";
                    if (clicks) {
                        result.setText("" + ontt);
                    } else {
                        down_result.setText("" + ontt);
                    }
                } else {
                    ontt = ontt + "7";
                    if (clicks) {
                        count.setText(ontt);
                        result.setText("" + exec(ontt));
                    } else {
                        down_count.setText(ontt);
                        down_result.setText("" + exec(ontt));
                    }
                }
                break;
            case R.id.eight:
                if (((ontt.indexOf("+")) == -1) & (ontt.indexOf("-") == -1) & (ontt.indexOf("x") == -1) & (ontt.indexOf("÷") == -1)) {
                    ontt = ontt + "8";
                    if (clicks) {
                        result.setText("" + ontt);
                    } else {
                        down_result.setText("" + ontt);
                    }
                } else {
                    ontt = ontt + "8";
                    if (clicks) {
                        count.setText(ontt);
                        result.setText("" + exec(ontt));
                    } else {
                        down_count.setText(ontt);
                        down_result.setText("" + exec(ontt));
                    }
                }
                break;
            case R.id.nine:
                if (((ontt.indexOf("+")) == -1) & (ontt.indexOf("-") == -1) & (ontt.indexOf("x") == -1) & (ontt.indexOf("÷") == -1)) {
                    ontt = ontt + "9";
                    if (clicks) {
                        result.setText("" + ontt);
                    } else {
                        down_result.setText("" + ontt);
                    }
                } else {
                    ontt = ontt + "9";
                    if (clicks) {
                        count.setText(ontt);
                        result.setText("" + exec(ontt));
                    } else {
                        down_count.setText(ontt);
                        down_result.setText("" + exec(ontt));
                    }
                }
                break;
            // The dot is refused on an empty input, right after an operator, or when the current
            // number already has one (dots false). For example, "12" becomes "12." and exec reads
            // that as 12.0.
            case R.id.dot:
                if (!TextUtils.isEmpty(ontt)) {
                    if (((ontt.indexOf("+", ontt.length() - 1) == -1) & (ontt.indexOf("-", ontt.length() - 1) == -1) & (ontt.indexOf("x", ontt.length() - 1) == -1) & (ontt.indexOf("÷", ontt.length() - 1) == -1)) != false) {
                        // Chooses between echoing a plain number and evaluating an expression, as
                        // the digit keys do.
                        if (((ontt.indexOf("+") == -1) & (ontt.indexOf("-") == -1) & (ontt.indexOf("x") == -1) & (ontt.indexOf("÷") == -1)) != false) {
                            if (dots) {
                                ontt = ontt + ".";
                                if (clicks) {
                                    result.setText("" + ontt);
                                } else {
                                    down_result.setText("" + ontt);
                                }
                                dots = false;
                            }
                        } else {
                            if (dots) {
                                ontt = ontt + ".";
                                if (clicks) {
                                    count.setText(ontt);
                                    result.setText("" + exec(ontt));
                                } else {
                                    down_count.setText(ontt);
                                    down_result.setText("" + exec(ontt));
                                }
                                dots = false;
                            }
                        }
                    }
                }
                break;
            // Zero cannot be the first character, so a plain number never starts with 0; otherwise
            // it behaves like the other digits.
            case R.id.zero:
                if (!TextUtils.isEmpty(ontt)) {
                    if (((ontt.indexOf("+") == -1) & (ontt.indexOf("-") == -1) & (ontt.indexOf("x") == -1) & (ontt.indexOf("÷") == -1)) != false) {
                        ontt = ontt + "0";
                        if (clicks) {
                            result.setText("" + ontt);
                        } else {
                            down_result.setText("" + ontt);
                        }
                    } else {
                        ontt = ontt + "0";
                        if (clicks) {
                            count.setText(ontt);
                            result.setText("" + exec(ontt));
                        } else {
                            down_count.setText(ontt);
                            down_result.setText("" + exec(ontt));
                        }
                    }
                }
                break;
        }
        // Every accepted key press reconverts, so the other panel follows as digits are typed.
        if (!TextUtils.isEmpty(ontt)) {
            setValue("" + exec(ontt));
        }
    }

    /**
     * Layout resource for this screen, supplied to BaseActivity.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_exchange;
    }

    /**
     * Registers the screen with ActivityCollector and asks for rates right away. Until the
     * response arrives, the rate fields stay null and setValue only repeats the request.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        getValue();
    }

    /**
     * Handles the currency picked on SelectCountryActivity. The picked side becomes the input side
     * with an empty expression, shows 100, and the other side is recomputed. Codes outside the
     * seven with flag images leave the previous image in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by resultCode, so any other code, including RESULT_CANCELED (0),
        // changes nothing here.
        if (resultCode == UP_COUTRY) {
            // The "form" string extra becomes the label that setValue matches against.
            up_money_type.setText(data.getStringExtra("form"));
            clicks = true;
            ontt = "";
            dots = true;
            // clicks was set just above, so setValue writes the converted amount into the opposite
            // panel. The panel itself is then set to show 100.
            setValue("100");
            result.setText("100");
            // Each code is tested separately against the label text, and at most one matches.
            if (up_money_type.getText().toString().equals("RMB")) {
                up_image.setImageResource(R.mipmap.china);
            }
            if (up_money_type.getText().toString().equals("USD")) {
                up_image.setImageResource(R.mipmap.american);
            }
            if (up_money_type.getText().toString().equals("JPY")) {
                up_image.setImageResource(R.mipmap.japan);
            }
            if (up_money_type.getText().toString().equals("EUR")) {
                up_image.setImageResource(R.mipmap.eu);
            }
            if (up_money_type.getText().toString().equals("KRW")) {
                up_image.setImageResource(R.mipmap.korea);
            }
            if (up_money_type.getText().toString().equals("NZD")) {
                up_image.setImageResource(R.mipmap.new_zealand);
            }
            if (up_money_type.getText().toString().equals("GBP")) {
                up_image.setImageResource(R.mipmap.uk);
            }
        }else if(resultCode == DOWN_COUTRY){
            // Same reset for the bottom panel: clicks becomes false, so the conversion of 100
            // lands on the top result line.
            down_money_type.setText(data.getStringExtra("form"));
            clicks = false;
            ontt = "";
            dots = true;
            setValue("100");
            down_result.setText("100");
            if (down_money_type.getText().toString().equals("RMB")) {
                down_image.setImageResource(R.mipmap.china);
            }
            if (down_money_type.getText().toString().equals("USD")) {
                down_image.setImageResource(R.mipmap.american);
            }
            if (down_money_type.getText().toString().equals("JPY")) {
                down_image.setImageResource(R.mipmap.japan);
            }
            if (down_money_type.getText().toString().equals("EUR")) {
                down_image.setImageResource(R.mipmap.eu);
            }
            if (down_money_type.getText().toString().equals("KRW")) {
                down_image.setImageResource(R.mipmap.korea);
            }
            if (down_money_type.getText().toString().equals("NZD")) {
                down_image.setImageResource(R.mipmap.new_zealand);
            }
            if (down_money_type.getText().toString().equals("GBP")) {
                down_image.setImageResource(R.mipmap.uk);
            }
        }
    }

    /**
     * Converts value, a string that Double.parseDouble accepts (an exec result or "100"), from the
     * input panel's currency into the other panel's currency. It goes through RMB: amount * (from
     * rate / 100) / (to rate / 100), with RMB itself counting as 1. The converted amount is
     * written with two decimals.
     */
    private void setValue(String value) {
        // Rates are not loaded yet. Another request is sent, and its callback runs
        // setValue("100"), so this call makes no change on screen.
        if (meiyuan == null) {
            getValue();
        } else {
            Double amount = Double.parseDouble(value);
            // clicks true means value is in the top currency and lands on down_result. Otherwise
            // it is in the bottom currency and lands on result, with the outer and inner code
            // tests swapped.
            if (clicks) {
                if (meiyuan != null) {
                    // The outer test picks the source currency and the inner test picks the
                    // target. Each block covers the seven codes, with same-code pairs copying the
                    // amount.
                    if (up_money_type.getText().equals("RMB")) {
                        Double va = null;
                        if (down_money_type.getText().equals("USD")) {
                            // RMB to a foreign code divides by its per-unit RMB value. For
                            // example, with meiyuan at 700, 100 RMB gives 100 / 7 = 14.2857, shown
                            // as "14.29".
                            va = amount / (meiyuan / 100);
                        } else if (down_money_type.getText().equals("RMB")) {
                            va = amount;
                        } else if (down_money_type.getText().equals("JPY")) {
                            va = amount / (riyuan / 100);
                        } else if (down_money_type.getText().equals("EUR")) {
                            va = amount / (ouyuan / 100);
                        } else if (down_money_type.getText().equals("KRW")) {
                            va = amount / (hanguoyuan / 100);
                        } else if (down_money_type.getText().equals("NZD")) {
                            va = amount / (xinxilanyuan / 100);
                        } else if (down_money_type.getText().equals("GBP")) {
                            va = amount / (yingbang / 100);
                        }
                        // The pattern keeps at least one integer digit and exactly two decimals,
                        // so 0.5 prints as "0.50". Rounding uses DecimalFormat's default half-even
                        // mode.
                        DecimalFormat df=new DecimalFormat("######0.00");
                        down_result.setText(df.format(va));
                    } else if (up_money_type.getText().equals("USD")) {
                        Double va = null;
                        if (down_money_type.getText().equals("USD")) {
                            va = amount;
                        } else if (down_money_type.getText().equals("RMB")) {
                            va = amount * (meiyuan / 100);
                        } else if (down_money_type.getText().equals("JPY")) {
                            // Cross rate through RMB. For example, with meiyuan 700 and riyuan 5,
                            // 100 USD gives 100 * 7 / 0.05 = 14000.00.
                            va = amount * (meiyuan / 100) / (riyuan / 100);
                        } else if (down_money_type.getText().equals("EUR")) {
                            va = amount * (meiyuan / 100) / (ouyuan / 100);
                        } else if (down_money_type.getText().equals("KRW")) {
                            va = amount * (meiyuan / 100) / (hanguoyuan / 100);
                        } else if (down_money_type.getText().equals("NZD")) {
                            va = amount * (meiyuan / 100) / (xinxilanyuan / 100);
                        } else if (down_money_type.getText().equals("GBP")) {
                            va = amount * (meiyuan / 100) / (yingbang / 100);
                        }
                        DecimalFormat df=new DecimalFormat("######0.00");
                        down_result.setText(df.format(va));
                    } else if (up_money_type.getText().equals("JPY")) {
                        Double va = null;
                        if (down_money_type.getText().equals("RMB")) {
                            va = amount * (riyuan / 100);
                        } else if (down_money_type.getText().equals("USD")) {
                            va = amount * (riyuan / 100) / (meiyuan / 100);
                        } else if (down_money_type.getText().equals("JPY")) {
                            va = amount;
                        } else if (down_money_type.getText().equals("EUR")) {
                            va = amount * (riyuan / 100) / (ouyuan / 100);
                        } else if (down_money_type.getText().equals("KRW")) {
                            va = amount * (riyuan / 100) / (hanguoyuan / 100);
                        } else if (down_money_type.getText().equals("NZD")) {
                            va = amount * (riyuan / 100) / (xinxilanyuan / 100);
                        } else if (down_money_type.getText().equals("GBP")) {
                            va = amount * (riyuan / 100) / (yingbang / 100);
                        }
                        DecimalFormat df=new DecimalFormat("######0.00");
                        down_result.setText(df.format(va));
                    } else if (up_money_type.getText().equals("EUR")) {
                        Double va = null;
                        if (down_money_type.getText().equals("RMB")) {
                            va = amount * (ouyuan / 100);
                        } else if (down_money_type.getText().equals("USD")) {
                            va = amount * (ouyuan / 100) / (meiyuan / 100);
                        } else if (down_money_type.getText().equals("JPY")) {
                            va = amount * (ouyuan / 100) / (riyuan / 100);
                        } else if (down_money_type.getText().equals("EUR")) {
                            va = amount;
                        } else if (down_money_type.getText().equals("KRW")) {
                            va = amount * (ouyuan / 100) / (hanguoyuan / 100);
                        } else if (down_money_type.getText().equals("NZD")) {
                            va = amount * (ouyuan / 100) / (xinxilanyuan / 100);
                        } else if (down_money_type.getText().equals("GBP")) {
                            va = amount * (ouyuan / 100) / (yingbang / 100);
                        }
                        DecimalFormat df=new DecimalFormat("######0.00");
                        down_result.setText(df.format(va));
                    } else if (up_money_type.getText().equals("KRW")) {
                        Double va = null;
                        if (down_money_type.getText().equals("RMB")) {
                            va = amount * (hanguoyuan / 100);
                        } else if (down_money_type.getText().equals("USD")) {
                            va = amount * (hanguoyuan / 100) / (meiyuan / 100);
                        } else if (down_money_type.getText().equals("JPY")) {
                            va = amount * (hanguoyuan / 100) / (riyuan / 100);
                        } else if (down_money_type.getText().equals("EUR")) {
                            va = amount * (hanguoyuan / 100) / (ouyuan / 100);
                        } else if (down_money_type.getText().equals("KRW")) {
                            va = amount;
                        } else if (down_money_type.getText().equals("NZD")) {
                            va = amount * (hanguoyuan / 100) / (xinxilanyuan / 100);
                        } else if (down_money_type.getText().equals("GBP")) {
                            va = amount * (hanguoyuan / 100) / (yingbang / 100);
                        }
                        DecimalFormat df=new DecimalFormat("######0.00");
                        down_result.setText(df.format(va));
                    } else if (up_money_type.getText().equals("NZD")) {
                        Double va = null;
                        if (down_money_type.getText().equals("RMB")) {
                            va = amount * (xinxilanyuan / 100);
                        } else if (down_money_type.getText().equals("USD")) {
                            va = amount * (xinxilanyuan / 100) / (meiyuan / 100);
                        } else if (down_money_type.getText().equals("JPY")) {
                            va = amount * (xinxilanyuan / 100) / (riyuan / 100);
                        } else if (down_money_type.getText().equals("EUR")) {
                            va = amount * (xinxilanyuan / 100) / (ouyuan / 100);
                        } else if (down_money_type.getText().equals("KRW")) {
                            va = amount * (xinxilanyuan / 100) / (hanguoyuan / 100);
                        } else if (down_money_type.getText().equals("NZD")) {
                            va = amount;
                        } else if (down_money_type.getText().equals("GBP")) {
                            va = amount * (xinxilanyuan / 100) / (yingbang / 100);
                        }
                        DecimalFormat df=new DecimalFormat("######0.00");
                        down_result.setText(df.format(va));
                    } else if (up_money_type.getText().equals("GBP")) {
                        Double va = null;
                        if (down_money_type.getText().equals("RMB")) {
                            va = amount * (yingbang / 100);
                        } else if (down_money_type.getText().equals("USD")) {
                            va = amount * (yingbang / 100) / (meiyuan / 100);
                        } else if (down_money_type.getText().equals("JPY")) {
                            va = amount * (yingbang / 100) / (riyuan / 100);
                        } else if (down_money_type.getText().equals("EUR")) {
                            va = amount * (yingbang / 100) / (ouyuan / 100);
                        } else if (down_money_type.getText().equals("KRW")) {
                            va = amount * (yingbang / 100) / (hanguoyuan / 100);
                        } else if (down_money_type.getText().equals("NZD")) {
                            va = amount * (yingbang / 100) / (xinxilanyuan / 100);
                        } else if (down_money_type.getText().equals("GBP")) {
                            va = amount;
                        }
                        DecimalFormat df=new DecimalFormat("######0.00");
                        down_result.setText(df.format(va));
                    }
                }
            } else {
                // Reverse direction: the amount typed on the bottom panel is in down_money_type
                // and is converted into up_money_type for the top result line.
                if (down_money_type.getText().equals("RMB")) {
                    Double va = null;
                    if (up_money_type.getText().equals("USD")) {
                        // Here the amount is RMB because the bottom code is RMB, and it is turned
                        // into the top currency by dividing by that currency's rate / 100.
                        va = amount / (meiyuan / 100);
                    } else if (up_money_type.getText().equals("RMB")) {
                        va = amount;
                    } else if (up_money_type.getText().equals("JPY")) {
                        va = amount / (riyuan / 100);
                    } else if (up_money_type.getText().equals("EUR")) {
                        va = amount / (ouyuan / 100);
                    } else if (up_money_type.getText().equals("KRW")) {
                        va = amount / (hanguoyuan / 100);
                    } else if (up_money_type.getText().equals("NZD")) {
                        va = amount / (xinxilanyuan / 100);
                    } else if (up_money_type.getText().equals("GBP")) {
                        va = amount / (yingbang / 100);
                    }
                    DecimalFormat df=new DecimalFormat("######0.00");
                    result.setText(df.format(va));
                } else if (down_money_type.getText().equals("USD")) {
                    Double va = null;
                    if (up_money_type.getText().equals("USD")) {
                        va = amount;
                    } else if (up_money_type.getText().equals("RMB")) {
                        va = amount * (meiyuan / 100);
                    } else if (up_money_type.getText().equals("JPY")) {
                        va = amount * (meiyuan / 100) / (riyuan / 100);
                    } else if (up_money_type.getText().equals("EUR")) {
                        va = amount * (meiyuan / 100) / (ouyuan / 100);
                    } else if (up_money_type.getText().equals("KRW")) {
                        va = amount * (meiyuan / 100) / (hanguoyuan / 100);
                    } else if (up_money_type.getText().equals("NZD")) {
                        va = amount * (meiyuan / 100) / (xinxilanyuan / 100);
                    } else if (up_money_type.getText().equals("GBP")) {
                        va = amount * (meiyuan / 100) / (yingbang / 100);
                    }
                    DecimalFormat df=new DecimalFormat("######0.00");
                    result.setText(df.format(va));
                } else if (down_money_type.getText().equals("JPY")) {
                    Double va = null;
                    if (up_money_type.getText().equals("RMB")) {
                        va = amount * (riyuan / 100);
                    } else if (up_money_type.getText().equals("USD")) {
                        va = amount * (riyuan / 100) / (meiyuan / 100);
                    } else if (up_money_type.getText().equals("JPY")) {
                        va = amount;
                    } else if (up_money_type.getText().equals("EUR")) {
                        va = amount * (riyuan / 100) / (ouyuan / 100);
                    } else if (up_money_type.getText().equals("KRW")) {
                        va = amount * (riyuan / 100) / (hanguoyuan / 100);
                    } else if (up_money_type.getText().equals("NZD")) {
                        va = amount * (riyuan / 100) / (xinxilanyuan / 100);
                    } else if (up_money_type.getText().equals("GBP")) {
                        va = amount * (riyuan / 100) / (yingbang / 100);
                    }
                    DecimalFormat df=new DecimalFormat("######0.00");
                    result.setText(df.format(va));
                } else if (down_money_type.getText().equals("EUR")) {
                    Double va = null;
                    if (up_money_type.getText().equals("RMB")) {
                        va = amount * (ouyuan / 100);
                    } else if (up_money_type.getText().equals("USD")) {
                        va = amount * (ouyuan / 100) / (meiyuan / 100);
                    } else if (up_money_type.getText().equals("JPY")) {
                        va = amount * (ouyuan / 100) / (riyuan / 100);
                    } else if (up_money_type.getText().equals("EUR")) {
                        va = amount;
                    } else if (up_money_type.getText().equals("KRW")) {
                        va = amount * (ouyuan / 100) / (hanguoyuan / 100);
                    } else if (up_money_type.getText().equals("NZD")) {
                        va = amount * (ouyuan / 100) / (xinxilanyuan / 100);
                    } else if (up_money_type.getText().equals("GBP")) {
                        va = amount * (ouyuan / 100) / (yingbang / 100);
                    }
                    DecimalFormat df=new DecimalFormat("######0.00");
                    result.setText(df.format(va));
                } else if (down_money_type.getText().equals("KRW")) {
                    Double va = null;
                    if (up_money_type.getText().equals("RMB")) {
                        va = amount * (hanguoyuan / 100);
                    } else if (up_money_type.getText().equals("USD")) {
                        va = amount * (hanguoyuan / 100) / (meiyuan / 100);
                    } else if (up_money_type.getText().equals("JPY")) {
                        va = amount * (hanguoyuan / 100) / (riyuan / 100);
                    } else if (up_money_type.getText().equals("EUR")) {
                        va = amount * (hanguoyuan / 100) / (ouyuan / 100);
                    } else if (up_money_type.getText().equals("KRW")) {
                        va = amount;
                    } else if (up_money_type.getText().equals("NZD")) {
                        va = amount * (hanguoyuan / 100) / (xinxilanyuan / 100);
                    } else if (up_money_type.getText().equals("GBP")) {
                        va = amount * (hanguoyuan / 100) / (yingbang / 100);
                    }
                    DecimalFormat df=new DecimalFormat("######0.00");
                    result.setText(df.format(va));
                } else if (down_money_type.getText().equals("NZD")) {
                    Double va = null;
                    if (up_money_type.getText().equals("RMB")) {
                        va = amount * (xinxilanyuan / 100);
                    } else if (up_money_type.getText().equals("USD")) {
                        va = amount * (xinxilanyuan / 100) / (meiyuan / 100);
                    } else if (up_money_type.getText().equals("JPY")) {
                        va = amount * (xinxilanyuan / 100) / (riyuan / 100);
                    } else if (up_money_type.getText().equals("EUR")) {
                        va = amount * (xinxilanyuan / 100) / (ouyuan / 100);
                    } else if (up_money_type.getText().equals("KRW")) {
                        va = amount * (xinxilanyuan / 100) / (hanguoyuan / 100);
                    } else if (up_money_type.getText().equals("NZD")) {
                        va = amount;
                    } else if (up_money_type.getText().equals("GBP")) {
                        va = amount * (xinxilanyuan / 100) / (yingbang / 100);
                    }
                    DecimalFormat df=new DecimalFormat("######0.00");
                    result.setText(df.format(va));
                } else if (down_money_type.getText().equals("GBP")) {
                    Double va = null;
                    if (up_money_type.getText().equals("RMB")) {
                        va = amount * (yingbang / 100);
                    } else if (up_money_type.getText().equals("USD")) {
                        va = amount * (yingbang / 100) / (meiyuan / 100);
                    } else if (up_money_type.getText().equals("JPY")) {
                        va = amount * (yingbang / 100) / (riyuan / 100);
                    } else if (up_money_type.getText().equals("EUR")) {
                        va = amount * (yingbang / 100) / (ouyuan / 100);
                    } else if (up_money_type.getText().equals("KRW")) {
                        va = amount * (yingbang / 100) / (hanguoyuan / 100);
                    } else if (up_money_type.getText().equals("NZD")) {
                        va = amount * (yingbang / 100) / (xinxilanyuan / 100);
                    } else if (up_money_type.getText().equals("GBP")) {
                        va = amount;
                    }
                    DecimalFormat df=new DecimalFormat("######0.00");
                    result.setText(df.format(va));
                }
            }
        }
    }

    /**
     * Drops a final "0" from ontt when ontt has more than one character and all four operator
     * searches starting at the second-to-last position find a match.
     */
    private void ze() {
        if (ontt.length() > 1) {
            // The searches begin at length-2, so they look only at the last two characters, and
            // the & requires all four to be found.
            if (((ontt.indexOf("+", ontt.length() - 2) != -1) & (ontt.indexOf("-", ontt.length() - 2) != -1) & (ontt.indexOf("x", ontt.length() - 2) != -1) & (ontt.indexOf("÷", ontt.length() - 2) != -1)) != false) {
                if (ontt.substring(ontt.length() - 1).equals("0")) {
                    ontt = ontt.substring(0, ontt.length() - 1);
                }
            }
        }
    }

    /**
     * Sends the rate request. Its result reaches MyStringCallback, which fills the rate fields and
     * converts 100.
     */
    private void getValue() {
        // LinkedHashMap keeps the query parameters in insertion order: type first, then key.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("type", "1");
        params.put("key", "YOUR_JUHE_API_KEY");
        // The GET goes through MyOkHttp.getMap with request id 1 and the string "ju". The response
        // or error arrives on the callback below.
        MyOkHttp.getMap("http://web.juhe.cn:8080/finance/exchange/rmbquot", 1, "ju", params, new MyStringCallback());
    }

    /**
     * Parses the rate response into the rate fields and then refreshes the conversion.
     */
    private class MyStringCallback extends CommonCallback {

        /**
         * Failures are ignored. The rate fields stay null, so the next setValue call sends the
         * request again.
         */
        @Override
        public void onError(Call call, Exception e, int id) {

        }

        /**
         * Logs the raw body, then reads the first element of the "result" array. From it, each
         * currency entry's bankConversionPri is read into its field.
         */
        @Override
        public void onResponse(String response, int id) {
            Log.e("网络请求", response);
            JSONObject object;
            try {
                object = new JSONObject(response);

                // Only a String "200" passes equals here, because get returns the JSON value's own
                // type.
                if (object.get("resultcode").equals("200")) {
                    money = true;
                    // Only the first element of the array is read, and it must be a JSON object
                    // keyed by currency name.
                    JSONArray jsonary = (JSONArray) object.get("result");
                    JSONObject jsobj = (JSONObject) jsonary.get(0);
                    // String.valueOf followed by Double.valueOf accepts the price whether the JSON
                    // holds it as a number or a string.
                    JSONObject usa = (JSONObject) jsobj.get("美元");
                    String mean = String.valueOf(usa.get("bankConversionPri"));
                    // meiyuan is assigned first, so once it is non-null setValue stops requesting
                    // and starts converting.
                    meiyuan = Double.valueOf(mean);

                    JSONObject oy = (JSONObject) jsobj.get("欧元");
                    String oys = String.valueOf(oy.get("bankConversionPri"));
                    ouyuan = Double.valueOf(oys);

                    JSONObject gb = (JSONObject) jsobj.get("港币");
                    String gbs = String.valueOf(gb.get("bankConversionPri"));
                    gangbi = Double.valueOf(gbs);

                    JSONObject ry = (JSONObject) jsobj.get("日元");
                    String rys = String.valueOf(ry.get("bankConversionPri"));
                    riyuan = Double.valueOf(rys);

                    JSONObject yb = (JSONObject) jsobj.get("英镑");
                    String ybs = String.valueOf(yb.get("bankConversionPri"));
                    yingbang = Double.valueOf(ybs);

                    JSONObject adlyy = (JSONObject) jsobj.get("澳大利亚元");
                    String adlyys = String.valueOf(adlyy.get("bankConversionPri"));
                    aodaliyayuan = Double.valueOf(adlyys);

                    JSONObject jndy = (JSONObject) jsobj.get("加拿大元");
                    String jndys = String.valueOf(jndy.get("bankConversionPri"));
                    jianadayuan = Double.valueOf(jndys);

                    JSONObject tgz = (JSONObject) jsobj.get("泰国铢");
                    String tgzs = String.valueOf(tgz.get("bankConversionPri"));
                    taiguozhu = Double.valueOf(tgzs);

                    JSONObject xjpy = (JSONObject) jsobj.get("新加坡元");
                    String xjpys = String.valueOf(xjpy.get("bankConversionPri"));
                    xinjiapoyuan = Double.valueOf(xjpys);

                    JSONObject rsfl = (JSONObject) jsobj.get("瑞士法郎");
                    String rslls = String.valueOf(rsfl.get("bankConversionPri"));
                    ruishifalang = Double.valueOf(rslls);

                    JSONObject rdkl = (JSONObject) jsobj.get("瑞典克朗");
                    String rdkls = String.valueOf(rdkl.get("bankConversionPri"));
                    ruidiankelang = Double.valueOf(rdkls);

                    JSONObject nwkl = (JSONObject) jsobj.get("挪威克朗");
                    String nwkls = String.valueOf(nwkl.get("bankConversionPri"));
                    nuoweikelang = Double.valueOf(nwkls);

                    JSONObject dmkl = (JSONObject) jsobj.get("丹麦克朗");
                    String dmkls = String.valueOf(dmkl.get("bankConversionPri"));
                    danmaikelang = Double.valueOf(dmkls);

                    JSONObject xtb = (JSONObject) jsobj.get("新台币");
                    String xtbs = String.valueOf(xtb.get("bankConversionPri"));
                    xintaibi = Double.valueOf(xtbs);

                    JSONObject flbbs = (JSONObject) jsobj.get("菲律宾比索");
                    String flbbss = String.valueOf(flbbs.get("bankConversionPri"));
                    feilvbinbisuo = Double.valueOf(flbbss);

                    JSONObject amy = (JSONObject) jsobj.get("澳门元");
                    String amys = String.valueOf(amy.get("bankConversionPri"));
                    aomenyuan = Double.valueOf(amys);

                    JSONObject xxly = (JSONObject) jsobj.get("新西兰元");
                    String xxlys = String.valueOf(xxly.get("bankConversionPri"));
                    xinxilanyuan = Double.valueOf(xxlys);

                    JSONObject nflt = (JSONObject) jsobj.get("南非兰特");
                    String nflts = String.valueOf(nflt.get("bankConversionPri"));
                    nanfeilante = Double.valueOf(nflts);

                    JSONObject ljt = (JSONObject) jsobj.get("林吉特");
                    String ljts = String.valueOf(ljt.get("bankConversionPri"));
                    linjite = Double.valueOf(ljts);

                    JSONObject lb = (JSONObject) jsobj.get("卢布");
                    String lbs = String.valueOf(lb.get("bankConversionPri"));
                    lubu = Double.valueOf(lbs);

                    // A missing key or a non-object value throws JSONException, which ends parsing
                    // at that currency. Fields already assigned keep their new values and the
                    // setValue call below is skipped.
                    JSONObject hgy = (JSONObject) jsobj.get("韩国元");
                    String hgys = String.valueOf(hgy.get("bankConversionPri"));
                    hanguoyuan = Double.valueOf(hgys);

                    // Converts 100 from the current input side as soon as rates exist, so the
                    // other panel shows a value without any key being pressed.
                    setValue("100");
                }
            } catch (JSONException e) {
                // Parse failures are only printed, so the screen keeps its previous values.
                e.printStackTrace();
            }
        }
    }

    // Evaluates an expression, resolving the innermost parentheses first
    public static double exec(String exp) {
        // Display operators become * and /, the only multiply and divide characters that calc and
        // the tokenizers recognise.
        String s = exp.replace("x", "*").replace("÷", "/");
        // The last '(' is the innermost group because no other '(' follows it. The keypad has no
        // parenthesis keys, so typed input takes the direct calc path.
        int leftIndex = s.lastIndexOf('(');
        if (leftIndex == -1)
            return calc(s);
        // The first ')' after that '(' closes the innermost group.
        int rightIndex = s.substring(leftIndex).indexOf(')') + leftIndex;
        double res = calc(s.substring(leftIndex + 1, rightIndex));
        // The group is replaced by its value and the rest is evaluated again. For example,
        // "2*(3+(1+1))" becomes "2*(3+2.0)", then "2*5.0", which gives 10.0.
        return exec(s.substring(0, leftIndex) + res + s.substring(rightIndex + 1));
    }

    /**
     * Evaluates an expression without parentheses in two left-to-right passes: * and / first, then
     * + and -. It assumes one more number than operators, so an empty expression or a trailing
     * operator makes numbers.remove or get fail with IndexOutOfBoundsException. Division by zero
     * yields Infinity or NaN rather than an exception.
     */
    public static double calc(String exp) {
        List<Double> numbers = sliptNumbers(exp);
        List<Character> ops = sliptOps(exp);
        // The first pass merges each * or / with its two neighbours into a single number. For
        // example, "2+3*4-1" gives numbers [2,3,4,1] and ops [+,*,-], which become [2,12,1] and
        // [+,-].
        for (int i = 0; i < ops.size(); i++) {
            char op = ops.get(i);
            if (op == '*' || op == '/') {
                ops.remove(i);
                double d1 = numbers.remove(i);
                double d2 = numbers.remove(i);
                if (op == '*')
                    d1 *= d2;
                else
                    d1 /= d2;
                numbers.add(i, d1);
                // After the merge, the next operator has moved into slot i, so the index is
                // stepped back to test it.
                i--;
            }
        }
        // The second pass folds from the front. Continuing the example, 2+12 gives 14, then 14-1
        // gives 13.
        while (!ops.isEmpty()) {
            char op = ops.remove(0);
            double d1 = numbers.remove(0);
            double d2 = numbers.remove(0);
            if (op == '+')
                d1 += d2;
            else
                d1 -= d2;
            numbers.add(0, d1);
        }
        // The single number left is the result.
        return numbers.get(0);
    }

    /**
     * Collects the operators in order by splitting on digits, dots and '@'. Each remaining run of
     * characters yields only its first character.
     */
    private static List<Character> sliptOps(String exp) {
        List<Character> ops = new ArrayList<>();
        String formaterExp = formaterExp(exp);
        // '@' is a delimiter, so a marked unary minus never counts as an operator. For example,
        // "3*@2" yields only '*'.
        StringTokenizer st = new StringTokenizer(formaterExp, "@0123456789.");
        while (st.hasMoreTokens())
            ops.add(("" + st.nextElement()).charAt(0));
        return ops;
    }

    private static List<Double> sliptNumbers(String exp) {
        List<Double> numbers = new ArrayList<>();
        String formaterExp = formaterExp(exp);
        // Both tokenizers work on the same formaterExp output, so the k-th operator always sits
        // between the k-th and (k+1)-th numbers.
        StringTokenizer st = new StringTokenizer(formaterExp, "+-*/");
        while (st.hasMoreTokens()) {
            String numStr = "" + st.nextElement();
            if (numStr.charAt(0) == '@')
                numStr = "-" + numStr.substring(1);
            numbers.add(Double.parseDouble(numStr));
        }
        return numbers;
    }

    // Marks a unary minus with '@' so it is not taken for a subtraction
    private static String formaterExp(String exp) {
        // Each replacement swaps one character for one, so the string length is unchanged and
        // index stays valid across reassignments of exp.
        for (int index = 0; index < exp.length(); index++)
            if (exp.charAt(index) == '-') {
                // A minus at the very start is a sign, as in "-5+2", which becomes "@5+2".
                if (index == 0) {
                    exp = "@" + exp.substring(1);
                    continue;
                }
                // A minus right after * or / is a sign too. A minus after + or - is left as an
                // operator character.
                if (exp.charAt(index - 1) == '*' || exp.charAt(index - 1) == '/')
                    exp = exp.substring(0, index) + "@" + exp.substring(index + 1);
            }
        return exp;
    }

    /**
     * Touches that reach the activity close the soft keyboard if a view has focus. In that case
     * the keyboard manager's result is returned instead of the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding is requested with the focused view's window token and flags 0.
            return mInputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }
}
