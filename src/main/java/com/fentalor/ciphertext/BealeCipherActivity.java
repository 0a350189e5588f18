/*
 * Runs the Beale cipher off the UI thread for one screen. A click reads a field, opens the chosen
 * book asset through openBook, disables both buttons and starts an AsyncTask with one job. The
 * task calls the shared BealeCipher in the background. Back on the UI thread, it writes the result
 * into the opposite field, shows a toast if anything failed and re-enables the buttons. The send
 * button and the ad load work apart from the cipher flow.
 */
package com.fentalor.ciphertext;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * Screen for the Beale cipher. The spinner picks a book title, and its asset "books/<filename>"
 * supplies the text. Encoding reads the input field and writes the output field; decoding reads
 * the output field and writes the input field.
 */
public class BealeCipherActivity extends Activity {
	/**
	 * Its selected string becomes the Book title, and openBook asks that Book for the asset file
	 * name.
	 */
	private Spinner mSPBook = null;
	private EditText mEditInput = null;
	private EditText mEditOutput = null;
	private Button mBtnEncode = null;
	private Button mBtnDecode = null;
	/**
	 * One instance serves both tasks, and BealeCipher keeps no fields, so calls share no state.
	 */
	private BealeCipher mBealeCipher = null;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which look up views in this layout.
        setContentView(R.layout.beale);
        
        mBealeCipher = new BealeCipher();
        
        mSPBook = findViewById(R.id.spBook);
        mEditInput = findViewById(R.id.editInput);
        mEditOutput = findViewById(R.id.editOutput);
        mBtnEncode = findViewById(R.id.btnEncode);
        mBtnDecode = findViewById(R.id.btnDecode);
        
        String[] books = getResources().getStringArray(R.array.books_array);
        ArrayAdapter<String> spAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, books);
        spAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSPBook.setAdapter(spAdapter);
        
        mBtnEncode.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String input = mEditInput.getText().toString();
				
				// Only emptiness is checked. Input with no letters fails inside the cipher and
				// shows a toast. A book that can't be opened shows its own toast.
				Book book = (input.length() > 0) ? openBook() : null;
				if(book != null) {
					// Both buttons stay disabled until the task's onPostExecute, so tasks never
					// overlap.
					mBtnEncode.setEnabled(false);
					mBtnDecode.setEnabled(false);
					// The job takes the freshly opened stream, which the background pass reads and
					// closes.
					new EncodeCipherTask().execute(new BealeCipherJob(book, input));					
				}
			}
		});
        
        mBtnDecode.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Decode reads the output field, so the numbers to decode are typed or pasted
				// there.
				String input = mEditOutput.getText().toString();
				
				Book book = (input.length() > 0) ? openBook() : null;
				if(book != null) {
					mBtnEncode.setEnabled(false);
					mBtnDecode.setEnabled(false);
					new DecodeCipherTask().execute(new BealeCipherJob(book, input));					
				}
			}
		});
        
        Button btnSend = findViewById(R.id.btnSend);
        // Shares the output field text through the system chooser. Empty output is ignored.
        btnSend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String output = mEditOutput.getText().toString();
				if(output.length() > 0) {
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_TEXT, output);
					startActivity(Intent.createChooser(sendIntent, getString(R.string.send_prompt)));
				}
			}
		});
        
        // Ads are requested with the emulator and one listed device marked as test devices.
        AdRequest adRequest = new AdRequest();
        adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
        adRequest.addTestDevice("32117C18C55850956E6394B07EA484C5");
        AdView adView = this.findViewById(R.id.adView);
        adView.loadAd(adRequest);
    }
    
    /**
     * Opens a new stream on the selected book for every click, because one cipher pass consumes
     * it. Shows a toast and returns null when the book can't be opened.
     */
    private Book openBook() {
    	try {
    		Book book = new Book(mSPBook.getSelectedItem().toString());
    		AssetManager am = getAssets();
    		// A missing asset, or no selected item, throws here and lands in the catch.
    		book.setContent(am.open("books/"+book.getFilename()));
    		return book;
    	} catch(Exception e) {
    		Toast.makeText(BealeCipherActivity.this, "Unable to open book.", Toast.LENGTH_SHORT).show();
    		return null;
    	}
    }
    
    /**
     * Decodes in the background and hands the letters to onPostExecute, which runs on the UI
     * thread.
     */
    private class DecodeCipherTask extends AsyncTask<BealeCipherJob, Void, String> {
    	/**
    	 * Null means success. Each click builds a new task, so it starts null on every run.
    	 */
    	private Exception error = null;
    	
		protected String doInBackground(BealeCipherJob... jobs) {
			String result = "";
			
			// Callers pass one job. With more, only the last result and the last error would
			// survive.
			for(BealeCipherJob job : jobs) {
				try {
					result = mBealeCipher.decode(job);
				} catch(Exception e) {
					// Result stays "" on failure, so the target field is cleared as well as a
					// toast shown.
					this.error = e;
				}
			}
			
			return result;
		}
		
		protected void onPostExecute(String result) {
	         if(error != null) {
	        	 Toast.makeText(BealeCipherActivity.this, "Unable to decode string.", Toast.LENGTH_LONG).show();
	         }
	         
	         // Decoded text replaces the input field content, and the spaces and punctuation of
	         // the original are not restored.
	         mEditInput.setText(result);
	         mBtnEncode.setEnabled(true);
	         mBtnDecode.setEnabled(true);
		}
    }
   
    /**
     * Works like DecodeCipherTask but encodes, and the numbers go to the output field.
     */
    private class EncodeCipherTask extends AsyncTask<BealeCipherJob, Void, String> {
    	private Exception error = null;
    	
		protected String doInBackground(BealeCipherJob... jobs) {
			String result = "";
			
			for(BealeCipherJob job : jobs) {
				try {
					result = mBealeCipher.encode(job);
				} catch(Exception e) {
					this.error = e;
				}
			}
			
			// Stays "" if encode threw, so the output field is emptied.
			return result;
		}
		
		protected void onPostExecute(String result) {
	         if(error != null) {
	        	 Toast.makeText(BealeCipherActivity.this, "Unable to encode string.", Toast.LENGTH_LONG).show();
	         }
	         
	         // Encoded text holds upper-case letters only.
	         mEditOutput.setText(result);
	         // Re-enabled on success and failure alike.
	         mBtnEncode.setEnabled(true);
	         mBtnDecode.setEnabled(true);
		}
	}
}
