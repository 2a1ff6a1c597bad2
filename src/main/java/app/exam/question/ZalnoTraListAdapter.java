/*
 * Shows exam sections in a RecyclerView and handles what each row does. Each row shows name,
 * duration, question count and section, green with Start when the section is not dropped, orange
 * with Continue when it is. The action button checks the local tbl_exam table for the current
 * user, then either hands a finished exam to the host activity or opens the instruction screen
 * with the section as JSON. A long press starts a selection mode in which taps toggle rows. The
 * adapter keeps selectedIds and each section's isSelected flag in step and swaps the host's header
 * views as selection starts and ends.
 */
package app.exam.question;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.activity.zalnotra.ZalnoTraInstructionActivity;
import com.vallenix.tutorial.activity.zalnotra.ZalnoTraListActivity;
import com.vallenix.tutorial.activity.zalnotra.ZalnoTraListItemHandler;

import d.x.AppHelper;

import app.api.model.ExamSectionListResponse;
import app.storage.ExamStore;
import app.text.StringHelper;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

public class ZalnoTraListAdapter extends RecyclerView.Adapter {
    public List<ExamSectionListResponse.ExamSection> tests;
    public ZalnoTraActionListener listener;
    public Context context;
    /**
     * Selected section ids, each mapped to itself; its size shows when the last selection is being
     * cleared.
     */
    public HashMap<String, String> selectedIds;
    /**
     * Set by any long press, even on a dropped row; plain taps toggle selection only while it is
     * true.
     */
    public boolean selectionMode;

