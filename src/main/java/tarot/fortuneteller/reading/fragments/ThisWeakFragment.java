/*
 * Shows the stored weekly horoscope under one native ad, with the date line shown as a seven-day
 * range worked out from the stored start date, and lets the user share the text. onCreateView
 * binds the ad view's slots and starts the asynchronous load, then reads the prediction, start
 * date and sign from StatusPreference. makeToWeek turns the start date into the range. The
 * category label, the font and the share button are set up only when a prediction is stored. The
 * loaded ad is kept so onDestroyView can destroy it.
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

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tarot.fortuneteller.reading.R;
import tarot.fortuneteller.reading.java.activity.HoroscopeViewScreen;
import tarot.fortuneteller.reading.utils.CommUtil;
import tarot.fortuneteller.reading.utils.StatusPreference;

public class ThisWeakFragment extends Fragment {
    /**
     * newcat is set only when a prediction exists, and horoscopetext is rebuilt on each share
     * click.
     */
    private String viewhoroscope, pressedbtn, signzodiac, newcat, horoscopetext;
    private TextView display_horoscope_text, display_horoscope_date;
    private Button sharemyprediction_btn;
    private String date;


    private NativeAdView adView;
    /**
     * The ad last given to adView, kept only so onDestroyView can destroy it.
     */
    private NativeAd mNativeAd;
    private static final String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    // Replace with the ID of your Native Ad unit
    private static final String NATIVE_ADMOB_ID =  "ca-app-pub-0000000000000000/0000000000";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_without_native_ad, container, false);
        // Initialize native ad views
        adView = v.findViewById(R.id.ad_view);

        // The slots must be registered before loadNativeAds, because populateNativeAdView reads
        // them back and casts them to TextView, Button and ImageView.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        loadNativeAds();

        display_horoscope_text = v.findViewById(R.id.display_horoscope_text);
        display_horoscope_date = v.findViewById(R.id.display_horoscope_date);
        viewhoroscope = StatusPreference.getPredictionThisweek(getActivity());
        date = StatusPreference.getThisWeekdate(getActivity());
        signzodiac = StatusPreference.getZodiacName(getActivity());
        // Gives an empty string when the stored date is null or cannot be parsed, so the date line
        // is then blank.
        String mdate = makeToWeek(date);
        // Without a stored prediction, the text stays as inflated, the share button gets no
        // listener and newcat stays null.
        if (viewhoroscope != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    display_horoscope_text.setText(Html.fromHtml(viewhoroscope, Html.FROM_HTML_MODE_LEGACY));
                    display_horoscope_date.setText(Html.fromHtml(mdate, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    display_horoscope_text.setText(Html.fromHtml(viewhoroscope));
                    display_horoscope_date.setText(Html.fromHtml(mdate));
                }
            } catch (Exception e) {

            }
            pressedbtn = HoroscopeViewScreen.pressed_btn;
            // Key "5" maps to "Health" here. A null key throws NullPointerException, and any key
            // other than "1" to "5" leaves newcat null.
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

            // Only the horoscope text gets the asset font; the date line keeps the layout's
            // typeface.
            Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "font/Roboto-Light.ttf");
            display_horoscope_text.setTypeface(face);
            sharemyprediction_btn = v.findViewById(R.id.sharemyprediction_btn);
            sharemyprediction_btn.setOnClickListener(view -> {

                try {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The stored HTML is converted to plain text because the share is sent as
                        // text/plain.
                        horoscopetext = String.valueOf(Html.fromHtml(viewhoroscope, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        horoscopetext = String.valueOf(Html.fromHtml(viewhoroscope));
                    }

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Tarot Fortune");
                    // The share message uses the raw stored start date, not the range shown on
                    // screen.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, CommUtil.sharesign + " " + newcat + " horoscope for " + date + "\n"
                            + horoscopetext + "--\n" + "Copyright © Tarot Reading App");
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, "Share via"));
                } catch (Exception e) {

                    e.printStackTrace();
                }
            });

        }
        return v;
    }

    // Turns the start date into a "start - start+6 days" range
    private String makeToWeek(String date) {
        if (date != null) {
            StringBuilder range = new StringBuilder();
            DateFormat fromFormat = new SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.ENGLISH);
            DateFormat fromEndFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
            Date startDate = null;
            try {
                startDate = fromFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (startDate != null) {
                range.append(fromEndFormat.format(startDate));
                Calendar end = Calendar.getInstance();
                end.setTime(startDate);
                // Calendar.add treats DAY_OF_WEEK like a day count and carries into the next month
                // and year, so a start on day 28 of a 30-day month gives an end on day 4 of the
                // next month.
                end.add(Calendar.DAY_OF_WEEK, 6);
                Date endDate = end.getTime();
                range.append(" - ").append(fromEndFormat.format(endDate));
            }
            return range.toString();
        }
        return "";
    }

    // Load and populate native ads
    private void loadNativeAds() {
        // With no attached activity, no ad is requested and the ad view stays unfilled.
        if (getActivity() != null) {
            AdLoader adLoader = new AdLoader.Builder(getActivity(), NATIVE_ADMOB_ID)
                    .forNativeAd(this::populateNativeAdView)
                    .withAdListener(new AdListener() {
                        // A failed load is ignored, and the ad view keeps its inflated layout.
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    // Populate native ad view
    private void populateNativeAdView(NativeAd nativeAd) {
        TextView headline = (TextView) adView.getHeadlineView();
        headline.setText(nativeAd.getHeadline());

        TextView body = (TextView) adView.getBodyView();
        body.setText(nativeAd.getBody());

        Button callToAction = (Button) adView.getCallToActionView();
        callToAction.setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ImageView iconView = (ImageView) adView.getIconView();
            iconView.setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Stored so onDestroyView can destroy it; setNativeAd runs last, after every asset is
        // filled.
        mNativeAd = nativeAd;
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ads loaded for this view are released with it; a new view loads its own.
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }
}
