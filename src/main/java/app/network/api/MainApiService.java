/*
 * Declares the main API endpoints as Retrofit methods, each a POST whose relative path is appended
 * to the base URL of the Retrofit that creates the service, such as the one from MainApiClient.
 * Each @Body argument is serialized to JSON by that Retrofit's Gson converter, and each reply is
 * parsed into the declared response type. A returned Call does nothing until execute or enqueue is
 * called, and a single Call can run only once, so a retry needs clone.
 */
package app.network.api;

import app.data.request.AllBooksRequest;
import app.data.request.AllNotificationsRequest;
import app.data.request.AllPackageWithFacultyRequest;
import app.data.request.AskFacultyQuestionRequest;
import app.data.request.BookDetailRequest;
import app.data.request.BranchRequest;
import app.data.request.CartListRequest;
import app.data.request.ConversionRequest;
import app.data.request.ContactUsEnquiryRequest;
import app.data.request.DeleteCartRequest;
import app.data.request.EditProfileRequest;
import app.data.request.ForgotPasswordRequest;
import app.data.request.LearningVideoRequest;
import app.data.request.LoginRequest;
import app.data.request.LogoutRequest;
import app.data.request.MyBooksRequest;
import app.data.request.MyCourseListRequest;
import app.data.request.MyNotesRequest;
import app.data.request.OptionDataRequest;
import app.data.request.OrderRequest;
import app.data.request.OtherLoginRequest;
import app.data.request.PackageDetailRequest;
import app.data.request.PackageFromLayerRequest;
import app.data.request.PackageVariantDetailRequest;
import app.data.request.ParentCourseListRequest;
import app.data.request.PayumoneyOrderStatusRequest;
import app.data.request.PromocodeRequest;
import app.data.request.RemovePromocodeForBookRequest;
import app.data.request.VideoPageDurationRequest;
import app.data.request.WatchedVideoRequest;
import app.data.request.RemovePromocodeRequest;
import app.data.request.RequestVideoDetailsRequest;
import app.data.request.RequestedVideoRequest;
import app.data.request.ChangeForgotPasswordRequest;
import app.data.request.ChangePasswordRequest;
import app.data.request.AddToCartRequest;
import app.data.request.BookCourseData;
import app.data.request.OrderRequest2;
import app.data.request.OtpVerificationRequest;
import app.data.request.RegisterRequest;

