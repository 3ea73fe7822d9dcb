// Stand-in for B4A's TabStripViewPager: a row of tab TextViews over an androidx ViewPager, one BALayout page per LoadLayout.
// Own code written from the app's calls (main._getalltablabels reads tabStrip.tabsContainer by reflection).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import java.util.ArrayList;

public class TabStripViewPager extends ViewWrapper<LinearLayout> {
    public TabStrip tabStrip;
    public ViewPager pager;
    private final ArrayList<View> pages = new ArrayList<>();

    public static class TabStrip extends FrameLayout {
        public LinearLayout tabsContainer;

        public TabStrip(Context c) {
            super(c);
            tabsContainer = new LinearLayout(c);
            addView(tabsContainer, -1, -1);
        }
    }

    @Override
    protected LinearLayout createView(Context c) {
        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        tabStrip = new TabStrip(c);
        box.addView(tabStrip, new LinearLayout.LayoutParams(-1, Common.DipToCurrent(48)));
        pager = new ViewPager(c);
        box.addView(pager, new LinearLayout.LayoutParams(-1, 0, 1));
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return pages.size(); }
            public boolean isViewFromObject(View v, Object o) { return v == o; }
            public Object instantiateItem(ViewGroup g, int i) { g.addView(pages.get(i)); return pages.get(i); }
            public void destroyItem(ViewGroup g, int i, Object o) { g.removeView((View) o); }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int i) {
                colorTabs();
                ba.raiseEvent(getObject(), eventName + "_pageselected", i);
            }
        });
        return box;
    }

    public void LoadLayout(String layoutName, CharSequence title) {
        BALayout panel = new BALayout(ba.context);
        int index = pages.size();
        pages.add(panel);
        pager.getAdapter().notifyDataSetChanged();
        pager.setOffscreenPageLimit(pages.size());
        TextView tab = new TextView(ba.context);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(v -> pager.setCurrentItem(index));
        tabStrip.tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, -1, 1));
        colorTabs();
        LayoutBuilder.loadLayout(layoutName, ba, panel, getWidth(), getHeight() - tabStrip.getLayoutParams().height);
    }

    public void ScrollTo(int index, boolean smooth) { pager.setCurrentItem(index, smooth); }

    private void colorTabs() {
        LinearLayout c = tabStrip.tabsContainer;
        for (int i = 0; i < c.getChildCount(); i++)
            ((TextView) c.getChildAt(i)).setTextColor(i == pager.getCurrentItem() ? 0xFFFFFFFF : 0xFF8A8A8A);
    }
}
