package tarot.fortuneteller.reading.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import java.util.List;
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
import tarot.fortuneteller.reading.services.forceupdateapi.ForceUpdateApiInterface;
import tarot.fortuneteller.reading.services.forceupdateapi.forceupdateapicall.ForceUpdateApiCall;
import tarot.fortuneteller.reading.services.forceupdateapi.forceupdateapiresponsebean.ForceUpdateApiResponseApiBean;
import tarot.fortuneteller.reading.services.forceupdateapi.forceupdateapiresponsebean.ForceUpdateRequestBean;
import tarot.fortuneteller.reading.services.homeandharmonyapi.HomeAndHarmonyApiInterface;
import tarot.fortuneteller.reading.services.homeandharmonyapi.homeandharmonyapicall.HomeAndHarmonyResultApiCall;
import tarot.fortuneteller.reading.services.homeandharmonyapi.homeandharmonyapiresponsebean.HomeAndHarmonyApiResponseBean;
import tarot.fortuneteller.reading.services.lovecardresultapi.LoveCardResultApiInterface;
import tarot.fortuneteller.reading.services.lovecardresultapi.lovecardresultapicall.LoveCardResultApiCall;
import tarot.fortuneteller.reading.services.lovecardresultapi.lovecardresultapiresponsebean.LoveCardResultApiResponseApiBean;
import tarot.fortuneteller.reading.services.monthlytarotapi.MonthlyTarotApiInterface;
import tarot.fortuneteller.reading.services.monthlytarotapi.monthlytarotapicall.MonthlyTarotApiCall;
import tarot.fortuneteller.reading.services.monthlytarotapi.monthlytarotapiresponsebean.MonthlyTarotDataApiResponseBean;
import tarot.fortuneteller.reading.services.refreshtokenapi.RefreshTokenApiResponseInterface;
import tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapicall.RefreshTokenApiCall;
import tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapiresponsebean.RefreshTokenApiMainResponse;
import tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapiresponsebean.RefreshTokenRequestBean;
import tarot.fortuneteller.reading.services.singlecardapi.SingleCardApiInterface;
import tarot.fortuneteller.reading.services.singlecardapi.singlecardapicall.SingleCardApiCall;
import tarot.fortuneteller.reading.services.singlecardapi.singlecardapiresponsebean.SingleCardApiResponseBean;
import tarot.fortuneteller.reading.services.tarothoroscopeapi.TarotHoroscopeApiInterface;
import tarot.fortuneteller.reading.services.tarothoroscopeapi.tarothoroscopeapicall.TarotHoroscopeApiCall;
import tarot.fortuneteller.reading.services.tarothoroscopeapi.tarothoroscopeapiresponsebean.TarotHoroscopeApiResponseBean;
import tarot.fortuneteller.reading.services.threecardreadingapi.ThreeCardReadingApiInterface;
import tarot.fortuneteller.reading.services.threecardreadingapi.threecardreadingapicall.ThreeCardReadingApiCall;
import tarot.fortuneteller.reading.services.threecardreadingapi.threecardreadingapiresponsebean.ThreeCardReadingApiResponseBean;
import tarot.fortuneteller.reading.services.updatealarmreminderapi.UpdateAlarmReminderApiInterface;
import tarot.fortuneteller.reading.services.updatealarmreminderapi.updatealarmreminderapicall.UpdateAlarmReminderApiCall;
import tarot.fortuneteller.reading.services.updatealarmreminderapi.updatealarmreminderapiresponsebean.UpdateAlarmNotificationRequestBean;
import tarot.fortuneteller.reading.services.updatealarmreminderapi.updatealarmreminderapiresponsebean.UpdateAlarmReminderApiResponseBean;
import tarot.fortuneteller.reading.services.updatebirthdayapi.UpdateBirthdayApiInterface;
import tarot.fortuneteller.reading.services.updatebirthdayapi.updatebirthdayapicall.UpdateBirthdayApiCall;
import tarot.fortuneteller.reading.services.updatebirthdayapi.updatebirthdayapiresponsebean.ZodiacApiResponseModelBean;
import tarot.fortuneteller.reading.services.updatefcmkeyapi.updatefcmkeyapicall.UpdateFcmKeyApiCall;
import tarot.fortuneteller.reading.services.updatefcmkeyapi.updatefcmkeyapiresponsebean.UpdateFcmKeyApiRequestBean;
import tarot.fortuneteller.reading.services.updatepushnotificationapi.UpdatePushNotificationApiInterface;
import tarot.fortuneteller.reading.services.updatepushnotificationapi.updatepushnotificationapicall.UpdatePushNotificationApiCall;
import tarot.fortuneteller.reading.services.updatepushnotificationapi.updatepushnotificationapiresponsebean.UpdatePushNotificationApiMainResponseBean;
import tarot.fortuneteller.reading.services.updatepushnotificationapi.updatepushnotificationapiresponsebean.UpdatePushNotificationRequestBean;
import tarot.fortuneteller.reading.services.yearlytarotpredictionapi.YearlyTarotPredictionInterface;
import tarot.fortuneteller.reading.services.yearlytarotpredictionapi.yearlytarotpredictionapicall.YearlyTarotPredictionApiCall;
import tarot.fortuneteller.reading.services.yearlytarotpredictionapi.yearlytarotpredictionapiresponsebean.YearlyTarotDataApiResponseBean;
import tarot.fortuneteller.reading.utils.CardReadingEnum;
import tarot.fortuneteller.reading.utils.CmsCategoryIdEnum;
import tarot.fortuneteller.reading.utils.CmsFrequencyIdEnum;
import tarot.fortuneteller.reading.utils.StatusPreference;
import tarot.fortuneteller.reading.utils.ZodiacSignEnum;

