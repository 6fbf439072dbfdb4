/*
 * Connects AddFriendActivity's two rows to its fields and its onClick, and undoes that in unbind.
 * The constructor finds each row in the source view, stores it in the activity's field and keeps
 * its own reference so unbind can remove the listener later. Each row gets a debouncing listener
 * that passes the tapped view to onClick. unbind works once; a second call throws.
 */
package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

/**
 * Binds AddFriendActivity's two rows and routes their taps to its onClick.
 */
public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  private View llSearchView;
  private View llContactView;

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    // With no source given, the activity's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the layout lacks this id, instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    // Every tap is passed through to the same onClick, which tells the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llContact, "field 'llContact' and method 'onClick'");
    target.llContact = Utils.castView(view, R.id.llContact, "field 'llContact'", LinearLayout.class);
    llContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.llContact = null;

    // Removes the listeners so the rows no longer hold the activity after unbinding.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llContactView.setOnClickListener(null);
    llContactView = null;
  }
}
