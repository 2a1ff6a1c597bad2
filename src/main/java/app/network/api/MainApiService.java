package app.network.api;

import app.core.main.api.request.AllBooksRequest;
import app.core.main.api.request.AllNotificationsRequest;
import app.core.main.api.request.AllPackageWithFacultyRequest;
import app.core.main.api.request.AskFacultyQuestionRequest;
import app.core.main.api.request.BookDetailRequest;
import app.core.main.api.request.BranchRequest;
import app.core.main.api.request.CartListRequest;
import app.core.main.api.request.ConversionRequest;
import app.core.main.api.request.ContactUsEnquiryRequest;
import app.core.main.api.request.DeleteCartRequest;
import app.core.main.api.request.EditProfileRequest;
import app.core.main.api.request.ForgotPasswordRequest;
import app.core.main.api.request.LearningVideoRequest;
import app.core.main.api.request.LoginRequest;
import app.core.main.api.request.LogoutRequest;
import app.core.main.api.request.MyBooksRequest;
import app.core.main.api.request.MyCourseListRequest;
import app.core.main.api.request.MyNotesRequest;
import app.core.main.api.request.OptionDataRequest;
import app.core.main.api.request.OrderRequest;
import app.core.main.api.request.OtherLoginRequest;
import app.core.main.api.request.PackageDetailRequest;
import app.core.main.api.request.PackageFromLayerRequest;
import app.core.main.api.request.PackageVariantDetailRequest;
import app.core.main.api.request.ParentCourseListRequest;
import app.core.main.api.request.PayumoneyOrderStatusRequest;
import app.core.main.api.request.PromocodeRequest;
import app.core.main.api.request.RemovePromocodeForBookRequest;
import app.core.main.api.request.VideoPageDurationRequest;
import app.core.main.api.request.WatchedVideoRequest;
import app.core.main.api.request.RemovePromocodeRequest;
import app.core.main.api.request.RequestVideoDetailsRequest;
import app.core.main.api.request.RequestedVideoRequest;
import app.core.main.api.request.ChangeForgotPasswordRequest;
import app.core.main.api.request.ChangePasswordRequest;
import app.core.main.api.request.AddToCartRequest;
import app.core.main.api.request.BookCourseData;
import app.core.main.api.request.OrderRequest2;
import app.core.main.api.request.OtpVerificationRequest;
import app.core.main.api.request.RegisterRequest;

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

import l.j0.a;
import l.j0.l_2;

/**
 * There is one method per string name. get_payment_settings also appears in QuizApiService with a
 * different reply type, PaymentGatewayResponse, so the two declarations are not interchangeable.
 */
public interface MainApiService {
    @l_2("get_profile")
    l.d_2<ProfileResponse> getProfile(@a OrderRequest orderRequest);

    @l_2("get_option_data")
    l.d_2<DataStringResponse> getOptionData(@a OptionDataRequest orderRequest);

    @l_2("edit_profile")
    l.d_2<SimpleStatusResponse> editProfile(@a EditProfileRequest editProfileRequest);

    @l_2("change_password")
    l.d_2<ChangePasswordResponse> changePassword(@a ChangePasswordRequest orderRequest);

    @l_2("change_forgot_password")
    l.d_2<ChangeForgotPasswordResponse> changeForgotPassword(@a ChangeForgotPasswordRequest orderRequest);

    @l_2("forgot_password")
    l.d_2<OtpResponse> getForgotPassword(@a ForgotPasswordRequest forgotEditTexts);

    /**
     * getCountry, getBranchData, getStream, getPaymentSettings, getLatestNews, getBookCourseData,
     * getFreeVideo and getHeaderBanner take no argument.
     */
    @l_2("get_country")
    l.d_2<CountryListResponse> getCountry();

    /**
     * The request type is BranchRequest, not a state-specific type, and no other call here uses
     * it.
     */
    @l_2("get_state")
    l.d_2<StatesResponse> getState(@a BranchRequest branchRequest);

    @l_2("get_branch_data")
    l.d_2<BranchListResponse> getBranchData();

    @l_2("register")
    l.d_2<OtpResponse2> register(@a RegisterRequest registerRequest);

    @l_2("otp_verification")
    l.d_2<ErrorStatusResponse> otpVerification(@a OtpVerificationRequest otpVerificationRequest);

    @l_2("login")
    l.d_2<UserProfileResponse> login(@a LoginRequest userDetails);

    @l_2("logout")
    l.d_2<StatusMessageResponse> logout(@a LogoutRequest logoutRequest);

    @l_2("get_stream")
    l.d_2<CourseCategoryResponse> getStream();

    @l_2("get_parent_course_list_from_stream")
    l.d_2<LayerListResponse> getParentCourseListFromStream(@a ParentCourseListRequest courseListRequest);

    @l_2("get_all_notifications")
    l.d_2<NotificationListResponse> getAllNotifications(@a AllNotificationsRequest allNotificationRequest);

    @l_2("get_package_from_layer")
    l.d_2<PackageFromLayerResponse> getPackageFromLayer(@a PackageFromLayerRequest packageFromLayerRequest);

    @l_2("get_all_books")
    l.d_2<DiscountedPackageListResponse> getAllBooks(@a AllBooksRequest allBooksRequest);

    @l_2("get_book_detail")
    l.d_2<BookPackageResponse> getBookDetail(@a BookDetailRequest detailRequest);

