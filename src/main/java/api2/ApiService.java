/*
 * Declares the server's HTTP endpoints as a Retrofit interface, which ApiClient turns into an
 * implementation whose relative paths resolve against its base URL. Each method only builds a
 * Call, and nothing is sent until the caller executes or enqueues it. Methods returning
 * ResponseBody leave parsing to the caller. Typed results are decoded from the body by the JSON
 * converter that ApiClient registers. Several paths are declared twice with different result
 * types, so the same request can be read either raw or as a bean.
 */
package api2;

import com.melnelio.ikiss.bean.BannerObj;
import com.melnelio.ikiss.bean.CategoryClubObj;
import com.melnelio.ikiss.bean.ClubObj;
import com.melnelio.ikiss.bean.InComeObj;
import com.melnelio.ikiss.bean.NewIncomeItemObj;
import com.melnelio.ikiss.bean.OrderDetailObj;
import com.melnelio.ikiss.bean.OrderItemObj;
import com.melnelio.ikiss.bean.PhotoObj;
import com.melnelio.ikiss.bean.ResultAppSettingInfoObj;
import com.melnelio.ikiss.bean.ResultClubDetailObj;
import com.melnelio.ikiss.bean.ResultLastWithdrawaObj;
import com.melnelio.ikiss.bean.ResultManagerAndModelListObj;
import com.melnelio.ikiss.bean.ResultManagerTotalIncomeObj;
import com.melnelio.ikiss.bean.ResultMyEmployeeListObj;
import com.melnelio.ikiss.bean.ResultStaffDetailPhotosObj;
import com.melnelio.ikiss.bean.ResultUserDetailObj;
import com.melnelio.ikiss.bean.ResultUserLoginObj;
import com.melnelio.ikiss.bean.WithdrawalRecordObj;
import com.melnelio.ikiss.bean.base.BaseEmployeeObj;
import com.melnelio.ikiss.bean.base.BaseResultObj;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface ApiService {

    @FormUrlEncoded
    @POST("api/create-order")
    Call<ResponseBody> createOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/register-device")
    Call<ResponseBody> registerDevice(@FieldMap Map<String, String> params);

    /**
     * uid goes in the query string, and the raw body comes back unparsed.
     */
    @GET("api/qr-code")
    Call<ResponseBody> getQrCode(@Query("uid") String uid);

    @GET("api/public-room-price")
    Call<ResponseBody> getPublicRoomPrice(@Query("user_id") String userId);

    @FormUrlEncoded
    @POST("api/save-public-room-price")
    Call<ResponseBody> savePublicRoomPrice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user-reg")
    Call<BaseResultObj<Object>> registerUser(@FieldMap Map<String, String> params);

    /**
     * Multipart POST in which userId is sent as a part named "userId". The unnamed portrait part
     * must be a MultipartBody.Part that carries its own name and file. The path is sent exactly as
     * spelled.
     */
    @Multipart
    @POST("api/upload-portait")
    Call<BaseResultObj<Object>> uploadPortrait(@Part("userId") RequestBody userId, @Part MultipartBody.Part portrait);

    /**
     * Same part layout as uploadPortrait, sent to a different endpoint.
     */
    @Multipart
    @POST("api/upload-user-photo")
    Call<BaseResultObj<Object>> uploadUserPhoto(@Part("userId") RequestBody userId, @Part MultipartBody.Part photo);


    /**
     * The query key is "id", although the Java parameter is named user_id.
     */
    @GET("api/manager-data")
    Call<ResultManagerTotalIncomeObj> getManagerData(@Query("id") String user_id);

    @GET("api/income-list")
    Call<BaseResultObj<List<InComeObj>>> getIncomeList(@Query("id") String user_id);

    /**
     * This list takes the key "user_id", whereas getIncomeList sends "id".
     */
    @GET("api/new-income-list")
    Call<BaseResultObj<List<NewIncomeItemObj>>> getNewIncomeList(@Query("user_id") String user_id);

    @GET("api/order-list")
    Call<BaseResultObj<List<OrderItemObj>>> getOrderList(@Query("id") String user_id);

    /**
     * The result type is generic over the element type, here BaseEmployeeObj.
     */
    @GET("api/employee-list")
    Call<ResultMyEmployeeListObj<List<BaseEmployeeObj>>> getEmployeeList(@Query("id") String user_id);

    @FormUrlEncoded
    @POST("api/login")
    Call<ResultUserLoginObj> login(@FieldMap Map<String, String> params);

    /**
     * Same endpoint as getUserByMobile below, but this form returns the body unparsed.
     */
    @FormUrlEncoded
    @POST("api/get-user-by-mobile")
    Call<ResponseBody> getUserByMobileRaw(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/get-user-by-mobile")
    Call<ResultUserDetailObj> getUserByMobile(@FieldMap Map<String, String> params);

    @GET("api/user")
    Call<ResponseBody> getUser(@Query("id") String user_id);

    /**
     * Shares its path and key with getUserById, which returns the raw body.
     */
    @GET("api/user-by-id")
    Call<ResultUserDetailObj> getUserDetail(@Query("user_id") String user_id);

    @GET("api/user-by-id")
    Call<ResponseBody> getUserById(@Query("user_id") String user_id);

    @FormUrlEncoded
    @POST("api/update-personal")
    Call<BaseResultObj<Object>> updatePersonal(@FieldMap Map<String, String> params);

    @GET("api/club-list")
    Call<BaseResultObj<List<CategoryClubObj>>> getClubs();

    @GET("api/club-detail")
    Call<ResultClubDetailObj> getClubDetail(@Query("id") String id);

    @GET("api/club-employee-list")
    Call<ResultManagerAndModelListObj> getClubEmployees(@Query("id") String club_id);

    /**
     * Sends a single fixed id key; getClubManagerListByQuery sends the same path with any query
     * map.
     */
    @GET("api/club-manager-list")
    Call<ResultManagerAndModelListObj> getClubManagers(@Query("id") String club_id);

    @GET("api/club-manager-list")
    Call<ResultManagerAndModelListObj> getClubManagerListByQuery(@QueryMap Map<String, String> params);

    /**
     * Typed read of order-by-id; getOrder sends the same request and returns it raw.
     */
    @GET("api/order-by-id")
    Call<BaseResultObj<OrderDetailObj>> getOrderDetail(@Query("id") String id);

    @GET("api/order-by-id")
    Call<ResponseBody> getOrder(@Query("id") String id);

    @FormUrlEncoded
    @POST("api/checkin-order")
    Call<ResponseBody> checkinOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/hide-order")
    Call<BaseResultObj<Object>> hideOrder(@FieldMap Map<String, String> params);

    /**
     * A GET whose query map carries every parameter. Entries are appended in the map's iteration
     * order, and null values are rejected as with FieldMap.
     */
    @GET("api/update-order-room")
    Call<BaseResultObj<Object>> updateOrderRoom(@QueryMap Map<String, String> params);

    @GET("api/promoted-club-list")
    Call<BaseResultObj<List<ClubObj>>> getPromotedClubs();

    /**
     * Both values go in the query string, as id and status.
     */
    @GET("api/update-staff-status")
    Call<BaseResultObj<Object>> updateStaffStatus(@Query("id") String user_id, @Query("status") String status);

    /**
     * These state-changing actions are GETs, so every parameter appears in the URL query string.
     */
    @GET("api/delete-employee")
    Call<BaseResultObj<Object>> deleteEmployee(@QueryMap Map<String, String> params);

    @GET("api/approve-join-club")
    Call<BaseResultObj<Object>> approveJoinClub(@QueryMap Map<String, String> params);

    @GET("api/apply-join-club")
    Call<BaseResultObj<Object>> applyJoinClub(@QueryMap Map<String, String> params);

    @GET("api/reset-password")
    Call<BaseResultObj<Object>> resetPassword(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/apply-withdraw")
    Call<BaseResultObj<Object>> applyWithdraw(@FieldMap Map<String, String> params);

    /**
     * last-withdraw is read as two types; getLastWithdrawRecord wraps the record in BaseResultObj
     * instead.
     */
    @GET("api/last-withdraw")
    Call<ResultLastWithdrawaObj> getLastWithdrawResult(@Query("id") String user_id);

    @GET("api/last-withdraw")
    Call<BaseResultObj<WithdrawalRecordObj>> getLastWithdrawRecord(@Query("id") String user_id);

    @GET("api/banners")
    Call<BaseResultObj<List<BannerObj>>> getBanners();

    /**
     * The values are Objects, and Retrofit converts each one to text with its string converter
     * before it becomes a form field.
     */
    @FormUrlEncoded
    @POST("api/login-securely")
    Call<BaseResultObj<Object>> loginSecurely(@FieldMap Map<String, Object> params);

    @GET("api/delete-user-photo")
    Call<BaseResultObj<Object>> deleteUserPhoto(@QueryMap Map<String, String> params);

    /**
     * Sends the key "id", while getStaffDetailPhotos hits the same path with "user_id".
     */
    @GET("api/user-photos")
    Call<BaseResultObj<List<PhotoObj>>> getUserPhotos(@Query("id") String user_id);

    @GET("api/user-photos")
    Call<ResultStaffDetailPhotosObj> getStaffDetailPhotos(@Query("user_id") String userId);
    /**
     * version is sent as a query value; getAppSettingsRaw makes the same request and returns it
     * unparsed.
     */
    @GET("api/load-setting")
    Call<ResultAppSettingInfoObj> getAppSettings(@Query("version") String version);


    /**
     * Sits outside the api/ prefix. All order parameters come from the map, and the body is
     * returned raw.
     */
    @GET("weixinpay/unifiedorder")
    Call<ResponseBody> unifiedOrder(@QueryMap Map<String,String> params);

    @GET("api/load-setting")
    Call<ResponseBody> getAppSettingsRaw(@Query("version") String version);
}
