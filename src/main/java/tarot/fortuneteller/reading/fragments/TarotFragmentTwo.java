/*
 * Shows the prediction text and date returned by StatusPreference.getPredictionYesterday and
 * getYesterdaydate, and fills two native ad slots in the same inflated layout. onCreateView first
 * splits the text at periods into two halves rendered as HTML and wires a share button. It then
 * registers each NativeAdView's asset views and starts one asynchronous request per slot, and each
 * callback fills its slot and stores the NativeAd in a field. The ads and the font are set up even
 * when no text is stored, unlike the text and the button. onDestroyView destroys whichever ads
 * arrived.
 */
package tarot.fortuneteller.reading.fragments;

import android.annotation.SuppressLint;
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
import tarot.fortuneteller.reading.utils.CommUtil;
import tarot.fortuneteller.reading.utils.StatusPreference;

public class TarotFragmentTwo extends Fragment {
    private TextView display_horoscope_date, display_horoscope_text, mDisplayHoroscopeSecondText;
    private String viewhoroscope, date;
    private Button sharemyprediction_btn;
    private String horoscopetext;
    private NativeAdView adView;
    private NativeAdView secondAdView;
    /**
     * Hold the ads bound to the two slots. Each is null until its callback runs and is set back to
     * null after onDestroyView destroys it.
     */
    private NativeAd mNativeAd, mSecondNativeAd;



