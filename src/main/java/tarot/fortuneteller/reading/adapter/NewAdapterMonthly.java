package tarot.fortuneteller.reading.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import tarot.fortuneteller.reading.fragments.TarotFragmentOne;
import tarot.fortuneteller.reading.fragments.TarotFragmentTwo;

/**
 * Pages of the monthly tarot: the previous month first, then the current one.
 */
public class NewAdapterMonthly extends TitledPagerAdapter {
    public NewAdapterMonthly(FragmentManager fm) {
        super(fm, "Last Month", "This Month");
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new TarotFragmentOne() : new TarotFragmentTwo();
    }
}
