/*
 * A one-field form for a pager's name. The caller passes "name" and a byte "id" and reads the
 * edited text back from the result intent.
 */
package com.fenneto.out.pager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

import com.fenneto.out.pager.R;

/**
 * Renames a pager: shows the "name" extra and, on save, returns result 2 with the new "name" and
 * the pager's "id" as an int. Back returns no result.
 */
public class EditRoomActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView comes before super.onCreate because BaseActivity looks up the toolbar in
        // this layout.
        setContentView(R.layout.activity_edit_room);
        super.onCreate(savedInstanceState);
        actionBar.setDisplayHomeAsUpEnabled(true);
        EditText nameEdit = findViewById(R.id.et_name);
        nameEdit.setText(getIntent().getStringExtra("name"));
        findViewById(R.id.bt_save).setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("name", nameEdit.getText().toString());
            // Widening keeps the sign, so a byte -1 comes back as int -1, not 255; a missing extra
            // gives 0.
            data.putExtra("id", (int) getIntent().getByteExtra("id", (byte) 0));
            setResult(2, data);
            finish();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishing without setResult leaves the result as RESULT_CANCELED.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
