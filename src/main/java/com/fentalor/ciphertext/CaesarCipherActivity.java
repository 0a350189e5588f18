package com.fentalor.ciphertext;

import android.app.Activity;
import android.content.Intent;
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
 * Screen for the Caesar cipher. Encode shifts the input field into the output field, and Decode
 * shifts the output field back into the input field: it shifts the opposite way, so Decode undoes
 * Encode with the same shift and direction.
 */
public class CaesarCipherActivity extends Activity {

	private EditText mEditShift = null;
	private Spinner mSPDirection = null;
	private EditText mEditInput = null;
	private EditText mEditOutput = null;
	private Button mBtnEncode = null;
	private Button mBtnDecode = null;
	private CaesarCipher mCaesarCipher = null;

	/**
	 * Shifts the output field's text and writes the result to the input field.
	 */
	private class DecodeCipherTask extends AsyncTask<CaesarCipherJob, Void, String> {
		
		private Exception error;
		
		/**
		 * Shifts the given jobs in the background using AsyncTask.
		 * 
		 * @param jobs The CaesarCipherJob objects holding the shift, direction and input string
		 * @return The decrypted string
		 */
        protected String doInBackground(CaesarCipherJob... jobs) {
        	String output = "";
            for (CaesarCipherJob job : jobs) {
				try {
					output = CaesarCipherActivity.this.mCaesarCipher.shift(job);
				} catch (Exception e) {
					// Only the last failure is kept.
					this.error = e;
				}
            }
        	
        	// Returns "" when the shift throws, which clears the input field while the toast
        	// shows.
        	return output;
        }
    
        protected void onPostExecute(String output) {
        	// output error
			if (this.error != null) {
				Toast.makeText(CaesarCipherActivity.this,
						"Unable to decode string.",
						Toast.LENGTH_LONG).show();
			}
			
			// output the string
        	CaesarCipherActivity.this.mEditInput.setText(output);
        	
        	// renable buttons
        	CaesarCipherActivity.this.mBtnEncode.setEnabled(true);
        	CaesarCipherActivity.this.mBtnDecode.setEnabled(true);
        }
		
	}
	
	/**
	 * Shifts the input field's text and writes the result to the output field.
	 */
	private class EncodeCipherTask extends AsyncTask<CaesarCipherJob, Void, String> {
		
		private Exception error;
		
		/**
		 * Shifts the given jobs in the background using AsyncTask.
		 * 
		 * @param jobs The CaesarCipherJob objects holding the shift, direction and input string
		 * @return The encoded string
		 */
        protected String doInBackground(CaesarCipherJob... jobs) {
        	String output = "";
            for (CaesarCipherJob job : jobs) {
				try {
					output = CaesarCipherActivity.this.mCaesarCipher.shift(job);
				} catch (Exception e) {
					this.error = e;
				}
            }
            
            // Returns "" on failure, which clears the output field.
            return output;
        }
    
        /**
         * Runs on the UI thread and always re-enables both buttons, even after an error.
         */
        protected void onPostExecute(String output) {
        	// output error
			if (this.error != null) {
				Toast.makeText(CaesarCipherActivity.this,
						"Unable to encode string.",
						Toast.LENGTH_LONG).show();
			}
			
			// output the string
        	CaesarCipherActivity.this.mEditOutput.setText(output);
        	
        	// renable buttons
        	CaesarCipherActivity.this.mBtnEncode.setEnabled(true);
        	CaesarCipherActivity.this.mBtnDecode.setEnabled(true);
        }
		
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.caesar);
        
        // setup the variables
        this.mEditShift = CaesarCipherActivity.this.findViewById(R.id.editShift);
        this.mSPDirection = CaesarCipherActivity.this.findViewById(R.id.spDirection);
        this.mEditInput = CaesarCipherActivity.this.findViewById(R.id.editInput);
        this.mEditOutput = CaesarCipherActivity.this.findViewById(R.id.editOutput);
        this.mBtnEncode = CaesarCipherActivity.this.findViewById(R.id.btnEncode);
        this.mBtnDecode = CaesarCipherActivity.this.findViewById(R.id.btnDecode);
        
