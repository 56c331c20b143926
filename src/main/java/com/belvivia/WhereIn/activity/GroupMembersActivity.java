/*
 * Shows the group members layout and does nothing else: it has no fields, listeners or requests.
 */
package com.belvivia.WhereIn.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belvivia.WhereIn.R;

public class GroupMembersActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_members);
    }
}