    /**
     * Starts outside selection mode with nothing selected; the list is kept by reference and must
     * not be null.
     */
    public ZalnoTraListAdapter(Context context, List<ExamSectionListResponse.ExamSection> tests) {
        selectionMode = false;
        selectedIds = new HashMap<>();
        this.context = context;
        this.tests = tests;
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so tests must be set before the view asks for its count.
        return tests.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ZalnoTraViewHolder viewHolder = (ZalnoTraViewHolder) holder;
        ExamSectionListResponse.ExamSection test = tests.get(position);
        String name = test.zalnoTraName;
        String duration = test.duration;
        String section = test.sectionName;

        viewHolder.testName.setText(name);
        viewHolder.durationText.setText(duration);
        // Concatenating with an empty string turns the count into text for setText.
        viewHolder.questionsText.setText("" + test.noOfQuestions);
        viewHolder.sectionText.setText(section);
        // A recycled holder may still show another row's selection.
        viewHolder.cardLayout.setBackgroundColor(test.isSelected ? Color.parseColor("#C0C0C0") : Color.WHITE);

        // Dropped sections show Continue in orange; all others show Start in green. Both branches
        // set all three values, so a recycled holder keeps none of its earlier colors or label.
        if (!test.isDropped) {
            viewHolder.colorIndicator.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.colorGreen)
            );
            viewHolder.actionButton.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.colorGreen)
            );
            viewHolder.actionButton.setText("Start");
        } else {
            viewHolder.colorIndicator.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.colorOrange)
            );
            viewHolder.actionButton.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.colorOrange)
            );
            viewHolder.actionButton.setText("Continue");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringHelper.inflateLayout(parent, R.layout.list_test_maker, parent, false);
        return new ZalnoTraViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it changes when sections move.
        return position;
    }

    public interface ZalnoTraActionListener {
    }

    /**
     * An inner class, so its listeners can read and change the enclosing adapter's list, selection
     * map and mode; outerAdapter() returns that same adapter.
     */
    public class ZalnoTraViewHolder extends RecyclerView.ViewHolder {
        public TextView testName;
        public TextView durationText;
        public TextView questionsText;
        public TextView sectionText;
        public Button actionButton;
        public View colorIndicator;
        public RelativeLayout cardLayout;

        /**
         * Child views are looked up once and the three listeners attached once per holder; each
         * listener reads its row through getAdapterPosition at tap time.
         */
        public ZalnoTraViewHolder(View itemView) {
            super(itemView);
            testName = itemView.findViewById(R.id.tv_test_name);
            durationText = itemView.findViewById(R.id.tv_test_duration_value);
            questionsText = itemView.findViewById(R.id.tv_test_questions_value);
            sectionText = itemView.findViewById(R.id.tv_section_name);
            actionButton = itemView.findViewById(R.id.btn_test_start_continue);
            colorIndicator = itemView.findViewById(R.id.test_color_indicator);
            cardLayout = itemView.findViewById(R.id.cardbg);

            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row's position at the moment of the tap, which picks both the section
                    // and its id.
                    int current = getAdapterPosition();
                    ZalnoTraActionListener actionListener = outerAdapter().listener;
                    // The listener must be the activity's ZalnoTraListItemHandler. Its list response is
                    // indexed by this adapter position, so both lists must stay in the same order.
                    String id = ((ZalnoTraListItemHandler)actionListener).
                            listResponse.body().data.get(current).id;
                    ZalnoTraListItemHandler
                    itemHandler=(ZalnoTraListItemHandler)actionListener;
                    ExamSectionListResponse.ExamSection test = itemHandler.
                            listResponse.body().data.get(current);

                    // Read the stored flag of this exam for the current user
                    itemHandler.listCallback.activity.examStore.open();
                    // Stays "false" when the user has no row for this exam, so such an exam counts
                    // as not finished.
                    String isFinished = "false";
                    ZalnoTraListActivity host = itemHandler.listCallback.activity;
                    ExamStore db = host.examStore;
                    String userId = String.valueOf(host.session.getUserId());
                    // The user id and the section id from the list response are passed as query
                    // arguments to match the row.
                    Cursor examCursor = db.database.
                            rawQuery("SELECT * FROM tbl_exam WHERE user_id=? AND exam_id=?",
                            new String[]{userId, String.valueOf(id)});
                    // Column 4 is read by index, so it depends on the column order of tbl_exam;
                    // with several matching rows the last one wins.
                    if (examCursor.moveToFirst())
                        do {
                            isFinished = examCursor.getString(4);
                        } while (examCursor.moveToNext());
                    examCursor.close();

                    // parseBoolean gives true only for "true" in any letter case; "1", "yes" or
                    // null all give false.
                    boolean finished = Boolean.parseBoolean(isFinished);

                    // The update runs after the first read, so finished reflects the record as it
                    // was before this tap.
                    db.updateExam(userId, id);

                    // Read the exam record again
                    String timeTaken = "false";
                    // The second read, after the update, takes column 7 of the last matching row
                    // into timeTaken, which stays "false" when no row matches.
                    Cursor recordCursor = db.database.
                            rawQuery(
                                    "SELECT * FROM tbl_exam WHERE user_id=? AND exam_id=?",
                                    new String[]{userId, String.valueOf(id)}
                            );
                    if (recordCursor.moveToFirst())
                        do {
                            timeTaken = recordCursor.getString(7);
                        } while (recordCursor.moveToNext());
                    recordCursor.close();
                    // Close the database
                    // Opened once above for both queries and the update; closed here before
                    // leaving the screen.
                    db.close();
                    // A finished exam goes to the host's handleSavedExam with its id; any other
                    // starts at the instruction screen with the whole section.
                    if (finished) {
                        host.handleSavedExam(id);

                    } else {
                        Bundle bundle = new Bundle();
                        // The section is stored in the bundle as a string under "ZalnoTraData".
                        bundle.putString("ZalnoTraData", new Gson().toJson(test));
                        AppHelper.openScreen(host, ZalnoTraInstructionActivity.class, bundle, false);

                    }
                }
            });

            // A long press always turns selection mode on, then toggles the row only when its
            // section is not dropped. Returning true consumes the press, so no click follows it.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int current = getAdapterPosition();
                    ZalnoTraListAdapter outerAdapter = outerAdapter();
                    outerAdapter.selectionMode = true;
                    if (!outerAdapter.tests.get(current).isDropped) {
                        // Selecting shows the selection header, hides the default one, records the
                        // id and greys the card, so the map, the flag and the color change
                        // together.
                        if (!outerAdapter().tests.get(current).isSelected) {
                            ZalnoTraListActivity activity = (ZalnoTraListActivity)
                                    context;
                            activity.binding.header.selectionView.setVisibility(View.VISIBLE);
                            activity.binding.defaultView.setVisibility(View.GONE);
                            HashMap<String, String> selectedIds = outerAdapter().selectedIds;
                            String id = outerAdapter().tests.get(current).id;
                            selectedIds.put(id, outerAdapter().tests.get(current).id);
                            outerAdapter().tests.get(current).isSelected = true;
                            cardLayout.setBackgroundColor(Color.parseColor("#C0C0C0"));
                        } else {
                            // Checked before removal: a size of 1 means this row is the last
                            // selection, so the mode ends and the default header returns. Here
                            // selectedIds and selectionMode are the enclosing adapter's fields.
                            if (selectedIds.size() == 1) {
                                selectionMode = false;
                                ZalnoTraListActivity activity = (ZalnoTraListActivity) context;
                                activity.binding.header.selectionView.setVisibility(View.GONE);
                                activity.binding.defaultView.setVisibility(View.VISIBLE);
                            }
                            ZalnoTraListAdapter outerAdapter1 = outerAdapter();
                            outerAdapter1.selectedIds.remove(outerAdapter1.tests.get(current).id);
                            outerAdapter().tests.get(current).isSelected = false;
                            cardLayout.setBackgroundColor(Color.WHITE);
                        }
                    }
                    return true;
                }
            });

            // Outside selection mode, or on a dropped row, a plain tap does nothing; inside it,
            // the tap toggles the row just as a long press does.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int current = getAdapterPosition();
                    ZalnoTraListAdapter outerAdapter1 = outerAdapter();
                    if (outerAdapter1.selectionMode && !outerAdapter1.tests.get(current).isDropped) {
                        if (!outerAdapter().tests.get(current).isSelected) {
                            ZalnoTraListActivity activity = (ZalnoTraListActivity)
                                    context;
                            activity.binding.header.selectionView.setVisibility(View.VISIBLE);
                            activity.binding.defaultView.setVisibility(View.GONE);
                            HashMap<String, String> selectedIds = outerAdapter().selectedIds;
                            String id = outerAdapter().tests.get(current).id;
                            selectedIds.put(id, outerAdapter().tests.get(current).id);
                            outerAdapter().tests.get(current).isSelected = true;
                            cardLayout.setBackgroundColor(Color.parseColor("#C0C0C0"));
                        } else {
                            if (selectedIds != null) {
                                if (selectedIds.size() == 1) {
                                    selectionMode = false;
                                    ZalnoTraListActivity activity = (ZalnoTraListActivity) context;
                                    activity.binding.header.selectionView.setVisibility(View.GONE);
                                    activity.binding.defaultView.setVisibility(View.VISIBLE);
                                }
                                // Same steps as in the long press: flag cleared, id removed, card
                                // set back to white.
                                outerAdapter().tests.get(current).isSelected = false;
                                ZalnoTraListAdapter outerAdapter3 = outerAdapter();
                                outerAdapter3.selectedIds.remove(outerAdapter3.tests.get(current).id);
                                cardLayout.setBackgroundColor(Color.WHITE);
                            }
                        }
                    }
                }
            });
        }

        /**
         * Gives the listeners the enclosing adapter; every call returns the same object.
         */
        final ZalnoTraListAdapter outerAdapter() {
            return ZalnoTraListAdapter.this;
        }
    }
}
