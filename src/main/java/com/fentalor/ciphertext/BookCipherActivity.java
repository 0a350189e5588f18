package com.fentalor.ciphertext;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;

/**
 * Screen for the book cipher. The spinner picks a book title, and its asset "books/<filename>"
 * supplies the text. Encode turns the input field into positions in the output field. Decode turns
 * the output field back into words in the input field.
 */
public class BookCipherActivity extends Activity {

	private Spinner mSPBook = null;
	private EditText mEditInput = null;
	private EditText mEditOutput = null;
	private Button mBtnEncode = null;
	private Button mBtnDecode = null;
	private BookCipher mBookCipher = null;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookcipher);

        // initialize book cipher
        this.mBookCipher = new BookCipher();
        
        // setup the variables
        this.mSPBook = BookCipherActivity.this.findViewById(R.id.spBook);
        this.mEditInput = BookCipherActivity.this.findViewById(R.id.editInput);
        this.mEditOutput = BookCipherActivity.this.findViewById(R.id.editOutput);
        this.mBtnEncode = BookCipherActivity.this.findViewById(R.id.btnEncode);
        this.mBtnDecode = BookCipherActivity.this.findViewById(R.id.btnDecode);
        
        // configure the spinner
        String[] books = BookCipherActivity.this.getResources().getStringArray(R.array.books_array);
        ArrayAdapter<String> spAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, books);
        spAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        BookCipherActivity.this.mSPBook.setAdapter(spAdapter);
        
        // listen for book changes
        BookCipherActivity.this.mSPBook.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        	@Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        		// fetch the books for option comparison
        		String[] books = BookCipherActivity.this.getResources().getStringArray(R.array.books_array);
        		
        		// selecting "Add Book" has no action yet
        		if ("Add Book".equals(books[position])) {
        		}
        	}

        	@Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        
        // add encode button
        this.mBtnEncode.setOnClickListener(new View.OnClickListener() {
        	/**
        	 * Method that is called with the "Encode" button is pressed. 
        	 * 
        	 * This method will encrypt the provided string.
        	 */
            public void onClick(View v) {
            	// get the selected book
            	Book book;
            	String selected = BookCipherActivity.this.mSPBook.getSelectedItem().toString();
            	try {
            		// The spinner label becomes the title, so each entry of books_array needs an
            		// asset named by toFilename. For example, "My Book" needs books/mybook.txt. A
            		// label with no letters or digits fails here.
            		book = new Book(selected);
            	} catch (Exception e) {
            		Toast.makeText(BookCipherActivity.this,
        					"Unable to open book.",
        					Toast.LENGTH_SHORT).show();
            		return;
            	}
            	
            	// open the file (and set the book's content)
            	AssetManager am = BookCipherActivity.this.getAssets();
            	try {
            		// A new stream is opened on every click, because one cipher pass consumes the
            		// stream and it cannot be reused.
            		book.setContent( am.open("books/"+book.getFilename()) );
            	} catch (IOException e) {
            		Toast.makeText(BookCipherActivity.this,
        					"Unable to open book.",
        					Toast.LENGTH_SHORT).show();
            		return;
            	}
            	
            	// fetch input
            	String input = BookCipherActivity.this.mEditInput.getText().toString();
            	
            	// check input
            	if (input.length() > 0) {
            		// disable buttons
            		BookCipherActivity.this.mBtnEncode.setEnabled(false);
            		// Both buttons stay disabled until onPostExecute, so only one task at a time
            		// uses the shared cipher and fields.
            		BookCipherActivity.this.mBtnDecode.setEnabled(false);
            		
            		// execute task
	            	BookCipherJob job = new BookCipherJob(book, input);
	            	// Only reached with non-empty text. An empty field leaves the screen unchanged
	            	// and shows no message.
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
            	// get the selected book
            	Book book;
            	String selected = BookCipherActivity.this.mSPBook.getSelectedItem().toString();
            	try {
            		book = new Book(selected);
            	} catch (Exception e) {
            		Toast.makeText(BookCipherActivity.this,
        					"Unable to open book.",
        					Toast.LENGTH_SHORT).show();
            		return;
            	}
            	
            	// open the file (and set the book's content)
            	AssetManager am = BookCipherActivity.this.getAssets();
            	try {
            		book.setContent( am.open("books/"+book.getFilename()) );
            	} catch (IOException e) {
            		Toast.makeText(BookCipherActivity.this,
        					"Unable to open book.",
        					Toast.LENGTH_SHORT).show();
            		return;
            	}
            	
            	// fetch input
            	String input = BookCipherActivity.this.mEditOutput.getText().toString();
            	
            	// check input
            	if (input.length() > 0) {
            		// disable buttons
            		BookCipherActivity.this.mBtnEncode.setEnabled(false);
            		// Decode reads the output field, so an Encode result can be decoded in place.
            		// Its words go to the input field.
            		BookCipherActivity.this.mBtnDecode.setEnabled(false);

            		// execute task
	            	BookCipherJob job = new BookCipherJob(book, input);
	            	new DecodeCipherTask().execute(job);
            	}
            }
        });
        
        // add send button
        Button btSend = BookCipherActivity.this.findViewById(R.id.btnSend);
        btSend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// fetch output
            	String output = BookCipherActivity.this.mEditOutput.getText().toString();
            	
            	// An empty output is not sent. The chooser lets the user pick any app that accepts
            	// plain text.
            	if (output.length() > 0) {
                	// send the data
    				Intent sendIntent = new Intent(Intent.ACTION_SEND);
    				sendIntent.setType("text/plain");
    				sendIntent.putExtra(Intent.EXTRA_TEXT, output);
    				BookCipherActivity.this.startActivity(Intent.createChooser(sendIntent, BookCipherActivity.this.getString(R.string.send_prompt)));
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
      
	private class EncodeCipherTask extends AsyncTask<BookCipherJob, Void, String> {
		
		private Exception error = null;
		
		/**
		 * Encodes the given jobs in the background using AsyncTask.
		 * 
		 * @param jobs The BookCipherJob objects holding the book and the input string
		 * @return The encoded string
		 */
        protected String doInBackground(BookCipherJob... jobs) {
        	// Stays "" if encoding throws, so onPostExecute then clears the output field as well
        	// as showing the toast.
        	String output = "";
            for (BookCipherJob job : jobs) {
				try {
					output = BookCipherActivity.this.mBookCipher.encode(job);
				} catch (Exception e) {
					// Only the last failure is kept, which with a single job is the only one.
					this.error = e;
				}
            }
            
            return output;
        }
    
        /**
         * Runs on the UI thread, so it may touch the views. It re-enables both buttons even after
         * an error.
         */
        protected void onPostExecute(String output) {
        	// output error
			if (this.error != null) {
				Toast.makeText(BookCipherActivity.this,
						"Unable to encode string.",
						Toast.LENGTH_LONG).show();
			}
			
			// output the string
        	BookCipherActivity.this.mEditOutput.setText(output);
        	
        	// renable buttons
        	BookCipherActivity.this.mBtnEncode.setEnabled(true);
        	BookCipherActivity.this.mBtnDecode.setEnabled(true);
        }
		
	}
	
	private class DecodeCipherTask extends AsyncTask<BookCipherJob, Void, String> {
		
		private Exception error = null;
		
		/**
		 * Decodes the given jobs in the background using AsyncTask.
		 * 
		 * @param jobs The BookCipherJob objects holding the book and the input string
		 * @return The decoded string
		 */
        protected String doInBackground(BookCipherJob... jobs) {
        	// Stays "" on failure, which clears the input field in onPostExecute.
        	String output = "";
            for (BookCipherJob job : jobs) {
				try {
					output = BookCipherActivity.this.mBookCipher.decode(job);
				} catch (Exception e) {
					this.error = e;
				}
            }
            
            return output;
        }
    
        /**
         * Runs on the UI thread and always re-enables both buttons, even after an error.
         */
        protected void onPostExecute(String output) {
        	// output error
			if (this.error != null) {
				Toast.makeText(BookCipherActivity.this,
						"Unable to decode string.",
						Toast.LENGTH_LONG).show();
			}
			
			// output the string
        	BookCipherActivity.this.mEditInput.setText(output);
        	
        	// renable buttons
        	BookCipherActivity.this.mBtnEncode.setEnabled(true);
        	BookCipherActivity.this.mBtnDecode.setEnabled(true);
        }
		
	}

}
