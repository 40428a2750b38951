/*
 * Shows a stored prediction text and its date and fills two native ad slots in the same inflated
 * layout. onCreateView reads the text and date from StatusPreference.getPredictionToday and
 * getTodayDate, registers the asset views of both NativeAdView slots, and then starts two
 * independent ad requests. Each request's callback fills its slot later and keeps the NativeAd in
 * a field. The text is cut at periods into two halves, each rendered as HTML into its own
 * TextView, and a share button sends the whole text as plain text. onDestroyView destroys
 * whichever of the two ads arrived.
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

public class TarotFragmentOne extends Fragment {
    private TextView display_horoscope_date, display_horoscope_text, mDisplayHoroscopeSecondText;
    private String viewhoroscope, date;
    private Button sharemyprediction_btn;
    private String horoscopetext, signzodiac;
    private NativeAdView adView;
    private NativeAdView secondAdView;
    /**
     * Hold the ads bound to adView and secondAdView. Each stays null until its load callback runs
     * and is set back to null once onDestroyView destroys it.
     */
    private NativeAd mNativeAd, mSecondNativeAd;

    private static final String ADMOB_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final  String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";


    /**
     * Both loaders use this one unit ID, so the two slots are filled by two separate requests for
     * the same unit.
     */
    private static final String NATIVE_ADMOB_ID = "ca-app-pub-0000000000000000/1111111111";

    private void loadNativeAds() {
        // With no attached activity there is no context for the builder, so no request is made and
        // the slot keeps its layout content.
        if (getActivity() != null) {

            // forNativeAd routes a successful load to populateNativeAdView. A failed load leaves
            // adView unfilled and mNativeAd null.
            AdLoader adLoader = new AdLoader.Builder(getActivity(), NATIVE_ADMOB_ID)
                    .forNativeAd(this::populateNativeAdView)
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {

                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();

            // The request runs asynchronously, so populateNativeAdView is called later, when an ad
            // arrives, not inside this method.
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Copies the ad's headline, body and call-to-action text into the asset views registered in
     * onCreateView. The casts need those views to be registered already and to be a TextView, a
     * TextView and a Button.
     */
    private void populateNativeAdView(NativeAd nativeAd) {


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();
        // An ad without an icon sets the icon view to INVISIBLE rather than GONE, so it keeps its
        // layout space and the other assets do not shift.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Kept so onDestroyView can destroy this ad when the view goes away.
        mNativeAd = nativeAd;
        // Binding comes last, after every asset is filled, so the view is registered with an ad
        // whose content is already on screen.
        adView.setNativeAd(nativeAd);
    }



    /**
     * Follows the same flow as loadNativeAds, but the result goes through
     * populateSecondNativeAdView into secondAdView.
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
     * Mirrors populateNativeAdView for secondAdView and stores the ad in mSecondNativeAd.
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This one layout holds the prediction views, both ad slots and the share button.
        View view = inflater.inflate(R.layout.fragmentadview, container, false);

        display_horoscope_text = (TextView) view.findViewById(R.id.display_horoscope_first_message_text);
        display_horoscope_date = (TextView) view.findViewById(R.id.display_horoscope_date);

        // A null prediction skips the text, the font and the share button setup below. The ads are
        // requested either way.
        viewhoroscope = StatusPreference.getPredictionToday(view.getContext());
        date = StatusPreference.getTodayDate(view.getContext());
        signzodiac = StatusPreference.getZodiacName(view.getContext());


        mDisplayHoroscopeSecondText = (TextView) view.findViewById(R.id.display_horoscope_second_message_text);

        // The asset views must be registered before loadNativeAds runs, because
        // populateNativeAdView reads them back through these getters.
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

        StringBuilder stringbuilderfirst = new StringBuilder();
        StringBuilder stringbuildersecond = new StringBuilder();

        if (viewhoroscope != null) {
            // First half of the sentences goes to the first text view, the rest to the second
            String[] sentences = viewhoroscope.split("[.]", viewhoroscope.length());
            // The split limit equals the text length, so trailing empty strings are kept. For
            // example, "A. B. C." splits into ["A", " B", " C", ""] and len is 4. The first two
            // pieces become "A. B.", and the rest become " C." because the last piece gets no
            // period, so the original periods are restored. A text with no period gives len 1 and
            // len/2 = 0, so everything goes to the second view and the first stays empty.
            for (int i = 0, len = sentences.length; i < len; i++) {
                if (i < len / 2) {
                    stringbuilderfirst.append(sentences[i]);
                    stringbuilderfirst.append(".");
                } else {
                    stringbuildersecond.append(sentences[i]);
                    if (i != len - 1) {
                        stringbuildersecond.append(".");
                    }
                }
            }
            // Html.fromHtml turns tags in the stored text and in the date into styling. Any
            // exception while rendering is swallowed, and views not yet set keep their layout
            // text.
            try {
                // Before API 24 only the one-argument overload exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    display_horoscope_text.setText(Html.fromHtml(stringbuilderfirst.toString(), Html.FROM_HTML_MODE_LEGACY));
                    display_horoscope_date.setText(Html.fromHtml(date, Html.FROM_HTML_MODE_LEGACY));
                    mDisplayHoroscopeSecondText.setText(Html.fromHtml(stringbuildersecond.toString(), Html.FROM_HTML_MODE_LEGACY));

                } else {

                    display_horoscope_text.setText(Html.fromHtml(stringbuilderfirst.toString()));
                    display_horoscope_date.setText(Html.fromHtml(date));
                    mDisplayHoroscopeSecondText.setText(Html.fromHtml(stringbuildersecond.toString()));

                }
            } catch (Exception ignored) {
            }
            // The font is loaded from the assets on every onCreateView and is applied to the two
            // prediction views only, not to the date.
            Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "font/Roboto-Light.ttf");
            display_horoscope_text.setTypeface(tf);
            mDisplayHoroscopeSecondText.setTypeface(tf);

            // The button is wired only when a prediction exists. Otherwise it keeps its layout
            // text and has no click listener.
            sharemyprediction_btn = view.findViewById(R.id.sharemyprediction_btn);
            sharemyprediction_btn.setText("Share my reading");

            sharemyprediction_btn.setOnClickListener((View v) -> {

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Converting the Spanned with String.valueOf drops the HTML tags, so the
                        // shared text is plain. It uses the whole viewhoroscope, so the two-way
                        // split does not change what is shared.
                        horoscopetext = String.valueOf(Html.fromHtml(viewhoroscope, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        horoscopetext = String.valueOf(Html.fromHtml(viewhoroscope));
                    }
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_SUBJECT, "Monthly Tarot Prediction");
                    i.putExtra(Intent.EXTRA_TEXT, CommUtil.monthlysharesign + " " + "Monthly Tarot Prediction" + " " + "for" + " " +  date + "\n" + horoscopetext + "--" + "\n" + "Copyright © Tarot Reading App");
                    i.setType("text/plain");
                    // The chooser lets the user pick the receiving app. An exception thrown here,
                    // for example by startActivity, is only printed.
                    startActivity(Intent.createChooser(i, "Share via"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ads loaded for this view are released with it; a new view loads its own.
        if (mNativeAd != null) {
            mNativeAd.destroy();
            // Nulling the field means a later onDestroyView call does not destroy the same ad a
            // second time.
            mNativeAd = null;
        }
        if (mSecondNativeAd != null) {
            mSecondNativeAd.destroy();
            mSecondNativeAd = null;
        }
    }
}
