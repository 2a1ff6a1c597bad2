/*
 * Builds one ViewPager page per exam question with text, an optional image, audio or video clip,
 * up to five radio options and controls to move, flag, clear or drop. Choices and flags go into
 * the static questions list; each move saves that list as JSON in ExamStore, and the constructor
 * reads it back into two maps. The last-page dialog, the drop dialog and the countdown end call
 * submitExam. In "Fixed" mode a Handler repeats auto-saves to the host, and startTimer's countdown
 * keeps remainingTime current. Static fields make the latest adapter's list, ids, store, host and
 * player shared.
 */
package app.exam.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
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
import android.widget.Toast;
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.api.model.ExamQuestionResponse.QuestionDetail;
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

public class ExamPagerAdapter extends PagerAdapter {

    /**
     * Used for Glide loads, toasts, drawable lookup, the MediaController and the option-image zoom
     * dialog; page inflation goes through hostActivity instead.
     */
    public Context context;
    public LayoutInflater layoutInflater;
    /**
     * Static and shared with submitExam; pages store each choice in userAnswer and each flag in
     * isFlag of these same objects, and every save serializes the whole list from them.
     */
    public static List<QuestionDetail> questions;
    public ViewPager viewPager;
    /**
     * One slot per question position, sized once in the constructor, holding "1" to "5" for the
     * option last checked on that page, including a check restored when the page is rebuilt.
     */
    public String[] selectedOptions;
    /**
     * Only "Fixed" schedules the auto-save runnable and lets the last-page NO button restart the
     * countdown; equals is called on it, so null throws NullPointerException in the constructor.
     */
    public String timingMode;
    public static String studentId, examId, examType;
    /**
     * Read by each countdown tick: at "PAUSED" the running timer cancels itself; the last-page NO
     * button sets "CONTINUE" after restarting the timer.
     */
    public String examState = "START";
    /**
     * Static store handle shared with submitExam; each read or save opens it and closes it right
     * after.
     */
    public static ExamStore answerStore;
    /**
     * question_id to "0" or "1", filled from saved JSON in the constructor and updated by every
     * flag tap.
     */
    public HashMap<String, String> flaggedQuestions;
    /**
     * question_id to the saved option number, or null when the saved entry has none; each option
     * check replaces the entry with "1" to "5".
     */
    public HashMap<String, String> selectedAnswers;
    /**
     * "HH:MM:SS" written by every countdown tick and handed to auto-save, to startTimer from the
     * last-page NO button and to submitExam; it stays null until a first tick or an outside
     * assignment.
     */
    public String remainingTime;
    /**
     * Countdown length from the latest startTimer string that matched; a string that does not
     * match leaves the previous value in place.
     */
    public Long timeInMilliSeconds;
    /**
     * Most recent timer from startTimer; stopPlayback cancels it, and the drop button calls
     * stopPlayback only when it is non-null.
     */
    public CountDownTimer countDownTimer;
    /**
     * Static, so one player serves every page and every adapter; the play button releases and
     * replaces it on each tap, and the move buttons stop it if it is playing.
     */
    public static MediaPlayer audioPlayer;
    /**
     * Millisecond offset the next play tap seeks to: set on pause, and set back to 0 on completion
     * or when another clip is played.
     */
    public int audioPosition;
    /** The clip that audioPosition belongs to. */
    public String audioClip;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that
     * initialises this class; removeCallbacksAndMessages(null) on it clears the auto-save loop
     * together with anything else posted here.
     */
    public static Handler handler = new Handler();
    /**
     * Static host for inflation, dialogs, the network check and the ExamActivity cast in
     * submitExam; each constructor overwrites it.
     */
    public static Activity hostActivity;


