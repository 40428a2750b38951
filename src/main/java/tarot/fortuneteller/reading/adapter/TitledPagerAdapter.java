package tarot.fortuneteller.reading.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * A pager adapter over fragments with a title for each page, which the page indicator shows.
 */
abstract class TitledPagerAdapter extends FragmentStatePagerAdapter {
    private final String[] titles;

    TitledPagerAdapter(FragmentManager fm, String... titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
