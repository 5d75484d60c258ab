// Stand-in for the book reader library's page view (com.nurmemet.readbook.widget.NurReaderView): splits the book
// into pages of the view's size and turns them on taps and swipes.
package com.nurmemet.readbook.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.nurmemet.readbook.BookSource;
import com.nurmemet.readbook.PageChangeListener;
import com.nurmemet.readbook.ReaderConfig;

import java.util.ArrayList;
import java.util.List;

public class NurReaderView extends View {
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    /** First line of each page. */
    private final List<Integer> pageStarts = new ArrayList<>();
    private BookSource book;
    private String text;
    private PageChangeListener listener;
    private StaticLayout layout;
    private int page;
    private float downX;

    public NurReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBook(BookSource book) {
        this.book = book;
        text = book.getContent();
        page = 0;
        paginate();
    }

    public void setmPageChangeListeners(PageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        paginate();
    }

    private void paginate() {
        pageStarts.clear();
        layout = null;
        if (book == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        ReaderConfig config = book.config;
        paint.setTextSize(config.textSize);
        paint.setColor(book.night ? config.backgroundColor : config.textColor);
        layout = new StaticLayout(text, paint, Math.max(getWidth() - 2 * config.padding, 1),
                Layout.Alignment.ALIGN_NORMAL, 1.2f, 0, false);
        int pageHeight = getHeight() - 2 * config.padding;
        for (int line = 0; line < layout.getLineCount(); ) {
            pageStarts.add(line);
            int bottom = layout.getLineTop(line) + pageHeight;
            int next = layout.getLineForVertical(bottom);
            if (layout.getLineBottom(next) <= bottom) {
                next++;
            }
            line = Math.max(next, line + 1);
        }
        page = Math.min(page, Math.max(pageStarts.size() - 1, 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (book == null) {
            return;
        }
        ReaderConfig config = book.config;
        canvas.drawColor(book.night ? config.textColor : config.backgroundColor);
        if (layout == null || pageStarts.isEmpty()) {
            return;
        }
        int top = layout.getLineTop(pageStarts.get(page));
        int bottom = page + 1 < pageStarts.size() ? layout.getLineTop(pageStarts.get(page + 1)) : layout.getHeight();
        canvas.save();
        canvas.translate(config.padding, config.padding - top);
        canvas.clipRect(0, top, layout.getWidth(), bottom);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            // A swipe left or a tap on the right half turns forward.
            boolean forward = Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    ? dx < 0 : event.getX() > getWidth() / 2f;
            turnTo(forward ? page + 1 : page - 1);
        }
        return true;
    }

    private void turnTo(int to) {
        if (to < 0 || to >= pageStarts.size()) {
            return;
        }
        page = to;
        invalidate();
        if (listener != null) {
            listener.onChange(page + 1, pageStarts.size(), (page + 1) * 100f / pageStarts.size());
        }
    }
}
