/*
 * Binds question-and-answer items into card rows of a RecyclerView. Each row shows the package
 * title, the question prefixed "Que. - ", an optional title and the faculty name, plus the answer
 * prefixed "Ans. - " and a solved icon when an answer exists. onCreateViewHolder inflates the row
 * and wraps its six child views in a binding held by ConversionViewHolder. onBindViewHolder reads
 * the item at the position from the shared list and fills that binding. Each bind also attaches a
 * fresh ConversionClickListener carrying the adapter's listener.
 */
package app.faculty.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutorial.R;

import app.api.model.QuestionAnswerListResponse;
import app.text.StringHelper;
import app.ui.binding.ItemConversionBinding;

import java.util.List;

/**
 * Adapter to control answer question item.
 */
public class ConversionAdapter extends RecyclerView.Adapter {
    //region INTERFACE
    public interface ConversionListener {
    }
    //endregion

    public final List<QuestionAnswerListResponse.QuestionAnswerItem> items;
    /**
     * Passed into every row's click listener; ConversionClickListener throws on a click when this
     * is null.
     */
    public final ConversionListener listener;

    /**
     * The context is accepted but not stored, and the list reference is kept as given, so later
     * changes to it appear only after the adapter is notified.
     */
    public ConversionAdapter(Context context,
                             final List<QuestionAnswerListResponse.QuestionAnswerItem> data,
                             final ConversionListener callback) {
        this.items = data;
        this.listener = callback;
    }

    @Override
    public int getItemCount() {
        // items must be non-null; an empty list yields no rows.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only ConversionViewHolder instances.
        ConversionViewHolder viewHolder = (ConversionViewHolder) holder;
        QuestionAnswerListResponse.QuestionAnswerItem item = items.get(position);

        // A new listener is made on every bind, so a recycled row never keeps the previous item's
        // position.
        viewHolder.itemView.setOnClickListener(new ConversionClickListener(viewHolder, listener, item, position));

        viewHolder.binding.txtPackageTitle.setText(Html.fromHtml(item.packageTitle));
        // toString flattens the Spanned from Html.fromHtml, so markup styling is dropped and only
        // text remains; for example "<b>Why?</b>" shows as "Que. - Why?".
        viewHolder.binding.txtQuestion.setText(StringHelper.newBuilderFrom("Que. - ").append(Html.fromHtml(item.question)).toString());

        // An empty or null title clears txtQuestionTitle, so a recycled row drops the previous title.
        if (!TextUtils.isEmpty(item.title))
            viewHolder.binding.txtQuestionTitle.setText(Html.fromHtml(item.title));
        else
            viewHolder.binding.txtQuestionTitle.setText("");

        StringHelper.appendAndShow(StringHelper.newBuilderFrom("Faculty - "), item.facultyName, viewHolder.binding.txtStudentName);

        // The answer view and the solved icon switch together in both branches, so a recycled row
        // that showed an answer is hidden again for an unanswered item.
        if (TextUtils.isEmpty(item.answer)) {
            viewHolder.binding.txtAnswer.setVisibility(View.GONE);
            viewHolder.binding.ivSolved.setVisibility(View.GONE);
        } else {
            viewHolder.binding.ivSolved.setVisibility(View.VISIBLE);
            viewHolder.binding.txtAnswer.setVisibility(View.VISIBLE);
            // As with the question, the answer's HTML is reduced to plain text after the "Ans. - "
            // prefix.
            viewHolder.binding.txtAnswer.setText(StringHelper.newBuilderFrom("Ans. - ").append(Html.fromHtml(item.answer)).toString());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringHelper.inflateLayout(parent, R.layout.item_conversion_list, parent, false);
        // missingId always holds the ID about to be looked up, so when a lookup returns null the
        // error names that view; if txt_question is absent, the message names txt_question.
        int missingId = R.id.iv_solved;
        ImageView ivSolved = view.findViewById(R.id.iv_solved);
        if (ivSolved != null) {
            missingId = R.id.txt_answer;
            TextView txtAnswer = view.findViewById(R.id.txt_answer);
            if (txtAnswer != null) {
                missingId = R.id.txt_package_title;
                TextView txtPackageTitle = view.findViewById(R.id.txt_package_title);
                if (txtPackageTitle != null) {
                    missingId = R.id.txt_question;
                    TextView txtQuestion = view.findViewById(R.id.txt_question);
                    if (txtQuestion != null) {
                        missingId = R.id.txt_question_title;
                        TextView txtQuestionTitle = view.findViewById(R.id.txt_question_title);
                        if (txtQuestionTitle != null) {
                            missingId = R.id.txt_student_name;
                            TextView txtStudentName = view.findViewById(R.id.txt_student_name);
                            if (txtStudentName != null) {
                                // The root view is cast to CardView, so the row layout's root must
                                // be a CardView or this throws ClassCastException.
                                ItemConversionBinding binding = new ItemConversionBinding((CardView) view, ivSolved, txtAnswer, txtPackageTitle, txtQuestion, txtQuestionTitle, txtStudentName);
                                return new ConversionViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its readable resource name for the exception
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Holds the binding so each bind reaches the child views without repeating the lookups.
     */
    public static class ConversionViewHolder extends RecyclerView.ViewHolder {
        public ItemConversionBinding binding;

        public ConversionViewHolder(final ItemConversionBinding binding) {
            // The ViewHolder's itemView is whatever getRootView returns for the binding's root
            // view; the click listener is set on that view.
            super(binding.rootView.getRootView());
            this.binding = binding;
        }
    }
}
