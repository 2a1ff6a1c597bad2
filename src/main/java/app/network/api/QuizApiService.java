package app.network.api;

import app.core.main.api.request.UpdateTestMakerJsonTimingRequest;
import app.core.main.api.request.TestMakerHistoryRequest;
import app.core.main.api.request.TestMakerJsonTimingRequest;
import app.core.main.api.request.TestMakerListRequest;
import app.core.main.api.request.ExamCall;
import app.core.main.api.request.CreateTestMakerRequest;
import app.core.main.api.request.DashboardStatisticsRequest;
import app.core.main.api.request.ExamHistoryRequest;
import app.core.main.api.request.FetchSectionRequest;
import app.core.main.api.request.IndividualExamHistoryRequest;
import app.core.main.api.request.IndividualTestMakerHistoryRequest;
import app.core.main.api.request.InitializeSubscriptionRequest;
import app.core.main.api.request.SaveTestMakerRequest;
import app.core.main.api.request.ExamJsonTimingRequest;
import app.core.main.api.request.StartExamRequest;
import app.core.main.api.request.StartTestMakerRequest;
import app.core.main.api.request.SubmitExamRequest;
import app.core.main.api.request.SubmitTestMakerRequest;
import app.core.main.api.request.SubscriptionCallbackRequest;
import app.core.main.api.request.UpdateExamJsonTimingRequest;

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

import l.j0.a;
import l.j0.l_2;

/**
 * get_payment_settings here replies with PaymentGatewayResponse, unlike the declaration of the
 * same name in MainApiService.
 */
public interface QuizApiService {
    @l_2("get_individual_test_maker_history")
    l.d_2<ExamResultSummaryResponse> getIndividualZalnoTraHistory(@a IndividualTestMakerHistoryRequest historyRequest);

    @l_2("save_test_maker")
    l.d_2<BooleanResponse> saveZalnoTra(@a SaveTestMakerRequest makerRequest);

    @l_2("create_test_maker")
    l.d_2<QuestionBankResponse> createZalnoTra(@a CreateTestMakerRequest makerRequest);

    @l_2("get_test_maker_json_timing")
    l.d_2<DataMessageResponse> getZalnoTraJsonTiming(@a TestMakerJsonTimingRequest makerRequest);

    @l_2("submit_test_maker")
    l.d_2<SubmitZalnoTraResponse> submitZalnoTra(@a SubmitTestMakerRequest makerRequest);

    @l_2("get_upcoming_exams")
    l.d_2<ExamListResponse> getUpcomingExams(@a ExamCall examCall);

    @l_2("get_test_maker_history")
    l.d_2<ZalnoTraHistoryResponse> getZalnoTraHistory(@a TestMakerHistoryRequest makerRequest);

    @l_2("get_test_maker_list")
    l.d_2<ExamSectionListResponse> getZalnoTraList(@a TestMakerListRequest makerRequest);

    @l_2("fetch_section_by_package_id")
    l.d_2<SectionListResponse> fetchSectionByPackageId(@a FetchSectionRequest makerRequest);

    @l_2("get_dashboard_statistics")
    l.d_2<DropCountResponse> getDashboardStatistics(@a DashboardStatisticsRequest makerRequest);

    @l_2("start_exam")
    l.d_2<ExamQuestionResponse> startExam(@a StartExamRequest makerRequest);

    @l_2("submit_exam")
    l.d_2<SubmitExamResponse> submitExam(@a SubmitExamRequest makerRequest);

    /**
     * startZalnoTra replies with QuestionList, while startExam replies with ExamQuestionResponse.
     */
    @l_2("start_test_maker")
    l.d_2<QuestionList> startZalnoTra(@a StartTestMakerRequest makerRequest);

    @l_2("get_individual_exam_history")
    l.d_2<ExamResultDetailResponse> getIndividualExamHistory(@a IndividualExamHistoryRequest historyRequest);

    @l_2("get_exam_history")
    l.d_2<ExamAttemptListResponse> getExamHistory(@a ExamHistoryRequest makerRequest);

    @l_2("get_payment_settings")
    l.d_2<PaymentGatewayResponse> getPaymentSettings();

    @l_2("initialize_subscription")
    l.d_2<PaymentHashResponse> initializeSubscription(@a InitializeSubscriptionRequest makerRequest);

    @l_2("subscription_payment_callback")
    l.d_2<SubscriptionCallbackResponse> subscriptionPaymentCallback(@a SubscriptionCallbackRequest makerRequest);

    /**
     * This call and updateExamJsonTiming declare their reply as Object, so no model class fixes
     * its shape and callers cannot rely on any particular fields.
     */
    @l_2("update_test_maker_json_timing")
    l.d_2<Object> updateZalnoTraJsonTiming(@a UpdateTestMakerJsonTimingRequest makerRequest);

    @l_2("update_exam_json_timing")
    l.d_2<Object> updateExamJsonTiming(@a UpdateExamJsonTimingRequest makerRequest);

    /**
     * getExamJsonTiming reuses VideoDurationResponse, while getZalnoTraJsonTiming replies with
     * DataMessageResponse.
     */
    @l_2("get_exam_json_timing")
    l.d_2<VideoDurationResponse> getExamJsonTiming(@a ExamJsonTimingRequest makerRequest);

}
