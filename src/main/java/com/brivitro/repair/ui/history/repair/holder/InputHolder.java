/*
 * Binds the repair history search header. The title is shown in the search box, and the content,
 * which the fragment fills with the selected date, goes in the date field. The search button and
 * date field are registered for child clicks.
 */
package com.brivitro.repair.ui.history.repair.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.welnefen.recycler.quick.MultiItemViewHolder;
import com.welnefen.recycler.quick.SimpleMultiItemViewHolder;
import com.brivitro.repair.R;
import com.brivitro.repair.ui.history.repair.RepairHistoryAdapter;
import com.brivitro.repair.ui.history.repair.item.Input;

public class InputHolder extends SimpleMultiItemViewHolder<Input, RepairHistoryAdapter> {

    public InputHolder(RepairHistoryAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layoutId() {
        return R.layout.layout_search;
    }

    @Override
    public void flushView(MultiItemViewHolder holder, final Input input) {
        holder.setText(R.id.billTv, input.title);
        holder.setText(R.id.startDate, input.content);

        holder.addOnClickListener(R.id.search);
        holder.addOnClickListener(R.id.startDate);

        EditText searchView = holder.getView(R.id.billTv);
        // Focusing and moving the cursor to the end lets a new scan or keystroke add to the text
        // already shown.
        searchView.requestFocus();
        searchView.setSelection(searchView.getText().length());
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each edit is stored in the bound Input's title, which is the value the fragment
                // submits when the search button is tapped.
                input.title = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
