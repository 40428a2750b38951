/*
 * forPeriod stores a CmsFrequencyIdEnum name in the arguments, and onCreateView maps it to one
 * pair of StatusPreference getters for the prediction and its date, defaulting to yesterday. The
 * view registers and loads one native ad slot before reading the prediction; the loader callback
 * fills the slot and keeps the ad until onDestroyView destroys it. When a prediction is stored, it
 * is rendered as HTML and a category word is derived from the stored notification value. The share
 * button then sends plain text built from both.
 */
package tarot.fortuneteller.reading.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import tarot.fortuneteller.reading.R;
import tarot.fortuneteller.reading.utils.CmsFrequencyIdEnum;
import tarot.fortuneteller.reading.utils.CommUtil;
import tarot.fortuneteller.reading.utils.StatusPreference;

/**
 * Shows the stored yesterday prediction whole in one text view, with its date, a share button and
 * a single native ad. Made with forPeriod, it shows the stored today, tomorrow or this-year
 * prediction in the same form.
 */
public class YesterdayFragment extends Fragment {
    /**
     * Argument key under which forPeriod stores the enum name that onCreateView reads back.
     */
    private static final String PERIOD = "period";
    private String viewhoroscope;
    private TextView display_horoscope_text,display_horoscope_date;
    private String date,signzodiac,pressedbtn,newcat,horoscopetext;
    private  Button sharemyprediction_btn;
    private NativeAdView adView;
    private NativeAd mNativeAd;
    private static final String NATIVE_ADMOB_ID = "YOUR_AD_UNIT_ID_A";
    private static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";

    /**
     * Keeping the period in the arguments bundle lets it be read again when the framework
     * re-creates the fragment. period must be non-null because name() is called on it.
     */
    public static YesterdayFragment forPeriod(CmsFrequencyIdEnum period) {
        YesterdayFragment fragment = new YesterdayFragment();
        Bundle args = new Bundle();
        args.putString(PERIOD, period.name());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_without_native_ad, container, false);

        // Asset views are registered before loading, because populateNativeAdView reads them back
        // through the getters and casts them.
        adView = view.findViewById(R.id.ad_view);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        loadNativeAds();

        display_horoscope_text=(TextView)view.findViewById(R.id.display_horoscope_text);
        display_horoscope_date=(TextView)view.findViewById(R.id.display_horoscope_date);
        // Missing arguments yield "" and a missing key yields null, and neither matches any enum
        // name. Both fall through to yesterday; only TODAY, TOMORROW and YEARLY select another
        // pair of getters.
        String period = getArguments() == null ? "" : getArguments().getString(PERIOD);
        if (CmsFrequencyIdEnum.TODAY.name().equals(period)) {
            viewhoroscope = StatusPreference.getPredictionToday(getActivity());
            date = StatusPreference.getTodayDate(getActivity());
        } else if (CmsFrequencyIdEnum.TOMORROW.name().equals(period)) {
            viewhoroscope = StatusPreference.getPredictionTommarow(getActivity());
            date = StatusPreference.getTomarrowdate(getActivity());
        } else if (CmsFrequencyIdEnum.YEARLY.name().equals(period)) {
            viewhoroscope = StatusPreference.getPredictionThisYear(getActivity());
            date = StatusPreference.getThisYeardate(getActivity());
        } else {
        viewhoroscope= StatusPreference.getPredictionYesterday( getActivity());
        date=StatusPreference.getYesterdaydate( getActivity());
        }
        signzodiac=StatusPreference.getZodiacName( getActivity());
            // The font is applied even when no prediction is stored, because this runs before the
            // null check.
            Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "font/Roboto-Light.ttf");
            display_horoscope_text.setTypeface(custom_font);
            if (viewhoroscope!=null) {
                // Exceptions during rendering are swallowed, leaving the views as inflated.
                // FROM_HTML_MODE_LEGACY needs API 24, so older devices use the one-argument
                // fromHtml.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        display_horoscope_text.setText(Html.fromHtml(viewhoroscope, Html.FROM_HTML_MODE_LEGACY));
                        display_horoscope_date.setText(Html.fromHtml(date, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        display_horoscope_text.setText(Html.fromHtml(viewhoroscope));
                        display_horoscope_date.setText(Html.fromHtml(date));
                    }
                }catch (Exception e){}
                // The stored value selects the category word. For example, "2" gives "Love", so
                // the shared text reads the sign, then " Love horoscope for" and the date. Any
                // value outside "1" to "5" leaves newcat as it was.
                pressedbtn= StatusPreference.getZodiacSignNotification(getActivity());
                // Category name used in the shared text
                switch (pressedbtn) {
                    case "1":
                        newcat = "Overview";
                        break;
                    case "2":
                        newcat = "Love";
                        break;
                    case "3":
                        newcat = "Career";
                        break;
                    case "4":
                        newcat = "Finance";
                        break;
                    case "5":
                        newcat = "Health";
                        break;
                }
                sharemyprediction_btn=(Button) view.findViewById(R.id.sharemyprediction_btn);
                // The listener reads viewhoroscope, date and newcat when clicked, so it uses
                // whatever those fields hold then.
                sharemyprediction_btn.setOnClickListener(v -> {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // fromHtml strips the markup, and String.valueOf turns the Spanned
                            // into plain text for the intent.
                            horoscopetext = String.valueOf(Html.fromHtml(viewhoroscope, Html.FROM_HTML_MODE_LEGACY));
                        }else {
                            horoscopetext = String.valueOf(Html.fromHtml(viewhoroscope));
                        }
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Tarot Fortune");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, CommUtil.sharesign+" " + newcat + " horoscope for " +date+"\n"+horoscopetext+"--\nCopyright © Tarot Reading App");
                        sendIntent.setType("text/plain");
                        // createChooser makes the system show an app picker on every share.
                        startActivity(Intent.createChooser(sendIntent, "Share via"));
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        return view;
    }
    /**
     * Starts an asynchronous native ad request for the only slot. It is skipped without an
     * activity, and a failed load leaves the slot unfilled because onAdFailedToLoad does nothing.
     */
    private void loadNativeAds() {
        if (getActivity()!=null){
            AdLoader adLoader = new AdLoader.Builder(getActivity(), NATIVE_ADMOB_ID)
                    .forNativeAd(this::populateNativeAdView)
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }
    /**
     * Callback for a loaded ad. It fills headline, body and call-to-action text, and hides the
     * icon view while keeping its space when the ad has none. It then keeps the ad for
     * onDestroyView and binds it to the slot with setNativeAd after the assets are set.
     */
    private void populateNativeAdView(NativeAd nativeAd) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        mNativeAd = nativeAd;
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ads loaded for this view are released with it; a new view loads its own.
        if (mNativeAd != null) {
            mNativeAd.destroy();
            // Clearing the field means a later call finds null and does not destroy the same ad
            // twice.
            mNativeAd = null;
        }
    }
}
