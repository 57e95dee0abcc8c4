/*
 * Binds the views of User_materialActivity's profile layout to its fields and sends taps to its
 * handlers. The values name, sex, age, phone, profession, type, language, country, school and
 * major are bound as TextViews, next to clickable layouts such as nameRela, linSex and phoneRela.
 * Those layouts, userPhoto, identityCard, protectionPhoto and alter all call the activity's single
 * onViewClicked(View) with the tapped view, while finishs calls finishs(). Each view with a
 * listener is also held in a field of this class. unbind works once: it nulls the 25 bound fields
 * of the activity and detaches all 15 listeners.
 */
package com.pelbetec.activity.translate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetec.R;
import com.pelbetec.views.CircleImageView;
import com.pelbetec.views.HorizontalListView;

public class User_materialActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; once it is null, a further unbind throws.
   */
  private User_materialActivity target;

  private View view2131427753;

  private View view2131427647;

  private View view2131427787;

  private View view2131427758;

  private View view2131427883;

  private View view2131427788;

  private View view2131427763;

  private View view2131427749;

  private View view2131427748;

  private View view2131427886;

  private View view2131427766;

  private View view2131427768;

  private View view2131427645;

  private View view2131427586;

  private View view2131427881;

  @UiThread
  public User_materialActivity_ViewBinding(User_materialActivity target) {
    // Uses the window's decor view as the search root, so lookups fail unless the content view is
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public User_materialActivity_ViewBinding(final User_materialActivity target, View source) {
    this.target = target;

    View view;
    // background_photo is bound as a field only and gets no click listener.
    target.background_photo = Utils.findRequiredViewAsType(source, R.id.background_photo, "field 'background_photo'", ImageView.class);
    // One lookup serves both the userPhoto field and its listener; castView throws if the view is
    // not a CircleImageView.
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'userPhoto' and method 'onViewClicked'");
    target.userPhoto = Utils.castView(view, R.id.user_photo, "field 'userPhoto'", CircleImageView.class);
    view2131427753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so onViewClicked can tell this tap apart from the thirteen
        // other views that share the handler.
        target.onViewClicked(p0);
      }
    });
    // name gets no listener of its own; nameRela, bound below, is the clickable view.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.identity_card, "field 'identityCard' and method 'onViewClicked'");
    // identityCard is bound as an ImageView and, like userPhoto, calls onViewClicked.
    target.identityCard = Utils.castView(view, R.id.identity_card, "field 'identityCard'", ImageView.class);
    view2131427647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_rela, "field 'nameRela' and method 'onViewClicked'");
    // nameRela and phoneRela must be RelativeLayouts and the lin* views LinearLayouts; castView
    // rejects any other type with an exception naming the field.
    target.nameRela = Utils.castView(view, R.id.name_rela, "field 'nameRela'", RelativeLayout.class);
    view2131427787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, each value TextView (sex, age, phone, profession, type, language, country,
    // school, major) is followed by a clickable layout bound the same way: the activity field,
    // then this class's field for unbind, then the listener.
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_sex, "field 'linSex' and method 'onViewClicked'");
    target.linSex = Utils.castView(view, R.id.lin_sex, "field 'linSex'", LinearLayout.class);
    view2131427758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_age, "field 'linAge' and method 'onViewClicked'");
    target.linAge = Utils.castView(view, R.id.lin_age, "field 'linAge'", LinearLayout.class);
    view2131427883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_rela, "field 'phoneRela' and method 'onViewClicked'");
    target.phoneRela = Utils.castView(view, R.id.phone_rela, "field 'phoneRela'", RelativeLayout.class);
    view2131427788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.profession = Utils.findRequiredViewAsType(source, R.id.profession, "field 'profession'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_profession, "field 'linProfession' and method 'onViewClicked'");
    target.linProfession = Utils.castView(view, R.id.lin_profession, "field 'linProfession'", LinearLayout.class);
    view2131427763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_type, "field 'linType' and method 'onViewClicked'");
    target.linType = Utils.castView(view, R.id.lin_type, "field 'linType'", LinearLayout.class);
    view2131427749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.language = Utils.findRequiredViewAsType(source, R.id.language, "field 'language'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_language, "field 'linLanguage' and method 'onViewClicked'");
    target.linLanguage = Utils.castView(view, R.id.lin_language, "field 'linLanguage'", LinearLayout.class);
    view2131427748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_country, "field 'linCountry' and method 'onViewClicked'");
    target.linCountry = Utils.castView(view, R.id.lin_country, "field 'linCountry'", LinearLayout.class);
    view2131427886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_school, "field 'linSchool' and method 'onViewClicked'");
    target.linSchool = Utils.castView(view, R.id.lin_school, "field 'linSchool'", LinearLayout.class);
    view2131427766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.major = Utils.findRequiredViewAsType(source, R.id.major, "field 'major'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_major, "field 'linMajor' and method 'onViewClicked'");
    target.linMajor = Utils.castView(view, R.id.lin_major, "field 'linMajor'", LinearLayout.class);
    view2131427768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // horizonListview is a HorizontalListView bound for the activity's use, with no listener
    // attached here.
    target.horizonListview = Utils.findRequiredViewAsType(source, R.id.horizon_listview, "field 'horizonListview'", HorizontalListView.class);
    // protectionPhoto is an ImageView that also routes its taps to onViewClicked.
    view = Utils.findRequiredView(source, R.id.protection_photo, "field 'protectionPhoto' and method 'onViewClicked'");
    target.protectionPhoto = Utils.castView(view, R.id.protection_photo, "field 'protectionPhoto'", ImageView.class);
    view2131427645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // finishs is the one view here routed to a method other than onViewClicked, and no activity
    // field is set for it.
    view = Utils.findRequiredView(source, R.id.finishs, "method 'finishs'");
    view2131427586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishs();
      }
    });
    // No activity field is bound for alter; its taps reach onViewClicked like the profile rows.
    view = Utils.findRequiredView(source, R.id.alter, "method 'onViewClicked'");
    view2131427881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    User_materialActivity target = this.target;
    // Throws on a second call rather than calling setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 25 bound fields, so the activity's fields no longer point at these views after
    // unbinding.
    target.background_photo = null;
    target.userPhoto = null;
    target.name = null;
    target.identityCard = null;
    target.nameRela = null;
    target.sex = null;
    target.linSex = null;
    target.age = null;
    target.linAge = null;
    target.phone = null;
    target.phoneRela = null;
    target.profession = null;
    target.linProfession = null;
    target.type = null;
    target.linType = null;
    target.language = null;
    target.linLanguage = null;
    target.country = null;
    target.linCountry = null;
    target.school = null;
    target.linSchool = null;
    target.major = null;
    target.linMajor = null;
    target.horizonListview = null;
    target.protectionPhoto = null;

    // Each anonymous listener holds target, so detaching all 15 here drops those references before
    // the view fields are cleared.
    view2131427753.setOnClickListener(null);
    view2131427753 = null;
    view2131427647.setOnClickListener(null);
    view2131427647 = null;
    view2131427787.setOnClickListener(null);
    view2131427787 = null;
    view2131427758.setOnClickListener(null);
    view2131427758 = null;
    view2131427883.setOnClickListener(null);
    view2131427883 = null;
    view2131427788.setOnClickListener(null);
    view2131427788 = null;
    view2131427763.setOnClickListener(null);
    view2131427763 = null;
    view2131427749.setOnClickListener(null);
    view2131427749 = null;
    view2131427748.setOnClickListener(null);
    view2131427748 = null;
    view2131427886.setOnClickListener(null);
    view2131427886 = null;
    view2131427766.setOnClickListener(null);
    view2131427766 = null;
    view2131427768.setOnClickListener(null);
    view2131427768 = null;
    view2131427645.setOnClickListener(null);
    view2131427645 = null;
    // finishs is detached with the rest, even though no activity field was ever set for it.
    view2131427586.setOnClickListener(null);
    view2131427586 = null;
    view2131427881.setOnClickListener(null);
    view2131427881 = null;
  }
}
