// Stand-in for Amir_RecyclerView (B4A library): wraps a real androidx RecyclerView with grid/list builders,
// a divider decoration, a style and scrollbar settings. Own code written from the app's calls.
package com.aghajari.rv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.ContextThemeWrapper;
import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class Amir_RecyclerView extends ViewWrapper<RecyclerView> {
    private Context styled;
    private int span, orientation = RecyclerView.VERTICAL;

    public void SetRecyclerViewStyle(BA ba, String styleName) {
        styled = new ContextThemeWrapper(ba.context,
                ba.context.getResources().getIdentifier(styleName, "style", ba.context.getPackageName()));
    }

    public Init Initializer(BA ba, String eventName) {
        setObject(new RecyclerView(styled != null ? styled : ba.context));
        return new Init();
    }

    public class Init {
        public Init GridView(int spanCount) { span = spanCount; return this; }
        public Init ListView() { span = 0; return this; }
        public Init Vertical() { orientation = RecyclerView.VERTICAL; return this; }
        public void Build() {
            Context c = getObject().getContext();
            getObject().setLayoutManager(span > 0 ? new GridLayoutManager(c, span, orientation, false)
                    : new LinearLayoutManager(c, orientation, false));
        }
    }

    public int getLayoutType() { return span > 0 ? 2 : 1; }

    public void setAdapter(RecyclerView.Adapter<?> adapter) { getObject().setAdapter(adapter); }

    public Divider DividerHorizontal() { return new Divider(); }

    public class Divider extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();
        private int left, right, size;
        public Divider Color(int c) { paint.setColor(c); return this; }
        public Divider Margin2(int l, int r) { left = l; right = r; return this; }
        public Divider Size(int s) { size = s; return this; }
        public void Build() { getObject().addItemDecoration(this); }

        @Override
        public void getItemOffsets(Rect out, View v, RecyclerView parent, RecyclerView.State state) { out.set(0, 0, 0, size); }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                int b = parent.getChildAt(i).getBottom();
                c.drawRect(left, b, parent.getWidth() - right, b + size, paint);
            }
        }
    }

    public ScrollSettings getScrollSettings() { return new ScrollSettings(); }

    public class ScrollSettings {
        public void setScrollBarSize(int size) { getObject().setScrollBarSize(size); }
    }
}