        // initialize caesar cipher
        this.mCaesarCipher = new CaesarCipher();
        
        // configure the spinner
        String[] directions = CaesarCipherActivity.this.getResources().getStringArray(R.array.shift_directions);    	
        ArrayAdapter<String> spAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, directions);
        spAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The spinner labels come from shift_directions, and the click handlers compare them to
        // "Left" as text.
        CaesarCipherActivity.this.mSPDirection.setAdapter(spAdapter);

        // add encode button
        this.mBtnEncode.setOnClickListener(new View.OnClickListener() {
        	/**
        	 * Method that is called with the "Encode" button is pressed. 
        	 * 
        	 * This method will encrypt the provided string.
        	 */
            public void onClick(View v) {
            	// fetch inputs
            	int shift = 0;
            	if (mEditShift.getText().length() > 0) {
            		// Empty shift text leaves shift at 0, which the check below rejects.
            		shift = Integer.parseInt(mEditShift.getText().toString());
            	}
            	
            	int direction = CaesarCipher.LEFT;
            	// Any label other than exactly "Left" selects RIGHT, so shift_directions must use
            	// that spelling.
            	if (mSPDirection.getSelectedItem().equals("Left") == false) {
                	direction = CaesarCipher.RIGHT;
            	}
            	
            	String input = mEditInput.getText().toString();
            	
            	// check inputs
            	if (shift > 0 && input.length() > 0) {
            		// disable buttons
            		CaesarCipherActivity.this.mBtnEncode.setEnabled(false);
            		// Both buttons stay disabled until onPostExecute re-enables them, so only one
            		// task runs at a time. A zero or negative shift, or empty text, does nothing
            		// and shows no message.
            		CaesarCipherActivity.this.mBtnDecode.setEnabled(false);
            		
            		// execute task
	            	CaesarCipherJob job = new CaesarCipherJob(shift, direction, input);
	            	new EncodeCipherTask().execute(job);
            	}
            }
        });
        
        // add decode button
        this.mBtnDecode.setOnClickListener(new View.OnClickListener() {
        	/**
        	 * Method that is called with the "Decode" button is pressed. 
        	 * 
        	 * This method will decrypt the provided string.
        	 */
            public void onClick(View v) {
            	// fetch inputs
            	int shift = 0;
            	if (mEditShift.getText().length() > 0) {
            		shift = Integer.parseInt(mEditShift.getText().toString());
            	}
            	
            	int direction = CaesarCipher.RIGHT;
            	// Decode reverses the chosen direction.
            	if (mSPDirection.getSelectedItem().equals("Left") == false) {
                	direction = CaesarCipher.LEFT;
            	}
            	
            	String input = mEditOutput.getText().toString();
            	
            	// check inputs
            	if (shift > 0 && input.length() > 0) {
            		// disable buttons
            		CaesarCipherActivity.this.mBtnEncode.setEnabled(false);
            		CaesarCipherActivity.this.mBtnDecode.setEnabled(false);
            		
            		// execute task
	            	CaesarCipherJob job = new CaesarCipherJob(shift, direction, input);
	            	new DecodeCipherTask().execute(job);
            	}
            }
        });
        
        // add send button
        Button btSend = CaesarCipherActivity.this.findViewById(R.id.btnSend);
        btSend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// fetch output
            	String output = CaesarCipherActivity.this.mEditOutput.getText().toString();
            	
            	// Nothing is sent while the output field is empty.
            	if (output.length() > 0) {
                	// send the data
    				Intent sendIntent = new Intent(Intent.ACTION_SEND);
    				sendIntent.setType("text/plain");
    				sendIntent.putExtra(Intent.EXTRA_TEXT, output);
    				CaesarCipherActivity.this.startActivity(Intent.createChooser(sendIntent, CaesarCipherActivity.this.getString(R.string.send_prompt)));
    			}
            }
        });
        
        // the AdRequest object...
        AdRequest adRequest = new AdRequest();
        // ...with testing devices
        adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
        adRequest.addTestDevice("YOUR_TEST_DEVICE_ID");
        // fetch the advertisement view
        AdView adView = this.findViewById(R.id.adView);
        // finally, load the ad
        adView.loadAd(adRequest);
    }
	
}
