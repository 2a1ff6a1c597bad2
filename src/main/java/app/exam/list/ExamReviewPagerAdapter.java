/*
 * Builds one review page per exam question inside a ViewPager. Each page shows the question as
 * plain text and as HTML, an optional image, audio clip or video, up to five options, and how the
 * submitted answer compares with the correct one. instantiateItem inflates the page and wires all
 * of its listeners. Those listeners share the adapter's single audio player, its saved offset and
 * clip name, and the play and pause button fields, so a play tap on one page takes over the player
 * from any other page. The previous and next arrows and stopPlayback stop that shared audio.
 * Option images open a zoomable dialog through showZoomDialog, and the exit icon asks for
 * confirmation before sending a back press to the hosting activity.
 */
package app.exam.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.util.ZoomageView;
import com.bumptech.glide.Glide;

import app.api.model.ExamResultDetailResponse;

import java.util.List;

public class ExamReviewPagerAdapter extends PagerAdapter {
    public Context context;
    public LayoutInflater inflater;
    public List<ExamResultDetailResponse.QuestionAnswer> questions;
    /**
     * One player shared by every audio page. Each play tap releases it and assigns a new instance,
     * so the listeners always read this field instead of holding on to an earlier reference.
     */
    public MediaPlayer audioPlayer;
    /**
     * Stays null until a video's play button is tapped, then holds the player of the last video
     * started, which stopPlayback uses to stop it.
     */
    public MediaPlayer videoPlayer;
    /**
     * Overwritten on every instantiateItem call, so these hold the buttons of the most recently
     * built page, not necessarily the page on screen. A play or pause tap points them back at the
     * buttons of its own page.
     */
    public Button playAudioButton, pauseButton;
    /**
     * Shared by all pages. It is saved when audio is paused and used as the start offset the next
     * time play is tapped for the same clip.
     */
    public int audioPosition = 0;
    /** The clip that audioPosition belongs to. */
    public String audioClip;
    /**
     * Used only by the arrow buttons to move one page back or forward.
     */
    public ViewPager pager;

