/*
 * Shows the stored monthly horoscope split into two text blocks, each next to its own native ad,
 * and lets the user share the full text as plain text. onCreateView binds each ad view's asset
 * slots before starting that view's ad load, so the asynchronous populate callbacks can read the
 * slots back and fill them. It also reads the prediction, its date and the sign from
 * StatusPreference, and maps the category key in HoroscopeViewScreen.pressed_btn to a label that
 * appears only in the share text. Each ad that arrives is kept in a field so onDestroyView can
 * destroy it along with the view.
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

import tarot.fortuneteller.reading.R;
import tarot.fortuneteller.reading.java.activity.HoroscopeViewScreen;
import tarot.fortuneteller.reading.utils.CommUtil;
import tarot.fortuneteller.reading.utils.StatusPreference;

public class ThisMonthFragment extends Fragment {
    private TextView display_horoscope_text, display_horoscope_date,mDisplayHoroscopeSecondText;
    private Button sharemyprediction_btn;
    /**
     * newcat is the category label set at the end of onCreateView, and horoscopetext is rebuilt on
     * every share click.
     */
    private String viewhoroscope, pressedbtn, signzodiac, newcat, horoscopetext;
    private String date;

    private NativeAdView adView;
    private NativeAdView secondAdView;
    /**
     * The ad last given to each view, kept only so onDestroyView can destroy it.
     */
    private NativeAd mNativeAd, mSecondNativeAd;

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
        // The layout must contain both ad views and both message fields, because a missing id
        // makes findViewById return null and the setter calls below throw.
        final View v = inflater.inflate(R.layout.fragmentadview, container, false);

        // Initialize native ad views
        adView = v.findViewById(R.id.ad_view);
        display_horoscope_text = v.findViewById(R.id.display_horoscope_first_message_text);
        display_horoscope_date = v.findViewById(R.id.display_horoscope_date);
        mDisplayHoroscopeSecondText = v.findViewById(R.id.display_horoscope_second_message_text);
        // The slots are registered before loading so populateNativeAdView can get them back
        // through the getters and cast them; the layout widgets must be a TextView, TextView,
        // Button and ImageView to match those casts.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        // The load is asynchronous, so the ad arrives later through populateNativeAdView, or never
        // if the request fails.
        loadNativeAds();

        // Second Native Ad View initialization
        secondAdView = v.findViewById(R.id.second_ad_view);
        secondAdView.setHeadlineView(secondAdView.findViewById(R.id.second_ad_headline));
        secondAdView.setBodyView(secondAdView.findViewById(R.id.second_ad_body));
        secondAdView.setCallToActionView(secondAdView.findViewById(R.id.second_ad_call_to_action));
        secondAdView.setIconView(secondAdView.findViewById(R.id.second_ad_icon));
        // The second request uses its own loader and callback, so either ad may arrive first, and
        // one may fill while the other stays empty.
        loadSecondNativeAds();

        viewhoroscope = StatusPreference.getPredictionPremonth(getActivity());
        date = StatusPreference.getThisMonthdate(getActivity());
        signzodiac = StatusPreference.getZodiacName(getActivity());
        // The font is loaded from the app's assets and set on the two message blocks only; the
        // date keeps the layout's typeface.
        Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "font/Roboto-Light.ttf");
        display_horoscope_text.setTypeface(face);
        mDisplayHoroscopeSecondText.setTypeface(face);

        final StringBuilder firstMessageText = new StringBuilder();
        final StringBuilder secondMessageText = new StringBuilder();

        if (viewhoroscope != null) {
            // Splits on a literal dot. A positive limit keeps a trailing empty piece, so "A. B.
            // C." gives "A", " B", " C" and "".
            String[] sentences = viewhoroscope.split("[.]", viewhoroscope.length());
            for (int i = 0, j = sentences.length; i < j; i++) {
                // The first floor(j/2) pieces go to the first block, each with its dot put back.
                // In the second block the dot is put back after every piece except the last. For
                // "A. B. C." (j=4) the blocks are "A. B." and " C.". A text with no dot (j=1) goes
                // entirely to the second block, and the first stays empty.
                if (i < (j / 2)) {//This logic is for divide string into two part
                    firstMessageText.append(sentences[i]);
                    firstMessageText.append(".");
                } else {
                    secondMessageText.append(sentences[i]);
                    if (i != j - 1) {
                        secondMessageText.append(".");
                    }
                }
            }
            try {
                // The flags overload of Html.fromHtml exists only from API 24. Both branches parse
                // the stored strings as HTML, so any markup in them is rendered.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    display_horoscope_text.setText(Html.fromHtml(firstMessageText.toString(), Html.FROM_HTML_MODE_LEGACY));
                    display_horoscope_date.setText(Html.fromHtml(date, Html.FROM_HTML_MODE_LEGACY));
                    mDisplayHoroscopeSecondText.setText(Html.fromHtml(secondMessageText.toString(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    display_horoscope_text.setText(Html.fromHtml(firstMessageText.toString()));
                    display_horoscope_date.setText(Html.fromHtml(date));
                    mDisplayHoroscopeSecondText.setText(Html.fromHtml(secondMessageText.toString()));
                }
            } catch (Exception e) {

            }
            sharemyprediction_btn = v.findViewById(R.id.sharemyprediction_btn);
            // The listener reads viewhoroscope, date and newcat when it is clicked, so the newcat
            // assignment further down still takes effect.
            sharemyprediction_btn.setOnClickListener(view -> {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The stored text is converted from HTML to plain text because the share
                        // is sent as text/plain.
                        horoscopetext = String.valueOf(Html.fromHtml(viewhoroscope, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        horoscopetext = String.valueOf(Html.fromHtml(viewhoroscope));
                    }
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Tarot Fortune");
                    // The message is the shared sign text, the category label and the raw stored
                    // date, then the unsplit horoscope and a footer.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, CommUtil.sharesign + " " + newcat + " horoscope for " + date + "\n"
                            + horoscopetext + "--\n" + "Copyright © Tarot Reading App");
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, "Share via"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
        // The key must be set before this view is created, because a switch on a null String
        // throws NullPointerException. A key other than "1" to "5" leaves newcat null, and the
        // share text then reads "null".
        String pressed_btn = HoroscopeViewScreen.pressed_btn;
        pressedbtn = pressed_btn;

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
                newcat = "Wellness";
                break;
        }
        return v;

    }

    // Load and populate native ads
    private void loadNativeAds() {
        // getActivity() is null when the fragment is not attached, so no request is made and the
        // ad view keeps its inflated, unfilled layout.
        if (getActivity() != null) {
            AdLoader adLoader = new AdLoader.Builder(getActivity(), NATIVE_ADMOB_ID)
                    .forNativeAd(this::populateNativeAdView)
                    .withAdListener(new AdListener() {
                        // A failed load is ignored, and the ad view stays as inflated.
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

        // setNativeAd is called after the assets are filled and links the ad to the view.
        mNativeAd = nativeAd;
        adView.setNativeAd(nativeAd);
    }
    // Load and populate second native ads
    private void loadSecondNativeAds() {
        if (getActivity() != null) {
            AdLoader adLoader = new AdLoader.Builder(getActivity(), NATIVE_ADMOB_ID)
                    .forNativeAd(this::populateSecondNativeAdView)
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Works like populateNativeAdView, but on the second view's slots and the mSecondNativeAd
     * field.
     */
    private void populateSecondNativeAdView(NativeAd nativeAd) {
        TextView secondheadline = (TextView) secondAdView.getHeadlineView();
        secondheadline.setText(nativeAd.getHeadline());

        TextView secondbody = (TextView) secondAdView.getBodyView();
        secondbody.setText(nativeAd.getBody());

        Button secondcallToAction = (Button) secondAdView.getCallToActionView();
        secondcallToAction.setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            secondAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ImageView iconView = (ImageView) secondAdView.getIconView();
            iconView.setImageDrawable(icon.getDrawable());
            secondAdView.getIconView().setVisibility(View.VISIBLE);
        }

        mSecondNativeAd = nativeAd;
        secondAdView.setNativeAd(nativeAd);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ads loaded for this view are released with it; a new view loads its own.
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        if (mSecondNativeAd != null) {
            mSecondNativeAd.destroy();
            mSecondNativeAd = null;
        }
    }
}
