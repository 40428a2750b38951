/*
 * Fills a list with the nav_drawer_labels strings, passes a tapped row's view and position to an
 * optional listener, then closes the drawer. setUp must run before any tap, because it supplies
 * the DrawerLayout and the drawer view that the click handler closes; it also hooks an
 * ActionBarDrawerToggle to the toolbar.
 */
package tarot.fortuneteller.reading.java.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import tarot.fortuneteller.reading.R;

/**
 * The navigation drawer of the home screen: lists the entries of nav_drawer_labels, reports the
 * tapped position to its listener and closes itself.
 */
public class FragmentDrawer extends Fragment {
    private DrawerLayout mDrawerLayout;
    private View containerView;
    private FragmentDrawerListener drawerListener;

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        ListView drawerList = layout.findViewById(R.id.drawerList);
        drawerList.setAdapter(new ArrayAdapter<>(inflater.getContext(), R.layout.nav_drawer_row, R.id.title,
                getResources().getStringArray(R.array.nav_drawer_labels)));
        // With no listener set, a tap only closes the drawer.
        drawerList.setOnItemClickListener((parent, view, position, id) -> {
            if (drawerListener != null) {
                drawerListener.onDrawerItemSelected(view, position);
            }
            mDrawerLayout.closeDrawer(containerView);
        });
        return layout;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        // The drawer's own view is looked up by id in the host activity, so the fragment must
        // already be attached and the activity's layout set.
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(drawerToggle);
        // syncState is posted so it runs after the drawer layout has restored its open or closed
        // state, keeping the toolbar icon in step with it.
        mDrawerLayout.post(drawerToggle::syncState);
    }
}
