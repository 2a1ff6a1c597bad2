/*
 * Builds one ViewPager page per exam question and keeps the candidate's answers and flags in the
 * shared question items while the exam runs. The constructor reads stored answer rows from
 * ExamStore into the flags and answers maps. In Fixed timer mode it also starts a repeating
 * Handler task that pushes remainingTime to the hosting activity. instantiateItem inflates a page,
 * shows image, audio or video media by question type, and wires the five options and the flag,
 * clear, drop and navigation controls; each next or previous tap saves every question's row to
 * ExamStore. startTimer counts down and writes remainingTime, and submitExam saves or hands off
 * the same rows when reached from the last-page dialog, the drop dialog or the timer's end. Much
 * of the state is static, so the most recently built adapter sets what submitExam and every page
 * use.
 */
package app.exam.question;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.activity.exam.ExamActivity;
import com.vallenix.tutorial.activity.zalnotra.ZalnoTraExamActivity;
import com.vallenix.tutorial.util.ZoomageView;

import com.bumptech.glide.Glide;

import app.api.model.QuestionList;

import app.network.NetworkHelper;

import app.storage.ExamStore;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PagerAdapter whose page keys are the inflated page views themselves, one per entry of the static
 * questions list.
 */
public class ExamQuestionAdapter extends PagerAdapter {

    public LayoutInflater inflater;
    /**
     * Static like questions, userId, examId, examType, examDb and audioPlayer: the static
     * submitExam reads them, and building a new adapter overwrites them for every earlier one.
     */
    public static Activity activity;
    public Context context;
    public ViewPager pager;
    public static List<QuestionList.QuestionItem> questions;
    /**
     * examState starts as START and is set to CONTINUE when the last-page dialog is declined; a
     * PAUSED value cancels the timer on its next tick. remainingTime holds the HH:MM:SS text of
     * the latest tick and stays null until the timer first ticks. Only a timerMode of exactly
     * Fixed turns on the periodic push and the timer restart.
     */
    public String examState = "START", remainingTime, timerMode;
    /**
     * The latest CountDownTimer from startTimer; null until startTimer is first called, which
     * stopPlayback and the drop dialog check.
     */
    public CountDownTimer timer;
    /**
     * Duration in milliseconds from the last string startTimer could parse.
     */
    public Long timeMillis;
    /**
     * Option number "1" to "5" chosen on each page, indexed by pager position and sized once from
     * the question count; a slot stays null until an option on that page is checked.
     */
    public String[] selectedAnswers;
    /**
     * One player shared by all pages: a play tap replaces it, and next, previous and stopPlayback
     * stop it whichever page is showing.
     */
    public static MediaPlayer audioPlayer;
    public static String userId, examId, examType;
    /**
     * Millisecond offset to resume audioClip from; set on pause, reset to 0 on completion or when
     * a different clip is played.
     */
    public int audioPosition;
    /** The clip that audioPosition belongs to. */
    public String audioClip;
    /**
     * Opened and closed around each single read or write rather than held open.
     */
    public static ExamStore examDb;
    /**
     * Both keyed by question_id; filled from the stored rows at construction and updated when an
     * option is checked or a flag is toggled.
     */
    public HashMap<String, String> flags, answers;
    /**
     * Runs the Fixed-mode push; removeCallbacksAndMessages(null) on submit, drop and timer end
     * removes it together with any other queued message.
     */
    public static Handler handler = new Handler();