    public ExamReviewPagerAdapter(Context context,
                                  List<ExamResultDetailResponse.QuestionAnswer> questions, ViewPager pager) {
        this.context = context;
        this.questions = questions;
        this.pager = pager;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // An idle player exists from the start, so the isPlaying checks in the arrows and in
        // stopPlayback, and the release on the first play tap, have an object to act on before any
        // clip was played.
        audioPlayer = new MediaPlayer();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key object, because instantiateItem returns the inflated view
        // itself.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is removed; the shared audio player and the button fields are left
        // untouched.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // One page per question. The list is read live, so the pager must be notified after it
        // changes.
        return questions.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = inflater.inflate(R.layout.custom_review_exam, container, false);
        final TextView tvProgress = itemView.findViewById(R.id.review_progress);
        final TextView tvSection = itemView.findViewById(R.id.review_section_name);
        TextView tvQuestions = itemView.findViewById(R.id.review_questions_text);
        final TextView tvStatus = itemView.findViewById(R.id.review_status);
        final TextView tvMarks = itemView.findViewById(R.id.review_marks);
        final ImageView ivFlag = itemView.findViewById(R.id.flag_question);
        final ImageView ivExit = itemView.findViewById(R.id.drop_exam);
        ImageView ivPrev = itemView.findViewById(R.id.prev_question);
        ImageView ivNext = itemView.findViewById(R.id.next_question);
        TextView aOpt = itemView.findViewById(R.id.txt_a);
        TextView bOpt = itemView.findViewById(R.id.txt_b);
        TextView cOpt = itemView.findViewById(R.id.txt_c);
        TextView dOpt = itemView.findViewById(R.id.txt_d);
        TextView eOpt = itemView.findViewById(R.id.txt_e);

        LinearLayout textQuestionContainer = itemView.findViewById(R.id.text_que_container);
        LinearLayout playAudioLayout = itemView.findViewById(R.id.layout_play_audio);
        RelativeLayout playVideoLayout = itemView.findViewById(R.id.layout_play_video);
        playAudioButton = itemView.findViewById(R.id.btn_play_audio);
        pauseButton = itemView.findViewById(R.id.btn_play_pause);
        ImageView ivQuestImg = itemView.findViewById(R.id.img_question);
        final VideoView videoView = itemView.findViewById(R.id.video_view);
        final ImageButton playButton = itemView.findViewById(R.id.btn_play_video);
        final ProgressBar progressBar = itemView.findViewById(R.id.progress);
        // The circular spinner stays visible on video pages until the video reports its size.
        progressBar.setBackground(context.getResources().getDrawable(R.drawable.progress_bar_circular));

        // The type is compared ignoring case. Any value other than Image, Audio or Video falls
        // through to the text-only layout, and a null type throws here.
        String questionType = questions.get(position).questionType;
        if (questionType.equalsIgnoreCase("Image")) {
            textQuestionContainer.setVisibility(View.VISIBLE);
            playAudioLayout.setVisibility(View.GONE);
            playVideoLayout.setVisibility(View.GONE);
            ivQuestImg.setVisibility(View.VISIBLE);
            // Glide loads the question image asynchronously into the view, so the page is shown
            // before the image arrives.
            Glide.with(context).load(questions.get(position).image).into(ivQuestImg);
        } else if (questionType.equalsIgnoreCase("Audio")) {
            textQuestionContainer.setVisibility(View.VISIBLE);
            playAudioLayout.setVisibility(View.VISIBLE);
            // The audio branch leaves the question image's visibility as the layout defines it.
            playVideoLayout.setVisibility(View.GONE);


            // A play tap swaps the buttons to pause, then loads and starts this question's clip on
            // the shared player.
            playAudioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fields are pointed back at this page's buttons, so the completion
                    // listener, the arrows and stopPlayback toggle this page and not the last page
                    // that was built.
                    playAudioButton = itemView.findViewById(R.id.btn_play_audio);
                    pauseButton = itemView.findViewById(R.id.btn_play_pause);

                    playAudioButton.setVisibility(View.GONE);
                    pauseButton.setVisibility(View.VISIBLE);

                    String audioName = questions.get(position).audioName;
                    // The offset is kept only for the same clip. For example, if clip A is paused
                    // at 12000 ms and clip B is then played, B starts at 0, and returning to A
                    // also starts at 0 because audioClip now names B.
                    if (!TextUtils.equals(audioName, audioClip)) {
                        audioPosition = 0;
                        audioClip = audioName;
                    }

                    try {
                        // A new player is created from the question's audio URI on every tap, then
                        // moved to the last paused offset of this clip.
                        audioPlayer.release();
                        // MediaPlayer.create prepares the clip synchronously and returns null if
                        // it cannot be prepared.
                        audioPlayer = MediaPlayer.create(context, Uri.parse(audioName));
                        if (audioPlayer == null) {
                            // The clip cannot be loaded: an idle player takes the place of the released one.
                            audioPlayer = new MediaPlayer();
                            playAudioButton.setVisibility(View.VISIBLE);
                            pauseButton.setVisibility(View.GONE);
                            return;
                        }
                        // A player that was just created has not started, so the seek to the saved
                        // offset and the start both run here.
                        if (!audioPlayer.isPlaying()) {
                            audioPlayer.seekTo(audioPosition);
                            audioPlayer.start();
                        }
                    } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
                        // On these exceptions the buttons stay in their pause state, and the
                        // completion listener below is still attached.
                        e.printStackTrace();
                    }

                    // The listener is attached to the new player after each play tap. It sends the
                    // offset back to 0 so the next tap plays from the beginning.
                    audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            playAudioButton = itemView.findViewById(R.id.btn_play_audio);
                            pauseButton = itemView.findViewById(R.id.btn_play_pause);
                            audioPosition = 0;
                            playAudioButton.setVisibility(View.VISIBLE);
                            pauseButton.setVisibility(View.GONE);
                        }

                    });
                }
            });

            // A pause tap saves the offset if audio is playing. In both branches the buttons flip
            // back to show play.
            pauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudioButton = itemView.findViewById(R.id.btn_play_audio);
                    pauseButton = itemView.findViewById(R.id.btn_play_pause);

                    if (audioPlayer.isPlaying()) {
                        audioPlayer.pause();
                        // For example, a pause at 12000 ms makes the next play tap on the same
                        // clip seek to 12000 before starting.
                        audioPosition = audioPlayer.getCurrentPosition();
                    } else
                        audioPlayer.start();

                    playAudioButton.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.GONE);

                }
            });
        } else if (questionType.equalsIgnoreCase("Video")) {
            textQuestionContainer.setVisibility(View.VISIBLE);
            playAudioLayout.setVisibility(View.GONE);
            playVideoLayout.setVisibility(View.VISIBLE);
            ivQuestImg.setVisibility(View.GONE);
            // Video pages load their URI into the page's own VideoView, separate from the shared
            // audio player.
            videoView.setVideoURI(Uri.parse(questions.get(position).videoName));
            videoView.requestFocus();
            // Puts the video at 1 ms before any playback starts.
            videoView.seekTo(1);

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mediaPlayer) {
                    // The play button only appears once the prepared video reports its size. The
                    // spinner is hidden at the same moment.
                    mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                        @Override
                        public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
                            progressBar.setVisibility(View.GONE);
                            playButton.setVisibility(View.VISIBLE);
                            playButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    playButton.setVisibility(View.GONE);
                                    // The started player is recorded for stopPlayback. The media
                                    // controller is attached only after this first start, so it is
                                    // not shown before the user taps play.
                                    videoPlayer = mediaPlayer;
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
            // Text-only questions hide the audio, video and image areas.
            textQuestionContainer.setVisibility(View.VISIBLE);
            playAudioLayout.setVisibility(View.GONE);
            playVideoLayout.setVisibility(View.GONE);
            ivQuestImg.setVisibility(View.GONE);
        }

        final RadioButton rb1 = itemView.findViewById(R.id.review_option_1);
        final RadioButton rb2 = itemView.findViewById(R.id.review_option_2);
        final RadioButton rb3 = itemView.findViewById(R.id.review_option_3);
        final RadioButton rb4 = itemView.findViewById(R.id.review_option_4);
        final RadioButton rb5 = itemView.findViewById(R.id.review_option_5);
        final ImageView ivOption5 = itemView.findViewById(R.id.ivOptions5);
        final ImageView ivOption1 = itemView.findViewById(R.id.ivOptions1);
        final ImageView ivOption2 = itemView.findViewById(R.id.ivOptions2);
        final ImageView ivOption3 = itemView.findViewById(R.id.ivOptions3);
        final ImageView ivOption4 = itemView.findViewById(R.id.ivOptions4);
        final WebView questionWebView = itemView.findViewById(R.id.review_data);

        // Option text is parsed as HTML. An empty or null answer leaves the text that the layout
        // already has.
        if (!TextUtils.isEmpty(questions.get(position).answer1)) {
            rb1.setText(Html.fromHtml(questions.get(position).answer1));
        }
        if (!TextUtils.isEmpty(questions.get(position).answer2)) {
            rb2.setText(Html.fromHtml(questions.get(position).answer2));
        }
        if (!TextUtils.isEmpty(questions.get(position).answer3)) {
            rb3.setText(Html.fromHtml(questions.get(position).answer3));
        }
        if (!TextUtils.isEmpty(questions.get(position).answer4)) {
            rb4.setText(Html.fromHtml(questions.get(position).answer4));
        }
        if (!TextUtils.isEmpty(questions.get(position).answer5)) {
            rb5.setText(Html.fromHtml(questions.get(position).answer5));
        }

        // Each option image is shown only when its URL is non-empty. Tapping the image opens it in
        // the zoom dialog.
        if (!TextUtils.isEmpty(questions.get(position).answer1_image)) {
            ivOption1.setVisibility(View.VISIBLE);
            Glide.with(context).load(questions.get(position).answer1_image).into(ivOption1);
            ivOption1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showZoomDialog(questions.get(position).answer1_image);
                }
            });
        }
        if (!TextUtils.isEmpty(questions.get(position).answer2_image)) {
            ivOption2.setVisibility(View.VISIBLE);
            Glide.with(context).load(questions.get(position).answer2_image).into(ivOption2);
            ivOption2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showZoomDialog(questions.get(position).answer2_image);
                }
            });
        }
        if (!TextUtils.isEmpty(questions.get(position).answer3_image)) {
            ivOption3.setVisibility(View.VISIBLE);
            Glide.with(context).load(questions.get(position).answer3_image).into(ivOption3);
            ivOption3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showZoomDialog(questions.get(position).answer3_image);
                }
            });
        }
        if (!TextUtils.isEmpty(questions.get(position).answer4_image)) {
            ivOption4.setVisibility(View.VISIBLE);
            Glide.with(context).load(questions.get(position).answer4_image).into(ivOption4);
            ivOption4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showZoomDialog(questions.get(position).answer4_image);
                }
            });
        }
        if (!TextUtils.isEmpty(questions.get(position).answer5_image)) {
            ivOption5.setVisibility(View.VISIBLE);
            Glide.with(context).load(questions.get(position).answer5_image).into(ivOption5);
            ivOption5.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showZoomDialog(questions.get(position).answer5_image);
                }
            });
        }

        tvQuestions.setText(questions.get(position).question);
        // The same question string goes raw into the TextView and as HTML into the WebView.
        questionWebView.loadData(questions.get(position).question, "text/html", "UTF-8");

        // noofanswers must be a numeric string, or parseInt throws. For example, "3" shows options
        // one to three with their letter labels A to C. Options beyond the count keep their layout
        // visibility.
        int noOfAnswers = Integer.parseInt(questions.get(position).noofanswers);

        if (noOfAnswers > 0) {
            rb1.setVisibility(View.VISIBLE);
            aOpt.setVisibility(View.VISIBLE);
        }
        if (noOfAnswers > 1) {
            rb2.setVisibility(View.VISIBLE);
            bOpt.setVisibility(View.VISIBLE);
        }
        if (noOfAnswers > 2) {
            rb3.setVisibility(View.VISIBLE);
            cOpt.setVisibility(View.VISIBLE);
        }
        if (noOfAnswers > 3) {
            rb4.setVisibility(View.VISIBLE);
            dOpt.setVisibility(View.VISIBLE);
        }
        if (noOfAnswers > 4) {
            rb5.setVisibility(View.VISIBLE);
            eOpt.setVisibility(View.VISIBLE);
        }

        // Option buttons are tagged with their answer key, their letter labels with the key plus "_1".
        if (questions.get(position).notAttemptedStatus) {
            // Unanswered questions mark only the correct option, in green with a tick icon, and
            // leave every button unchecked.
            tvStatus.setText("Unanswered");
            RadioButton rbBtn = itemView.findViewWithTag(questions.get(position).correct_answer);
            rbBtn.setTextColor(Color.parseColor("#8BC34A"));
            TextView tvBtn = itemView.findViewWithTag(questions.get(position).correct_answer + "_1");
            tvBtn.setTextColor(Color.parseColor("#8BC34A"));
            RadioButton rb = itemView.findViewWithTag(questions.get(position).correct_answer);
            rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_name, 0);

        } else if (questions.get(position).correctStatus) {
            // Answered correctly: the correct option is coloured green, given the tick icon and
            // checked.
            RadioButton rbBtn = itemView.findViewWithTag(questions.get(position).correct_answer);
            rbBtn.setTextColor(Color.parseColor("#8BC34A"));
            TextView tvBtn = itemView.findViewWithTag(questions.get(position).correct_answer + "_1");
            tvBtn.setTextColor(Color.parseColor("#8BC34A"));
            RadioButton rb = itemView.findViewWithTag(questions.get(position).correct_answer);
            rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_name, 0);
            tvStatus.setText("Correct");
            rbBtn.setChecked(true);

        } else {
            // Answered wrongly: the correct option is marked green with a tick, and the user's
            // option is marked red with a close icon and checked.
            RadioButton rbCorrectOption = itemView.findViewWithTag(questions.get(position).correct_answer);
            RadioButton rbUserOption = itemView.findViewWithTag(questions.get(position).userAnswer);

            rbCorrectOption.setTextColor(Color.parseColor("#8BC34A"));

            TextView tvBtn = itemView.findViewWithTag(questions.get(position).correct_answer + "_1");
            tvBtn.setTextColor(Color.parseColor("#8BC34A"));
            RadioButton rbCorrect = itemView.findViewWithTag(questions.get(position).correct_answer);
            rbCorrect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_name, 0);

            rbUserOption.setTextColor(Color.parseColor("#FF0000"));
            TextView tvUserLabel = itemView.findViewWithTag(questions.get(position).userAnswer + "_1");
            tvUserLabel.setTextColor(Color.parseColor("#FF0000"));
            RadioButton rbWrong = itemView.findViewWithTag(questions.get(position).userAnswer);
            rbWrong.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_close, 0);
            rbUserOption.setChecked(true);

            tvStatus.setText("Incorrect");
        }
        // Marks are shown as the string supplied with the question.
        tvMarks.setText(questions.get(position).questionAnswerMark);

        // Only the exact string "1" shows the flagged icon. isFlag must not be null.
        if (questions.get(position).isFlag.equals("1")) {
            ivFlag.setImageResource(R.drawable.flagged);
        } else {
            ivFlag.setImageResource(R.drawable.flag);
        }


        // Before moving back, the arrow stops the shared audio and pauses this page's video. stop
        // is used instead of pause, so audioPosition is not updated. On the first page ViewPager
        // clamps the index at 0.
        ivPrev.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (audioPlayer.isPlaying()) {
                    audioPlayer.stop();
                    // These are the shared button fields, so they change whichever page last set
                    // them.
                    pauseButton.setVisibility(View.GONE);
                    playAudioButton.setVisibility(View.VISIBLE);
                }

                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
        });

        // Same stopping steps as the previous arrow, then one page forward. On the last page
        // ViewPager clamps to the final index.
        ivNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (audioPlayer.isPlaying()) {
                    audioPlayer.stop();
                    pauseButton.setVisibility(View.GONE);
                    playAudioButton.setVisibility(View.VISIBLE);
                }

                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
        });

        // Exit asks for confirmation and offers no negative button. Dismissing the dialog through
        // the back key or an outside tap keeps the review open.
        ivExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
                builder.setMessage("Are you sure want to exit the review exam?")
                        .setTitle("Message")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // context must be an Activity, or this cast throws
                                // ClassCastException.
                                dialog.dismiss();
                               ((Activity)context).onBackPressed();
                            }
                        }).create().show();

            }
        });

        // Progress is 1-based. Position 0 of 20 questions shows "1 out of 20".
        tvProgress.setText((position + 1) + " out of " + getCount());
        tvSection.setText(questions.get(position).sectionName);
        // The page must be added to the container here, and the returned view is the key that
        // isViewFromObject matches.
        container.addView(itemView);
        return itemView;
    }

    /**
     * Stops whatever audio or video is playing, for the host to call when the review is left. Each
     * player has its own try block, so a failure on the audio player still lets the video stop.
     * The audio branch also restores the play button through the shared fields.
     */
    public void stopPlayback() {
        try {
            if (audioPlayer != null) {
                if (audioPlayer.isPlaying()) {
                    audioPlayer.stop();
                    pauseButton.setVisibility(View.GONE);
                    playAudioButton.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (videoPlayer != null) {
                if (videoPlayer.isPlaying()) {
                    videoPlayer.stop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens the given image URL in a full-width dialog with a zoomable view and a close icon. The
     * dialog can also be cancelled with back or an outside tap. Any exception while building the
     * dialog is printed, and no dialog is shown.
     */
    public void showZoomDialog(final String imageUrl) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_zoom_image);
            final ZoomageView imgDocument = dialog.findViewById(R.id.img_document);
            final ImageView imgClose = dialog.findViewById(R.id.img_close);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            Glide.with(context).load(imageUrl).into(imgDocument);
            // The width is set after the content view, so the dialog spans the screen width and
            // takes its height from the image.
            if (dialog.getWindow() != null)
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
