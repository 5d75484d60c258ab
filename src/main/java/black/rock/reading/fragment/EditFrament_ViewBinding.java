/*
 * Looks up six views by id inside the given root view and stores each, cast to its widget type, in
 * the matching field of an EditFrament; no click handlers are attached.
 */
package black.rock.reading.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import xcksydq.com.jdhib.R;

public class EditFrament_ViewBinding implements Unbinder {
  @UiThread
  public EditFrament_ViewBinding(EditFrament target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.qibDiy = Utils.findRequiredViewAsType(source, R.id.qib_diy, "field 'qibDiy'", QMUIAlphaImageButton.class);
    target.tabList = Utils.findRequiredViewAsType(source, R.id.tabList, "field 'tabList'", RecyclerView.class);
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
