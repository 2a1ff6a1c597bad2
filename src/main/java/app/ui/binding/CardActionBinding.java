package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Binding for an exam row card with an action button, a colour indicator, and the exam name,
 * duration and question count texts.
 */
public final class CardActionBinding {
    public final Button actionButton;
    public final View colorIndicator;
    public final TextView questionCountText;
    public final RelativeLayout rootView;
    public final TextView examNameText;
    public final TextView durationText;

    /**
     * The TextView arguments are positional. durationText, examNameText and questionCountText come from the
     * last three, in that order.
     */
    public CardActionBinding(RelativeLayout rootView, Button actionButton, CardView cardView, View colorIndicator, TextView durationLabel, TextView questionsLabel, TextView durationText, TextView examNameText, TextView questionCountText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.colorIndicator = colorIndicator;
        this.durationText = durationText;
        this.examNameText = examNameText;
        this.questionCountText = questionCountText;
    }
}
