/*
 * Stand-in for the ViewPagerIndicator library's TitlePageIndicator: the served library is only an
 * apklib for the old support-library ViewPager. It shows the adapter's page titles in a row,
 * marks the current one, follows the pager and opens the page whose title is tapped.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Shows the adapter's titles as a row of TextViews and recolours the current one, where the
 * library draws titles on a canvas itself.
 */
public class TitlePageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    public enum IndicatorStyle {
        None
    }

    private final Paint footerPaint = new Paint();
    private float footerLineHeight;
    private int textColor;
    private int selectedColor;
    private boolean selectedBold;
    private int titlePadding;
    private ViewPager viewPager;

    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public void setFooterColor(int color) {
        footerPaint.setColor(color);
        invalidate();
    }

    public void setFooterLineHeight(float height) {
        footerLineHeight = height;
        invalidate();
    }

    /**
     * This and the style setter below ignore their arguments, so the library's triangle or
     * underline indicator never appears.
     */
    public void setFooterIndicatorHeight(float height) {
    }

    public void setFooterIndicatorStyle(IndicatorStyle style) {
    }

    public void setTextColor(int color) {
        textColor = color;
        mark();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        mark();
    }

    public void setTitlePadding(float padding) {
        titlePadding = (int) padding;
        mark();
    }

    public void setSelectedBold(boolean bold) {
        selectedBold = bold;
        mark();
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // Without an adapter no titles appear, whereas the library throws.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            final int page = i;
            title.setOnClickListener(v -> viewPager.setCurrentItem(page));
            addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        mark();
    }

    /** Colours and weights the titles so that the pager's current page stands out. */
    private void mark() {
        int current = viewPager == null ? -1 : viewPager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            TextView title = (TextView) getChildAt(i);
            boolean selected = i == current;
            title.setPadding(titlePadding, titlePadding, titlePadding, titlePadding);
            title.setSelected(selected);
            title.setTextColor(selected ? selectedColor : textColor);
            title.setTypeface(null, selected && selectedBold ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, getHeight() - footerLineHeight, getWidth(), getHeight(), footerPaint);
    }

    /**
     * Empty, so titles never slide during a drag as in the library.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mark();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
