package tarot.fortuneteller.reading.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static tarot.fortuneteller.reading.Harness.await;
import static tarot.fortuneteller.reading.Harness.server;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tarot.fortuneteller.reading.Harness;
import tarot.fortuneteller.reading.services.alarmsettingapi.AlarmSettingApiInterface;
import tarot.fortuneteller.reading.services.alarmsettingapi.alarmsettingapiresponsebean.AlarmSettingApiResponseApiBean;
import tarot.fortuneteller.reading.services.alarmsettingapi.alarmsettingcallapi.AlarmSettingApiCall;
import tarot.fortuneteller.reading.services.appregistrationapi.AppRegistrationApiInterface;
import tarot.fortuneteller.reading.services.appregistrationapi.appregistrationapicall.AppRegistrationApiCall;
import tarot.fortuneteller.reading.services.appregistrationapi.appregistrationapiresponseBean.AppRegistrationApiRequestBean;
import tarot.fortuneteller.reading.services.appregistrationapi.appregistrationapiresponseBean.AppRegistrationApiResponseBean;
import tarot.fortuneteller.reading.services.dailyhoroscopeapi.DailyHoroscopeApiInterface;
import tarot.fortuneteller.reading.services.dailyhoroscopeapi.dailyhoroscopeapicall.DailyHoroscopeApiCall;
import tarot.fortuneteller.reading.services.dailyhoroscopeapi.dailyhoroscopeapiresponsebean.DailyHoroscopeModelResponseBean;
import tarot.fortuneteller.reading.services.fitnesscardresultapi.FitnessCardResultApiInterface;
import tarot.fortuneteller.reading.services.fitnesscardresultapi.fitnesscardapicall.FitnessCardResultApiCall;
import tarot.fortuneteller.reading.services.fitnesscardresultapi.fitnesscardresultapiresponsebean.FitnessCardResultApiResponseApiBean;
import tarot.fortuneteller.reading.services.singlecardapi.SingleCardApiInterface;
import tarot.fortuneteller.reading.services.singlecardapi.singlecardapicall.SingleCardApiCall;
import tarot.fortuneteller.reading.services.singlecardapi.singlecardapiresponsebean.SingleCardApiResponseBean;
import tarot.fortuneteller.reading.services.tarothoroscopeapi.TarotHoroscopeApiInterface;
import tarot.fortuneteller.reading.services.tarothoroscopeapi.tarothoroscopeapicall.TarotHoroscopeApiCall;
import tarot.fortuneteller.reading.services.tarothoroscopeapi.tarothoroscopeapiresponsebean.TarotHoroscopeApiResponseBean;
import tarot.fortuneteller.reading.services.updatebirthdayapi.UpdateBirthdayApiInterface;
import tarot.fortuneteller.reading.services.updatebirthdayapi.updatebirthdayapicall.UpdateBirthdayApiCall;
import tarot.fortuneteller.reading.services.updatebirthdayapi.updatebirthdayapiresponsebean.ZodiacApiResponseModelBean;
import tarot.fortuneteller.reading.services.yearlytarotpredictionapi.YearlyTarotPredictionInterface;
import tarot.fortuneteller.reading.services.yearlytarotpredictionapi.yearlytarotpredictionapicall.YearlyTarotPredictionApiCall;
import tarot.fortuneteller.reading.services.yearlytarotpredictionapi.yearlytarotpredictionapiresponsebean.YearlyTarotDataApiResponseBean;
import tarot.fortuneteller.reading.utils.StatusPreference;