    private static final String ADMOB_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final  String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    /**
     * Shared by loadNativeAds and loadSecondNativeAds.
     */
    private static final String NATIVE_ADMOB_ID = "ca-app-pub-0000000000000000/2222222222";



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @SuppressLint({"SetTextI18n", "RestrictedApi"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout holds the prediction views, the share button and both ad slots.
        View view = inflater.inflate(R.layout.fragmentadview, container, false);

        display_horoscope_text = view.findViewById(R.id.display_horoscope_first_message_text);
        display_horoscope_date = view.findViewById(R.id.display_horoscope_date);

        // When this returns null, the whole text and share block is skipped, but the ad and font
        // setup further down still runs.
        viewhoroscope = StatusPreference.getPredictionYesterday(view.getContext());
        date = StatusPreference.getYesterdaydate(view.getContext());

        mDisplayHoroscopeSecondText = view.findViewById(R.id.display_horoscope_second_message_text);

        StringBuilder stringBuilderfirst = new StringBuilder();
        StringBuilder stringBuilderSecond = new StringBuilder();
        if (viewhoroscope != null) {


            // First half of the sentences goes to the first text view, the rest to the second
            String[] sentences = viewhoroscope.split("[.]", viewhoroscope.length());
            // The length limit keeps trailing empty pieces. For example, "One. Two. Three" with no
            // final period splits into ["One", " Two", " Three"], so len is 3 and len/2 is 1. The
            // first view gets "One.", and the second gets " Two." followed by " Three" with no
            // period added, giving " Two. Three". An empty text yields one empty piece, which goes
            // to the second view.
            for (int i = 0, len = sentences.length; i < len; i++) {

                if (i < len / 2) {
                    stringBuilderfirst.append(sentences[i]);
                    stringBuilderfirst.append(".");
                } else {
                    stringBuilderSecond.append(sentences[i]);
                    if (i != len - 1) {
                        stringBuilderSecond.append(".");
                    }
                }
            }
            // Tags in the text halves and in the date become styling. An exception during
            // rendering is swallowed, and views not yet set keep their layout text.
            try {
                // Before API 24 only the one-argument overload exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    display_horoscope_text.setText(Html.fromHtml(stringBuilderfirst.toString(), Html.FROM_HTML_MODE_LEGACY));
                    display_horoscope_date.setText(Html.fromHtml(date, Html.FROM_HTML_MODE_LEGACY));
                    mDisplayHoroscopeSecondText.setText(Html.fromHtml(stringBuilderSecond.toString(), Html.FROM_HTML_MODE_LEGACY));

                } else {

                    display_horoscope_text.setText(Html.fromHtml(stringBuilderfirst.toString()));
                    display_horoscope_date.setText(Html.fromHtml(date));
                    mDisplayHoroscopeSecondText.setText(Html.fromHtml(stringBuilderSecond.toString()));

                }
            } catch (Exception ignored) {
            }

            // The share button gets its label and listener only inside this null check. Without a
            // prediction it keeps its layout state.
            sharemyprediction_btn = view.findViewById(R.id.sharemyprediction_btn);
            sharemyprediction_btn.setText("Share my reading");

            sharemyprediction_btn.setOnClickListener((View v) -> {

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // String.valueOf on the Spanned strips the HTML tags, and the full
                        // viewhoroscope is shared rather than the two halves.
                        horoscopetext = String.valueOf(Html.fromHtml(viewhoroscope, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        horoscopetext = String.valueOf(Html.fromHtml(viewhoroscope));
                    }
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_SUBJECT, "Monthly Tarot Prediction");
                    i.putExtra(Intent.EXTRA_TEXT, CommUtil.monthlysharesign + " " +  "Monthly Tarot Prediction" + " " + "for" + " " + date  + "\n" + horoscopetext + "--" + "\n" + "Copyright © Tarot Reading App");
                    i.setType("text/plain");
                    // The chooser picks the receiving app. An exception here is printed and the
                    // click does nothing more.
                    startActivity(Intent.createChooser(i, "Share via"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        }

        // The asset views are registered before loadNativeAds, because populateNativeAdView reads
        // them back through the getters and casts them.
        adView =  view.findViewById(R.id.ad_view);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));

        loadNativeAds();

        secondAdView =  view.findViewById(R.id.second_ad_view);
        secondAdView.setHeadlineView(secondAdView.findViewById(R.id.second_ad_headline));
        secondAdView.setBodyView(secondAdView.findViewById(R.id.second_ad_body));
        secondAdView.setCallToActionView(secondAdView.findViewById(R.id.second_ad_call_to_action));
        secondAdView.setIconView(secondAdView.findViewById(R.id.second_ad_icon));

        loadSecondNativeAds();

        // This runs outside the null check, so both prediction views get the font even when they
        // show no stored text. The date view is left with its own font.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "font/Roboto-Light.ttf");
        display_horoscope_text.setTypeface(tf);
        mDisplayHoroscopeSecondText.setTypeface(tf);

        return view;
    }


    private void loadNativeAds() {
        // With no attached activity there is no context for the builder, and the slot keeps its
        // layout content.
        if (getActivity() != null) {

            // A successful load is routed to populateNativeAdView. A failed load leaves adView
            // unfilled and mNativeAd null.
            AdLoader adLoader = new AdLoader.Builder(getActivity(), NATIVE_ADMOB_ID)
                    .forNativeAd(this::populateNativeAdView)
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {

                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();

            // The load is asynchronous, so the callback runs later, when an ad arrives.
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Fills the headline, body and call-to-action assets, which must have been registered as a
     * TextView, a TextView and a Button, and then binds the ad to adView.
     */
    private void populateNativeAdView(NativeAd nativeAd) {


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();
        // An ad with no icon hides the icon view as INVISIBLE, so it keeps its space and the other
        // assets stay in place.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Stored so onDestroyView can destroy it. Binding with setNativeAd follows only after
        // every asset holds this ad's content.
        mNativeAd = nativeAd;
        adView.setNativeAd(nativeAd);
    }



    /**
     * Issues a second, independent request with the same unit ID, filling secondAdView through
     * populateSecondNativeAdView.
     */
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
     * Mirrors populateNativeAdView for secondAdView and records the ad in mSecondNativeAd.
     */
    private void populateSecondNativeAdView(NativeAd nativeAd) {


        ((TextView) secondAdView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) secondAdView.getBodyView()).setText(nativeAd.getBody());

        ((Button) secondAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            secondAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) secondAdView.getIconView()).setImageDrawable(icon.getDrawable());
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
            // Resetting to null means a repeated onDestroyView call does not destroy the same ad
            // twice.
            mNativeAd = null;
        }
        if (mSecondNativeAd != null) {
            mSecondNativeAd.destroy();
            mSecondNativeAd = null;
        }
    }
}
