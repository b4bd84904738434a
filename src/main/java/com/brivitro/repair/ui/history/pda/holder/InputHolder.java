/*
 * Binds the search header row of the PDA history list. The search text and date are shown, and
 * taps on the search button and date field go to the adapter's child-click listener. Edits in the
 * text box are written back into the bound Input item.
 */
package com.brivitro.repair.ui.history.pda.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.welnefen.recycler.quick.MultiItemViewHolder;
import com.welnefen.recycler.quick.SimpleMultiItemViewHolder;
import com.brivitro.repair.R;
import com.brivitro.repair.ui.history.pda.PdaHistoryAdapter;
import com.brivitro.repair.ui.history.pda.item.Input;

public class InputHolder extends SimpleMultiItemViewHolder<Input, PdaHistoryAdapter> {

    public InputHolder(PdaHistoryAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layoutId() {
        return R.layout.layout_search;
    }

    @Override
    public void flushView(MultiItemViewHolder holder, final Input input) {
        holder.setText(R.id.billTv, input.text);
        holder.setText(R.id.startDate, input.date);

        holder.addOnClickListener(R.id.search);
        holder.addOnClickListener(R.id.startDate);

        EditText searchView = holder.getView(R.id.billTv);
        // Focus is requested and the cursor is placed after the existing text, so a new scan or
        // keystroke continues from the end.
        searchView.requestFocus();
        searchView.setSelection(searchView.getText().length());
        searchView.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every edit is copied into the bound Input, so the item holds the current query
                // and it survives the row being rebound.
                input.text = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