    /**
     * applyPromocodeForBook and applyPromocode share PromocodeRequest but reply with different
     * types. A change to PromocodeRequest affects both calls.
     */
    @l_2("apply_promocode_for_book")
    l.d_2<ApplyPromocodeForBookResponse> applyPromocodeForBook(@a PromocodeRequest applyPromocodeForBook);

    @l_2("apply_promocode")
    l.d_2<ApplyPromocodeResponse> applyPromocode(@a PromocodeRequest applyPromocodeForBook);

    /**
     * Book removal uses its own request type and replies with PromocodeResponse. Course removal
     * (removePromocode) replies with PromocodeApplyResponse instead.
     */
    @l_2("remove_promocode_for_book")
    l.d_2<PromocodeResponse> removePromocodeForBook(@a RemovePromocodeForBookRequest removeForBook);

    @l_2("add_to_cart")
    l.d_2<CartResponse> addToCart(@a AddToCartRequest addToCartRequest);

    @l_2("get_cart_list")
    l.d_2<CartListResponse> getCartList(@a CartListRequest cartListRequest);

    @l_2("delete_cart")
    l.d_2<CartTotalResponse> deleteCart(@a DeleteCartRequest deleteCartRequest);

    @l_2("get_all_package_with_faculty")
    l.d_2<FacultyPackageListResponse> getAllPackageWithFaculty(@a AllPackageWithFacultyRequest packageWithFacultyRequest);

    /**
     * packageDetail replies with PackageDetailResponse2, while learningVideo replies with
     * PackageDetailResponse. The two reply types are easy to swap by mistake.
     */
    @l_2("package_detail")
    l.d_2<PackageDetailResponse2> packageDetail(@a PackageDetailRequest packageDetailRequest);

    @l_2("get_package_variant_detail")
    l.d_2<CourseVariantResponse> getPackageVariantDetail(@a PackageVariantDetailRequest packageDetailRequest);

    @l_2("remove_promocode")
    l.d_2<PromocodeApplyResponse> removePromocode(@a RemovePromocodeRequest removePromocodeRequest);

    /**
     * addOrder and addBookOrder take the same OrderRequest2 and return the same OrderResponse;
     * only the string name differs.
     */
    @l_2("add_order")
    l.d_2<OrderResponse> addOrder(@a OrderRequest2 orderRequest);

    @l_2("add_book_order")
    l.d_2<OrderResponse> addBookOrder(@a OrderRequest2 orderRequest);

    @l_2("get_payment_settings")
    l.d_2<PaymentGatewaysResponse> getPaymentSettings();

    @l_2("my_course_list")
    l.d_2<OrderListResponse> myCourseList(@a MyCourseListRequest courseListRequest);

    @l_2("get_my_books")
    l.d_2<BookListResponse> getMyBooks(@a MyBooksRequest myBooksRequest);

    @l_2("learning_video")
    l.d_2<PackageDetailResponse> learningVideo(@a LearningVideoRequest detailRequest);

    @l_2("send_contact_us_enquiry")
    l.d_2<StatusResponse> sendContactUsEnquiry(@a ContactUsEnquiryRequest enquiryRequest);

    @l_2("check_other_login")
    l.d_2<MessageStatusResponse> checkOtherLogin(@a OtherLoginRequest loginRequest);

    @l_2("add_ask_to_faculty_question")
    l.d_2<AskFacultyResponse> addAskToFacultyQuestion(@a AskFacultyQuestionRequest askRequest);

    @l_2("get_my_notes")
    l.d_2<DocumentListResponse> getMyNotes(@a MyNotesRequest notesRequest);

    @l_2("watched_video")
    l.d_2<VideoStatusResponse> watchedVideo(@a WatchedVideoRequest watchRequest);

    @l_2("video_page_duration")
    l.d_2<VideoPageDurationResponse> videoPageDuration(@a VideoPageDurationRequest durationRequest);

    @l_2("get_conversion")
    l.d_2<QuestionAnswerListResponse> getConversion(@a ConversionRequest conversionRequest);

    /**
     * This call and updatePayumoneyOrderStatusForBook share both request and reply types; only the
     * string name tells them apart.
     */
    @l_2("update_payumoney_order_status")
    l.d_2<PayumoneyOrderStatusResponse> updatePayumoneyOrderStatus(@a PayumoneyOrderStatusRequest orderStatusRequest);

    @l_2("update_payumoney_order_status_for_book")
    l.d_2<PayumoneyOrderStatusResponse> updatePayumoneyOrderStatusForBook(@a PayumoneyOrderStatusRequest orderStatusRequest);

    @l_2("get_latest_news")
    l.d_2<NewsListResponse> getLatestNews();

    /**
     * The reply type BookCourseData comes from the request package, unlike every other reply here.
     */
    @l_2("get_book_course_data")
    l.d_2<BookCourseData> getBookCourseData();

    @l_2("get_free_video")
    l.d_2<FreeVideoListResponse> getFreeVideo();

    @l_2("get_header_banner")
    l.d_2<ImageListResponse> getHeaderBanner();

    @l_2("add_requested_video")
    l.d_2<RequestedVideoResponse> addRequestedVideo(@a RequestedVideoRequest orderRequest);

    @l_2("get_request_video_details")
    l.d_2<RequestVideoDetailsResponse> getRequestVideoDetails(@a RequestVideoDetailsRequest orderRequest);

}
