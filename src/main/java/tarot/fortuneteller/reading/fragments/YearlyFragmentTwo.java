/*
 * Shows the stored yesterday prediction as a yearly reading. onCreateView first registers and
 * loads two native ad slots, then reads the prediction, its date, link and zodiac name from
 * StatusPreference. It splits the prediction at periods into two halves for two text views and
 * wires a share button that sends the whole prediction as plain text. Each ad loader's callback
 * fills its slot and keeps the ad, and onDestroyView destroys both kept ads. The message font and
 * the share button are only set up when a prediction is stored.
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

import java.net.URL;

import tarot.fortuneteller.reading.R;
import tarot.fortuneteller.reading.utils.CommUtil;
import tarot.fortuneteller.reading.utils.StatusPreference;

public class YearlyFragmentTwo extends Fragment {
    private String viewhoroscope;
    private URL url;
    private TextView display_horoscope_text,display_horoscope_date,mDisplayHoroscopeSecondText;
    private String date,signzodiac,horoscopetext,dynamicLink;
    private  Button sharemyprediction_btn;
    /**
     * Ad unit id shared by both loaders in this fragment.
     */
    private static final String NATIVE_ADMOB_ID = "YOUR_AD_UNIT_ID_C";
    private static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    private static final String ADMOB_AD_UNIT_ID = "YOUR_AD_UNIT_ID_A";
    private NativeAdView adView, secondAdView;
    /**
     * Set by the populate callbacks when an ad arrives and cleared in onDestroyView; null means no
     * ad is held for that slot.
     */
    private NativeAd mNativeAd, mSecondNativeAd;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmentadview, container, false);

        // Slot asset views are registered before the load starts, so the populate callbacks can
        // read them back through the getters and cast them.
        adView = view.findViewById(R.id.ad_view);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        loadNativeAds();

        secondAdView = view.findViewById(R.id.second_ad_view);
        secondAdView.setHeadlineView(secondAdView.findViewById(R.id.second_ad_headline));
        secondAdView.setBodyView(secondAdView.findViewById(R.id.second_ad_body));
        secondAdView.setCallToActionView(secondAdView.findViewById(R.id.second_ad_call_to_action));
        secondAdView.setIconView(secondAdView.findViewById(R.id.second_ad_icon));
        loadSecondNativeAds();

        display_horoscope_text=(TextView)view.findViewById(R.id.display_horoscope_first_message_text);
        display_horoscope_date=(TextView)view.findViewById(R.id.display_horoscope_date);
        // Yesterday's stored prediction; when it is null, the message text, font and share button
        // are left as inflated.
        viewhoroscope= StatusPreference.getPredictionYesterday( getActivity());
        mDisplayHoroscopeSecondText=(TextView)view.findViewById(R.id.display_horoscope_second_message_text);
        date=StatusPreference.getYesterdaydate( getActivity());
        dynamicLink=StatusPreference.getDynamicLink( getActivity());
        signzodiac=StatusPreference.getZodiacName( getActivity());

        if (viewhoroscope!=null) {
            // First half of the sentences goes to the first text view, the rest to the second
            String[] sentences = viewhoroscope.split("[.]");
            StringBuilder firstMessage = new StringBuilder();
            StringBuilder secondMessage = new StringBuilder();
            int index=0;
            int length=sentences.length;
            for (String item : sentences) {
                // Integer division rounds down: 5 pieces put 2 in the first view and 3 in the
                // second, and a single piece goes wholly to the second.
                if (index < length /2) {
                    firstMessage.append(item).append(".");
                } else {
                    secondMessage.append(item);
                    // A period is added after each second-half piece except the last.
                    if (index != (length-1)) {
                        secondMessage.append(".");
                    }
                }
                index++;
            }
            try {
                // FROM_HTML_MODE_LEGACY exists from API 24; older devices use the one-argument
                // fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    display_horoscope_text.setText(Html.fromHtml(firstMessage.toString(), Html.FROM_HTML_MODE_LEGACY));
                    display_horoscope_date.setText(Html.fromHtml(date, Html.FROM_HTML_MODE_LEGACY));
                    mDisplayHoroscopeSecondText.setText(Html.fromHtml(secondMessage.toString(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    display_horoscope_text.setText(Html.fromHtml(firstMessage.toString()));
                    display_horoscope_date.setText(Html.fromHtml(date));
                    mDisplayHoroscopeSecondText.setText(Html.fromHtml(secondMessage.toString()));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // Typeface loaded from the app's assets; it is applied to both message views but not
            // to the date.
            Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "font/Roboto-Light.ttf");
            display_horoscope_text.setTypeface(custom_font);
            mDisplayHoroscopeSecondText.setTypeface(custom_font);
            sharemyprediction_btn=(Button) view.findViewById(R.id.sharemyprediction_btn);
            sharemyprediction_btn.setText("Share my reading");
            // The listener reads viewhoroscope and date when clicked, so it shares whatever those
            // fields hold at that moment.
            sharemyprediction_btn.setOnClickListener(v -> {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // fromHtml strips the markup, and String.valueOf turns the Spanned into
                        // the plain text put in the intent.
                        horoscopetext = String.valueOf(Html.fromHtml(viewhoroscope, Html.FROM_HTML_MODE_LEGACY));
                    }else {
                        horoscopetext = String.valueOf(Html.fromHtml(viewhoroscope));
                    }
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Yearly Tarot Prediction");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, CommUtil.yearlysharesign + " Yearly Tarot Prediction for " +date+"\n"+ horoscopetext+ "-- \nCopyright © Tarot Reading App");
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
     * Starts an asynchronous native ad request for the first slot. It is skipped when the fragment
     * has no activity, and a failed load leaves the slot unfilled because onAdFailedToLoad does
     * nothing.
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
     * onDestroyView and binds it to the slot with setNativeAd after the assets are filled.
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
    /**
     * Same request as loadNativeAds, but the result is routed to the second slot.
     */
    private void loadSecondNativeAds() {
        if (getActivity()!=null){
            AdLoader adLoader = new AdLoader.Builder(getActivity(), NATIVE_ADMOB_ID)
                    .forNativeAd(this::populateSecondNativeAdView)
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
     * Mirror of populateNativeAdView for the second slot; the ad is kept in mSecondNativeAd.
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
            // Clearing the field means a later call finds null and does not destroy the same ad
            // twice.
            mNativeAd = null;
        }
        if (mSecondNativeAd != null) {
            mSecondNativeAd.destroy();
            mSecondNativeAd = null;
        }
    }
}
