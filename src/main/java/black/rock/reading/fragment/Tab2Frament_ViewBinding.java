/*
 * Binds Tab2Frament's views by id in one constructor: fifteen clickable tiles, captions and
 * buttons share one listener, and six views are only stored. Each lookup is required, so the
 * constructor throws on the first id absent from the layout or of the wrong class.
 */
package black.rock.reading.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import xcksydq.com.jdhib.R;

/**
 * Fills Tab2Frament's views. Every tile, caption and button is routed to target.onClick, which
 * tells them apart by view id.
 */
public class Tab2Frament_ViewBinding implements Unbinder {
  /**
   * Every field is set before the constructor returns, so code that runs after binding can read
   * them all.
   */
  @UiThread
  public Tab2Frament_ViewBinding(final Tab2Frament target, View source) {
    // One variable is reused: each block finds the view once, stores it in the field cast to its
    // class, and puts the shared listener on that same view.
    View view;
    // One listener serves every tile, caption and button.
    View.OnClickListener click = new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops a click that arrives before the previous one's re-enable
      // post has run, so two fast taps, even on two different views here, reach onClick once.
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    // findRequiredView fails with a message naming the field and method when the id is missing;
    // castView fails when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onClick'");
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
    view.setOnClickListener(click);
    // Captions get the same listener as the tiles, so a tap on a caption arrives with the
    // caption's id; onClick has to handle both ids to treat them alike.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'onClick'");
    target.iv2 = Utils.castView(view, R.id.iv2, "field 'iv2'", ImageView.class);
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onClick'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'onClick'");
    target.tv4 = Utils.castView(view, R.id.tv4, "field 'tv4'", TextView.class);
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'onClick'");
    target.iv3 = Utils.castView(view, R.id.iv3, "field 'iv3'", ImageView.class);
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.iv4, "field 'iv4' and method 'onClick'");
    target.iv4 = Utils.castView(view, R.id.iv4, "field 'iv4'", ImageView.class);
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tv5, "field 'tv5' and method 'onClick'");
    target.tv5 = Utils.castView(view, R.id.tv5, "field 'tv5'", TextView.class);
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tv6, "field 'tv6' and method 'onClick'");
    target.tv6 = Utils.castView(view, R.id.tv6, "field 'tv6'", TextView.class);
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tv7, "field 'tv7' and method 'onClick'");
    target.tv7 = Utils.castView(view, R.id.tv7, "field 'tv7'", TextView.class);
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tv8, "field 'tv8' and method 'onClick'");
    target.tv8 = Utils.castView(view, R.id.tv8, "field 'tv8'", TextView.class);
    view.setOnClickListener(click);
    // The three buttons are bound as QMUIAlphaImageButton, so the layout must use that class for
    // them.
    view = Utils.findRequiredView(source, R.id.qib1, "field 'qib1' and method 'onClick'");
    target.qib1 = Utils.castView(view, R.id.qib1, "field 'qib1'", QMUIAlphaImageButton.class);
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.qib2, "field 'qib2' and method 'onClick'");
    target.qib2 = Utils.castView(view, R.id.qib2, "field 'qib2'", QMUIAlphaImageButton.class);
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.qib3, "field 'qib3' and method 'onClick'");
    target.qib3 = Utils.castView(view, R.id.qib3, "field 'qib3'", QMUIAlphaImageButton.class);
    view.setOnClickListener(click);
    // From here on views are stored but get no listener; findRequiredViewAsType does the lookup
    // and the cast in one call.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.hot1 = Utils.findRequiredViewAsType(source, R.id.hot1, "field 'hot1'", TextView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.hot = Utils.findRequiredViewAsType(source, R.id.hot, "field 'hot'", TextView.class);
    target.bg2 = Utils.findRequiredViewAsType(source, R.id.bg2, "field 'bg2'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
