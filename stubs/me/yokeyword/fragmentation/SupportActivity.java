// Stands in for Fragmentation's SupportActivity (unserved library): an AppCompatActivity whose back press goes
// to the hook onBackPressedSupport(); the default hook does the usual back handling (pops fragments, else finishes).
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}