/** Each API call against the server stand-in, through the app's own call classes. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Recorder r = new Recorder();
    private String today;

    @Before
    public void registered() {
        server();
        new AppRegistrationApiCall(r, r).appRegistrationService(null,
                new AppRegistrationApiRequestBean("device-1", 1, "Android", "push-1", "+01:00"), "Home");
        await(() -> r.result != null);
        StatusPreference.setAppTokenValuenewnp(context, ((AppRegistrationApiResponseBean) r.result).getData().getAccessToken());
        r.result = null;
        today = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH).format(new Date());
    }

    private Object answer() {
        await(() -> r.result != null || r.error != null);
        assertNull(r.error);
        assertEquals("dialogs shown and hidden in pairs", 0, r.dialogs);
        return r.result;
    }

    private String failure() {
        await(() -> r.result != null || r.error != null);
        assertNull(r.result);
        return r.error;
    }

    @Test
    public void registrationIssuesTheTokenTheServerKnows() {
        String token = StatusPreference.getAppTokenValuenewnp(context);
        assertEquals(token, server().device("device-1").accessToken);
        assertEquals("push-1", server().device("device-1").gcmRegistrationId);
        assertEquals("Home", r.type);
    }

    @Test
    public void refreshAnswersANewTokenThePushIdAndTheVerdict() {
        new RefreshTokenApiCall(r, r).getRefreshToken(new RefreshTokenRequestBean(StatusPreference.getAppTokenValuenewnp(context), 1, 1), true, "Tile");
        RefreshTokenApiMainResponse data = (RefreshTokenApiMainResponse) answer();
        assertEquals(server().device("device-1").refreshedToken, data.getRefereshToken().getRefreshedToken());
        assertEquals("push-1", data.getGcmRegistrationId());
        assertFalse(data.getForceUpdate().getIsForceUpdate());
        assertFalse(data.getForceUpdate().getIsOptionalUpdate());

        r.result = null;
        new RefreshTokenApiCall(r, r).getRefreshToken(new RefreshTokenRequestBean("forged", 1, 1), true, "");
        assertEquals("Unknown token.", failure());
    }

    @Test
    public void forceUpdateJudgesTheInstalledVersion() {
        Harness.startServer(5, 3);
        registered();
        new ForceUpdateApiCall(r, r).getForceUpdateApiCall(new ForceUpdateRequestBean("t", 1, 2));
        assertTrue(((ForceUpdateApiResponseApiBean) answer()).getForceUpdate().getIsForceUpdate());
        r.result = null;
        new ForceUpdateApiCall(r, r).getForceUpdateApiCall(new ForceUpdateRequestBean("t", 1, 4));
        ForceUpdateApiResponseApiBean optional = (ForceUpdateApiResponseApiBean) answer();
        assertFalse(optional.getForceUpdate().getIsForceUpdate());
        assertTrue(optional.getForceUpdate().getIsOptionalUpdate());
        Harness.startServer(1, 1);
    }

    @Test
    public void pushIdUploadIsStoredForTheDevice() {
        new UpdateFcmKeyApiCall().updateFcmIdService(new UpdateFcmKeyApiRequestBean("device-1", 1, "Android", "push-2"));
        await(() -> "push-2".equals(server().device("device-1").gcmRegistrationId));
    }

    @Test
    public void reminderAndPushSettingAreStoredPerDevice() {
        new UpdateAlarmReminderApiCall(r, r).updateAlarmReminderService(new UpdateAlarmNotificationRequestBean("device-1", 5, 1, "8:30", "+01:00", true));
        UpdateAlarmReminderApiResponseBean reminder = (UpdateAlarmReminderApiResponseBean) answer();
        assertEquals("8:30", reminder.getTime());
        assertEquals(5, server().device("device-1").reminder.get("ZodiacSignId"));

        r.result = null;
        new UpdatePushNotificationApiCall(r, r).updatePushNotificationService(new UpdatePushNotificationRequestBean("device-1", 1, ""));
        assertNotNull(((UpdatePushNotificationApiMainResponseBean) answer()).getData());
        assertNotNull(server().device("device-1").pushSetting);

        r.result = null;
        new AlarmSettingApiCall(r, r).setAlarmSetting("device-1", 2, 7, 1);
        answer();
        assertEquals(7, server().device("device-1").alarms.get(2).get("HoroScope"));
    }

    @Test
    public void birthDateGivesItsSign() {
        new UpdateBirthdayApiCall(r, r).updateBirthdayService("12/31/1990");
        ZodiacApiResponseModelBean sign = (ZodiacApiResponseModelBean) ((ApiBaseResponse<?>) answer()).getData().get(0);
        assertEquals("CAPRICORN", sign.getZodiacSignEnName());
        assertEquals(ZodiacSignEnum.CAPRICORN.getZodicSign(), (int) sign.getZodiacSignId());
    }

    @Test
    public void dailyHoroscopeCoversEveryPeriodForTheSignAndCategory() {
        new DailyHoroscopeApiCall(r, r).getDailyHoroscopeService("12-18-2026", ZodiacSignEnum.LEO.getZodicSign(), CmsCategoryIdEnum.LOVE.getCmsCategoryId());
        List<?> items = ((ApiBaseResponse<?>) answer()).getData();
        assertEquals(6, items.size());
        for (Object item : items) {
            DailyHoroscopeModelResponseBean bean = (DailyHoroscopeModelResponseBean) item;
            assertEquals("LEO", bean.getZodiacSignEnName());
            assertTrue(bean.getPrediction().startsWith("Leo, love for "));
            if (bean.getHoroscopeFrequency().equals(CmsFrequencyIdEnum.WEEKLY.name())) {
                assertEquals("Monday, December 14, 2026", bean.getPredictionDate().getDateStr());
            }
        }
    }

    @Test
    public void monthlyAndYearlyTarotGiveThePreviousAndCurrentPeriod() {
        new MonthlyTarotApiCall(r).getMonthlyTarotService(RetrofitClient.getAppHeader(), "01-10-2027", ZodiacSignEnum.ARIES.getZodicSign(), CmsFrequencyIdEnum.MONTHLY.getCmsFrequencyId());
        MonthlyTarotDataApiResponseBean month = (MonthlyTarotDataApiResponseBean) answer();
        assertEquals("January 2027", month.getCurrentMonth().get(0).getPredictionDate().getDateStr());
        assertEquals("December 2026", month.getPreviousMonth().get(0).getPredictionDate().getDateStr());

        r.result = null;
        new YearlyTarotPredictionApiCall(r).getYearlyTarotPredictionService(ZodiacSignEnum.PISCES.getZodicSign(), CmsFrequencyIdEnum.YEARLY.getCmsFrequencyId());
        YearlyTarotDataApiResponseBean year = (YearlyTarotDataApiResponseBean) answer();
        String thisYear = today.substring(6);
        assertTrue(year.getCurrentYear().get(0).getPredictionDate().getValue().startsWith(thisYear));
        assertTrue(year.getPreviousYear().get(0).getPrediction().startsWith("Pisces"));
    }

    @Test
    public void cardReadingsAnswerForTheCardsGiven() {
        new SingleCardApiCall(r).singleCardService("20", CardReadingEnum.SINGLECARD.getCardReadingId());
        SingleCardApiResponseBean single = (SingleCardApiResponseBean) ((ApiBaseResponse<?>) answer()).getData().get(0);
        assertEquals("The Sun", single.getTarotCardEnName());

        r.result = null;
        new ThreeCardReadingApiCall(r).getThreeCardReadingApiCall("1,2,3", CardReadingEnum.WELLNESSCARD.getCardReadingId());
        ThreeCardReadingApiResponseBean present = (ThreeCardReadingApiResponseBean) ((ApiBaseResponse<?>) answer()).getData().get(1);
        assertEquals(2, (int) present.getTarotCardNumber());
        assertTrue(present.getPrediction().contains("present in your body and your energy"));

        r.result = null;
        new LoveCardResultApiCall(r).getLoveCardResult("7,43,44", CardReadingEnum.LOVECARD.getCardReadingId());
        LoveCardResultApiResponseApiBean future = (LoveCardResultApiResponseApiBean) ((ApiBaseResponse<?>) answer()).getData().get(2);
        assertEquals("Ten of Pentacles", future.getTarotCardEnName());

        r.result = null;
        new HomeAndHarmonyResultApiCall(r).getHomeHarmonyService("9,10,11", CardReadingEnum.STATEOFMINDCARD.getCardReadingId());
        HomeAndHarmonyApiResponseBean past = (HomeAndHarmonyApiResponseBean) ((ApiBaseResponse<?>) answer()).getData().get(0);
        assertTrue(past.getPrediction().startsWith("Strength stands for the past in your thoughts"));
    }

    @Test
    public void unstartedReadingsReachTheirCallbacks() {
        new FitnessCardResultApiCall(r, r).getFitnessCardResult();
        await(() -> r.result != null || r.error != null);
        assertEquals(3, ((ApiBaseResponse<?>) r.result).getData().size());

        r.result = null;
        new TarotHoroscopeApiCall(r, r).getTarotHoroscope();
        await(() -> r.result != null || r.error != null);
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
        StatusPreference.setAppTokenValuenewnp(context, "forged");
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
            DailyHoroscopeApiInterface, FitnessCardResultApiInterface, ForceUpdateApiInterface, HomeAndHarmonyApiInterface,
            LoveCardResultApiInterface, MonthlyTarotApiInterface, RefreshTokenApiResponseInterface, SingleCardApiInterface,
            TarotHoroscopeApiInterface, ThreeCardReadingApiInterface, UpdateAlarmReminderApiInterface,
            UpdateBirthdayApiInterface, UpdatePushNotificationApiInterface, YearlyTarotPredictionInterface {
        Object result;
        String error;
        String type;
        int dialogs;

        public void showDialog() { dialogs++; }
        public void hideDialog() { dialogs--; }
        public void onError(String message) { error = message; }
        public void onAlarmSettingUpdate(ApiBaseResponse<AlarmSettingApiResponseApiBean> b) { result = b; }
        public void onAppRegistrationInterface(AppRegistrationApiResponseBean b, String t) { result = b; type = t; }
        public void onDailyHoroscopeValueSuccess(ApiBaseResponse<DailyHoroscopeModelResponseBean> b) { result = b; }
        public void onFitnessCardResultGet(ApiBaseResponse<FitnessCardResultApiResponseApiBean> b) { result = b; }
        public void onForceUpdateSuccess(ForceUpdateApiResponseApiBean b) { result = b; }
        public void onHomeAndHarmonyResult(ApiBaseResponse<HomeAndHarmonyApiResponseBean> b) { result = b; }
        public void onLoveCardResultSuccess(ApiBaseResponse<LoveCardResultApiResponseApiBean> b) { result = b; }
        public void onMonthlyTarotSuccess(MonthlyTarotDataApiResponseBean b) { result = b; }
        public void onRefreshTokenSuccess(RefreshTokenApiMainResponse b, boolean refreshOnly, String method) { result = b; }
        public void onSingleCardApiSuccess(ApiBaseResponse<SingleCardApiResponseBean> b) { result = b; }
        public void onTarotHoroscopeSuccess(ApiBaseResponse<TarotHoroscopeApiResponseBean> b) { result = b; }
        public void onThreeCardReadingApiSuccess(ApiBaseResponse<ThreeCardReadingApiResponseBean> b) { result = b; }
        public void onUpdateAlarmReminderSuccess(UpdateAlarmReminderApiResponseBean b) { result = b; }
        public void onUpdateBirthdaySuccess(ApiBaseResponse<ZodiacApiResponseModelBean> b) { result = b; }
        public void onUpdatePushNotificationSuccess(UpdatePushNotificationApiMainResponseBean b) { result = b; }
        public void onYearlyTarotPredictionSuccess(YearlyTarotDataApiResponseBean b) { result = b; }
    }
}
