/*
 * Resolves every view HomeFrament binds from the inflated root, assigns them to its fields, and
 * routes clicks on five of them to its single onClick. Each lookup is required, so a layout
 * missing any of these ids, or holding one with a different widget type, fails with an exception
 * naming the field or method.
 */
package black.rock.reading.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import xcksydq.com.jdhib.R;

/**
 * Fills HomeFrament's view fields. Clicks on type1, type2, type3, qib2 and qib_search go to
 * target.onClick, which tells them apart by view id.
 */
public class HomeFrament_ViewBinding implements Unbinder {
  @UiThread
  public HomeFrament_ViewBinding(final HomeFrament target, View source) {
    // One local is reused for each clickable view, so the same found instance gets both the field
    // and the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.type1, "field 'type1' and method 'onClick'");
    target.type1 = Utils.castView(view, R.id.type1, "field 'type1'", TextView.class);
    // The debouncing listener drops a second click that arrives before the main thread handles its
    // next message, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type2, "field 'type2' and method 'onClick'");
    target.type2 = Utils.castView(view, R.id.type2, "field 'type2'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type3, "field 'type3' and method 'onClick'");
    target.type3 = Utils.castView(view, R.id.type3, "field 'type3'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", QMUIRadiusImageView2.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qib2, "field 'qib2' and method 'onClick'");
    target.qib2 = Utils.castView(view, R.id.qib2, "field 'qib2'", QMUIAlphaImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // qib_search has no field in HomeFrament, so it is only looked up to receive the listener.
    view = Utils.findRequiredView(source, R.id.qib_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  /**
   * Nothing is released here; the fields and listeners set in the constructor remain in place.
   */
  @Override
  public void unbind() {
  }
}