    /**
     * hostActivity inflates pages and owns the dialogs. context is used for Glide, toasts and the
     * option-image zoom dialog.
     */
    public ExamPagerAdapter(Activity activity, Context context, String studentId, String examId, String examName, List<QuestionDetail> questions, ViewPager viewPager, String examType, String timingMode, int duration) {
        // These assignments go through this, but hostActivity, studentId, examId, questions and
        // examType are static, so they replace the values of any earlier adapter.
        this.hostActivity = activity;
        this.context = context;
        this.studentId = studentId;
        this.examId = examId;
        this.questions = questions;
        this.viewPager = viewPager;
        this.examType = examType;
        this.timingMode = timingMode;

        // getCount reads the static questions list, so this must come after questions is assigned,
        // or the array would be sized from the previous list or the call would throw on null.
        selectedOptions = new String[getCount()];

        answerStore = ExamStore.getInstance(activity);

        flaggedQuestions = new HashMap<>();
        selectedAnswers = new HashMap<>();

        // The store is opened and closed around each access. Saved flags and answers are keyed by
        // question_id. A JSONException, such as a missing key, stops the loop at that entry and
        // keeps the entries read before it; an unanswered question has no selected_answer and reads
        // as null. ExamActivity copies these maps into the questions before the pages are built.
        answerStore.open();
        String answers = answerStore.getAnswer(this.studentId, this.examId);
        answerStore.close();
        // With nothing saved for this student and exam, both maps stay empty.
        if (answers != null) {
            try {
                JSONArray array = new JSONArray(answers);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    flaggedQuestions.put(object.getString("question_id"), object.getString("is_flagged"));
                    selectedAnswers.put(object.getString("question_id"), object.optString("selected_answer", null));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Example with duration 30000: the runnable first runs 30 s after construction, then every
        // 30 s, until the last-page YES, the drop dialog or the countdown end removes every
        // callback from the handler.
        if (timingMode.equals("Fixed")) {
            // Periodically hands the remaining time to the host activity
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Inside this runnable "activity" is the Activity constructor parameter, not
                    // the context field. It must be a ZalnoTraExamActivity when examType is
                    // "ZalnoTra" and an ExamActivity otherwise, or the cast throws
                    // ClassCastException.
                    if (examType.equals("ZalnoTra")) {
                        ((ZalnoTraExamActivity) activity).autoSaveExam(remainingTime);
                    } else {
                        ((ExamActivity) activity).autoSaveExam(remainingTime);
                    }
                    // Reposting this same runnable is what makes the save repeat; in this class
                    // only removing the handler's callbacks stops it.
                    handler.postDelayed(this, duration);
                }
            }, duration);
        }

        // An idle player gives isPlaying, pause and release something to act on before any clip
        // has been played.
        audioPlayer = new MediaPlayer();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The ViewPager calls this for pages leaving its offscreen range; instantiateItem rebuilds
        // the page from questions, so nothing held only in its views survives.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Reads the static list, so it reflects the list passed to the most recent constructor.
        return questions.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page root view itself as the key, so an identity comparison
        // is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated unattached; the page joins the container only at the end, after every listener
        // is set.
        final View view = layoutInflater.inflate(R.layout.custom_exam_questions, container, false);

        final TextView questionText = view.findViewById(R.id.tv_questions_text);
        final ImageView nextQuestion = view.findViewById(R.id.iv_next_question);
        final ImageView previousQuestion = view.findViewById(R.id.iv_prev_question);

        final TextView progressText = view.findViewById(R.id.tv_progress);
        final TextView sectionName = view.findViewById(R.id.tv_section_name);

        final TextView option1 = view.findViewById(R.id.txt_a);
        final TextView option2 = view.findViewById(R.id.txt_b);
        final TextView option3 = view.findViewById(R.id.txt_c);
        final TextView option4 = view.findViewById(R.id.txt_d);
        final TextView option5 = view.findViewById(R.id.txt_e);

        LinearLayout textQueContainer = view.findViewById(R.id.text_que_container);
        final ImageView questionImage = view.findViewById(R.id.img_question);
        final ProgressBar imageProgress = view.findViewById(R.id.ivProgress);

