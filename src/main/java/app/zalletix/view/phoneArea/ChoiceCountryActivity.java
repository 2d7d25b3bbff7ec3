/*
 * Builds one list row per country by pairing two string resource arrays by index and shows the
 * rows in a ListView. A tap sets RESULT_OK with the name and code at that index, then closes the
 * screen.
 */
package app.zalletix.view.phoneArea;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.zalletix.R;
import app.zalletix.base.SimplePageActivity;

/** Picks a country; returns its CountryName and AreaCode. */
public class ChoiceCountryActivity extends SimplePageActivity {
    @Override
    protected int setLayoutResId() {
        return R.layout.activity_choice_country;
    }

    @Override
    protected void onCreateMvp() {
        final String[] names = getResources().getStringArray(R.array.country_names);
        final String[] codes = getResources().getStringArray(R.array.country_codes);
        String[] rows = new String[names.length];
        // The loop counts over names only, so codes must hold at least as many entries in the same
        // order. For names[i] "X" and codes[i] "44", the row reads "X  +44".
        for (int i = 0; i < names.length; i++) {
            rows[i] = names[i] + "  +" + codes[i];
        }
        ListView list = findViewById(R.id.country_lv);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra("CountryName", names[position]).putExtra("AreaCode", codes[position]));
                finish();
            }
        });
    }
}
