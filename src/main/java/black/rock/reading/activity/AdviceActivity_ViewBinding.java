/*
 * Binds AdviceActivity's top bar and its two input fields by id with ButterKnife, and attaches the
 * submit button's click listener. Every lookup uses a required find, which throws when the id is
 * missing.
 */
package black.rock.reading.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import xcksydq.com.jdhib.R;

public class AdviceActivity_ViewBinding implements Unbinder {
  @UiThread
  public AdviceActivity_ViewBinding(AdviceActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.editDes = Utils.findRequiredViewAsType(source, R.id.edit_des, "field 'editDes'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a double tap calls onViewClick once. The clicked view is passed on so onViewClick can check
    // its id against R.id.btnSubmit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v2) {
        target.onViewClick(v2);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
