/*
 * Connects an ExchangeActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity's field, attaches a debounced click listener that forwards to an
 * activity handler, and finally reads two colors into int fields. The ten digit keys and the dot
 * all go to num, and the four operator keys all go to count. The count and result views go to ex,
 * and down_count and down_result go to ro. Call unbind at most once after construction: it clears
 * the activity's fields, removes the listeners and drops the view references held here.
 */
package com.pelbetec.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;

public class ExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats null as the sign that the bindings
   * were already released.
   */
  private ExchangeActivity target;

  /**
   * Each of these fields keeps a clickable view only so that unbind can remove its listener. Views
   * bound without a listener, such as the images, the money type labels and the exchange
   * containers, are not kept here.
   */
  private View zeroView;

  private View oneView;

  private View twoView;

  private View threeView;

  private View fourView;

  private View fiveView;

  private View sixView;

  private View sevenView;

  private View eightView;

  private View nineView;

  private View countView;

  private View resultView;

  private View downCountView;

  private View downResultView;

  private View dotView;

  private View deleteView;

  private View addView;

  private View subtractView;

  private View rideView;

  private View divideView;

  private View finishView;

  private View exchangeOneView;

  private View exchangeTwoView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set,
   * otherwise the first lookup fails.
   */
  @UiThread
  public ExchangeActivity_ViewBinding(ExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root view that contains every id below works as source. Each lookup throws if its id is
   * missing, which stops binding partway and leaves the fields assigned so far set on the target.
   */
  @UiThread
  public ExchangeActivity_ViewBinding(final ExchangeActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the view is absent or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.zero, "field 'zero' and method 'num'");
    target.zero = Utils.castView(view, R.id.zero, "field 'zero'", TextView.class);
    zeroView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before an earlier debounced
    // click's re-enable post has run, so very fast taps on keys can be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // num receives the pressed TextView itself, so one handler serves all ten digits and the
        // dot. The argument is the only way the handler can tell which key was tapped.
        target.num(Utils.<TextView>castParam(p0, "doClick", 0, "num", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.one, "field 'one' and method 'num'");
    target.one = Utils.castView(view, R.id.one, "field 'one'", TextView.class);
    oneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.num(Utils.<TextView>castParam(p0, "doClick", 0, "num", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.two, "field 'two' and method 'num'");
    target.two = Utils.castView(view, R.id.two, "field 'two'", TextView.class);
    twoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.num(Utils.<TextView>castParam(p0, "doClick", 0, "num", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.three, "field 'three' and method 'num'");
    target.three = Utils.castView(view, R.id.three, "field 'three'", TextView.class);
    threeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.num(Utils.<TextView>castParam(p0, "doClick", 0, "num", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.four, "field 'four' and method 'num'");
    target.four = Utils.castView(view, R.id.four, "field 'four'", TextView.class);
    fourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.num(Utils.<TextView>castParam(p0, "doClick", 0, "num", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.five, "field 'five' and method 'num'");
    target.five = Utils.castView(view, R.id.five, "field 'five'", TextView.class);
    fiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.num(Utils.<TextView>castParam(p0, "doClick", 0, "num", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.six, "field 'six' and method 'num'");
    target.six = Utils.castView(view, R.id.six, "field 'six'", TextView.class);
    sixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.num(Utils.<TextView>castParam(p0, "doClick", 0, "num", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.seven, "field 'seven' and method 'num'");
    target.seven = Utils.castView(view, R.id.seven, "field 'seven'", TextView.class);
    sevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.num(Utils.<TextView>castParam(p0, "doClick", 0, "num", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.eight, "field 'eight' and method 'num'");
    target.eight = Utils.castView(view, R.id.eight, "field 'eight'", TextView.class);
    eightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.num(Utils.<TextView>castParam(p0, "doClick", 0, "num", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.nine, "field 'nine' and method 'num'");
    target.nine = Utils.castView(view, R.id.nine, "field 'nine'", TextView.class);
    nineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.num(Utils.<TextView>castParam(p0, "doClick", 0, "num", 0));
      }
    });
    // The two images get fields only and no listener.
    target.down_image = Utils.findRequiredViewAsType(source, R.id.down_image, "field 'down_image'", ImageView.class);
    target.up_image = Utils.findRequiredViewAsType(source, R.id.up_image, "field 'up_image'", ImageView.class);
    // Both count and result call ex with no argument, so ex cannot tell which of the two was
    // tapped.
    view = Utils.findRequiredView(source, R.id.count, "field 'count' and method 'ex'");
    target.count = Utils.castView(view, R.id.count, "field 'count'", TextView.class);
    countView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ex();
      }
    });
    view = Utils.findRequiredView(source, R.id.result, "field 'result' and method 'ex'");
    target.result = Utils.castView(view, R.id.result, "field 'result'", TextView.class);
    resultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ex();
      }
    });
    // down_count and down_result both call ro, also with no argument.
    view = Utils.findRequiredView(source, R.id.down_count, "field 'down_count' and method 'ro'");
    target.down_count = Utils.castView(view, R.id.down_count, "field 'down_count'", TextView.class);
    downCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ro();
      }
    });
    view = Utils.findRequiredView(source, R.id.down_result, "field 'down_result' and method 'ro'");
    target.down_result = Utils.castView(view, R.id.down_result, "field 'down_result'", TextView.class);
    downResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ro();
      }
    });
    // The dot shares num with the digits, so num must handle a non-digit key text.
    view = Utils.findRequiredView(source, R.id.dot, "field 'dot' and method 'num'");
    target.dot = Utils.castView(view, R.id.dot, "field 'dot'", TextView.class);
    dotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.num(Utils.<TextView>castParam(p0, "doClick", 0, "num", 0));
      }
    });
    // The money type labels are display-only and have no click handling.
    target.up_money_type = Utils.findRequiredViewAsType(source, R.id.up_money_type, "field 'up_money_type'", TextView.class);
    target.down_money_type = Utils.findRequiredViewAsType(source, R.id.down_money_type, "field 'down_money_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // delete gets the tapped view, just as num does.
        target.delete(Utils.<TextView>castParam(p0, "doClick", 0, "delete", 0));
      }
    });
    // add, subtract, ride and divide all call count with their own view, so the operator is known
    // only from the argument.
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'count'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.count(Utils.<TextView>castParam(p0, "doClick", 0, "count", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.subtract, "field 'subtract' and method 'count'");
    target.subtract = Utils.castView(view, R.id.subtract, "field 'subtract'", TextView.class);
    subtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.count(Utils.<TextView>castParam(p0, "doClick", 0, "count", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.ride, "field 'ride' and method 'count'");
    target.ride = Utils.castView(view, R.id.ride, "field 'ride'", TextView.class);
    rideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.count(Utils.<TextView>castParam(p0, "doClick", 0, "count", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.divide, "field 'divide' and method 'count'");
    target.divide = Utils.castView(view, R.id.divide, "field 'divide'", TextView.class);
    divideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.count(Utils.<TextView>castParam(p0, "doClick", 0, "count", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'finishs'");
    // finish is an ImageView, unlike the other keys, which are TextViews. Its handler is finishs.
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", ImageView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishs();
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_one, "field 'exchange_one' and method 'ex_one'");
    // The whole LinearLayout container is the click target, so a tap anywhere inside it calls
    // ex_one. The same holds for exchange_two and ex_two below.
    target.exchange_one = Utils.castView(view, R.id.exchange_one, "field 'exchange_one'", LinearLayout.class);
    exchangeOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ex_one();
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_two, "field 'exchange_two' and method 'ex_two'");
    target.exchange_two = Utils.castView(view, R.id.exchange_two, "field 'exchange_two'", LinearLayout.class);
    exchangeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ex_two();
      }
    });
    // up_exchange and down_exchange are bound for access only and have no listeners.
    target.up_exchange = Utils.findRequiredViewAsType(source, R.id.up_exchange, "field 'up_exchange'", LinearLayout.class);
    target.down_exchange = Utils.findRequiredViewAsType(source, R.id.down_exchange, "field 'down_exchange'", LinearLayout.class);

    // The colors are resolved through the source view's context and stored as ARGB ints, not
    // resource ids.
    Context context = source.getContext();
    target.black = ContextCompat.getColor(context, R.color.black);
    target.app_blue = ContextCompat.getColor(context, R.color.app_blue);
  }

  /**
   * Subclasses that override this must call it, because the clearing happens only here.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExchangeActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be released while the activity object lives on. Any
    // handler that reads one of them after unbind gets null.
    target.zero = null;
    target.one = null;
    target.two = null;
    target.three = null;
    target.four = null;
    target.five = null;
    target.six = null;
    target.seven = null;
    target.eight = null;
    target.nine = null;
    target.down_image = null;
    target.up_image = null;
    target.count = null;
    target.result = null;
    target.down_count = null;
    target.down_result = null;
    target.dot = null;
    target.up_money_type = null;
    target.down_money_type = null;
    target.delete = null;
    target.add = null;
    target.subtract = null;
    target.ride = null;
    target.divide = null;
    target.finish = null;
    target.exchange_one = null;
    target.exchange_two = null;
    target.up_exchange = null;
    target.down_exchange = null;

    // The listeners capture target, so removing them keeps the views from holding on to the
    // activity.
    zeroView.setOnClickListener(null);
    zeroView = null;
    oneView.setOnClickListener(null);
    oneView = null;
    twoView.setOnClickListener(null);
    twoView = null;
    threeView.setOnClickListener(null);
    threeView = null;
    fourView.setOnClickListener(null);
    fourView = null;
    fiveView.setOnClickListener(null);
    fiveView = null;
    sixView.setOnClickListener(null);
    sixView = null;
    sevenView.setOnClickListener(null);
    sevenView = null;
    eightView.setOnClickListener(null);
    eightView = null;
    nineView.setOnClickListener(null);
    nineView = null;
    countView.setOnClickListener(null);
    countView = null;
    resultView.setOnClickListener(null);
    resultView = null;
    downCountView.setOnClickListener(null);
    downCountView = null;
    downResultView.setOnClickListener(null);
    downResultView = null;
    dotView.setOnClickListener(null);
    dotView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    addView.setOnClickListener(null);
    addView = null;
    subtractView.setOnClickListener(null);
    subtractView = null;
    rideView.setOnClickListener(null);
    rideView = null;
    divideView.setOnClickListener(null);
    divideView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    exchangeOneView.setOnClickListener(null);
    exchangeOneView = null;
    exchangeTwoView.setOnClickListener(null);
    exchangeTwoView = null;
  }
}
