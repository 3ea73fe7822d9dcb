// Stand-in for the id library's InputList1: a modal list dialog; blocks until an item is picked (its index) or cancelled.
// Own code written from the app's call.
package com.maximus.id;

import android.app.AlertDialog;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.List;

public class id {
    public static int InputList1(List items, String title, BA ba) {
        CharSequence[] names = new CharSequence[items.getSize()];
        for (int i = 0; i < names.length; i++)
            names[i] = String.valueOf(items.Get(i));
        Integer[] picked = new Integer[1];
        AlertDialog dlg = new AlertDialog.Builder(ba.getActivity()).setTitle(title)
                .setItems(names, (d, which) -> picked[0] = which)
                .setOnDismissListener(d -> {
                    Msgbox.open.remove(d);
                    if (picked[0] == null)
                        picked[0] = DialogResponse.CANCEL;
                })
                .show();
        Msgbox.open.add(dlg);
        Msgbox.waitFor(() -> picked[0] != null);
        return picked[0];
    }
}
