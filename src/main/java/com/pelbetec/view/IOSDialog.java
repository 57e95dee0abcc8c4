/*
 * Builds a Dialog with no title bar from the view_ios_dialog layout, and lets the caller chain
 * setters that fill in and reveal its parts before show. builder must run first, since it inflates
 * the layout, looks up the views, hides all five and creates the Dialog, and every other method
 * writes to those fields. Each setter returns this so calls can be chained, and the two button
 * setters share setButton.
 */
package com.pelbetec.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbetec.R;

/**
 * A prompt with an optional title, message and text box, and up to two buttons. A button given a
 * listener leaves the dialog open (the listener dismisses it); one given null just closes it.
 */
public class IOSDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    public EditText edit_msg;
    private Button btn_left;
    private Button btn_right;

    public IOSDialog(Context context) {
        this.context = context;
    }

    public IOSDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_ios_dialog, null);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        edit_msg = (EditText) view.findViewById(R.id.edit_msg);
        btn_left = (Button) view.findViewById(R.id.btn_left);
        btn_right = (Button) view.findViewById(R.id.btn_right);
        // Hiding all five parts here means the shown dialog holds only what the setters revealed.
        // A dialog with no button set has nothing to close it but the back key, and that only
        // while it is cancelable.
        txt_title.setVisibility(View.GONE);
        txt_msg.setVisibility(View.GONE);
        edit_msg.setVisibility(View.GONE);
        btn_left.setVisibility(View.GONE);
        btn_right.setVisibility(View.GONE);
        dialog = new Dialog(context);
        // Requested before setContentView, as Dialog requires window features to be asked for
        // before content is added; the layout carries its own title text.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return this;
    }

    public IOSDialog setTitle(String title) {
        txt_title.setText(title);
        txt_title.setVisibility(View.VISIBLE);
        return this;
    }

    public IOSDialog setMsg(String msg) {
        txt_msg.setText(msg);
        txt_msg.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Shows the text box with the hint; its text is read through edit_msg.
     */
    public IOSDialog setEdit(String hint) {
        edit_msg.setHint(hint);
        edit_msg.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Governs cancelling by the back key; the buttons still dismiss through setButton's handler
     * whatever is set here.
     */
    public IOSDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public IOSDialog setLeftButton(String text, View.OnClickListener listener) {
        setButton(btn_left, text, listener);
        return this;
    }

    public IOSDialog setRightButton(String text, View.OnClickListener listener) {
        setButton(btn_right, text, listener);
        return this;
    }

    /**
     * Each call replaces the button's click listener, so setting the same button twice keeps only
     * the last text and listener.
     */
    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