        LinearLayout audioContainer = view.findViewById(R.id.layout_play_audio);
        RelativeLayout videoContainer = view.findViewById(R.id.layout_play_video);
        final Button btnPlayAudio = view.findViewById(R.id.btn_play_audio);
        final Button btnPauseAudio = view.findViewById(R.id.btn_play_pause);

        final VideoView videoView = view.findViewById(R.id.video_view);
        final ImageButton btnPlayVideo = view.findViewById(R.id.btn_play_video);
        final ProgressBar progress = view.findViewById(R.id.progress);
        // This spinner covers the video area until the video reports its size.
        progress.setBackground(context.getResources().getDrawable(R.drawable.progress_bar_circular));

        final QuestionDetail question = questions.get(position);
        // question and questions.get(position) refer to the same
        // QuestionDetail, so each write below sets that one userAnswer field.

        String questionType = question.questionType;

        // Matching ignores case, so "image" and "IMAGE" both pick this branch; any type other than
        // the three named falls to the text-only branch at the end, and a null questionType throws
        // here.
        if (questionType.equalsIgnoreCase("Image")) {
            textQueContainer.setVisibility(View.VISIBLE);
            audioContainer.setVisibility(View.GONE);
            videoContainer.setVisibility(View.GONE);
            questionImage.setVisibility(View.VISIBLE);
            imageProgress.setVisibility(View.VISIBLE);
            // Both callbacks hide the spinner and return false, so Glide still delivers the
            // drawable or the failure to the ImageView target itself.
            RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    imageProgress.setVisibility(View.GONE);
                    Toast.makeText(context, "Image Loading Failed", Toast.LENGTH_SHORT).show();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    imageProgress.setVisibility(View.GONE);
                    return false;
                }
            };
            Glide.with(context).load(question.image)
                    .listener(requestListener)
                    .into(questionImage);
        } else if (questionType.equalsIgnoreCase("Audio")) {
            textQueContainer.setVisibility(View.VISIBLE);
            audioContainer.setVisibility(View.VISIBLE);
            videoContainer.setVisibility(View.GONE);
            questionImage.setVisibility(View.GONE);

            btnPlayAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Buttons swap before the clip loads; if it cannot be loaded they are swapped
                    // back below.
                    btnPlayAudio.setVisibility(View.GONE);
                    btnPauseAudio.setVisibility(View.VISIBLE);

                    String audio = question.audioName;
                    // TextUtils.equals treats two nulls as equal. Example: clip A paused at 12000
                    // ms, then clip B played: audioClip becomes B and B starts at 0; playing A
                    // again also starts at 0, since A no longer matches audioClip.
                    if (!TextUtils.equals(audio, audioClip)) {
                        audioPosition = 0;
                        audioClip = audio;
                    }

                    Uri audioUri = Uri.parse(audio);
                    try {
                        // MediaPlayer.create returns an already prepared player, so seek and start
                        // can follow directly. A new player is created on every play tap.
                        // audioPosition is one field for the whole adapter, reset for another clip and set by
                        // the pause button.
                        audioPlayer.release();
                        audioPlayer = MediaPlayer.create(context, audioUri);
                        if (audioPlayer == null) {
                            // The clip cannot be loaded: an idle player takes the place of the released one.
                            audioPlayer = new MediaPlayer();
                            btnPlayAudio.setVisibility(View.VISIBLE);
                            btnPauseAudio.setVisibility(View.GONE);
                            return;
                        }
                        // A player just returned by create is not playing, so this branch runs
                        // whenever create succeeded.
                        if (!audioPlayer.isPlaying()) {
                            audioPlayer.seekTo(audioPosition);
                            audioPlayer.start();
                        }
                    } catch (IllegalArgumentException | IllegalStateException | SecurityException e) {
                        e.printStackTrace();
                    }

                    // Registered on whichever player the field holds after the try block; on
                    // completion the next play tap starts from the beginning.
                    audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            audioPosition = 0;
                            btnPlayAudio.setVisibility(View.VISIBLE);
                            btnPauseAudio.setVisibility(View.GONE);
                        }
                    });
                }
            });

            btnPauseAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: pausing at 45000 ms stores 45000; the next play tap builds a new
                    // player and seeks it to 45000. In both branches the play button is shown
                    // again afterwards.
                    if (audioPlayer.isPlaying()) {
                        audioPlayer.pause();
                        audioPosition = audioPlayer.getCurrentPosition();
                    } else {
                        audioPlayer.start();
                    }
                    btnPlayAudio.setVisibility(View.VISIBLE);
                    btnPauseAudio.setVisibility(View.GONE);
                }
            });
        } else if (questionType.equalsIgnoreCase("Video")) {
            textQueContainer.setVisibility(View.VISIBLE);
            audioContainer.setVisibility(View.GONE);
            videoContainer.setVisibility(View.VISIBLE);
            questionImage.setVisibility(View.GONE);
            // The URI is set while the page is built, so loading starts even if the user never
            // taps play.
            videoView.setVideoURI(Uri.parse(question.videoName));
            videoView.requestFocus();
            videoView.seekTo(1);

            // The play button and its listener appear only once the prepared player reports a
            // video size; each size report registers the listener again.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(final MediaPlayer mediaPlayer) {
                    mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                        public void onVideoSizeChanged(final MediaPlayer videoPlayer, int width, int height) {
                            progress.setVisibility(View.GONE);
                            btnPlayVideo.setVisibility(View.VISIBLE);
                            btnPlayVideo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The MediaController is attached on a play tap, so no
                                    // controls are shown before playback starts.
                                    btnPlayVideo.setVisibility(View.GONE);
                                    videoPlayer.start();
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
            // Plain text questions and any unrecognised type show only the text container.
            textQueContainer.setVisibility(View.VISIBLE);
            audioContainer.setVisibility(View.GONE);
            videoContainer.setVisibility(View.GONE);
            questionImage.setVisibility(View.GONE);
        }

        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only checks are handled: the unchecks made below call back here with isChecked
                // false and fall through, which keeps the calls from recursing.
                if (isChecked) {
                    switch (compoundButton.getId()) {
                        case R.id.rb_option_1:
                            // Each case writes the same number to the question, selectedAnswers
                            // and selectedOptions, then unchecks the other four buttons by hand,
                            // so at most one option stays checked on the page.
                            questions.get(position).userAnswer = "1";
                            selectedAnswers.put(question.questionId, "1");
                            question.userAnswer = "1";
                            selectedOptions[position] = "1";

                            ((RadioButton) view.findViewById(R.id.rb_option_2)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_3)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_4)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_5)).setChecked(false);
                            break;
                        case R.id.rb_option_2:
                            questions.get(position).userAnswer = "2";
                            selectedAnswers.put(question.questionId, "2");
                            question.userAnswer = "2";
                            selectedOptions[position] = "2";

                            ((RadioButton) view.findViewById(R.id.rb_option_1)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_3)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_4)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_5)).setChecked(false);
                            break;
                        case R.id.rb_option_3:
                            questions.get(position).userAnswer = "3";
                            selectedAnswers.put(question.questionId, "3");
                            question.userAnswer = "3";
                            selectedOptions[position] = "3";

                            ((RadioButton) view.findViewById(R.id.rb_option_1)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_2)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_4)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_5)).setChecked(false);
                            break;
                        case R.id.rb_option_4:
                            questions.get(position).userAnswer = "4";
                            selectedAnswers.put(question.questionId, "4");
                            question.userAnswer = "4";
                            selectedOptions[position] = "4";

                            ((RadioButton) view.findViewById(R.id.rb_option_1)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_2)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_3)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_5)).setChecked(false);
                            break;
                        case R.id.rb_option_5:
                            questions.get(position).userAnswer = "5";
                            selectedAnswers.put(question.questionId, "5");
                            question.userAnswer = "5";
                            selectedOptions[position] = "5";

                            ((RadioButton) view.findViewById(R.id.rb_option_1)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_2)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_3)).setChecked(false);
                            ((RadioButton) view.findViewById(R.id.rb_option_4)).setChecked(false);
                            break;

                    }
                }
            }
        };

        // The question HTML is shown twice, in questionText through Html.fromHtml and in this
        // WebView as raw HTML.
        final WebView mathView = view.findViewById(R.id.loadMath);

        final RadioGroup optionsGroup = view.findViewById(R.id.rb_options);
        final RadioButton rbOption1 = view.findViewById(R.id.rb_option_1);
        // Listeners are attached before the saved answer is restored further down, so that restore
        // also runs through the listener and rewrites selectedAnswers and selectedOptions for this
        // question.
        rbOption1.setOnCheckedChangeListener(listener);
        final RadioButton rbOption2 = view.findViewById(R.id.rb_option_2);
        rbOption2.setOnCheckedChangeListener(listener);
        final RadioButton rbOption3 = view.findViewById(R.id.rb_option_3);
        rbOption3.setOnCheckedChangeListener(listener);
        final RadioButton rbOption4 = view.findViewById(R.id.rb_option_4);
        rbOption4.setOnCheckedChangeListener(listener);
        final RadioButton rbOption5 = view.findViewById(R.id.rb_option_5);
        rbOption5.setOnCheckedChangeListener(listener);
        final ImageView ivOption5 = view.findViewById(R.id.ivOptions5);
        final ImageView ivOption1 = view.findViewById(R.id.ivOptions1);
        final ImageView ivOption2 = view.findViewById(R.id.ivOptions2);
        final ImageView ivOption3 = view.findViewById(R.id.ivOptions3);
        final ImageView ivOption4 = view.findViewById(R.id.ivOptions4);

        // position + 1 is evaluated as an int before string concatenation: position 0 of 10
        // questions shows "1 out of 10".
        progressText.setText(position+1 + " out of " + getCount());
        sectionName.setText(question.sectionName);
        questionText.setText(Html.fromHtml(question.question));
        mathView.loadData(question.question, "text/html", "UTF-8");
        // An empty or null answer text leaves the layout's own text on that button.
        if (!TextUtils.isEmpty(question.answer1))
            rbOption1.setText(Html.fromHtml(question.answer1));
        if (!TextUtils.isEmpty(question.answer2))
            rbOption2.setText(Html.fromHtml(question.answer2));
        if (!TextUtils.isEmpty(question.answer3))
            rbOption3.setText(Html.fromHtml(question.answer3));
        if (!TextUtils.isEmpty(question.answer4))
            rbOption4.setText(Html.fromHtml(question.answer4));
        if (!TextUtils.isEmpty(question.answer5))
            rbOption5.setText(Html.fromHtml(question.answer5));

        // Each option image is shown, loaded and made zoomable only when its URL is non-empty;
        // otherwise the view keeps its layout visibility.
        if (!TextUtils.isEmpty(question.answer1_image)) {
            ivOption1.setVisibility(View.VISIBLE);
            Glide.with(context).load(question.answer1_image).into(ivOption1);
            ivOption1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showZoomImage(question.answer1_image);
                }
            });
        }
        if (!TextUtils.isEmpty(question.answer2_image)) {
            ivOption2.setVisibility(View.VISIBLE);
            Glide.with(context).load(question.answer2_image).into(ivOption2);
            ivOption2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showZoomImage(question.answer2_image);
                }
            });
        }
        if (!TextUtils.isEmpty(question.answer3_image)) {
            ivOption3.setVisibility(View.VISIBLE);
            Glide.with(context).load(question.answer3_image).into(ivOption3);
            ivOption3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showZoomImage(question.answer3_image);
                }
            });
        }
        if (!TextUtils.isEmpty(question.answer4_image)) {
            ivOption4.setVisibility(View.VISIBLE);
            Glide.with(context).load(question.answer4_image).into(ivOption4);
            ivOption4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showZoomImage(question.answer4_image);
                }
            });
        }
        if (!TextUtils.isEmpty(question.answer5_image)) {
            ivOption5.setVisibility(View.VISIBLE);
            Glide.with(context).load(question.answer5_image).into(ivOption5);
            ivOption5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showZoomImage(question.answer5_image);
                }
            });
        }

        // Example: noofanswers 3 shows buttons 1 to 3, while 4 and 5 keep their layout visibility;
        // any value above 5 acts like 5, and 0 or less reveals none.
        int noOfAnswer = question.noofanswers;
        if (noOfAnswer > 0)
            rbOption1.setVisibility(View.VISIBLE);
        if (noOfAnswer > 1)
            rbOption2.setVisibility(View.VISIBLE);
        if (noOfAnswer > 2)
            rbOption3.setVisibility(View.VISIBLE);
        if (noOfAnswer > 3)
            rbOption4.setVisibility(View.VISIBLE);
        if (noOfAnswer > 4)
            rbOption5.setVisibility(View.VISIBLE);

        // Any stored value other than "1" to "5", such as the "" the clear button writes, leaves
        // every option unchecked.
        if (question.userAnswer != null) {
            final String userAnswer = questions.get(position).userAnswer;
            if (userAnswer != null) {

                switch (userAnswer) {
                    case "1":
                        rbOption1.setChecked(true);
                        break;
                    case "2":
                        rbOption2.setChecked(true);
                        break;
                    case "3":
                        rbOption3.setChecked(true);
                        break;
                    case "4":
                        rbOption4.setChecked(true);
                        break;
                    case "5":
                        rbOption5.setChecked(true);
                        break;
                }

            }
        }

        nextQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Audio is stopped rather than paused and audioPosition is not updated, so a later
                // play tap resumes from the last pause point or from the start.
                if (audioPlayer.isPlaying()) {
                    audioPlayer.stop();
                    btnPauseAudio.setVisibility(View.GONE);
                    btnPlayAudio.setVisibility(View.VISIBLE);
                }
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                try {
                    // Every question is serialized, not only this page. JSONObject.put with a null
                    // value removes the key, so an unanswered question has no selected_answer and
                    // one with a null isFlag has no is_flagged.
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < getCount(); i++) {
                        QuestionDetail detail = questions.get(i);
                        JSONObject object = new JSONObject();
                        object.put("question_id", detail.questionId);
                        object.put("selected_answer", detail.userAnswer);
                        object.put("is_flagged", detail.isFlag);
                        array.put(object);
                    }
                    answerStore.open();
                    // The store receives the whole list as one JSON string per student and exam;
                    // the other arguments are the same fixed values in every save of this class.
                    answerStore.saveExam(studentId, examId, "false", "false", array.toString(), "01:00", "05:00");
                    answerStore.close();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // On the last page the timer is cancelled and audio stopped before asking, so the
                // countdown is frozen while the dialog is open.
                if (viewPager.getCurrentItem() + 1 == getCount()) {
                    stopPlayback();
                    // Built on hostActivity because an AlertDialog needs an Activity window.
                    AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
                    builder.setTitle("Alert!");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setMessage("This was last Question Are you sure to finish this Exam?");
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Ends the auto-save loop before submitting as finished.
                            handler.removeCallbacksAndMessages(null);

                            ExamPagerAdapter.submitExam(remainingTime, false, true);
                        }
                    });
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (timingMode.equals("Fixed")) {
                                // The countdown was cancelled when the dialog opened, so a new one
                                // starts from remainingTime: "00:12:30" gives 720000 + 30000 =
                                // 750000 ms.
                                startTimer(remainingTime);
                                examState = "CONTINUE";
                            }
                            dialog.cancel();
                        }
                    });
                    // Back and outside taps cannot dismiss it, so the user must choose YES or NO.
                    builder.setCancelable(false);
                    builder.show();
                } else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }
            }
        });

        previousQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (audioPlayer.isPlaying()) {
                    audioPlayer.stop();
                    btnPauseAudio.setVisibility(View.GONE);
                    btnPlayAudio.setVisibility(View.VISIBLE);
                }
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                try {
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < getCount(); i++) {
                        QuestionDetail detail = questions.get(i);
                        JSONObject object = new JSONObject();
                        object.put("question_id", detail.questionId);
                        object.put("selected_answer", detail.userAnswer);
                        object.put("is_flagged", detail.isFlag);
                        array.put(object);
                    }
                    answerStore.open();
                    answerStore.saveExam(studentId, examId, "false", "false", array.toString(), "01:00", "05:00");
                    answerStore.close();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // On the first page the target is -1, which ViewPager clamps to 0, so the tap only
                // saves.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
            }
        });

        final ImageView flag = view.findViewById(R.id.iv_flag_question);
        final String flagState = questions.get(position).isFlag;
        // isFlag "1" shows the flagged icon; any other value shows the plain one, and null throws
        // NullPointerException.
        if (flagState.equals("1")) {
            flag.setImageResource(R.drawable.flagged);
        } else {
            flag.setImageResource(R.drawable.flag);
        }
        flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String currentFlag = questions.get(position).isFlag;
                // Only "0" turns into "1"; every other value, "1" included, turns into "0". The
                // change reaches the question and flaggedQuestions but is stored only by the next
                // move or submit.
                if (currentFlag.equals("0")) {
                    questions.get(position).isFlag = "1";
                    flag.setImageResource(R.drawable.flagged);
                    flaggedQuestions.put(question.questionId, "1");
                } else {
                    questions.get(position).isFlag = "0";
                    flag.setImageResource(R.drawable.flag);
                    flaggedQuestions.put(question.questionId, "0");
                }
            }
        });

        final ImageView dropExam = view.findViewById(R.id.iv_drop_exam);
        dropExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
                builder.setTitle("Alert!");
                builder.setMessage("Are you sure you want to Drop the Exam?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Dropping clears the auto-save posts and submits with isDropped true and
                        // isFinished false.
                        handler.removeCallbacksAndMessages(null);
                        // stopPlayback, which also stops the audio, runs only once a countdown
                        // exists.
                        if (countDownTimer != null)
                            stopPlayback();
                        ExamPagerAdapter.submitExam(remainingTime, true, false);
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });

        final ImageView clearOptions = view.findViewById(R.id.iv_clear_options);
        clearOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clearCheck and each setChecked(false) reach the option listener with isChecked
                // false, which ignores them.
                optionsGroup.clearCheck();
                rbOption1.setChecked(false);
                rbOption2.setChecked(false);
                rbOption3.setChecked(false);
                rbOption4.setChecked(false);
                rbOption5.setChecked(false);
                // "" rather than null, so the next save writes an empty selected_answer and a
                // rebuilt page finds no option to check.
                question.userAnswer = "";
                questions.get(position).userAnswer = "";
            }
        });

        // The view is added here because destroyItem removes it and isViewFromObject compares
        // against this same object.
        container.addView(view);
        return view;
    }

    /**
     * Static so that dialog callbacks and the timer can submit without an adapter reference. It
     * uses whichever static fields the latest adapter set. When online, only non-ZalnoTra exams
     * go to ExamActivity.submitAnswers. When offline, a dialog that cannot be dismissed passes the
     * answers and flags to OfflineExamSaveListener when OK is tapped.
     */
    public static void submitExam(final String remainingTime, Boolean isDropped, Boolean isFinished) {
        try {
            JSONArray array = new JSONArray();
            // Serialized the same way as the move buttons, so a null answer or flag leaves its key
            // out.
            for (int i = 0; i < questions.size(); i++) {
                QuestionDetail detail = questions.get(i);
                JSONObject object = new JSONObject();
                object.put("question_id", detail.questionId);
                object.put("selected_answer", detail.userAnswer);
                object.put("is_flagged", detail.isFlag);
                array.put(object);
            }
            // Checked once at submit time; the JSON is built before it, so both branches use the
            // same snapshot.
            if (NetworkHelper.getInstance(hostActivity).isNetworkAvailable()) {
                // The device keeps what is sent, so a continued attempt shows the page it was left on as answered.
                answerStore.open();
                answerStore.saveExam(studentId, examId, "false", "false", array.toString(), "01:00", "05:00");
                answerStore.close();
                if (!examType.equals("ZalnoTra")) {
                    ((ExamActivity) hostActivity).submitAnswers(questions, remainingTime, isDropped, isFinished);
                }
            } else {
                // Only OK closes it; the listener receives the drop and finish flags, the
                // serialized array and the remaining time.
                AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
                builder.setTitle("No Internet Connection");
                builder.setMessage("You are not connected to Internet.");
                builder.setPositiveButton("OK", new OfflineExamSaveListener(isDropped, isFinished, array, remainingTime));
                builder.setCancelable(false);
                builder.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public CountDownTimer startTimer(String time) {
        // matches() needs the whole string to be digits in H:M:S form. Example "01:30:05": 3600000
        // + 1800000 + 5000 = 5405000 ms. Hours are multiplied as long, minutes and seconds as int,
        // so a minute field above 35791 wraps around.
        Pattern pattern = Pattern.compile("(\\d+):(\\d+):(\\d+)");
        Matcher matcher = pattern.matcher(time);
        if (matcher.matches()) {
            timeInMilliSeconds = Integer.parseInt(matcher.group(1)) * 60L * 60L * 1000L +
                    Integer.parseInt(matcher.group(2)) * 60 * 1000 +
                    Integer.parseInt(matcher.group(3)) * 1000;
        }
        // If no call has matched yet, timeInMilliSeconds is still null and unboxing it here throws
        // NullPointerException. The timer ticks once a second.
        countDownTimer = new CountDownTimer(timeInMilliSeconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 5405000 ms formats as "01:30:05"; hours are not reduced, so 100 hours
                // or more prints three digits.
                remainingTime = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                // tvTimer is a static label on the host activity class, chosen by examType like
                // the auto-save cast.
                if (examType.equals("ZalnoTra")) {
                    ZalnoTraExamActivity.tvTimer.setText(remainingTime);
                } else {
                    ExamActivity.tvTimer.setText(remainingTime);
                }
                // Cancelling from inside a tick stops further ticks and skips onFinish; only a new
                // startTimer call resumes the countdown.
                if (examState.equalsIgnoreCase("PAUSED")) {
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                // Stops auto-save, then submits as finished with the last remainingTime a tick
                // wrote, which can still be above zero since ticks are a second apart.
                handler.removeCallbacksAndMessages(null);
                ExamPagerAdapter.submitExam(remainingTime, false, true);
                // The Time Over dialog is skipped if the host is already finishing.
                if (!hostActivity.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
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
        // Started before returning; the caller gets the running timer, which is also kept in
        // countDownTimer.
        countDownTimer.start();
        return countDownTimer;
    }

    /**
     * Opens a cancellable, title-less dialog with the image loaded into a ZoomageView at full
     * width and wrapped height, and the close icon dismisses it; an exception thrown before show
     * is printed and no dialog appears.
     */
    public void showZoomImage(String image) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_zoom_image);

            ImageView imageClose;
            ZoomageView zoomageView;

            imageClose = dialog.findViewById(R.id.img_close);
            zoomageView = dialog.findViewById(R.id.img_document);

            imageClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });


            Glide.with(context).load(image).into(zoomageView);

            if (dialog.getWindow() != null) {
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }

            dialog.show();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the countdown if one was started and stops the shared audio player if it is playing;
     * video on the page is left alone.
     */
    public void stopPlayback() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (audioPlayer.isPlaying()) {
            audioPlayer.stop();
        }
    }

}
