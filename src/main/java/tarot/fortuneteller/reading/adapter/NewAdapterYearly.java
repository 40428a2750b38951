package tarot.fortuneteller.reading.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import tarot.fortuneteller.reading.fragments.YearlyFragmentOne;
import tarot.fortuneteller.reading.fragments.YearlyFragmentTwo;

/**
 * Pages of the yearly tarot: the previous year first, then the current one.
 */
public class NewAdapterYearly extends TitledPagerAdapter {
    public NewAdapterYearly(FragmentManager fm) {
        super(fm, "Last Year", "This Year");
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new YearlyFragmentOne() : new YearlyFragmentTwo();
    }
}