import app.api.model.ApplyPromocodeForBookResponse;
import app.api.model.ApplyPromocodeResponse;
import app.api.model.AskFacultyResponse;
import app.api.model.BookListResponse;
import app.api.model.BookPackageResponse;
import app.api.model.BranchListResponse;
import app.api.model.CartListResponse;
import app.api.model.CartResponse;
import app.api.model.CartTotalResponse;
import app.api.model.ChangeForgotPasswordResponse;
import app.api.model.ChangePasswordResponse;
import app.api.model.CountryListResponse;
import app.api.model.CourseCategoryResponse;
import app.api.model.CourseVariantResponse;
import app.api.model.DataStringResponse;
import app.api.model.DiscountedPackageListResponse;
import app.api.model.DocumentListResponse;
import app.api.model.ErrorStatusResponse;
import app.api.model.FacultyPackageListResponse;
import app.api.model.FreeVideoListResponse;
import app.api.model.ImageListResponse;
import app.api.model.LayerListResponse;
import app.api.model.MessageStatusResponse;
import app.api.model.NewsListResponse;
import app.api.model.NotificationListResponse;
import app.api.model.OrderListResponse;
import app.api.model.OrderResponse;
import app.api.model.OtpResponse;
import app.api.model.OtpResponse2;
import app.api.model.PackageDetailResponse;
import app.api.model.PackageDetailResponse2;
import app.api.model.PackageFromLayerResponse;
import app.api.model.PaymentGatewaysResponse;
import app.api.model.PayumoneyOrderStatusResponse;
import app.api.model.ProfileResponse;
import app.api.model.PromocodeApplyResponse;
import app.api.model.PromocodeResponse;
import app.api.model.QuestionAnswerListResponse;
import app.api.model.RequestVideoDetailsResponse;
import app.api.model.RequestedVideoResponse;
import app.api.model.SimpleStatusResponse;
import app.api.model.StatesResponse;
import app.api.model.StatusMessageResponse;
import app.api.model.StatusResponse;
import app.api.model.UserProfileResponse;
import app.api.model.VideoPageDurationResponse;
import app.api.model.VideoStatusResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MainApiService {
    /**
     * The profile lookup reuses OrderRequest as its body rather than a profile-specific type, so
     * the fields of OrderRequest are what the server receives here.
     */
    @POST("get_profile")
    Call<ProfileResponse> getProfile(@Body OrderRequest orderRequest);

    @POST("get_option_data")
    Call<DataStringResponse> getOptionData(@Body OptionDataRequest optionDataRequest);

    @POST("edit_profile")
    Call<SimpleStatusResponse> editProfile(@Body EditProfileRequest editProfileRequest);

    @POST("change_password")
    Call<ChangePasswordResponse> changePassword(@Body ChangePasswordRequest changePasswordRequest);

    /**
     * change_forgot_password and forgot_password are separate endpoints with separate types:
     * getForgotPassword replies with an OtpResponse, while this one takes a
     * ChangeForgotPasswordRequest and replies with ChangeForgotPasswordResponse.
     */
    @POST("change_forgot_password")
    Call<ChangeForgotPasswordResponse> changeForgotPassword(@Body ChangeForgotPasswordRequest changeForgotPasswordRequest);

    @POST("forgot_password")
    Call<OtpResponse> getForgotPassword(@Body ForgotPasswordRequest forgotPasswordRequest);

    @POST("get_country")
    Call<CountryListResponse> getCountry();

    /**
     * States are requested with a BranchRequest body, while getBranchData below takes no body at
     * all.
     */
    @POST("get_state")
    Call<StatesResponse> getState(@Body BranchRequest branchRequest);

    @POST("get_branch_data")
    Call<BranchListResponse> getBranchData();

    /**
     * register replies with OtpResponse2 whereas getForgotPassword replies with OtpResponse, so
     * the two OTP replies are parsed into different classes and cannot be handled as one type.
     */
    @POST("register")
    Call<OtpResponse2> register(@Body RegisterRequest registerRequest);

    @POST("otp_verification")
    Call<ErrorStatusResponse> otpVerification(@Body OtpVerificationRequest otpVerificationRequest);

    /**
     * The parameter is named userDetails but its type is LoginRequest; the reply is parsed as a
     * UserProfileResponse rather than the ProfileResponse used by getProfile.
     */
    @POST("login")
    Call<UserProfileResponse> login(@Body LoginRequest userDetails);

    @POST("logout")
    Call<StatusMessageResponse> logout(@Body LogoutRequest logoutRequest);

    @POST("get_stream")
    Call<CourseCategoryResponse> getStream();

    @POST("get_parent_course_list_from_stream")
    Call<LayerListResponse> getParentCourseListFromStream(@Body ParentCourseListRequest courseListRequest);

    @POST("get_all_notifications")
    Call<NotificationListResponse> getAllNotifications(@Body AllNotificationsRequest allNotificationRequest);

    @POST("get_package_from_layer")
    Call<PackageFromLayerResponse> getPackageFromLayer(@Body PackageFromLayerRequest packageFromLayerRequest);

    @POST("get_all_books")
    Call<DiscountedPackageListResponse> getAllBooks(@Body AllBooksRequest allBooksRequest);

    @POST("get_book_detail")
    Call<BookPackageResponse> getBookDetail(@Body BookDetailRequest detailRequest);

    /**
     * Both promocode calls take the same PromocodeRequest body; the book variant posts to its own
     * path and is parsed into ApplyPromocodeForBookResponse instead of ApplyPromocodeResponse.
     */
    @POST("apply_promocode_for_book")
    Call<ApplyPromocodeForBookResponse> applyPromocodeForBook(@Body PromocodeRequest promocodeRequest);

    @POST("apply_promocode")
    Call<ApplyPromocodeResponse> applyPromocode(@Body PromocodeRequest promocodeRequest);

    /**
     * Removing a book promocode uses RemovePromocodeForBookRequest and PromocodeResponse, while
     * remove_promocode further down uses RemovePromocodeRequest and PromocodeApplyResponse, so the
     * two removals are not symmetric in their types.
     */
    @POST("remove_promocode_for_book")
    Call<PromocodeResponse> removePromocodeForBook(@Body RemovePromocodeForBookRequest removeForBook);

    /**
     * The cart calls each parse a different reply type: adding gives CartResponse, listing gives
     * CartListResponse and deleting gives CartTotalResponse.
     */
    @POST("add_to_cart")
    Call<CartResponse> addToCart(@Body AddToCartRequest addToCartRequest);

    @POST("get_cart_list")
    Call<CartListResponse> getCartList(@Body CartListRequest cartListRequest);

    @POST("delete_cart")
    Call<CartTotalResponse> deleteCart(@Body DeleteCartRequest deleteCartRequest);

    @POST("get_all_package_with_faculty")
    Call<FacultyPackageListResponse> getAllPackageWithFaculty(@Body AllPackageWithFacultyRequest packageWithFacultyRequest);

    /**
     * packageDetail replies with PackageDetailResponse2, whereas learningVideo replies with
     * PackageDetailResponse, so the two package payloads map to separate classes.
     */
    @POST("package_detail")
    Call<PackageDetailResponse2> packageDetail(@Body PackageDetailRequest packageDetailRequest);

    @POST("get_package_variant_detail")
    Call<CourseVariantResponse> getPackageVariantDetail(@Body PackageVariantDetailRequest variantDetailRequest);

    @POST("remove_promocode")
    Call<PromocodeApplyResponse> removePromocode(@Body RemovePromocodeRequest removePromocodeRequest);

    /**
     * addOrder and addBookOrder send the same OrderRequest2 body and parse the same OrderResponse;
     * only the path differs between them.
     */
    @POST("add_order")
    Call<OrderResponse> addOrder(@Body OrderRequest2 orderRequest);

    @POST("add_book_order")
    Call<OrderResponse> addBookOrder(@Body OrderRequest2 orderRequest);

    /**
     * Resolves against the main base URL; QuizApiService declares a method of the same name and
     * path that resolves against the quiz base URL and returns a different type.
     */
    @POST("get_payment_settings")
    Call<PaymentGatewaysResponse> getPaymentSettings();

    @POST("my_course_list")
    Call<OrderListResponse> myCourseList(@Body MyCourseListRequest courseListRequest);

    @POST("get_my_books")
    Call<BookListResponse> getMyBooks(@Body MyBooksRequest myBooksRequest);

    @POST("learning_video")
    Call<PackageDetailResponse> learningVideo(@Body LearningVideoRequest detailRequest);

    @POST("send_contact_us_enquiry")
    Call<StatusResponse> sendContactUsEnquiry(@Body ContactUsEnquiryRequest enquiryRequest);

    @POST("check_other_login")
    Call<MessageStatusResponse> checkOtherLogin(@Body OtherLoginRequest loginRequest);

    @POST("add_ask_to_faculty_question")
    Call<AskFacultyResponse> addAskToFacultyQuestion(@Body AskFacultyQuestionRequest askRequest);

    @POST("get_my_notes")
    Call<DocumentListResponse> getMyNotes(@Body MyNotesRequest notesRequest);

    @POST("watched_video")
    Call<VideoStatusResponse> watchedVideo(@Body WatchedVideoRequest watchRequest);

    @POST("video_page_duration")
    Call<VideoPageDurationResponse> videoPageDuration(@Body VideoPageDurationRequest durationRequest);

    @POST("get_conversion")
    Call<QuestionAnswerListResponse> getConversion(@Body ConversionRequest conversionRequest);

    /**
     * The two order status updates share request and response types and differ only in path, the
     * second posting to the _for_book endpoint.
     */
    @POST("update_payumoney_order_status")
    Call<PayumoneyOrderStatusResponse> updatePayumoneyOrderStatus(@Body PayumoneyOrderStatusRequest orderStatusRequest);

    @POST("update_payumoney_order_status_for_book")
    Call<PayumoneyOrderStatusResponse> updatePayumoneyOrderStatusForBook(@Body PayumoneyOrderStatusRequest orderStatusRequest);

    @POST("get_latest_news")
    Call<NewsListResponse> getLatestNews();

    /**
     * BookCourseData comes from the request package yet serves here as the response type that Gson
     * fills from the reply.
     */
    @POST("get_book_course_data")
    Call<BookCourseData> getBookCourseData();

    @POST("get_free_video")
    Call<FreeVideoListResponse> getFreeVideo();

    @POST("get_header_banner")
    Call<ImageListResponse> getHeaderBanner();

    /**
     * Requested videos use one pair of classes for adding, RequestedVideoRequest and
     * RequestedVideoResponse, and another pair for the details lookup, RequestVideoDetailsRequest
     * and RequestVideoDetailsResponse.
     */
    @POST("add_requested_video")
    Call<RequestedVideoResponse> addRequestedVideo(@Body RequestedVideoRequest requestedVideoRequest);

    @POST("get_request_video_details")
    Call<RequestVideoDetailsResponse> getRequestVideoDetails(@Body RequestVideoDetailsRequest videoDetailsRequest);

}
