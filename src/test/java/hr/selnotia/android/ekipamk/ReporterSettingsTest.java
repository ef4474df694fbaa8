/*
 * Covers the reporter form and the settings screen's download-to-go action against the stub
 * server. The reporter tests attach a photo through the pick-result path, send the form, and
 * inspect the multipart bodies the server stored. Failures are checked for validation, a missing
 * photo and a stopped server. The Settings tests start the cache download and then read the news
 * through Home, reusing NewsTest's helpers.
 */
package hr.selnotia.android.ekipamk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

@RunWith(RobolectricTestRunner.class)
public class ReporterSettingsTest {

	@Rule
	public ContentServerRule rule = new ContentServerRule();

	@Test
	public void reportWithAPhotoReachesTheServer() throws Exception {
		Reporter reporter = Robolectric.buildActivity(Reporter.class).setup().get();
		// The photo is written to a file and later expected byte for byte in the stored request
		// body.
		byte[] photo = { 'P', 'N', 'G', 0, 1, (byte) 0xFF, 2 };
		File file = new File(reporter.getCacheDir(), "picked.png");
		Files.write(file.toPath(), photo);
		reporter.findViewById(R.id.reporter_photo_button).performClick();
		Intent pick = shadowOf(reporter).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		// This delivers the picker's answer as if the user chose the file, which reaches the
		// reporter's activity-result handling.
		shadowOf(reporter).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		assertToast(reporter, R.string.reporter_photo_successfully_attached);

		EditText message = reporter.findViewById(R.id.reporter_body_edit);
		((EditText) reporter.findViewById(R.id.reporter_email_edit)).setText("reader@example.org");
		message.setText("Fire on Main Street");
		reporter.findViewById(R.id.reporter_send_button).performClick();
		// The wait toast shows at once. The send completes later, and its success toast replaces
		// the wait toast.
		assertToast(reporter, R.string.reporter_please_wait);
		ContentServerRule.await(() -> reporter.getString(R.string.reporter_send_ok).equals(ShadowToast.getTextOfLatestToast()));

		assertEquals(1, rule.server.reports().size());
		// ISO-8859-1 maps every byte to one char, so binary photo bytes survive the conversion to
		// String unchanged.
		String body = new String(rule.server.reports().get(0), StandardCharsets.ISO_8859_1);
		// (?s) lets .* span lines. Each form field appears as a part header, a blank CRLF line,
		// the value, then CRLF.
		assertTrue(body, body.matches("(?s).*name=\"email\".*\r\n\r\nreader@example\\.org\r\n.*"));
		assertTrue(body, body.matches("(?s).*name=\"message\".*\r\n\r\nFire on Main Street\r\n.*"));
		assertTrue(body, body.contains("name=\"photo\"; filename=\"picked.png\""));
		// The raw photo bytes must sit between the part's blank line and the next boundary marker.
		assertTrue(body, body.contains("\r\n\r\n" + new String(photo, StandardCharsets.ISO_8859_1) + "\r\n--"));
		// A successful send clears the message field.
		assertEquals("", message.getText().toString());

		message.setText("The fire is out");
		reporter.findViewById(R.id.reporter_send_button).performClick();
		assertToast(reporter, R.string.reporter_please_wait);
		ContentServerRule.await(() -> reporter.getString(R.string.reporter_send_ok).equals(ShadowToast.getTextOfLatestToast()));
		String next = new String(rule.server.reports().get(1), StandardCharsets.ISO_8859_1);
		// The second report has no photo part, so an attached photo goes with one send only.
		assertTrue(next, next.contains("The fire is out") && !next.contains("name=\"photo\""));
	}

	@Test
	public void reporterChecksItsFieldsThePhotoAndTheAnswer() throws Exception {
		Reporter reporter = Robolectric.buildActivity(Reporter.class).setup().get();
		EditText email = reporter.findViewById(R.id.reporter_email_edit);
		EditText message = reporter.findViewById(R.id.reporter_body_edit);
		message.setText("Fire");
		// Only the message is filled, so the email check must fail first.
		reporter.findViewById(R.id.reporter_send_button).performClick();
		assertToast(reporter, R.string.reporter_please_enter_your_email_address);
		email.setText("reader@example.org");
		// A whitespace-only message counts as empty.
		message.setText("  ");
		reporter.findViewById(R.id.reporter_send_button).performClick();
		assertToast(reporter, R.string.reporter_please_enter_your_message);

		reporter.findViewById(R.id.reporter_photo_button).performClick();
		Intent pick = shadowOf(reporter).getNextStartedActivityForResult().intent;
		Uri missing = Uri.fromFile(new File(reporter.getCacheDir(), "gone.png"));
		// The returned Uri names a file that was never written, so attaching must fail.
		shadowOf(reporter).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(missing));
		assertToast(reporter, R.string.reporter_photo_unsuccessfully_attached);

		rule.server.stop();
		message.setText("Fire");
		reporter.findViewById(R.id.reporter_send_button).performClick();
		// With the server stopped, the send fails, the message is kept for another try, and
		// nothing is stored.
		ContentServerRule.await(() -> reporter.getString(R.string.reporter_send_nok).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Fire", message.getText().toString());
		assertEquals(0, rule.server.reports().size());
	}

	@Test
	public void downloadToGoLetsHomeReadTheNewsOffline() throws Exception {
		rule.put("news.json", NewsTest.NEWS);
		Settings settings = downloadToGo();
		// Completion is toasted after the download, so the test waits for that toast before
		// stopping the server.
		ContentServerRule.await(() -> settings.getString(R.string.media_cache_complete).equals(ShadowToast.getTextOfLatestToast()));
		rule.server.stop();

		Home home = NewsTest.home();
		assertEquals(2, NewsTest.homeList(home).getAdapter().getCount());
		// Home fills its list from the download-to-go copy and says it is offline.
		assertToast(home, R.string.media_offline_message);
	}

	@Test
	public void failedDownloadToGoSaysSo() {
		// This test puts no news.json on the server, so the cache download must report failure.
		Settings settings = downloadToGo();
		ContentServerRule.await(() -> settings.getString(R.string.media_cache_failed).equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Opens Settings and taps its download-to-go preference. */
	private static Settings downloadToGo() {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		// Idling the main looper lets the preference list populate before its adapter is read.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = settings.getListView();
		// The first entry must be download-to-go, because the click below uses position 0.
		assertEquals(settings.getString(R.string.media_download_to_go),
				((android.preference.Preference) list.getAdapter().getItem(0)).getTitle());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertToast(settings, R.string.media_cache_downloading);
		return settings;
	}

	private static void assertToast(Activity activity, int text) {
		// Only the most recent toast is compared. Earlier toasts are not checked.
		assertEquals(activity.getString(text), ShadowToast.getTextOfLatestToast());
	}
}
