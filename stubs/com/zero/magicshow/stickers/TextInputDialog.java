// Stand-in for the sticker library's text input dialog (com.zero.magicshow.stickers.TextInputDialog).
package com.zero.magicshow.stickers;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputDialog extends Dialog {
    public interface OnTextConfirmListener {
        void onConfirm(TextInputDialog dialog);
    }

    private final EditText editText;
    private OnTextConfirmListener listener;

    public TextInputDialog(Context context) {
        super(context);
        editText = new EditText(context);
        editText.setSingleLine();
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(view -> {
            if (listener != null) {
                listener.onConfirm(this);
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(editText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(confirm);
        setContentView(layout);
    }

    public void setOnTextConfirmListener(OnTextConfirmListener listener) {
        this.listener = listener;
    }

    public String getText() {
        return editText.getText().toString();
    }
}
