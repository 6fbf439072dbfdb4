package com.rj.xbyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.xbyang.R;

public class ToDoListEditActivity_ViewBinding implements Unbinder {
  private ToDoListEditActivity target;

  private View civAddViewView;

  @UiThread
  public ToDoListEditActivity_ViewBinding(ToDoListEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToDoListEditActivity_ViewBinding(final ToDoListEditActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", AppCompatEditText.class);
    // The add button is looked up once as a plain View, so the same object both fills the field
    // and receives the listener.
    view = Utils.findRequiredView(source, R.id.civAddView, "field 'civAddView' and method 'onClick'");
    target.civAddView = Utils.castView(view, R.id.civAddView, "field 'civAddView'", CircleImageView.class);
    civAddViewView = view;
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
    ToDoListEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.etContent = null;
    target.civAddView = null;

    // civAddViewView still holds the button after target.civAddView is cleared, which lets the
    // listener be removed here.
    civAddViewView.setOnClickListener(null);
    civAddViewView = null;
  }
}
