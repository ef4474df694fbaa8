package com.beldabex.android.media;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import hr.selnotia.android.ekipamk.R;

/**
 * Reporter (layout reporter1): the reader's email and message, and a photo picked from the
 * device, posted as multipart/form-data to url_reporter.
 */
public abstract class MediaReporterAbstract extends Activity {

	private static final int REQUEST_PHOTO = 1;

	private EditText email;
	private EditText message;
	private View send;

	/** The attached photo, or null. */
	private byte[] photo;
	private String photoName;
	private String photoType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reporter1);
		email = (EditText) findViewById(R.id.reporter_email_edit);
		message = (EditText) findViewById(R.id.reporter_body_edit);
		send = findViewById(R.id.reporter_send_button);
		findViewById(R.id.reporter_photo_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
						.addCategory(Intent.CATEGORY_OPENABLE);
				startActivityForResult(pick, REQUEST_PHOTO);
			}
		});
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		Uri uri = data.getData();
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			try {
				photo = FeedLoader.readAll(in);
			} finally {
				in.close();
			}
			String name = uri.getLastPathSegment();
			String type = getContentResolver().getType(uri);
			photoName = name != null ? name : "photo";
			photoType = type != null ? type : "application/octet-stream";
			toast(R.string.reporter_photo_successfully_attached);
		} catch (IOException | SecurityException e) {
			photo = null;
			toast(R.string.reporter_photo_unsuccessfully_attached);
		}
	}

	/** Checks the fields and posts the report in the background. */
	private void send() {
		final String from = email.getText().toString().trim();
		final String text = message.getText().toString().trim();
		if (from.length() == 0) {
			toast(R.string.reporter_please_enter_your_email_address);
			return;
		}
		if (text.length() == 0) {
			toast(R.string.reporter_please_enter_your_message);
			return;
		}
		final String url = getString(R.string.url_reporter);
		final byte[] image = photo;
		final String name = photoName;
		final String type = photoType;
		toast(R.string.reporter_please_wait);
		send.setEnabled(false);
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					return post(url, from, text, image, name, type);
				} catch (IOException e) {
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean sent) {
				send.setEnabled(true);
				if (sent) {
					message.setText("");
					if (photo == image) {
						photo = null;
					}
				}
				toast(sent ? R.string.reporter_send_ok : R.string.reporter_send_nok);
			}
		}.execute();
	}

	/** Posts the report as multipart/form-data; true on a 2xx answer. */
	private static boolean post(String url, String email, String message, byte[] photo, String photoName,
			String photoType) throws IOException {
		String boundary = "----report" + System.currentTimeMillis();
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(60000);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		try {
			OutputStream out = connection.getOutputStream();
			try {
				part(out, boundary, "email", null, "text/plain; charset=UTF-8", email.getBytes("UTF-8"));
				part(out, boundary, "message", null, "text/plain; charset=UTF-8", message.getBytes("UTF-8"));
				if (photo != null) {
					part(out, boundary, "photo", photoName, photoType, photo);
				}
				out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			} finally {
				out.close();
			}
			return connection.getResponseCode() / 100 == 2;
		} finally {
			connection.disconnect();
		}
	}

	private static void part(OutputStream out, String boundary, String name, String fileName, String type,
			byte[] body) throws IOException {
		String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\""
				+ (fileName != null ? "; filename=\"" + fileName.replace("\"", "") + "\"" : "")
				+ "\r\nContent-Type: " + type + "\r\n\r\n";
		out.write(head.getBytes("UTF-8"));
		out.write(body);
		out.write("\r\n".getBytes("UTF-8"));
	}

	private void toast(int text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
