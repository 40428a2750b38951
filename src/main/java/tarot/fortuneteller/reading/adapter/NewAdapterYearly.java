package tarot.fortuneteller.reading.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import tarot.fortuneteller.reading.fragments.YearlyFragmentOne;
import tarot.fortuneteller.reading.fragments.YearlyFragmentTwo;

/**
 * Pages of the yearly tarot: the previous year first, then the current one.
 */
public class NewAdapterYearly extends FragmentStatePagerAdapter {
    private static final String[] TITLES = {"Last Year", "This Year"};

    public NewAdapterYearly(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new YearlyFragmentOne() : new YearlyFragmentTwo();
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
