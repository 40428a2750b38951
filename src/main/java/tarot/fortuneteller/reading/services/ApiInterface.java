/*
 * Retrofit builds the implementation from these annotations: each method returns a Call that Gson
 * fills with the named bean once it is run. List answers come in ApiBaseResponse and single-object
 * answers in ApiDataResponse subclasses. POST methods send either a JSON body or query parameters
 * only, and each call sends its first argument as the Authorization header.
 */
package tarot.fortuneteller.reading.services;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import tarot.fortuneteller.reading.services.alarmsettingapi.alarmsettingapiresponsebean.AlarmSettingApiResponseApiBean;
import tarot.fortuneteller.reading.services.appregistrationapi.appregistrationapiresponseBean.AppRegistrationApiRequestBean;
import tarot.fortuneteller.reading.services.appregistrationapi.appregistrationapiresponseBean.AppRegistrationApiResponseBean;
import tarot.fortuneteller.reading.services.dailyhoroscopeapi.dailyhoroscopeapiresponsebean.DailyHoroscopeModelResponseBean;
import tarot.fortuneteller.reading.services.fitnesscardresultapi.fitnesscardresultapiresponsebean.FitnessCardResultApiResponseApiBean;
import tarot.fortuneteller.reading.services.forceupdateapi.forceupdateapiresponsebean.ForceUpdateMainApiResponseApiBean;
import tarot.fortuneteller.reading.services.forceupdateapi.forceupdateapiresponsebean.ForceUpdateRequestBean;
import tarot.fortuneteller.reading.services.homeandharmonyapi.homeandharmonyapiresponsebean.HomeAndHarmonyApiResponseBean;
import tarot.fortuneteller.reading.services.lovecardresultapi.lovecardresultapiresponsebean.LoveCardResultApiResponseApiBean;
import tarot.fortuneteller.reading.services.monthlytarotapi.monthlytarotapiresponsebean.MonthlyTarotApiResponseBean;
import tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapiresponsebean.RefreshTokenApiResponseApiBean;
import tarot.fortuneteller.reading.services.refreshtokenapi.refreshtokenapiresponsebean.RefreshTokenRequestBean;
import tarot.fortuneteller.reading.services.singlecardapi.singlecardapiresponsebean.SingleCardApiResponseBean;
import tarot.fortuneteller.reading.services.tarothoroscopeapi.tarothoroscopeapiresponsebean.TarotHoroscopeApiResponseBean;
import tarot.fortuneteller.reading.services.threecardreadingapi.threecardreadingapiresponsebean.ThreeCardReadingApiResponseBean;
import tarot.fortuneteller.reading.services.updatealarmreminderapi.updatealarmreminderapiresponsebean.UpdateAlarmNotificationRequestBean;
import tarot.fortuneteller.reading.services.updatealarmreminderapi.updatealarmreminderapiresponsebean.UpdateAlarmReminderApiMainResponseBean;
import tarot.fortuneteller.reading.services.updatebirthdayapi.updatebirthdayapiresponsebean.ZodiacApiResponseModelBean;
import tarot.fortuneteller.reading.services.updatefcmkeyapi.updatefcmkeyapiresponsebean.FcmApiBaseResponse;
import tarot.fortuneteller.reading.services.updatefcmkeyapi.updatefcmkeyapiresponsebean.UpdateFcmKeyApiRequestBean;
import tarot.fortuneteller.reading.services.updatepushnotificationapi.updatepushnotificationapiresponsebean.UpdatePushNotificationApiMainResponseBean;
import tarot.fortuneteller.reading.services.updatepushnotificationapi.updatepushnotificationapiresponsebean.UpdatePushNotificationRequestBean;
import tarot.fortuneteller.reading.services.yearlytarotpredictionapi.yearlytarotpredictionapiresponsebean.YearlyTarotMainApiResponseBean;

/**
 * The server's endpoints. The first argument of each is the app header (RetrofitClient.getAppHeader()).
 * Card numbers go as a comma-separated list (past,present,future); dates as MM-dd-yyyy.
 */
public interface ApiInterface {
    /**
     * Sends no body: the device id and the three int codes travel in the query string, and the
     * answer is a list envelope.
     */
    @POST("api/AlarmSetting")
    Call<ApiBaseResponse<AlarmSettingApiResponseApiBean>> setAlarmSetting(@Header("Authorization") String header, @Query("DeviceId") String deviceId, @Query("AlarmType") int alarmType, @Query("HoroScope") int horoScope, @Query("Status") int status);

    /**
     * Registration is the call made before any token is stored, so the header is null and left
     * out; the issued token comes back in data.
     */
    @POST("api/AppRegistration")
    Call<AppRegistrationApiResponseBean> setAppRegistration(@Header("Authorization") String header, @Body AppRegistrationApiRequestBean body);

