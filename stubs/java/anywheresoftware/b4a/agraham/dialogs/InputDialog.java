// Stand-in for the B4A Dialogs library's InputDialog: an AlertDialog with an EditText; ShowAsync raises dialog_result.
// Own code written from the app's calls.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class InputDialog {
    private String input = "";

    public void setInput(String text) {
        input = text;
    }

    public String getInput() {
        return input;
    }

    public Object ShowAsync(String message, String title, String positive, String cancel, String negative, BA ba,
            Bitmap icon, boolean cancelable) {
        EditText et = new EditText(ba.getActivity());
        et.setText(input);
        et.setSingleLine();
        et.setImeOptions(EditorInfo.IME_ACTION_DONE);
        AlertDialog.Builder b = new AlertDialog.Builder(ba.getActivity()).setTitle(title).setMessage(message)
                .setView(et).setCancelable(cancelable);
        if (icon != null)
            b.setIcon(new BitmapDrawable(ba.getActivity().getResources(), icon));
        AlertDialog[] d = new AlertDialog[1];
        boolean[] done = new boolean[1];
        // which: a DialogInterface.BUTTON_* value, equal to the DialogResponse value; a button with no text is not shown
        DialogInterface.OnClickListener answer = (di, which) -> {
            if (done[0])
                return;
            done[0] = true;
            input = et.getText().toString();
            d[0].dismiss();
            ba.raiseEvent(d[0], "dialog_result", which);
        };
        if (!positive.isEmpty())
            b.setPositiveButton(positive, answer);
        if (!cancel.isEmpty())
            b.setNeutralButton(cancel, answer);
        if (!negative.isEmpty())
            b.setNegativeButton(negative, answer);
        b.setOnCancelListener(di -> answer.onClick(di, DialogResponse.CANCEL));
        et.setOnEditorActionListener((v, actionId, ev) -> {
            answer.onClick(d[0], DialogResponse.POSITIVE);
            return true;
        });
        d[0] = b.show();
        return d[0];
    }
}
