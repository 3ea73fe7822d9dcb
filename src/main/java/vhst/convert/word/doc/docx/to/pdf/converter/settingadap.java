// The app's class settingadap: the More list adapter (icon, title, subtitle per row); a row click calls main's configitem_click.
package vhst.convert.word.doc.docx.to.pdf.converter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.List;
import com.aghajari.rv.Amir_RecyclerView;

/**
 * Shows a list of settings rows in a RecyclerView. _attachto installs an adapter over _items that
 * builds each row in code: a material-icon glyph on the left, with a title and subtitle column
 * beside it. The adapter binds the record at each position and sends a click to
 * main._configitem_click with the row's adapter position. _items must hold _settingsitem records
 * and must be set before attaching.
 */
public class settingadap {
    public BA ba;
    public List _items = null;

    /**
     * One row: Icon is a single glyph drawn in the material icons font in IconColor, and Title and
     * Subtitle are single-line text.
     */
    public static class _settingsitem {
        public boolean IsInitialized;
        public String Title;
        public String Subtitle;
        public char Icon;
        public int IconColor;
        public void Initialize() {
            IsInitialized = true;
            Title = "";
            Subtitle = "";
            Icon = ' ';
            IconColor = 0;
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    public String _initialize(BA _ba, List items) throws Exception {
        ba = _ba;
        // Kept by reference, so the adapter counts and reads the list's current contents.
        _items = items;
        return "";
    }

    public String _attachto(Amir_RecyclerView rv) throws Exception {
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return _items.getSize();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                Context ctx = parent.getContext();
                LinearLayout row = new LinearLayout(ctx);
                row.setGravity(Gravity.CENTER_VERTICAL);
                // Full width (-1 is MATCH_PARENT) and a fixed height of 72 dip.
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, Common.DipToCurrent(72)));
                TextView icon = newText(ctx, 26, 0xFFFFFFFF, TypefaceWrapper.getMATERIALICONS());
                icon.setGravity(Gravity.CENTER);
                // A cell 72 dip wide that fills the row's height and centres the glyph.
                row.addView(icon, new LinearLayout.LayoutParams(Common.DipToCurrent(72), -1));
                LinearLayout texts = new LinearLayout(ctx);
                texts.setOrientation(LinearLayout.VERTICAL);
                texts.addView(newText(ctx, 16, 0xFFFFFFFF, TypefaceWrapper.LoadFromAssets("regular.ttf")));
                texts.addView(newText(ctx, 13, 0xFFAAAAAA, TypefaceWrapper.LoadFromAssets("regular.ttf")));
                // Width 0 with weight 1 gives the text column all the width left after the icon;
                // -2 wraps its height.
                row.addView(texts, new LinearLayout.LayoutParams(0, -2, 1));
                // The braces make an anonymous subclass, since ViewHolder is abstract.
                RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {};
                row.setOnClickListener(v -> {
                    try {
                        // The position is read at click time, so a reused row reports the record
                        // it now shows; a row that is not bound gives -1, which is passed on as
                        // is.
                        main._configitem_click(holder.getBindingAdapterPosition());
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                _settingsitem item = (_settingsitem) _items.Get(position);
                LinearLayout row = (LinearLayout) holder.itemView;
                // Depends on the child order built in onCreateViewHolder: the icon at 0, and the
                // text column at 1 with the title before the subtitle.
                LinearLayout texts = (LinearLayout) row.getChildAt(1);
                TextView icon = (TextView) row.getChildAt(0);
                icon.setText(String.valueOf(item.Icon));
                icon.setTextColor(item.IconColor);
                ((TextView) texts.getChildAt(0)).setText(item.Title);
                ((TextView) texts.getChildAt(1)).setText(item.Subtitle);
            }
        });
        return "";
    }

    private static TextView newText(Context ctx, float size, int color, android.graphics.Typeface typeface) {
        TextView t = new TextView(ctx);
        // The float size is in sp, so it follows the user's font scale.
        t.setTextSize(size);
        t.setTextColor(color);
        t.setTypeface(typeface);
        t.setSingleLine(true);
        return t;
    }
}