    /**
     * Query values go as text, so the date must already be formatted; the two ids are sent as
     * their decimal digits.
     */
    @GET("api/DailyHoroscope")
    Call<ApiBaseResponse<DailyHoroscopeModelResponseBean>> getDailyHoroscope(@Header("Authorization") String header, @Query("Date") String date, @Query("ZodiacSignId") int zodiacSignId, @Query("CmsCategoryId") int cmsCategoryId);

    /**
     * Takes no card numbers and no reading id, unlike the other card reading endpoints.
     */
    @GET("api/FitnessCardReading")
    Call<ApiBaseResponse<FitnessCardResultApiResponseApiBean>> getFitnessCardReadingResult(@Header("Authorization") String header);

    /**
     * The request bean goes as the JSON body; the verdict for the installed version comes back
     * under data.
     */
    @POST("api/ForceUpdate")
    Call<ForceUpdateMainApiResponseApiBean> getForceUpdateResult(@Header("Authorization") String header, @Body ForceUpdateRequestBean body);

    /**
     * Card numbers are joined with commas, for example cards 3, 17 and 40 as "3,17,40"; the
     * reading id comes from CardReadingEnum.
     */
    @GET("api/HomeAndHarmony")
    Call<ApiBaseResponse<HomeAndHarmonyApiResponseBean>> getHomeAndHarmonyResult(@Header("Authorization") String header, @Query("CardNumbers") String cardNumbers, @Query("CardReadingId") int cardReadingId);

    @GET("api/LoveCard")
    Call<ApiBaseResponse<LoveCardResultApiResponseApiBean>> getLoveCardResult(@Header("Authorization") String header, @Query("CardNumbers") String cardNumbers, @Query("CardReadingId") int cardReadingId);

    /**
     * Takes CmsFrequencyId where the daily horoscope takes CmsCategoryId, and answers with a
     * single-object envelope rather than a list.
     */
    @GET("api/MonthlyTarot")
    Call<MonthlyTarotApiResponseBean> getMonthlyTarotResult(@Header("Authorization") String header, @Query("Date") String date, @Query("ZodiacSignId") int zodiacSignId, @Query("CmsFrequencyId") int cmsFrequencyId);

    /**
     * Sent with the current token in the header; the refreshed token comes back in data.
     */
    @POST("api/RefreshToken")
    Call<RefreshTokenApiResponseApiBean> getRefreshToken(@Header("Authorization") String header, @Body RefreshTokenRequestBean body);

    /**
     * Takes one CardNumber, not a comma list, with the SINGLECARD reading id, 1.
     */
    @GET("api/SingleCard")
    Call<ApiBaseResponse<SingleCardApiResponseBean>> getSingleCardResult(@Header("Authorization") String header, @Query("CardNumber") String cardNumber, @Query("CardReadingId") int cardReadingId);

    @GET("api/TarotHoroscope")
    Call<ApiBaseResponse<TarotHoroscopeApiResponseBean>> getTarotHoroscope(@Header("Authorization") String header);

    /**
     * Three card numbers in past, present, future order, for example "5,12,30", with THREECARD, id
     * 2.
     */
    @GET("api/ThreeCardReading")
    Call<ApiBaseResponse<ThreeCardReadingApiResponseBean>> getThreeCardReadingResult(@Header("Authorization") String header, @Query("CardNumbers") String cardNumbers, @Query("CardReadingId") int cardReadingId);

    /**
     * Its data type is the same as that of UpdatePushNotification.
     */
    @POST("api/UpdateAlarmReminder")
    Call<UpdateAlarmReminderApiMainResponseBean> setUpdateAlarmReminder(@Header("Authorization") String header, @Body UpdateAlarmNotificationRequestBean body);

    /**
     * A POST that carries the date of birth only in the query string; the answer is a list
     * envelope of sign records.
     */
    @POST("api/UpdateBirthday")
    Call<ApiBaseResponse<ZodiacApiResponseModelBean>> updateBirthday(@Header("Authorization") String header, @Query("DateOfBirth") String dateOfBirth);

    @POST("api/UpdateFcmKey")
    Call<FcmApiBaseResponse> updateFcmKeyData(@Header("Authorization") String header, @Body UpdateFcmKeyApiRequestBean body);

    @POST("api/UpdatePushNotification")
    Call<UpdatePushNotificationApiMainResponseBean> updatePushNotification(@Header("Authorization") String header, @Body UpdatePushNotificationRequestBean body);

    /**
     * Same parameters as the monthly call; only the path and the answer type differ.
     */
    @GET("api/YearlyTarot")
    Call<YearlyTarotMainApiResponseBean> getYearlyTarotResult(@Header("Authorization") String header, @Query("Date") String date, @Query("ZodiacSignId") int zodiacSignId, @Query("CmsFrequencyId") int cmsFrequencyId);
}
