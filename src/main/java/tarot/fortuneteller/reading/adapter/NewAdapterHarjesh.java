/*
 * Builds the six pages of the daily horoscope pager. The titles go to the shared titled adapter,
 * and each position makes a new fragment, most of them YesterdayFragment set up for one period.
 */
package tarot.fortuneteller.reading.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import tarot.fortuneteller.reading.fragments.ThisMonthFragment;
import tarot.fortuneteller.reading.fragments.ThisWeakFragment;
import tarot.fortuneteller.reading.fragments.YesterdayFragment;
import tarot.fortuneteller.reading.utils.CmsFrequencyIdEnum;

/**
 * Pages of the daily horoscope, one per stored period.
 */
public class NewAdapterHarjesh extends TitledPagerAdapter {
    public NewAdapterHarjesh(FragmentManager fm) {
        super(fm, "Yesterday", "Today", "Tomorrow", "This Week", "This Month", "This Year");
    }

    @Override
    public Fragment getItem(int position) {
        // Positions follow the title order given to the constructor. Position 0, and any position
        // not listed, falls to default: a YesterdayFragment from the no-argument constructor
        // instead of forPeriod.
        switch (position) {
            case 1:
                return YesterdayFragment.forPeriod(CmsFrequencyIdEnum.TODAY);
            case 2:
                return YesterdayFragment.forPeriod(CmsFrequencyIdEnum.TOMORROW);
            case 3:
                return new ThisWeakFragment();
            case 4:
                return new ThisMonthFragment();
            case 5:
                return YesterdayFragment.forPeriod(CmsFrequencyIdEnum.YEARLY);
            default:
                return new YesterdayFragment();
        }
    }
}
