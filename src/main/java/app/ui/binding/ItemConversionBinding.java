/*
 * Keeps the seven views of one question-and-answer row as final fields: the card root, the solved
 * marker image and five text views.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Row binding of item_conversion_list: one asked question with its answer.
 */
public final class ItemConversionBinding {
    public final CardView rootView;
    public final ImageView ivSolved;
    public final TextView txtAnswer;
    public final TextView txtPackageTitle;
    public final TextView txtQuestion;
    public final TextView txtQuestionTitle;
    public final TextView txtStudentName;

    /**
     * After the card and the image, the five TextViews come in alphabetical name order: answer,
     * package title, question, question title, student name. All share one type, so a swap
     * compiles unnoticed.
     */
    public ItemConversionBinding(CardView rootView, ImageView ivSolved, TextView txtAnswer, TextView txtPackageTitle, TextView txtQuestion, TextView txtQuestionTitle, TextView txtStudentName) {
        this.rootView = rootView;
        this.ivSolved = ivSolved;
        this.txtAnswer = txtAnswer;
        this.txtPackageTitle = txtPackageTitle;
        this.txtQuestion = txtQuestion;
        this.txtQuestionTitle = txtQuestionTitle;
        this.txtStudentName = txtStudentName;
    }
}
