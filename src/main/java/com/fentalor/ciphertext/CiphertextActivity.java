package com.fentalor.ciphertext;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Arrays;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * Start menu listing ciphers_array. A click opens the matching cipher screen.
 */
public class CiphertextActivity extends ListActivity {
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        // ListActivity needs this layout to hold a ListView with the id android.R.id.list. The ad
        // view is also looked up in this layout, so it must be set first.
        setContentView(R.layout.main);
        
        // build the ciphertext menu list
        String[] ciphers = getResources().getStringArray(R.array.ciphers_array);
        // The array order sets only the list order, because clicks are matched by label.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ciphers);
        this.setListAdapter(adapter);
        
        // create list view
        ListView lv = getListView();
        // Lets the list narrow as the user types.
        lv.setTextFilterEnabled(true);
        
        // on list view item click event
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Dispatches on the label text, not the position. Each entry of ciphers_array must
            // match one of the strings below exactly, including "Vigenère" with its accent. A
            // label that matches none does nothing.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	// fetch the ciphertext menu list
            	String[] ciphers = getResources().getStringArray(R.array.ciphers_array);
            	// A narrowed list counts positions among the entries it shows, so take the tapped
            	// label's place in the whole array.
            	position = Arrays.asList(ciphers).indexOf(parent.getItemAtPosition(position));
            	
            	// see which cipher was clicked
            	if ("Beale".equals( ciphers[position] )) {
            		// redirect the activity to the Beale cipher
            		Intent intent = new Intent(CiphertextActivity.this, BealeCipherActivity.class);
            		// Each branch starts its screen with an explicit Intent, so every target
            		// activity must be declared in the manifest.
            		startActivity(intent);
            	}
            	else if ("Beaufort".equals( ciphers[position] )) {
            		// redirect the activity to the Beaufort cipher
            		Intent intent = new Intent(CiphertextActivity.this, BeaufortCipherActivity.class);
            		startActivity(intent);
            	}
            	else if ("Bifid".equals( ciphers[position] )) {
            		// redirect the activity to the Bifid cipher
            		Intent intent = new Intent(CiphertextActivity.this, BifidCipherActivity.class);
            		startActivity(intent);
            	}
            	else if ("Book".equals( ciphers[position] )) {
            		// redirect the activity to the book cipher
            		Intent intent = new Intent(CiphertextActivity.this, BookCipherActivity.class);
            		startActivity(intent);
            	}
            	else if ("Caesar".equals( ciphers[position] )) {
            		// redirect the activity to the Caesar cipher
            		Intent intent = new Intent(CiphertextActivity.this, CaesarCipherActivity.class);
            		startActivity(intent);
            	}
            	else if ("Columnar Transposition".equals( ciphers[position] )) {
            		// redirect the activity to the columnar transposition cipher
            		Intent intent = new Intent(CiphertextActivity.this, ColumnarTranspositionCipherActivity.class);
            		startActivity(intent);
            	}
            	else if ("Four-square".equals( ciphers[position] )) {
            		// redirect the activity to the foursquare cipher
            		Intent intent = new Intent(CiphertextActivity.this, FoursquareCipherActivity.class);
            		startActivity(intent);
            	}
            	else if ("Playfair".equals( ciphers[position] )) {
            		// redirect the activity to the Playfair cipher
            		Intent intent = new Intent(CiphertextActivity.this, PlayfairCipherActivity.class);
            		startActivity(intent);
            	}
            	else if ("Rail Fence".equals( ciphers[position] )) {
            		// redirect the activity to the Rail Fence cipher
            		Intent intent = new Intent(CiphertextActivity.this, RailFenceCipherActivity.class);
            		startActivity(intent);
            	}
            	else if ("Simple Substitution".equals( ciphers[position] )) {
            		// redirect the activity to the SimpleSub cipher
            		Intent intent = new Intent(CiphertextActivity.this, SimpleSubCipherActivity.class);
            		startActivity(intent);
            	}
            	else if ("Trithemius".equals( ciphers[position] )) {
            		// redirect the activity to the Trithemius cipher
            		Intent intent = new Intent(CiphertextActivity.this, TrithemiusCipherActivity.class);
            		startActivity(intent);
            	}
            	else if ("Trifid".equals( ciphers[position] )) {
            		// redirect the activity to the Trifid cipher
            		Intent intent = new Intent(CiphertextActivity.this, TrifidCipherActivity.class);
            		startActivity(intent);
            	}
            	else if ("Two-square".equals( ciphers[position] )) {
            		// redirect the activity to the Two-square cipher
            		Intent intent = new Intent(CiphertextActivity.this, TwosquareCipherActivity.class);
            		startActivity(intent);
            	}
            	else if ("Vigenère".equals( ciphers[position] )) {
            		// redirect the activity to the Vigenere cipher
            		Intent intent = new Intent(CiphertextActivity.this, VigenereCipherActivity.class);
            		startActivity(intent);
            	}
            }
        });
        
        // the AdRequest object...
        AdRequest adRequest = new AdRequest();
        // ...with testing devices
        adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
        // The emulator is registered as a test device, so it receives test ads rather than live
        // ones.
        adRequest.addTestDevice("YOUR_TEST_DEVICE_ID");
        // fetch the advertisement view
        AdView adView = this.findViewById(R.id.adView);
        // finally, load the ad
        adView.loadAd(adRequest);
    }
    
}
