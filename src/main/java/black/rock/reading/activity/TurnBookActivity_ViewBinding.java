/*
 * Binds TurnBookActivity's topbar and nurReaderView fields to views found by id in the given
 * source, each required and cast to its field type.
 */
package black.rock.reading.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nurmemet.readbook.widget.NurReaderView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import xcksydq.com.jdhib.R;

public class TurnBookActivity_ViewBinding implements Unbinder {
    @UiThread
    public TurnBookActivity_ViewBinding(TurnBookActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.nurReaderView = Utils.findRequiredViewAsType(source, R.id.nurReaderView, "field 'nurReaderView'", NurReaderView.class);
    }

    /**
     * Empty, so the fields stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