/** The API calls no screen starts, and the calls' error paths, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared by every call in a test; because of this, a leftover result or error would end the
     * next wait at once.
     */
    private final Recorder r = new Recorder();
    private String today;

    /**
     * Runs before each test, so every test starts registered under "device-1" with a fresh token.
     */
    @Before
    public void registered() {
        server();
        new AppRegistrationApiCall(r, r).appRegistrationService(null,
                new AppRegistrationApiRequestBean("device-1", 1, "Android", "push-1", "+01:00"), "Home");
        await(() -> r.result != null);
        // RetrofitClient.getAppHeader reads this stored token, so the following calls send it as
        // their header.
        StatusPreference.setAccessToken(context, ((AppRegistrationApiResponseBean) r.result).getData().getAccessToken());
        // Cleared so the first wait of a test does not end on the registration answer.
        r.result = null;
        // Month-day-year in English, the date form the daily horoscope call is given here.
        today = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH).format(new Date());
    }

    /**
     * For calls expected to succeed: no error, and the dialog count back at zero, meaning every
     * showDialog had a matching hideDialog.
     */
    private Object answer() {
        await(() -> r.result != null || r.error != null);
        assertNull(r.error);
        assertEquals("dialogs shown and hidden in pairs", 0, r.dialogs);
        return r.result;
    }

    /**
     * For calls expected to fail: the error message that onError received, with no success
     * callback.
     */
    private String failure() {
        await(() -> r.result != null || r.error != null);
        assertNull(r.result);
        return r.error;
    }

    @Test
    public void callsNoScreenStartsReachTheirCallbacks() {
        new AlarmSettingApiCall(r, r).setAlarmSetting("device-1", 2, 7, 1);
        assertEquals(1, ((ApiBaseResponse<?>) answer()).getData().size());
        assertEquals(7, server().device("device-1").alarms.get(2).get("HoroScope"));

        // these two hide a dialog their caller shows
        r.result = null;
        // answer() is not used for these two calls because a hide without a matching show would
        // leave the dialog count at -1 and fail its check.
        new FitnessCardResultApiCall(r, r).getFitnessCardResult();
        await(() -> r.result != null || r.error != null);
        assertEquals(3, ((ApiBaseResponse<?>) r.result).getData().size());

        r.result = null;
        new TarotHoroscopeApiCall(r, r).getTarotHoroscope();
        await(() -> r.result != null || r.error != null);
        // The first item of the list, whose message must begin with "Aries".
        TarotHoroscopeApiResponseBean aries = (TarotHoroscopeApiResponseBean) ((ApiBaseResponse<?>) r.result).getData().get(0);
        assertTrue(aries.getMessage().startsWith("Aries"));
    }

    @Test
    public void errorPathsReachOnError() {
        // success with no data: the server knows no sign 13
        new DailyHoroscopeApiCall(r, r).getDailyHoroscopeService(today, 13, 1);
        assertEquals("No horoscope for this sign and category.", failure());
        // HTTP error: a birth date the server can't read
        r.error = null;
        new UpdateBirthdayApiCall(r, r).updateBirthdayService("13/45/1990");
        assertEquals("Fail", failure());
        // non-success status: an app header the server never issued
        StatusPreference.setAccessToken(context, "forged");
        r.error = null;
        new SingleCardApiCall(r).singleCardService("1", 1);
        assertEquals("Unknown app header.", failure());
        // no server listening
        Harness.stopServer();
        r.error = null;
        new YearlyTarotPredictionApiCall(r).getYearlyTarotPredictionService(1, 6);
        assertEquals("Internet connection is slow please try again.", failure());
        server();
    }

    /** Records what each listener receives. */
    static class Recorder implements MainViewInterface, AlarmSettingApiInterface, AppRegistrationApiInterface,
            DailyHoroscopeApiInterface, FitnessCardResultApiInterface, SingleCardApiInterface,
            TarotHoroscopeApiInterface, UpdateBirthdayApiInterface, YearlyTarotPredictionInterface {
        /**
         * The last success payload any listener received.
         */
        Object result;
        String error;
        /**
         * Goes up on each showDialog and down on each hideDialog, so zero means the calls were
         * balanced.
         */
        int dialogs;

        public void showDialog() { dialogs++; }
        public void hideDialog() { dialogs--; }
        public void onError(String message) { error = message; }
        public void onAlarmSettingUpdate(ApiBaseResponse<AlarmSettingApiResponseApiBean> b) { result = b; }
        public void onAppRegistrationInterface(AppRegistrationApiResponseBean b, String t) { result = b; }
        public void onDailyHoroscopeValueSuccess(ApiBaseResponse<DailyHoroscopeModelResponseBean> b) { result = b; }
        public void onFitnessCardResultGet(ApiBaseResponse<FitnessCardResultApiResponseApiBean> b) { result = b; }
        public void onSingleCardApiSuccess(ApiBaseResponse<SingleCardApiResponseBean> b) { result = b; }
        public void onTarotHoroscopeSuccess(ApiBaseResponse<TarotHoroscopeApiResponseBean> b) { result = b; }
        public void onUpdateBirthdaySuccess(ApiBaseResponse<ZodiacApiResponseModelBean> b) { result = b; }
        public void onYearlyTarotPredictionSuccess(YearlyTarotDataApiResponseBean b) { result = b; }
    }
}
