package tarot.fortuneteller.reading.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import tarot.fortuneteller.reading.fragments.TarotFragmentOne;
import tarot.fortuneteller.reading.fragments.TarotFragmentTwo;

/**
 * Pages of the monthly tarot: the previous month first, then the current one.
 */
public class NewAdapterMonthly extends FragmentStatePagerAdapter {
    private static final String[] TITLES = {"Last Month", "This Month"};

    public NewAdapterMonthly(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new TarotFragmentOne() : new TarotFragmentTwo();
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
