// Stand-in for Amir_RVAdapter (B4A library): a RecyclerView.Adapter whose count, holders and binding come from the
// app's <event>_getitemcount / _oncreateviewholder / _onbindviewholder subs. Own code written from the app's calls.
package com.aghajari.rv;

import android.view.ViewGroup;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

public class Amir_RVAdapter extends AbsObjectWrapper<RecyclerView.Adapter<RecyclerView.ViewHolder>> {
    public void Initialize(BA ba, String eventName, int viewType) {
        String ev = eventName.toLowerCase(BA.cul);
        setObject(new RecyclerView.Adapter<>() {
            @Override
            public int getItemCount() { return (Integer) ba.raiseEvent(null, ev + "_getitemcount"); }

            @Override
            public int getItemViewType(int position) { return viewType; }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                PanelWrapper p = new PanelWrapper();
                p.Initialize(ba, "");
                int span = ((RecyclerView) parent).getLayoutManager() instanceof GridLayoutManager g ? g.getSpanCount() : 1;
                p.getObject().setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() / span,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                ba.raiseEvent(null, ev + "_oncreateviewholder", p, type);
                return new RecyclerView.ViewHolder(p.getObject()) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ba.raiseEvent(null, ev + "_onbindviewholder",
                        AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), holder.itemView), position);
            }
        });
    }
}
