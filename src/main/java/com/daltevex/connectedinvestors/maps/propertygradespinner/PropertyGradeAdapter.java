package com.daltevex.connectedinvestors.maps.propertygradespinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.daltevex.connectedinvestors.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner adapter that lets several grades be ticked at once. Row 0 is the prompt: the closed
 * spinner always shows it, with its title replaced by the ticked grades' titles once any are
 * ticked. The other rows toggle their grade when tapped, so the spinner's own selection stays on
 * row 0.
 */
public class PropertyGradeAdapter extends ArrayAdapter<PropertyGradeObject> {

    public interface GradeClick {
        void onGradeClick();
    }

    private final List<PropertyGradeObject> grades;
    private List<PropertyGradeObject> selectedGrades = new ArrayList<>();
    private GradeClick gradeClick;
    private String gradeTitle;

    public PropertyGradeAdapter(Context context, int resource, List<PropertyGradeObject> grades) {
        super(context, resource, grades);
        this.grades = grades;
        updateGradeTitle();
    }

    public List<PropertyGradeObject> getSelectedGrades() {
        return selectedGrades;
    }

    /**
     * Takes these grades as the ticked ones and marks the rows to match.
     */
    public void setSelectedGrades(List<PropertyGradeObject> selectedGrades) {
        this.selectedGrades = new ArrayList<>(selectedGrades);
        for (PropertyGradeObject grade : grades) {
            if (grade.getId() != null) {
                int index = indexOfId(this.selectedGrades, grade.getId());
                if (index >= 0) {
                    this.selectedGrades.set(index, grade);
                }
                grade.setSelected(index >= 0);
            }
        }
        updateGradeTitle();
    }

    private static int indexOfId(List<PropertyGradeObject> list, Object id) {
        for (int i = 0; i < list.size(); i++) {
            PropertyGradeObject other = list.get(i);
            if (other != null && id.equals(other.getId())) {
                return i;
            }
        }
        return -1;
    }

    public void setGradeClick(GradeClick gradeClick) {
        this.gradeClick = gradeClick;
    }

    /**
     * The closed spinner's text: the prompt when nothing is ticked, else the ticked grades'
     * titles in row order, comma separated.
     */
    public void updateGradeTitle() {
        StringBuilder title = new StringBuilder();
        for (PropertyGradeObject grade : grades) {
            if (grade.getId() != null && Boolean.TRUE.equals(grade.getSelected())) {
                if (title.length() > 0) {
                    title.append(", ");
                }
                title.append(grade.getTitle());
            }
        }
        gradeTitle = title.length() > 0 ? title.toString() : (grades.isEmpty() ? "" : grades.get(0).getTitle());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = inflateRow(convertView, parent);
        RowHolder holder = (RowHolder) view.getTag();
        holder.title.setText(gradeTitle);
        holder.description.setVisibility(View.GONE);
        holder.checkBox.setVisibility(View.GONE);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = inflateRow(convertView, parent);
        RowHolder holder = (RowHolder) view.getTag();
        PropertyGradeObject grade = grades.get(position);
        holder.title.setText(grade.getTitle());

        if (grade.getId() == null) {
            // The prompt row only explains the list; it cannot be ticked.
            holder.description.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);
            view.setOnClickListener(null);
            view.setClickable(false);
            return view;
        }

        boolean hasDescription = grade.getDescription() != null && !grade.getDescription().isEmpty();
        holder.description.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
        holder.description.setText(grade.getDescription());
        holder.checkBox.setVisibility(View.VISIBLE);
        // The row handles the tap, so the box only shows the state.
        holder.checkBox.setClickable(false);
        holder.checkBox.setChecked(Boolean.TRUE.equals(grade.getSelected()));
        view.setOnClickListener(v -> toggle(grade, holder.checkBox));
        return view;
    }

    private void toggle(PropertyGradeObject grade, CheckBox checkBox) {
        boolean selected = !Boolean.TRUE.equals(grade.getSelected());
        grade.setSelected(selected);
        if (selected) {
            if (!selectedGrades.contains(grade)) {
                selectedGrades.add(grade);
            }
        } else {
            selectedGrades.remove(grade);
        }
        checkBox.setChecked(selected);
        updateGradeTitle();
        if (gradeClick != null) {
            gradeClick.onGradeClick();
        }
    }

    private View inflateRow(View convertView, ViewGroup parent) {
        if (convertView != null && convertView.getTag() instanceof RowHolder) {
            return convertView;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.spinner_property_grade_item, parent, false);
        RowHolder holder = new RowHolder();
        holder.title = view.findViewById(R.id.property_grade_title_tv);
        holder.description = view.findViewById(R.id.property_grade_description_tv);
        holder.checkBox = view.findViewById(R.id.property_grade_checkbox);
        view.setTag(holder);
        return view;
    }

    private static class RowHolder {
        TextView title;
        TextView description;
        CheckBox checkBox;
    }
}
