/*
 * Declares the quiz API endpoints as POST methods whose paths resolve against the base URL of the
 * Retrofit that creates the service, such as QuizApiClient's. Methods named with ZalnoTra map to
 * paths containing test_maker, so the Java name and the wire path differ for that group. Bodies
 * are serialized and replies parsed by that Retrofit's Gson converter, and each returned Call runs
 * only when executed or enqueued.
 */
package app.network.api;

import app.data.request.UpdateZalnoTraJsonTimingRequest;
import app.data.request.ZalnoTraHistoryRequest;
import app.data.request.ZalnoTraJsonTimingRequest;
import app.data.request.ZalnoTraListRequest;
import app.data.request.ExamCall;
import app.data.request.CreateZalnoTraRequest;
import app.data.request.DashboardStatisticsRequest;
import app.data.request.ExamHistoryRequest;
import app.data.request.FetchSectionRequest;
import app.data.request.IndividualExamHistoryRequest;
import app.data.request.IndividualZalnoTraHistoryRequest;
import app.data.request.InitializeSubscriptionRequest;
import app.data.request.SaveZalnoTraRequest;
import app.data.request.ExamJsonTimingRequest;
import app.data.request.StartExamRequest;
import app.data.request.StartZalnoTraRequest;
import app.data.request.SubmitExamRequest;
import app.data.request.SubmitZalnoTraRequest;
import app.data.request.SubscriptionCallbackRequest;
import app.data.request.UpdateExamJsonTimingRequest;

import app.api.model.BooleanResponse;
import app.api.model.DropCountResponse;
import app.api.model.ExamQuestionResponse;
import app.api.model.QuestionList;
import app.api.model.PaymentGatewayResponse;
import app.api.model.SubmitExamResponse;
import app.api.model.SubmitZalnoTraResponse;
import app.api.model.SubscriptionCallbackResponse;
import app.api.model.ZalnoTraHistoryResponse;
import app.api.model.DataMessageResponse;
import app.api.model.ExamSectionListResponse;
import app.api.model.QuestionBankResponse;
import app.api.model.ExamListResponse;
import app.api.model.SectionListResponse;
import app.api.model.PaymentHashResponse;
import app.api.model.ExamAttemptListResponse;
import app.api.model.VideoDurationResponse;
import app.api.model.ExamResultDetailResponse;
import app.api.model.ExamResultSummaryResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface QuizApiService {
    @POST("get_individual_test_maker_history")
    Call<ExamResultSummaryResponse> getIndividualZalnoTraHistory(@Body IndividualZalnoTraHistoryRequest historyRequest);

    /**
     * save_test_maker replies with a BooleanResponse, whereas create_test_maker replies with a
     * QuestionBankResponse.
     */
    @POST("save_test_maker")
    Call<BooleanResponse> saveZalnoTra(@Body SaveZalnoTraRequest makerRequest);

    @POST("create_test_maker")
    Call<QuestionBankResponse> createZalnoTra(@Body CreateZalnoTraRequest makerRequest);

    @POST("get_test_maker_json_timing")
    Call<DataMessageResponse> getZalnoTraJsonTiming(@Body ZalnoTraJsonTimingRequest makerRequest);

    @POST("submit_test_maker")
    Call<SubmitZalnoTraResponse> submitZalnoTra(@Body SubmitZalnoTraRequest makerRequest);

    /**
     * Upcoming exams take an ExamCall body, the only body type here without the Request suffix.
     */
    @POST("get_upcoming_exams")
    Call<ExamListResponse> getUpcomingExams(@Body ExamCall examCall);

    @POST("get_test_maker_history")
    Call<ZalnoTraHistoryResponse> getZalnoTraHistory(@Body ZalnoTraHistoryRequest makerRequest);

    @POST("get_test_maker_list")
    Call<ExamSectionListResponse> getZalnoTraList(@Body ZalnoTraListRequest makerRequest);

    /**
     * Despite the parameter name makerRequest, this posts a FetchSectionRequest to
     * fetch_section_by_package_id and parses a SectionListResponse.
     */
    @POST("fetch_section_by_package_id")
    Call<SectionListResponse> fetchSectionByPackageId(@Body FetchSectionRequest makerRequest);

    /**
     * Dashboard statistics are parsed into DropCountResponse.
     */
    @POST("get_dashboard_statistics")
    Call<DropCountResponse> getDashboardStatistics(@Body DashboardStatisticsRequest statisticsRequest);

    @POST("start_exam")
    Call<ExamQuestionResponse> startExam(@Body StartExamRequest examRequest);

    /**
     * submitExam returns SubmitExamResponse and submitZalnoTra returns SubmitZalnoTraResponse, so
     * results of the two flows are read through different classes.
     */
    @POST("submit_exam")
    Call<SubmitExamResponse> submitExam(@Body SubmitExamRequest examRequest);

    /**
     * startZalnoTra replies with QuestionList, while startExam replies with ExamQuestionResponse.
     */
    @POST("start_test_maker")
    Call<QuestionList> startZalnoTra(@Body StartZalnoTraRequest makerRequest);

    /**
     * The individual exam history returns ExamResultDetailResponse, while the individual test
     * maker history at the top returns ExamResultSummaryResponse.
     */
    @POST("get_individual_exam_history")
    Call<ExamResultDetailResponse> getIndividualExamHistory(@Body IndividualExamHistoryRequest historyRequest);

    @POST("get_exam_history")
    Call<ExamAttemptListResponse> getExamHistory(@Body ExamHistoryRequest historyRequest);

    /**
     * Shares its name and path with MainApiService.getPaymentSettings but resolves against the
     * quiz base URL and is parsed into PaymentGatewayResponse, singular, rather than
     * PaymentGatewaysResponse.
     */
    @POST("get_payment_settings")
    Call<PaymentGatewayResponse> getPaymentSettings();

    /**
     * initialize_subscription returns a PaymentHashResponse and subscription_payment_callback a
     * SubscriptionCallbackResponse; both bodies use the parameter name makerRequest.
     */
    @POST("initialize_subscription")
    Call<PaymentHashResponse> initializeSubscription(@Body InitializeSubscriptionRequest makerRequest);

    @POST("subscription_payment_callback")
    Call<SubscriptionCallbackResponse> subscriptionPaymentCallback(@Body SubscriptionCallbackRequest makerRequest);

    /**
     * Declared as Call<Object>, so Gson parses the reply into generic values: JSON objects become
     * maps, arrays become lists and numbers become Double, so a 5 in the reply arrives as 5.0.
     */
    @POST("update_test_maker_json_timing")
    Call<Object> updateZalnoTraJsonTiming(@Body UpdateZalnoTraJsonTimingRequest makerRequest);

    @POST("update_exam_json_timing")
    Call<Object> updateExamJsonTiming(@Body UpdateExamJsonTimingRequest timingRequest);

    /**
     * getExamJsonTiming reuses VideoDurationResponse, while getZalnoTraJsonTiming replies with
     * DataMessageResponse.
     */
    @POST("get_exam_json_timing")
    Call<VideoDurationResponse> getExamJsonTiming(@Body ExamJsonTimingRequest timingRequest);

}