    /**
     * delay is the period in milliseconds of the Fixed-mode push; activity must be the exam
     * activity matching examType, because the push and submitExam cast it.
     */
    public ExamQuestionAdapter(Activity activity, Context context, String userId, String examId, String examTitle,
                        List<QuestionList.QuestionItem> questions, ViewPager pager, String examType, String timerMode, int delay) {
        ExamQuestionAdapter.activity = activity;
        this.context = context;
        ExamQuestionAdapter.userId = userId;
        ExamQuestionAdapter.examId = examId;
        ExamQuestionAdapter.questions = questions;
        this.pager = pager;
        ExamQuestionAdapter.examType = examType;
        this.timerMode = timerMode;
        // getCount reads the static questions assigned just above, so this order must hold; with
        // 20 questions the array gets 20 null slots.
        this.selectedAnswers = new String[this.getCount()];
        examDb = ExamStore.getInstance(activity);
        flags = new HashMap<>();
        answers = new HashMap<>();
        // The stored data is a JSON array of rows with question_id, selected_answer and
        // is_flagged, the same shape the save code in this class writes.
        examDb.open();
        String data = examDb.getAnswer(ExamQuestionAdapter.userId, ExamQuestionAdapter.examId);
        examDb.close();
        // With nothing stored, both maps stay empty.
        if (data != null) {
            try {
                JSONArray jsonArray = new JSONArray(data);
                // getString throws when question_id or is_flagged is missing; the catch then ends
                // the loop, so rows read before the bad one remain in the maps.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    flags.put(object.getString("question_id"), object.getString("is_flagged"));
                    // A row without selected_answer maps its question to null instead of failing.
                    answers.put(object.getString("question_id"), object.optString("selected_answer", null));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The task reads the remainingTime field on every run, so it pushes whatever the timer
        // last formatted, which is null before the first tick.
        if (this.timerMode.equals("Fixed")) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    // The activity must be a ZalnoTraExamActivity when examType is ZalnoTra and an
                    // ExamActivity otherwise, or the cast throws ClassCastException.
                    if (examType.equals("ZalnoTra")) {
                        ((ZalnoTraExamActivity) activity).updateRemainingTime(remainingTime);
                    } else {
                        ((ExamActivity) activity).updateRemainingTime(remainingTime);
                    }
                    // Re-posting itself keeps the push running every delay milliseconds until
                    // removeCallbacksAndMessages(null) is called on the handler.
                    handler.postDelayed(this, delay);
                }
            }, delay);
        }
        // Starting with an idle player lets the isPlaying checks in the navigation buttons and
        // stopPlayback run before any clip has been played.
        audioPlayer = new MediaPlayer();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, int pos) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.custom_exam_questions, container, false);

        TextView questionText = view.findViewById(R.id.tv_questions_text);
        ImageView nextBtn = view.findViewById(R.id.iv_next_question);
        ImageView prevBtn = view.findViewById(R.id.iv_prev_question);
        TextView progressText = view.findViewById(R.id.tv_progress);
        TextView tvSectionName = view.findViewById(R.id.tv_section_name);
        TextView txt_a = view.findViewById(R.id.txt_a);
        TextView txt_b = view.findViewById(R.id.txt_b);
        TextView txt_c = view.findViewById(R.id.txt_c);
        TextView txt_d = view.findViewById(R.id.txt_d);
        TextView txt_e = view.findViewById(R.id.txt_e);
        LinearLayout textQuestionContainer = view.findViewById(R.id.text_que_container);
        LinearLayout audioQuestionContainer = view.findViewById(R.id.layout_play_audio);
        ImageView questionImage = view.findViewById(R.id.img_question);
        RelativeLayout videoQuestionContainer = view.findViewById(R.id.layout_play_video);
        final Button playAudioBtn = view.findViewById(R.id.btn_play_audio);
        final Button pauseAudioBtn = view.findViewById(R.id.btn_play_pause);
        final VideoView videoView = view.findViewById(R.id.video_view);
        final ImageButton playVideoBtn = view.findViewById(R.id.btn_play_video);
        final ProgressBar progressBar = view.findViewById(R.id.progress);
        progressBar.setBackground(context.getResources().getDrawable(R.drawable.progress_bar_circular));

        // question is the same object as questions.get(pos), so a write through either name
        // changes the one item.
        final QuestionList.QuestionItem question = questions.get(pos);
        String questionType = question.questionType;

        // Question types are matched ignoring case; any type other than Image, Audio or Video
        // shows the text container only.
        if (questionType.equalsIgnoreCase("Image")) {
            textQuestionContainer.setVisibility(View.VISIBLE);
            audioQuestionContainer.setVisibility(View.GONE);
            videoQuestionContainer.setVisibility(View.GONE);
            questionImage.setVisibility(View.VISIBLE);

            Glide.with(context).load(question.image).into(questionImage);
        } else if (questionType.equalsIgnoreCase("Audio")) {
            textQuestionContainer.setVisibility(View.VISIBLE);
            audioQuestionContainer.setVisibility(View.VISIBLE);
            videoQuestionContainer.setVisibility(View.GONE);
            questionImage.setVisibility(View.GONE);

            // Play hides itself and shows pause before loading, and puts play back if the clip
            // cannot be created.
            playAudioBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudioBtn.setVisibility(View.GONE);
                    pauseAudioBtn.setVisibility(View.VISIBLE);

                    String audioUrl = question.audioName;
                    // TextUtils.equals treats two nulls as equal, so the saved offset is kept only
                    // when the same clip is played again; pausing clip A at 12000 ms and then
                    // playing clip B seeks B to 0.
                    if (!TextUtils.equals(audioUrl, audioClip)) {
                        audioPosition = 0;
                        audioClip = audioUrl;
                    }
                    try {
                        // Each tap on play builds a new player from the question's audio URI and
                        // seeks to audioPosition. That value is the offset saved by the last
                        // pause of this clip, or 0 for another clip or after the clip has ended.
                        audioPlayer.release();
                        // MediaPlayer.create returns an already prepared player, so start can
                        // follow without a separate prepare call.
                        audioPlayer = MediaPlayer.create(context, Uri.parse(audioUrl));
                        if (audioPlayer == null) {
                            // The clip cannot be loaded: an idle player takes the place of the released one.
                            audioPlayer = new MediaPlayer();
                            playAudioBtn.setVisibility(View.VISIBLE);
                            pauseAudioBtn.setVisibility(View.GONE);
                            return;
                        }
                        // A freshly created player is not yet playing, so this branch runs
                        // whenever creation succeeds.
                        if (!audioPlayer.isPlaying()) {
                            audioPlayer.seekTo(audioPosition);
                            audioPlayer.start();
                        }
                    } catch (IllegalArgumentException | IllegalStateException | SecurityException e) {
                        e.printStackTrace();
                    }

                    // Set on the new player each time, because the previous player and its
                    // listener were released above.
                    audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            audioPosition = 0;
                            playAudioBtn.setVisibility(View.VISIBLE);
                            pauseAudioBtn.setVisibility(View.GONE);
                        }
                    });
                }
            });

            // Pausing records the offset for the next play tap; when nothing is playing, this
            // resumes the current player instead. Either way the play button is shown afterwards,
            // and a play tap rebuilds the player and seeks to audioPosition.
            pauseAudioBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (audioPlayer.isPlaying()) {
                        audioPlayer.pause();
                        audioPosition = audioPlayer.getCurrentPosition();
                    } else {
                        audioPlayer.start();
                    }
                    playAudioBtn.setVisibility(View.VISIBLE);
                    pauseAudioBtn.setVisibility(View.GONE);
                }
            });
        } else if (questionType.equalsIgnoreCase("Video")) {
            textQuestionContainer.setVisibility(View.VISIBLE);
            audioQuestionContainer.setVisibility(View.GONE);
            videoQuestionContainer.setVisibility(View.VISIBLE);
            questionImage.setVisibility(View.GONE);

            // The play button and the hidden spinner wait for the size-changed callback inside the
            // prepared callback, so they change only once the player reports video dimensions.
            Uri videoUri = Uri.parse(question.videoName);
            videoView.setVideoURI(videoUri);
            videoView.requestFocus();
            videoView.seekTo(1);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                        @Override
                        public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
                            progressBar.setVisibility(View.GONE);
                            playVideoBtn.setVisibility(View.VISIBLE);
                            // The MediaController is attached only when the user first starts the
                            // video, so playback controls appear after that tap.
                            playVideoBtn.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    playVideoBtn.setVisibility(View.GONE);
                                    mediaPlayer.start();

                                    MediaController mediaController = new MediaController(context);
                                    mediaController.setAnchorView(videoView);
                                    videoView.setMediaController(mediaController);
                                }
                            });
                        }
                    });
                }
            });
        } else {
            textQuestionContainer.setVisibility(View.VISIBLE);
            audioQuestionContainer.setVisibility(View.GONE);
            videoQuestionContainer.setVisibility(View.GONE);
            questionImage.setVisibility(View.GONE);
        }

        // All five options share this listener. Each case writes the option number to the item,
        // the answers map and selectedAnswers, then unchecks the other four by hand. Those
        // unchecks call the listener again with isChecked false, which the outer test ignores, so
        // the switch does not recurse.
        final RadioButton.OnCheckedChangeListener onCheckedListener = new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switch (buttonView.getId()) {
                        case R.id.rb_option_1:
                            questions.get(pos).userAnswer = "1";
                            answers.put(question.questionId, "1");
                            question.userAnswer = "1";
                            selectedAnswers[pos] = "1";
                            ((RadioButton) view.findViewById(R.id.rb_option_2)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_3)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_4)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_5)).setChecked(false);
                            break;
                        case R.id.rb_option_2:
                            questions.get(pos).userAnswer = "2";
                            answers.put(question.questionId, "2");
                            question.userAnswer = "2";
                            selectedAnswers[pos] = "2";
                            ((RadioButton) view.findViewById(R.id.rb_option_1)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_3)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_4)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_5)).setChecked(false);
                            break;
                        // For example, checking the third option stores "3" for this question in
                        // all three places and clears options 1, 2, 4 and 5.
                        case R.id.rb_option_3:
                            questions.get(pos).userAnswer = "3";
                            answers.put(question.questionId, "3");
                            question.userAnswer = "3";
                            selectedAnswers[pos] = "3";
                            ((RadioButton) view.findViewById(R.id.rb_option_1)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_2)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_4)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_5)).setChecked(false);
                            break;
                        case R.id.rb_option_4:
                            questions.get(pos).userAnswer = "4";
                            answers.put(question.questionId, "4");
                            question.userAnswer = "4";
                            selectedAnswers[pos] = "4";
                            ((RadioButton) view.findViewById(R.id.rb_option_1)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_2)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_3)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_5)).setChecked(false);
                            break;
                        case R.id.rb_option_5:
                            questions.get(pos).userAnswer = "5";
                            answers.put(question.questionId, "5");
                            question.userAnswer = "5";
                            selectedAnswers[pos] = "5";
                            ((RadioButton) view.findViewById(R.id.rb_option_1)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_2)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_3)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_4)).setChecked(false);
                            break;
                    }
                }
            }
        };

        // The group is used only by the clear button; exclusive selection comes from the listener
        // above.
        RadioGroup rb_options = view.findViewById(R.id.rb_options);
        RadioButton rb_option1 = view.findViewById(R.id.rb_option_1);
        rb_option1.setOnCheckedChangeListener(onCheckedListener);
        RadioButton rb_option2 = view.findViewById(R.id.rb_option_2);
        rb_option2.setOnCheckedChangeListener(onCheckedListener);
        RadioButton rb_option3 = view.findViewById(R.id.rb_option_3);
        rb_option3.setOnCheckedChangeListener(onCheckedListener);
        RadioButton rb_option4 = view.findViewById(R.id.rb_option_4);
        rb_option4.setOnCheckedChangeListener(onCheckedListener);
        RadioButton rb_option5 = view.findViewById(R.id.rb_option_5);
        rb_option5.setOnCheckedChangeListener(onCheckedListener);
        final ImageView ivOptions5 = view.findViewById(R.id.ivOptions5);
        final ImageView ivOptions1 = view.findViewById(R.id.ivOptions1);
        final ImageView ivOptions2 = view.findViewById(R.id.ivOptions2);
        final ImageView ivOptions3 = view.findViewById(R.id.ivOptions3);
        final ImageView ivOptions4 = view.findViewById(R.id.ivOptions4);
        WebView loadMath = view.findViewById(R.id.loadMath);

        /* Start Setting answers options A, B, C, D, E */
        progressText.setText((pos + 1) + " out of " + getCount());
        // The progress text set just above numbers pages from 1, so pos 0 of 20 questions reads "1
        // out of 20".
        tvSectionName.setText(question.sectionName);
        // The question HTML is shown twice: as styled text through Html.fromHtml and as raw HTML
        // in the loadMath WebView.
        questionText.setText(Html.fromHtml(question.question));
        loadMath.loadData(question.question, "text/html", "UTF-8");

        // An option's text is set only when it is non-empty, so an empty answer keeps whatever
        // text the layout gives it.
        if (!TextUtils.isEmpty(question.answer1)) {
            rb_option1.setText(Html.fromHtml(question.answer1));
        }
        if (!TextUtils.isEmpty(question.answer2)) {
            rb_option2.setText(Html.fromHtml(question.answer2));
        }
        if (!TextUtils.isEmpty(question.answer3)) {
            rb_option3.setText(Html.fromHtml(question.answer3));
        }
        if (!TextUtils.isEmpty(question.answer4)) {
            rb_option4.setText(Html.fromHtml(question.answer4));
        }
        if (!TextUtils.isEmpty(question.answer5)) {
            rb_option5.setText(Html.fromHtml(question.answer5));
        }

        // Here checking no of anwsers question have, as per visibility will change
        int noofanswers = question.noofanswers;
        // Options are only ever made visible here, never hidden; with noofanswers 3, options 1 to
        // 3 are shown and options 4 and 5 keep their layout visibility.
        if (noofanswers > 0) {
            rb_option1.setVisibility(View.VISIBLE);
        }
        if (noofanswers > 1) {
            rb_option2.setVisibility(View.VISIBLE);
        }
        if (noofanswers > 2) {
            rb_option3.setVisibility(View.VISIBLE);
        }
        if (noofanswers > 3) {
            rb_option4.setVisibility(View.VISIBLE);
        }
        if (noofanswers > 4) {
            rb_option5.setVisibility(View.VISIBLE);
        }

        // An option image is loaded and made tappable only when its URL is non-empty; tapping it
        // opens the zoom dialog.
        if (!TextUtils.isEmpty(question.answer1_image)) {
            ivOptions1.setVisibility(View.VISIBLE);
            Glide.with(context).load(question.answer1_image).into(ivOptions1);
            ivOptions1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showZoomedImage(question.answer1_image);
                }
            });
        }
        if (!TextUtils.isEmpty(question.answer2_image)) {
            ivOptions2.setVisibility(View.VISIBLE);
            Glide.with(context).load(question.answer2_image).into(ivOptions2);
            ivOptions2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showZoomedImage(question.answer2_image);
                }
            });
        }
        if (!TextUtils.isEmpty(question.answer3_image)) {
            ivOptions3.setVisibility(View.VISIBLE);
            Glide.with(context).load(question.answer3_image).into(ivOptions3);
            ivOptions3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showZoomedImage(question.answer3_image);
                }
            });
        }
        if (!TextUtils.isEmpty(question.answer4_image)) {
            ivOptions4.setVisibility(View.VISIBLE);
            Glide.with(context).load(question.answer4_image).into(ivOptions4);
            ivOptions4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showZoomedImage(question.answer4_image);
                }
            });
        }
        if (!TextUtils.isEmpty(question.answer5_image)) {
            ivOptions5.setVisibility(View.VISIBLE);
            Glide.with(context).load(question.answer5_image).into(ivOptions5);
            ivOptions5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showZoomedImage(question.answer5_image);
                }
            });
        }

        // This is to restore previous answer
        if (question.userAnswer != null) {
            // Checking a button here fires onCheckedListener, which writes the same value back
            // into answers and selectedAnswers, so both are refilled whenever the page is rebuilt.
            // An empty string left by the clear button matches no case and leaves every option
            // unchecked.
            String savedAnswer = questions.get(pos).userAnswer;
            if (savedAnswer != null) {
                switch (savedAnswer) {
                    case "1":
                        rb_option1.setChecked(true);
                        break;
                    case "2":
                        rb_option2.setChecked(true);
                        break;
                    case "3":
                        rb_option3.setChecked(true);
                        break;
                    case "4":
                        rb_option4.setChecked(true);
                        break;
                    case "5":
                        rb_option5.setChecked(true);
                        break;
                }
            }
        }

        // Next stops any audio and pauses the video, saves the rows of all questions, not only
        // this page, then either moves on or, on the last page, asks whether to finish.
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioPlayer.isPlaying()) {
                    // stop is used rather than pause, so audioPosition keeps the offset from the
                    // last pause tap.
                    audioPlayer.stop();
                    pauseAudioBtn.setVisibility(View.GONE);
                    playAudioBtn.setVisibility(View.VISIBLE);
                }
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                try {
                    // Each row holds question_id, selected_answer and is_flagged, the same shape
                    // the constructor reads back.
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < getCount(); i++) {
                        QuestionList.QuestionItem item = questions.get(i);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("question_id", item.questionId);
                        jsonObject.put("selected_answer", item.userAnswer);
                        jsonObject.put("is_flagged", item.isFlag);
                        array.put(jsonObject);
                    }

                    examDb.open();
                    // The remaining arguments are fixed strings, passed identically by every save
                    // in this class.
                    examDb.saveExam(userId, examId, "false", "false", array.toString(), "01:00", "05:00");
                    examDb.close();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // With 20 questions, the dialog appears when the current item is 19.
                if ((pager.getCurrentItem() + 1) == getCount()) {
                    // The timer is cancelled before the dialog is shown, so it cannot reach
                    // onFinish while the user decides.
                    stopPlayback();

                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Alert!");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setMessage("This was last Question Are you sure to finish this Exam?");
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Removing the handler's callbacks ends the Fixed-mode push before
                            // submitting with end set to true.
                            handler.removeCallbacksAndMessages(null);
                            submitExam(remainingTime, false, true);

                        }
                    });
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining restarts the countdown from the last formatted
                            // remainingTime, which has the H:M:S form startTimer parses; in other
                            // modes the timer stays cancelled.
                            if (timerMode.equals("Fixed")) {
                                startTimer(remainingTime);
                                examState = "CONTINUE";
                            }
                            dialog.cancel();
                        }
                    });
                    // Not cancelable, so only YES or NO closes it.
                    builder.setCancelable(false);
                    builder.show();
                } else
                    pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
        });

        // Previous does the same stop and save as next, then steps the pager back by one.
        prevBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (audioPlayer.isPlaying()) {
                    audioPlayer.stop();
                    pauseAudioBtn.setVisibility(View.GONE);
                    playAudioBtn.setVisibility(View.VISIBLE);
                }
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                try {
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < getCount(); i++) {
                        QuestionList.QuestionItem item = questions.get(i);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("question_id", item.questionId);
                        jsonObject.put("selected_answer", item.userAnswer);
                        jsonObject.put("is_flagged", item.isFlag);
                        array.put(jsonObject);
                    }

                    examDb.open();
                    examDb.saveExam(userId, examId, "false", "false", array.toString(), "01:00", "05:00");
                    examDb.close();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
        });

        final ImageView flagButton = view.findViewById(R.id.iv_flag_question);
        // An isFlag of "1" shows the flagged icon; any other value shows the plain one.
        if (questions.get(pos).isFlag.equals("1")) {
            flagButton.setImageResource(R.drawable.flagged);
        } else {
            flagButton.setImageResource(R.drawable.flag);
        }

        flagButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "0" turns into "1"; any other value, including "1", becomes "0".
                if (questions.get(pos).isFlag.equals("0")) {
                    questions.get(pos).isFlag = "1";
                    flagButton.setImageResource(R.drawable.flagged);
                    flags.put(question.questionId, "1");
                } else {
                    questions.get(pos).isFlag = "0";
                    flagButton.setImageResource(R.drawable.flag);
                    flags.put(question.questionId, "0");
                }

            }
        });

        // To Drop the Exam
        ImageView dropExamButton = view.findViewById(R.id.iv_drop_exam);
        // Dropping ends the Fixed-mode push, calls stopPlayback when a timer exists, and submits
        // with drop true and end false.
        dropExamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Alert!");
                builder.setMessage("Are you sure you want to Drop the Exam?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        handler.removeCallbacksAndMessages(null);
                        if (timer != null)
                            stopPlayback();
                        submitExam(remainingTime, true, false);
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        // To Clear the Options for particular Question
        ImageView clearOptions = view.findViewById(R.id.iv_clear_options);
        // Clearing sets the item's answer to the empty string rather than null, so the next save
        // writes "" as selected_answer; the answers map and selectedAnswers keep their last
        // values.
        clearOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clearCheck covers the buttons the group tracks. The explicit setChecked(false)
                // calls cover every option, and they fire the listener with false, which changes
                // nothing.
                rb_options.clearCheck();
                rb_option1.setChecked(false);
                rb_option2.setChecked(false);
                rb_option3.setChecked(false);
                rb_option4.setChecked(false);
                rb_option5.setChecked(false);

                question.userAnswer = "";
                questions.get(pos).userAnswer = "";
            }
        });

        // The view is added to the container and also returned as the page key that
        // isViewFromObject compares.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity is enough because instantiateItem returns the view itself as the key.
        return (view == object);
    }

    @Override
    public int getCount() {
        // Reads the static list, so the count follows the questions passed to the most recent
        // adapter.
        return questions.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem.
        container.removeView((View) object);
    }

    /**
     * Parses time as H:M:S and counts down in one-second ticks. Each tick writes its HH:MM:SS text
     * into remainingTime and the activity's static timer text, and the end submits the exam. For
     * example, "01:30:05" gives 3600000 + 1800000 + 5000 = 5405000 ms.
     */
    public CountDownTimer startTimer(String time) {
        Pattern timePattern = Pattern.compile("(\\d+):(\\d+):(\\d+)");
        Matcher matcher = timePattern.matcher(time);
        // A string that does not match leaves timeMillis at its previous value. Only the hours
        // term is computed in long; the minutes and seconds terms use int arithmetic.
        if (matcher.matches()) {
            timeMillis = Integer.parseInt(matcher.group(1)) * 60L * 60L * 1000L + Integer.parseInt(matcher.group(2)) * 60 * 1000 + Integer.parseInt(matcher.group(3)) * 1000;
        }
        timer = new CountDownTimer(timeMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                // With 5404000 ms left this gives 1 hour, 90 % 60 = 30 minutes and 5404 % 60 = 4
                // seconds, so the text is 01:30:04.
                remainingTime = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                if (examType.equals("ZalnoTra")) {
                    ZalnoTraExamActivity.timerTextView.setText(remainingTime);
                } else {
                    ExamActivity.timerTextView.setText(remainingTime);
                }
                // A PAUSED state cancels from inside the tick, after the text has already been
                // updated to this tick's value.
                if (examState.equalsIgnoreCase("PAUSED"))
                    cancel();
            }

            public void onFinish() {
                // Submits with end true, then shows the notice only if the activity is not
                // finishing, since a dialog needs a live window.
                handler.removeCallbacksAndMessages(null);
                submitExam(remainingTime, false, true);
                if (!activity.isFinishing()) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Time Over");
                    builder.setMessage("Your time is over now. Submit the Exam.");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                }
            }
        };
        timer.start();
        return timer;
    }

    /**
     * This builds the same answer rows as the save code. When online, only ZalnoTra exams are
     * forwarded to the activity. When offline, the rows and flags go to the dialog's OK listener.
     * remainingTime is the remaining-time string passed through.
     */
    public static void submitExam(String remainingTime, Boolean drop, Boolean end) {
        // Static so that the timer's onFinish and the dialogs can call it; it depends on
        // questions, activity, examDb, userId, examId and examType set by the constructor.
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < questions.size(); i++) {
                QuestionList.QuestionItem item = questions.get(i);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("question_id", item.questionId);
                jsonObject.put("selected_answer", item.userAnswer);
                jsonObject.put("is_flagged", item.isFlag);
                array.put(jsonObject);
            }
            if (NetworkHelper.getInstance(activity).isNetworkAvailable()) {
                // The device keeps what is sent, so a continued test shows the page it was left on as answered.
                examDb.open();
                examDb.saveExam(userId, examId, "false", "false", array.toString(), "01:00", "05:00");
                examDb.close();
                // For any other exam type, the online path only saves the rows on the device.
                if (examType.equals("ZalnoTra")) {
                    ((ZalnoTraExamActivity) activity).submitExam(questions, remainingTime, drop, end);
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("No Internet Connection");
                builder.setMessage("You are not connected to Internet.");
                // drop, end, the built rows and remainingTime go to OfflineTestSaveListener, which
                // runs when OK is tapped; the dialog cannot be cancelled, so OK is the only way to
                // close it.
                builder.setPositiveButton("OK", new OfflineTestSaveListener(drop, end, array, remainingTime));
                builder.setCancelable(false);
                builder.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a full-width dialog with no title that shows image in a ZoomageView and closes through
     * the close icon or by cancelling; any exception while building it is caught and printed.
     */
    public void showZoomedImage(final String image) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_zoom_image);

            ZoomageView zoomageView = dialog.findViewById(R.id.img_document);
            ImageView imgClose = dialog.findViewById(R.id.img_close);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            Glide.with(context).load(image).into(zoomageView);

            // getWindow can return null, so the width is set only when a window exists.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the timer when one exists and stops audio that is playing; the handler's Fixed-mode
     * task keeps running, so callers that end the exam remove it themselves.
     */
    public void stopPlayback() {
        if (timer != null) {
            timer.cancel();
        }
        if (audioPlayer.isPlaying()) {
            audioPlayer.stop();
        }
    }

}
