/*
 * Binds an Input record to a row that has two counters and two editable fields. Typed text and
 * focus changes are written straight back into the Input object, so the row shows the same text
 * and focus the next time it is bound. Recycled rows would otherwise keep the watchers of an
 * earlier bind, so each bind first detaches the watcher that keepWatcher stored in each field's
 * tag and only then sets the text and adds new watchers.
 */
package com.brivitro.repair.ui.pda.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.welnefen.recycler.quick.MultiItemViewHolder;
import com.welnefen.recycler.quick.SimpleMultiItemViewHolder;
import com.brivitro.repair.R;
import com.brivitro.repair.ui.pda.PdaScanAdapter;
import com.brivitro.repair.ui.pda.item.Input;

public class InputHolder extends SimpleMultiItemViewHolder<Input, PdaScanAdapter> {

    public InputHolder(PdaScanAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layoutId() {
        return R.layout.holder_pda_input;
    }

    @Override
    public void flushView(MultiItemViewHolder helper, final Input input) {
        // The watchers of the last bind go first, so the texts set below and later edits reach
        // only this item.
        removeWatcher(helper.getView(R.id.text_number));
        removeWatcher(helper.getView(R.id.input_rubble));
        // The int counters are turned into text, e.g. count 3 shows as "3".
        helper.setText(R.id.txtScannedCount, input.count + "");
        helper.setText(R.id.text_enterprise, input.total + "");
        helper.setText(R.id.text_number, input.text1);
        helper.setText(R.id.input_rubble, input.text2);
        helper.addOnClickListener(R.id.btn_submit);
        helper.addOnClickListener(R.id.txtScannedCount);
        EditText editText1 = helper.getView(R.id.text_number);
        // The cursor goes to the end of the restored text, e.g. after "AB12" it sits at 4.
        editText1.setSelection(editText1.getText().length());
        // The focus flags only record state; which field takes focus on bind is chosen by
        // focusIndex further down.
        editText1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                input.focused1 = hasFocus;
            }
        });
        // keepWatcher stores this watcher in the field's tag, so the next bind's removeWatcher can
        // find and detach it. Both fields use the same tag key, but each field keeps its own tag.
        editText1.addTextChangedListener(keepWatcher(editText1, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The whole current text is copied on every change, so text1 always matches the
                // field after each keystroke.
                input.text1 = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        }));
        EditText editText2 = helper.getView(R.id.input_rubble);
        editText2.setSelection(editText2.getText().length());
        editText2.addTextChangedListener(keepWatcher(editText2, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                input.text2 = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        }));
        editText2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                input.focused2 = hasFocus;
            }
        });

        // focusIndex 0 focuses the first field; any other value focuses the second.
        if (input.focusIndex == 0) {
            editText1.requestFocus();
        } else {
            editText2.requestFocus();
        }
    }

    /**
     * Saves the watcher in the field's tag under the R.id.input_rubble key and returns it
     * unchanged, so it can be passed straight to addTextChangedListener.
     */
    private static TextWatcher keepWatcher(EditText editText, TextWatcher watcher) {
        editText.setTag(R.id.input_rubble, watcher);
        return watcher;
    }

    /**
     * Reads back the watcher that keepWatcher stored on this field during the previous bind and
     * detaches it from the field.
     */
    private static void removeWatcher(EditText editText) {
        editText.removeTextChangedListener((TextWatcher) editText.getTag(R.id.input_rubble));
    }
}
