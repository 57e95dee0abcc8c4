/*
 * Binds Material_TwoActivity's views: it writes nine TextView and CircleImageView references
 * straight into the activity's fields and attaches debounced click listeners that call the
 * activity's handlers. Birthday and user_photo are both stored as fields and given click handlers,
 * while the certificate, name, profession, school, intro, sex, major, finish and submit rows only
 * get click handlers. Every view with a listener is also kept here, so unbind() can clear the
 * activity's fields and detach all eleven listeners.
 */
package com.pelbetec.activity.translate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;
import com.pelbetec.views.CircleImageView;

public class Material_TwoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(); unbind() reads it before nulling it.
   */
  private Material_TwoActivity target;

  /**
   * Keeps the birthday view so its listener can be removed in unbind(). Each field below does the
   * same for one clickable view.
   */
  private View view2131427762;

  private View view2131427753;

  private View view2131427754;

  private View view2131427756;

  private View view2131427763;

  private View view2131427766;

  private View view2131427770;

  private View view2131427758;

  private View view2131427593;

  private View view2131427768;

  private View view2131427639;

  @UiThread
  public Material_TwoActivity_ViewBinding(Material_TwoActivity target) {
    // Uses the activity's decor view as the search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Material_TwoActivity_ViewBinding(final Material_TwoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the view and casts it to TextView, failing with the field
    // name in the message if the id is missing or the type does not match.
    target.papers = Utils.findRequiredViewAsType(source, R.id.papers, "field 'papers'", TextView.class);
    target.translate_name = Utils.findRequiredViewAsType(source, R.id.translate_name, "field 'translate_name'", TextView.class);
    target.translate_profession = Utils.findRequiredViewAsType(source, R.id.translate_profession, "field 'translate_profession'", TextView.class);
    target.translate_school = Utils.findRequiredViewAsType(source, R.id.translate_school, "field 'translate_school'", TextView.class);
    target.translate_intro = Utils.findRequiredViewAsType(source, R.id.translate_intro, "field 'translate_intro'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    // Birthday needs both a field and a click, so the view is found once with findRequiredView and
    // then cast separately with castView, avoiding a second lookup.
    view = Utils.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'birthday'");
    target.birthday = Utils.castView(view, R.id.birthday, "field 'birthday'", TextView.class);
    view2131427762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birthday();
      }
    });
    target.major = Utils.findRequiredViewAsType(source, R.id.major, "field 'major'", TextView.class);
    // The photo view is cast to CircleImageView, not TextView. A layout that changes this view's
    // type will fail at bind time.
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'user_photo' and method 'user_photo'");
    target.user_photo = Utils.castView(view, R.id.user_photo, "field 'user_photo'", CircleImageView.class);
    view2131427753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.user_photo();
      }
    });
    // The certificate row has only a click handler, so nothing is written into the activity for
    // it; only the view field here keeps it.
    view = Utils.findRequiredView(source, R.id.lin_certificate, "method 'certificate'");
    view2131427754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.certificate();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_name, "method 'lin_name'");
    view2131427756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_name();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_profession, "method 'lin_profession'");
    view2131427763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_profession();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_school, "method 'lin_school'");
    view2131427766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_school();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_intro, "method 'lin_intro'");
    view2131427770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_intro();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_sex, "method 'lin_sex'");
    view2131427758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_sex();
      }
    });
    // R.id.finish is the same id the other screens bind to their finishs() handlers, so each
    // screen's layout must declare a view with that id.
    view = Utils.findRequiredView(source, R.id.finish, "method 'finishs'");
    view2131427593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishs();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_major, "method 'lin_major'");
    view2131427768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_major();
      }
    });
    // Submit is bound last, but bind order does not affect the handlers, since each listener calls
    // only its own method.
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    view2131427639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the activity's fields can still be cleared after this.target has
    // been set to null.
    Material_TwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the injected fields stops the activity from holding its views once unbound; using
    // them after this point gives null.
    target.papers = null;
    target.translate_name = null;
    target.translate_profession = null;
    target.translate_school = null;
    target.translate_intro = null;
    target.sex = null;
    target.birthday = null;
    target.major = null;
    target.user_photo = null;

    // The listeners are removed in the same order they were added. Each one captured the activity,
    // so removing them lets the activity be collected.
    view2131427762.setOnClickListener(null);
    view2131427762 = null;
    view2131427753.setOnClickListener(null);
    view2131427753 = null;
    view2131427754.setOnClickListener(null);
    view2131427754 = null;
    view2131427756.setOnClickListener(null);
    view2131427756 = null;
    view2131427763.setOnClickListener(null);
    view2131427763 = null;
    view2131427766.setOnClickListener(null);
    view2131427766 = null;
    view2131427770.setOnClickListener(null);
    view2131427770 = null;
    view2131427758.setOnClickListener(null);
    view2131427758 = null;
    view2131427593.setOnClickListener(null);
    view2131427593 = null;
    view2131427768.setOnClickListener(null);
    view2131427768 = null;
    view2131427639.setOnClickListener(null);
    view2131427639 = null;
  }
}
